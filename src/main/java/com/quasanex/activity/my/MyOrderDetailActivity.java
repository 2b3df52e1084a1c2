/*
 * Shows one order that the server looks up by the "id" extra, and runs the single action that fits
 * its status. onCreate binds the views, attaches the goods adapter and calls myOrderDetail, and
 * onRestart calls it again. A successful fetch stores mEntity, and setData fills every view from
 * it, including the action button's label. onViewClicked picks an action by reading that label
 * back. Payment, cancelling and confirming receipt go through confirm and then changeOrder.
 * changeOrder refetches the detail and posts a REFRESHORDERLIST event.
 */
package com.quasanex.activity.my;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasanex.activity.MainActivity;
import com.quasanex.activity.R;
import com.quasanex.adapter.OrderGoodsAdapter;
import com.quasanex.base.BaseActivity;
import com.quasanex.base.BaseApp;
import com.quasanex.common.EventCustom;
import com.quasanex.common.EventKey;
import com.quasanex.entity.OrderDetailEntity;
import com.quasanex.hprose.HttpLoader;
import com.quasanex.hprose.ResultData;
import com.quasanex.url.UrlOrderCenter;
import com.quasanex.url.UrlUsers;
import com.quasanex.utils.MyToast;
import com.quasanex.utils.PreferencesUtils;
import com.quasanex.utils.StringUtils;
import com.quasanex.widget.MyListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 订单详情：按状态付款、取消、确认收货、评价
 */
