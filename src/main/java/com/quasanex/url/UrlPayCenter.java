/*
 * Endpoint names under PayCenter/ for Alipay and WeChat payment callbacks, WeChat order and
 * recharge posts, and payment status.
 */
package com.quasanex.url;

/**
 * 本地接口定义
 * 
 */
public class UrlPayCenter {
	/**
	 * Controller prefix; not final.
	 */
	public static String BASE="PayCenter/";
	public static final String ALIRECHARGECALLBACK="aliRechargeCallback";//支付宝支付回调
	public static final String WXPAYSERVICEPOST="wxPayServicePost";//微信订单支付
	public static final String WXRECHARGECALLBACK="wxrechargeCallback";//微信支付回调
	public static final String WXRECHARGESERVICEPOST="wxRechargeServicePost";//微信支付充值（余额）
	public static final String IFPAY="ifPay";//查询支付状态
}
