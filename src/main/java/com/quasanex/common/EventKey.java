/*
 * Holds string keys that name app events, such as after payment, order list refresh and photo
 * update.
 */
package com.quasanex.common;

/**
 * @Description: Application Global Constants
 */

public class EventKey {
    public static final String AFTERPAY = "AfterPay";
    public static final String REFRESHORDERLIST = "RefreshOrderList";
    public static final String RECEIVERCOUNT ="receiverCount";
    public static final String UPDATEPHOTO = "UpdatePhoto";
}
