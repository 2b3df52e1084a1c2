/*
 * Endpoint names under OrderCenter/: creating and cancelling orders, default address, balance
 * payment and delivery fee.
 */
package com.quasanex.url;

/**
 * 本地接口定义
 * 
 */
public class UrlOrderCenter {
	/**
	 * Controller prefix; not final, unlike the names.
	 */
	public static String BASE="OrderCenter/";
	public static final String CREATEORDER="Createorder";//创建订单
	public static final String MYDEFAULTADDRESS="mydefaultAddress";//用户默认地址
	public static final String CANCELORDER="cancelOrder";//取消订单
	public static final String PAYBYLEFTMONEY="payByleftmoney";//余额支付
	public static final String getDeliverMoney="getDeliverMoney";//获取运费
}
