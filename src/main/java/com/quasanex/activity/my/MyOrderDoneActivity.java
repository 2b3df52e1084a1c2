/*
 * Confirms an order for items chosen from one shop, using the "entity" and "goods" extras. It
 * works out the goods subtotal locally, shows the address and totals, and submits. The delivery
 * fee starts as the shop's value, and getDeliverMoney replaces it once an address is set. mAddress
 * is shared state: it decides what the address area shows, it supplies the fee request's address
 * id, and submission is blocked while it is null. The address comes either from the
 * default-address request or from ShoppingOrderAddressActivity. A successful submit opens the new
 * order's detail and closes this screen.
 */
package com.quasanex.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasanex.activity.R;
import com.quasanex.adapter.OrderGoodsAdapter;
import com.quasanex.base.BaseActivity;
import com.quasanex.base.BaseApp;
import com.quasanex.common.EventCustom;
import com.quasanex.common.EventKey;
import com.quasanex.db.ReadDbHelper;
import com.quasanex.entity.AddressEntity;
import com.quasanex.entity.GoodsListEntity;
import com.quasanex.entity.OrderDetailEntity;
import com.quasanex.entity.OrderListEntity;
import com.quasanex.hprose.HttpLoader;
import com.quasanex.hprose.ResultData;
import com.quasanex.url.UrlOrderCenter;
import com.quasanex.utils.MyToast;
import com.quasanex.utils.PreferencesUtils;
import com.quasanex.utils.StringUtils;
import com.quasanex.widget.MyListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 确认订单：收货地址、店铺商品、配送费、备注，提交后打开订单详情
 */
public class MyOrderDoneActivity extends BaseActivity {

    /**
     * Request code for the address picker, checked in onActivityResult.
     */
    private static final int REQUEST_ADDRESS = 1001;

