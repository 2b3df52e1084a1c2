/*
 * Tests checkout and the order detail screen. It covers choosing goods of shop 1, the address and
 * price summary, paying from the balance, cancelling, the refusals, and confirming receipt.
 * checkOut, submit and doAndConfirm are reusable steps used in that order: fill a cart and open
 * checkout, submit and open the new order's detail, then press its action button and accept the
 * dialog. Statuses and balances are read both on screen and from the server.
 */
package com.quasanex.activity.my;

import static com.quasanex.AppTestHelper.*;
import static com.quasanex.activity.shop.ShopDetailActivityTest.*;
import static org.junit.Assert.*;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.quasanex.activity.R;
import com.quasanex.activity.shop.ShopDetailActivity;
import com.quasanex.utils.PreferencesUtils;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyOrderDoneActivityTest {

    @BeforeClass
    public static void start() throws Exception {
        startServer();
    }

    /** Chooses goods of shop 1 (position, count, ...) and follows "去结算". */
    static MyOrderDoneActivity checkOut(int... positionAndCount) {
        ShopDetailActivity shop = open("1");
        for (int i = 0; i < positionAndCount.length; i += 2) {
            for (int n = 0; n < positionAndCount[i + 1]; n++) {
                click(row(shop, R.id.goods_recycleView, positionAndCount[i]).findViewById(R.id.ivGoodsAdd));
            }
        }
        click(shop.findViewById(R.id.goTOCheckOut));
        return launch(MyOrderDoneActivity.class, nextStarted(shop));
    }

    /** Submits and opens the new order's detail as the confirmation screen does. */
    static MyOrderDetailActivity submit(MyOrderDoneActivity done) {
        // The address row appears only once the address has loaded; submitting earlier would hit
        // the no-address check.
        waitFor(() -> done.findViewById(R.id.ll_addr).isShown());
        click(done.findViewById(R.id.tv_submit));
        waitFor(done::isFinishing);
        Intent detail = nextStarted(done);
        // The detail intent must carry the id the server gave the user's latest order.
        assertEquals(server.lastOrderId(PHONE), detail.getStringExtra("id"));
        MyOrderDetailActivity a = launch(MyOrderDetailActivity.class, detail);
        waitFor(() -> !text(a, R.id.tv_status).isEmpty());
        return a;
    }

    static void doAndConfirm(MyOrderDetailActivity a) {
        click(a.findViewById(R.id.tv_do));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void ordersChosenGoodsPaysFromBalanceAndCancels() {
        login();
        MyOrderDoneActivity done = checkOut(0, 1, 2, 1);
        waitFor(() -> done.findViewById(R.id.ll_addr).isShown());
        assertEquals("小明  13800000000 湖北省武汉市洪山区东湖大学3号宿舍楼305", text(done, R.id.tv_name_phone) + " " + text(done, R.id.tv_addr));
        // Goods 23.00 plus postage 2.00 gives the 25.00 total.
        assertEquals("￥23.00 ￥2.00 合计：￥25.00", text(done, R.id.tv_pay) + " " + text(done, R.id.tv_postage) + " " + text(done, R.id.tv_sum));
        ((EditText) done.findViewById(R.id.et_mark)).setText("不要葱");
        MyOrderDetailActivity a = submit(done);
        String id = server.lastOrderId(PHONE);
        assertEquals("待付款 共2件商品  ￥25.00 备　　注：不要葱",
                text(a, R.id.tv_status) + " " + text(a, R.id.tv_all) + " " + text(a, R.id.tv_order_mark));
        doAndConfirm(a);
        waitFor(() -> "待确认".equals(text(a, R.id.tv_status)));
        // Paying 25.00 leaves 75.00 of the 100.00 balance.
        assertEquals("75.00", server.balance(PHONE));
        doAndConfirm(a);
        waitFor(() -> "取消".equals(text(a, R.id.tv_status)));
        // Cancelling the paid order stores status -1 and returns the balance to 100.00.
        assertEquals("-1 100.00", server.orderStatus(id) + " " + server.balance(PHONE));
    }

    @Test
    public void refusesNoAddressAndShortBalanceConfirmsReceiptAndDials() {
        login();
        // This other account has no address, so checkout shows the no-address hint and submit is
        // refused.
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "loginID", server.userId("13800000001"));
        MyOrderDoneActivity none = checkOut(0, 1);
        assertTrue(none.findViewById(R.id.tv_no_addr).isShown());
        click(none.findViewById(R.id.tv_submit));
        assertEquals("请选择收货地址", toast());
        // Logs in again to switch back to PHONE's account.
        login();
        // Six of item 1 fails at payment with 余额不足, and the order stays at status 0 with the
        // balance unchanged at 100.00.
        MyOrderDetailActivity big = submit(checkOut(1, 6));
        doAndConfirm(big);
        waitFor(() -> "余额不足".equals(toast()));
        assertEquals("0 100.00", server.orderStatus(server.lastOrderId(PHONE)) + " " + server.balance(PHONE));
        // seed order 1: delivered
        MyOrderDetailActivity a = launch(MyOrderDetailActivity.class, new Intent().putExtra("id", "1"));
        waitFor(() -> "已送达".equals(text(a, R.id.tv_status)));
        click(a.findViewById(R.id.iv_phone));
        // The phone icon and the shop phone label each dial their own number through a tel: URI.
        assertEquals("tel:13700000000", nextStarted(a).getDataString());
        click(a.findViewById(R.id.tv_shop_phone));
        assertEquals("tel:13900000001", nextStarted(a).getDataString());
        doAndConfirm(a);
        waitFor(() -> "待评价".equals(text(a, R.id.tv_status)));
        // Confirming receipt of a delivered order stores status 7, and the screen shows 待评价.
        assertEquals("7", server.orderStatus("1"));
    }
}