public class MyOrderDetailActivity extends BaseActivity {

    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_do)
    TextView tvDo;
    @BindView(R.id.iv_sender_img)
    ImageView ivSenderImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.m_ratingbar1)
    RatingBar mRatingbar1;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.ll_sender)
    LinearLayout llSender;
    @BindView(R.id.iv_shop_head)
    ImageView ivShopHead;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.mListView)
    MyListView mListView;
    @BindView(R.id.tv_postage)
    TextView tvPostage;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_shop_phone)
    TextView tvShopPhone;
    @BindView(R.id.ll_contact)
    LinearLayout llContact;
    @BindView(R.id.tv_delivery_time)
    TextView tvDeliveryTime;
    @BindView(R.id.tv_delivery_name)
    TextView tvDeliveryName;
    @BindView(R.id.tv_delivery_phone)
    TextView tvDeliveryPhone;
    @BindView(R.id.tv_delivery_addr)
    TextView tvDeliveryAddr;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_order_way)
    TextView tvOrderWay;
    @BindView(R.id.tv_order_mark)
    TextView tvOrderMark;

    /**
     * Order id from the launching intent. Both requests send it as the last argument, after
     * loginID.
     */
    private String mId;
    /**
     * Stays null until the first successful fetch, so onViewClicked does nothing before then.
     */
    private OrderDetailEntity mEntity;
    /**
     * Backing list of the adapter created in onCreate. setData clears and refills this same
     * instance so the adapter keeps seeing it.
     */
    private List<OrderDetailEntity.GoodsBean> mList = new ArrayList<>();
    private OrderGoodsAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_detail);
        ButterKnife.bind(this);
        setTitle("订单详情");
        mId = getIntent().getStringExtra("id");
        mAdapter = new OrderGoodsAdapter(this, mList);
        mListView.setAdapter(mAdapter);
        myOrderDetail();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refetches whenever the screen comes back from being stopped, for example after the
        // evaluate screen, so the status and button match the server.
        myOrderDetail();
    }

    private void setData() {
        // Null becomes empty here because a Java switch on a null String throws
        // NullPointerException. The empty string then falls to the default case.
        String status = StringUtils.nullStrToEmpty(mEntity.getOrderstatus());
        // The label stays empty for statuses 2 to 5, -1 and unknown codes, so the next lines hide
        // the button for them.
        String doText = "";
        switch (status) {
            case "0":
                tvStatus.setText("待付款");
                doText = "去付款";
                break;
            case "1":
                tvStatus.setText("待确认");
                doText = "取消订单";
                break;
            case "2":
                tvStatus.setText("待打包");
                break;
            case "3":
                tvStatus.setText("待通知");
                break;
            case "4":
                tvStatus.setText("待取件");
                break;
            case "5":
                tvStatus.setText("派送中");
                break;
            case "6":
                tvStatus.setText("已送达");
                doText = "确认";
                break;
            case "7":
                tvStatus.setText("待评价");
                doText = "去评价";
                break;
            case "8":
                tvStatus.setText("已评价");
                doText = "再来一单";
                break;
            case "-1":
                tvStatus.setText("取消");
                break;
            default:
                tvStatus.setText("");
                break;
        }
        // The button text is the only record of which action applies. onViewClicked compares
        // against these same literals, so a label changed here must also change there.
        tvDo.setText(doText);
        tvDo.setVisibility(StringUtils.isEmpty(doText) ? View.GONE : View.VISIBLE);

        mList.clear();
        if (mEntity.getGoods() != null) {
            mList.addAll(mEntity.getGoods());
        }
        mAdapter.notifyDataSetChanged();
        // Adds up quantities. A num that cannot be parsed counts as one item, so nums "2", "x",
        // "3" give 2 + 1 + 3 = 6.
        int count = 0;
        for (OrderDetailEntity.GoodsBean goods : mList) {
            try {
                count += Integer.parseInt(goods.getNum());
            } catch (NumberFormatException e) {
                count++;
            }
        }
        tvAll.setText("共" + count + "件商品  ￥" + StringUtils.nullStrToEmpty(mEntity.getTotalmoney()));

        // A sender id that is empty or "0" means no courier is assigned, and the courier row is
        // hidden.
        if (StringUtils.isEmpty(mEntity.getSenderid()) || "0".equals(mEntity.getSenderid())) {
            llSender.setVisibility(View.GONE);
        } else {
            llSender.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(StringUtils.getImgUrl(mEntity.getSenderavatar()), ivSenderImg);
            tvName.setText(mEntity.getSendername());
            mRatingbar1.setRating(StringUtils.toFloat(mEntity.getSender_score()));
            tvLevel.setText(StringUtils.nullStrToEmpty(mEntity.getSender_score()) + "分");
        }

        OrderDetailEntity.ShopdetailBean shop = mEntity.getShopdetail();
        if (shop != null) {
            ImageLoader.getInstance().displayImage(StringUtils.getImgUrl(shop.getShopimg()), ivShopHead);
            tvShopName.setText(shop.getShopname());
        }
        // The contact row appears only when shop details exist and carry a non-empty phone.
        // Otherwise it stays hidden, even though the shop name is set above.
        llContact.setVisibility(shop == null || StringUtils.isEmpty(shop.getShopTel()) ? View.GONE : View.VISIBLE);
        tvPostage.setText("￥" + StringUtils.nullStrToEmpty(mEntity.getDeliverymoney()));
        // Shows the same totalmoney that appears at the end of tvAll.
        tvPay.setText("￥" + StringUtils.nullStrToEmpty(mEntity.getTotalmoney()));

        tvDeliveryName.setText("收货人：" + StringUtils.nullStrToEmpty(mEntity.getUsername()));
        tvDeliveryPhone.setText("电　话：" + StringUtils.nullStrToEmpty(mEntity.getUserphone()));
        tvDeliveryAddr.setText("地　址：" + StringUtils.nullStrToEmpty(mEntity.getAddress()));
        tvOrderNo.setText("订单编号：" + StringUtils.nullStrToEmpty(mEntity.getOrderid()));
        tvOrderTime.setText("下单时间：" + StringUtils.convertDateWithMin(mEntity.getCreatetime()));
        // The payment method comes only from the status: "0" unpaid, "-1" cancelled, and any other
        // code balance payment.
        tvOrderWay.setText("支付方式：" + ("0".equals(status) ? "未支付" : "-1".equals(status) ? "已取消" : "余额支付"));
        tvOrderMark.setText("备　　注：" + StringUtils.nullStrToEmpty(mEntity.getMark()));
    }

    public void onViewClicked(View view) {
        if (mEntity == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_do:
                // Dispatches on the visible label that setData chose, not on the status code.
                String doText = tvDo.getText().toString();
                if ("去付款".equals(doText)) {
                    // The prompt quotes the order total, and only the positive button calls the
                    // balance-payment method.
                    confirm("确定用余额支付￥" + mEntity.getTotalmoney() + "吗?", () -> changeOrder(UrlOrderCenter.BASE, UrlOrderCenter.PAYBYLEFTMONEY));
                } else if ("取消订单".equals(doText)) {
                    confirm("确定要取消该订单吗?", () -> changeOrder(UrlOrderCenter.BASE, UrlOrderCenter.CANCELORDER));
                } else if ("确认".equals(doText)) {
                    // Confirming receipt uses the UrlUsers endpoint, while paying and cancelling
                    // use UrlOrderCenter.
                    confirm("确定已收到商品吗?", () -> changeOrder(UrlUsers.BASE, UrlUsers.CONFIRMRECEIVED));
                } else if ("去评价".equals(doText)) {
                    Intent intent = new Intent(this, MyEvaluateAddActivity.class);
                    // Hands the whole loaded order to the evaluate screen as the "itemDetail"
                    // extra.
                    intent.putExtra("itemDetail", mEntity);
                    startActivity(intent);
                } else if ("再来一单".equals(doText)) {
                    Intent intent = new Intent(this, MainActivity.class);
                    // CLEAR_TOP finishes any activities above an existing MainActivity in the
                    // task, including this one, before it receives "index" 1.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("index", 1);
                    startActivity(intent);
                }
                break;
            case R.id.iv_phone:
                dial(mEntity.getSenderphone());
                break;
            case R.id.tv_shop_phone:
                // Passes an empty number when shop details are missing, so dial shows its no-phone
                // toast.
                dial(mEntity.getShopdetail() == null ? "" : mEntity.getShopdetail().getShopTel());
                break;
        }
    }

    /**
     * Runs the action only on the positive button. The negative button just closes the dialog.
     */
    private void confirm(String message, final Runnable action) {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("确定", (dialog, which) -> action.run())
                .setNegativeButton("取消", null)
                .create().show();
    }

    private void dial(String phone) {
        // Empty or null numbers stop here with a toast and no intent.
        if (StringUtils.isEmpty(phone)) {
            MyToast.showToast("暂无电话");
            return;
        }
        try {
            // ACTION_DIAL only opens the dialer with the number filled in. The catch covers
            // devices where no activity can handle it.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
        } catch (Exception e) {
            MyToast.showToast("无法拨打电话");
        }
    }

    /**
     * 订单详情
     */
    private void myOrderDetail() {
        // An empty string is sent when no login id is stored.
        String loginID = PreferencesUtils.getString(this, "loginID", "");
        BaseApp.httpLoader.post(UrlUsers.BASE, UrlUsers.MYORDERDETAIL, OrderDetailEntity.class, "info", this, true, new HttpLoader.HttpListener() {
            @Override
            public void onSuccess(ResultData result) {
                // Requires both the success flag "1" and a non-null payload before replacing
                // mEntity. Otherwise the server message is shown and the old data stays.
                if ("1".equals(result.getSuccess()) && result.getData() != null) {
                    mEntity = (OrderDetailEntity) result.getData();
                    setData();
                } else {
                    MyToast.showToast(result.getMsg());
                }
            }

            @Override
            public void onError(Exception e) {
                MyToast.showToast(R.string.NETWORKERROR);
            }
        }, loginID, mId);
    }

    /**
     * 付款、取消、确认收货：成功后刷新详情和订单列表
     */
    private void changeOrder(String base, String method) {
        String loginID = PreferencesUtils.getString(this, "loginID", "");
        // Expects a String result and reads only the success flag and message.
        BaseApp.httpLoader.post(base, method, String.class, "", this, true, new HttpLoader.HttpListener() {
            @Override
            public void onSuccess(ResultData result) {
                if ("1".equals(result.getSuccess())) {
                    // Falls back to a generic success text when the server sends no message.
                    MyToast.showToast(StringUtils.isEmpty(result.getMsg()) ? "操作成功" : result.getMsg());
                    // Reloads this order to get its new status, then notifies EventBus subscribers
                    // that the order list should refresh.
                    myOrderDetail();
                    EventCustom eventCustom = new EventCustom();
                    eventCustom.setTag(EventKey.REFRESHORDERLIST);
                    EventBus.getDefault().post(eventCustom);
                } else {
                    MyToast.showToast(result.getMsg());
                }
            }

            @Override
            public void onError(Exception e) {
                MyToast.showToast(R.string.NETWORKERROR);
            }
        }, loginID, mId);
    }
}