    @BindView(R.id.tv_name_phone)
    TextView tvNamePhone;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.ll_addr)
    LinearLayout llAddr;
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
    @BindView(R.id.et_mark)
    EditText etMark;
    @BindView(R.id.tv_sum)
    TextView tvSum;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_no_addr)
    TextView tvNoAddr;

    private GoodsListEntity mEntity;
    private ArrayList<GoodsListEntity.ShopCatBean.GoodslistBean> mGoods;
    private AddressEntity mAddress;
    /**
     * Goods subtotal, worked out once in initData and never changed by address.
     */
    private float mGoodsMoney = 0;
    /**
     * Starts as the shop's delivery money and is replaced by the server's fee after each address
     * change.
     */
    private float mDeliverMoney = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_done);
        ButterKnife.bind(this);
        setTitle("确认订单");
        mEntity = (GoodsListEntity) getIntent().getSerializableExtra("entity");
        mGoods = (ArrayList<GoodsListEntity.ShopCatBean.GoodslistBean>) getIntent().getSerializableExtra("goods");
        initData();
        // Shows the "no address" prompt until an address arrives. The null branch does not request
        // a fee.
        setAddress(null);
        // Asynchronous: the user may pick an address before this returns.
        mydefaultAddress();
    }

    private void initData() {
        ImageLoader.getInstance().displayImage(StringUtils.getImgUrl(mEntity.getShopimg()), ivShopHead);
        tvShopName.setText(mEntity.getShopname());
        // Turns cart lines into OrderDetailEntity.GoodsBean so the same OrderGoodsAdapter as the
        // order detail screen can display them.
        List<OrderDetailEntity.GoodsBean> list = new ArrayList<>();
        mGoodsMoney = 0;
        for (GoodsListEntity.ShopCatBean.GoodslistBean goods : mGoods) {
            OrderDetailEntity.GoodsBean bean = new OrderDetailEntity.GoodsBean();
            bean.setGoodsid(goods.getGoodsid());
            bean.setGoodsname(goods.getGoodsname());
            bean.setGoodsthums(goods.getGoodsthums());
            bean.setShopprice(goods.getShopprice());
            bean.setNum("" + goods.getSelectCounts());
            list.add(bean);
            // Each line adds price times selected count, so "12.5" with 2 selected adds 25.0.
            mGoodsMoney += StringUtils.toFloat(goods.getShopprice()) * goods.getSelectCounts();
        }
        mListView.setAdapter(new OrderGoodsAdapter(this, list));
        mDeliverMoney = StringUtils.toFloat(mEntity.getDeliverymoney());
        // Shows the local totals before any server fee is known.
        setMoney();
    }

    private void setMoney() {
        tvPay.setText("￥" + StringUtils.formatMoney(mGoodsMoney));
        tvPostage.setText("￥" + StringUtils.formatMoney(mDeliverMoney));
        // Shows the sum of both amounts: 25.0 of goods plus 3.0 delivery shows as
        // formatMoney(28.0).
        tvSum.setText("合计：￥" + StringUtils.formatMoney(mGoodsMoney + mDeliverMoney));
    }

    private void setAddress(AddressEntity address) {
        // Stored before getDeliverMoney runs, because that request reads the address id from this
        // field.
        mAddress = address;
        if (address == null) {
            llAddr.setVisibility(View.GONE);
            tvNoAddr.setVisibility(View.VISIBLE);
        } else {
            llAddr.setVisibility(View.VISIBLE);
            tvNoAddr.setVisibility(View.GONE);
            tvNamePhone.setText(address.getUsername() + "  " + address.getUserphone());
            // The three area ids are turned into names through ReadDbHelper and joined directly to
            // the street address, with no separator.
            tvAddr.setText(ReadDbHelper.getName(address.getAreaid1()) + ReadDbHelper.getName(address.getAreaid2())
                    + ReadDbHelper.getName(address.getAreaid3()) + address.getAddress());
            getDeliverMoney();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_addr:
            case R.id.tv_no_addr:
                Intent intent = new Intent(this, ShoppingOrderAddressActivity.class);
                // Any "from" value other than "toDetail" opens the list in select mode, which
                // returns the tapped row as "address".
                intent.putExtra("from", "toOrder");
                startActivityForResult(intent, REQUEST_ADDRESS);
                break;
            case R.id.tv_submit:
                // Blocks submission until an address exists, which the fee request and order
                // creation both need.
                if (mAddress == null) {
                    MyToast.showToast("请选择收货地址");
                } else {
                    createOrder();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without data leave the current address in place.
        if (requestCode == REQUEST_ADDRESS && resultCode == RESULT_OK && data != null) {
            AddressEntity address = (AddressEntity) data.getSerializableExtra("address");
            if (address != null) {
                setAddress(address);
            }
        }
    }

    /**
     * 默认收货地址，没有时显示"请选择收货地址"
     */
    private void mydefaultAddress() {
        String loginID = PreferencesUtils.getString(this, "loginID", "");
        BaseApp.httpLoader.post(UrlOrderCenter.BASE, UrlOrderCenter.MYDEFAULTADDRESS, AddressEntity.class, "info", this, false, new HttpLoader.HttpListener() {
            @Override
            public void onSuccess(ResultData result) {
                // Applies the default address only while none is set, so a slower reply cannot
                // overwrite an address the user already picked.
                if ("1".equals(result.getSuccess()) && result.getData() != null && mAddress == null) {
                    setAddress((AddressEntity) result.getData());
                }
            }

            @Override
            public void onError(Exception e) {
                MyToast.showToast(R.string.NETWORKERROR);
            }
        }, loginID);
    }

    /**
     * 按收货地址计算的配送费
     */
    private void getDeliverMoney() {
        // Sends the shop id and the current address id.
        BaseApp.httpLoader.post(UrlOrderCenter.BASE, UrlOrderCenter.getDeliverMoney, String.class, "info", this, false, new HttpLoader.HttpListener() {
            @Override
            public void onSuccess(ResultData result) {
                if ("1".equals(result.getSuccess()) && result.getData() != null) {
                    // The fee string is converted to a float, and setMoney redraws subtotal, fee
                    // and sum.
                    mDeliverMoney = StringUtils.toFloat((String) result.getData());
                    setMoney();
                } else {
                    MyToast.showToast(result.getMsg());
                }
            }

            @Override
            public void onError(Exception e) {
                MyToast.showToast(R.string.NETWORKERROR);
            }
        }, mEntity.getShopid(), mAddress.getAddressid());
    }

    /**
     * 提交订单：商品以 goodsid、num 列表放在最后
     */
    private void createOrder() {
        String loginID = PreferencesUtils.getString(this, "loginID", "");
        // Each selected item becomes a map with "goodsid" and "num", and the list is sent as the
        // first request argument.
        ArrayList<HashMap<String, String>> goodsList = new ArrayList<>();
        for (GoodsListEntity.ShopCatBean.GoodslistBean goods : mGoods) {
            HashMap<String, String> map = new HashMap<>();
            map.put("goodsid", goods.getGoodsid());
            map.put("num", "" + goods.getSelectCounts());
            goodsList.add(map);
        }
        BaseApp.httpLoader.post(UrlOrderCenter.BASE, UrlOrderCenter.CREATEORDER, OrderListEntity.class, "info", this, true, new HttpLoader.HttpListener() {
            @Override
            public void onSuccess(ResultData result) {
                // On success, order lists are told to refresh. The returned order id opens
                // MyOrderDetailActivity under the "id" extra it reads. finish removes this screen
                // from the back stack.
                if ("1".equals(result.getSuccess()) && result.getData() != null) {
                    OrderListEntity order = (OrderListEntity) result.getData();
                    EventCustom eventCustom = new EventCustom();
                    eventCustom.setTag(EventKey.REFRESHORDERLIST);
                    EventBus.getDefault().post(eventCustom);
                    Intent intent = new Intent(MyOrderDoneActivity.this, MyOrderDetailActivity.class);
                    intent.putExtra("id", order.getOrderid());
                    startActivity(intent);
                    finish();
                } else {
                    MyToast.showToast(result.getMsg());
                }
            }

            @Override
            public void onError(Exception e) {
                MyToast.showToast(R.string.NETWORKERROR);
            }
        }, goodsList, loginID, mEntity.getShopid(), mAddress.getAddressid(), StringUtils.getEditText(etMark));
    }
}
