/*
 * Endpoint names under the Common/ controller: login, SMS codes, registration, passwords, upgrade
 * checks.
 */
package com.quasanex.url;

/**
 * 本地接口定义
 * 
 */
public class UrlCommon {
	/**
	 * Prefix string; concatenated, BASE + LOGINBYPWD gives Common/loginByPwd, the path IResource
	 * also uses.
	 */
	public static String BASE="Common/";
	public static final String LOGINBYPWD="loginByPwd";//密码登陆
	public static final String FASTLOGIN="fastLogin";//快速登陆

	public static final String SENDSMSCODE="sendSmsCode";//发送验证码
	public static final String PUTREG="putReg";//注册

	public static final String FINDPWD="findPwd";//找回密码

	public static final String UPGRADEAPP="upgradeApp";//版本检测
	public static final String SHOPLOGIN="shopLogin";//商店登陆
	public static final String SHOPFORGETPASS="shopForgetpass";//商家找回密码
	public static final String SHOPRESETPASS="shopResetpass";//商店的重置密码
}
