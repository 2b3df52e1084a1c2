/*
 * Endpoint names under the Users/ controller for the home page, shops and goods, favourites,
 * addresses, profile, orders and reviews, announcements, bad-faith records, visit counts, recharge
 * and balance. Each name is a final string constant written to follow BASE. Letter case varies per
 * name, as in Userindex versus myOrders, and is kept exactly as written.
 */
package com.quasanex.url;

/**
 * 本地接口定义
 * 
 */
public class UrlUsers {
	/**
	 * Prefix string; concatenated, BASE + MYORDERS gives Users/myOrders. It is not final, so any
	 * code could reassign it.
	 */
	public static String BASE="Users/";
	public static final String USERINDEX="Userindex";//首页
	public static final String UPLOADIMGS="uploadImgs";//上传图片
	public static final String SHOPSEARCH="shopSearch";//商品列表
	public static final String SHOPSLIST="Shopslist";//店铺搜索

	public static final String CATLIST="catList";//搜索栏的商品分类数据
	public static final String SHOPGOODS="Shopgoods";//店铺详情
	public static final String REVIEWLIST="Reviewlist";

	public static final String COLLECTIONLIST="Collectionlist";//店铺收藏列表
	public static final String DELCOLLECTION="delCollection";//删除店铺收藏

	public static final String MYADDRESSLIST="myAddresslist";//用户收货地址
	public static final String DELADDRESS="delAddress";//删除收货
	/**
	 * One endpoint serves both adding and editing an address.
	 */
	public static final String ADDMYADDRESS="addMyaddress";//添加、修改收货地址

	/**
	 * Shared by avatar and ID-photo uploads.
	 */
	public static final String SAVEAVATAR="saveAvatar";//保存用户头像或证件照片
	public static final String SAVENICENAME="saveNicename";//用户昵称
	public static final String USERINFO="userinfo";//用户信息

	public static final String SAVEBIRTHDAY="saveBirthday";//保存用户生日
	public static final String CHENGEPASSWORD="chengePassword";//修改密码


	public static final String MYORDERS="myOrders";//我的订单
	public static final String COMMENTORDER="commentOrder";//发表评价
	public static final String COMMENTORDERLIST="commentOrderlist";//评价列表

	public static final String DELETEORDER="deleteOrder";//删除订单
	public static final String CONFIRMRECEIVED="confirmReceived";//确认收货
	public static final String MYORDERDETAIL="myOrderDetail";//订单详情

	public static final String ANOUNCEMENTLIST="Anouncementlist";//首页公告列表

	public static final String GETSHOPINFO="getshopinfo";//店铺信息

	public static final String COLLECTSHOP="collectShop";//收藏店铺

	public static final String ADDLOST="addLost";//发布失信

	public static final String USERVISITNUM="userVisitNum";//用户访问数量

	public static final String CREATERECHARGEORDER="createRechargeorder";//用户充值

	public static final String MYLOSTLIST="myLostList";//失信列表
	public static final String GETLOSTLIST="getLostList";//所有失信
	public static final String USERSLEFTMONEY="usersLeftmoney";//用户余额

}
