/*
 * Shop detail screen: a header of shop info, three pages (goods, evaluations, shop info) with tab
 * labels, and a cart bar. The header is first filled from the list entity in the intent, either
 * ShopEntity or CollectShopEntity. setDetail later overwrites parts of it with the loaded
 * GoodsListEntity, which also supplies the minimum order amount. Cart count, total and goods
 * arrive as a MessageEvent on EventBus, and setCart redraws the cart bar from them. The collect
 * and checkout clicks need the stored login flag; without it they open LoginActivity.
 */
package com.quasanex.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasanex.activity.R;
import com.quasanex.activity.login.LoginActivity;
import com.quasanex.activity.my.MyOrderDoneActivity;
import com.quasanex.base.BaseActivity;
import com.quasanex.base.BaseApp;
import com.quasanex.entity.CollectShopEntity;
import com.quasanex.entity.GoodsListEntity;
import com.quasanex.entity.ShopEntity;
import com.quasanex.event.MessageEvent;
import com.quasanex.hprose.HttpLoader;
import com.quasanex.hprose.ResultData;
import com.quasanex.url.UrlUsers;
import com.quasanex.utils.MyToast;
import com.quasanex.utils.PreferencesUtils;
import com.quasanex.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 店铺详情：商品、评价、商家三个分页，底部购物车
 */
public class ShopDetailActivity extends BaseActivity {

    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.m_ratingbar1)
    RatingBar mRatingbar1;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_begin)
    TextView tvBegin;
    @BindView(R.id.tv_postage)
    TextView tvPostage;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.howMoneyToDelivery)
    TextView howMoneyToDelivery;
    @BindView(R.id.goTOCheckOut)
    TextView goTOCheckOut;
    @BindView(R.id.tv_isopen)
    TextView tvIsopen;

    /**
     * Shop from the "entity" extra; when present it fills the header ahead of mEntityCollect.
     */
    public ShopEntity mEntity;
    public CollectShopEntity mEntityCollect;
    /**
     * Null until setDetail runs; while null, setCart shows no minimum hint and checkOut refuses.
     */
    public GoodsListEntity mEntityDetai;
    /**
     * Shop id from the "id" extra, sent with loginID in the collect and uncollect request.
     */
    public String mId;

    private TextView tvCartTotal;
    private TextView[] mTabs;
    private ViewPager vpContent;
    /**
     * mNum, mPrice and mGoods change only in onEventMainThread; they start at 0, 0 and an empty
     * list, so the cart first reads as empty.
     */
    private int mNum = 0;
    private float mPrice = 0;
    private List<GoodsListEntity.ShopCatBean.GoodslistBean> mGoods = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_detail);
        ButterKnife.bind(this);
        mEntity = (ShopEntity) getIntent().getSerializableExtra("entity");
        mEntityCollect = (CollectShopEntity) getIntent().getSerializableExtra("entityCollect");
        mId = getIntent().getStringExtra("id");
        // Registered here and unregistered in onDestroy, so cart events update this screen only
        // while it exists.
        EventBus.getDefault().register(this);
        initView();
        // initData must run after initView, because setCart writes to tvCartTotal, which initView
        // looks up.
        initData();
    }

    private void initData() {
        if (mEntity != null) {
            setHeader(mEntity.getShopname(), mEntity.getShopimg(), mEntity.getShop_score(), mEntity.getShop_type(),
                    mEntity.getDeliverymoney(), mEntity.getDistance(), mEntity.getServicestarttime(), mEntity.getServiceendtime());
        } else if (mEntityCollect != null) {
            setHeader(mEntityCollect.getShopname(), mEntityCollect.getShopimg(), mEntityCollect.getShop_score(), mEntityCollect.getShop_type(),
                    mEntityCollect.getDeliverymoney(), mEntityCollect.getDistance(), mEntityCollect.getServicestarttime(), mEntityCollect.getServiceendtime());
        }
        setCart();
    }

    private void initView() {
        tvCartTotal = (TextView) findViewById(R.id.tv_cart_total);
        vpContent = (ViewPager) findViewById(R.id.vp_content);
        // Tab order must match the fragment order on the next line, since tab i selects page i.
        mTabs = new TextView[]{(TextView) findViewById(R.id.tv_tab_goods), (TextView) findViewById(R.id.tv_tab_evaluate), (TextView) findViewById(R.id.tv_tab_info)};
        initPager(vpContent, new Fragment[]{new GoodsFragment(), EvaluateFragment.getInstance("评价"), InfoFragment.getInstance("商家")});
        for (int i = 0; i < mTabs.length; i++) {
            // The loop variable is not effectively final, so a final copy is captured by the
            // lambda.
            final int index = i;
            mTabs[i].setOnClickListener(v -> vpContent.setCurrentItem(index));
        }
    }

    @Override
    protected void setTab(int index) {
        // Selects only the label at index and deselects the rest; index 1 highlights the evaluate
        // tab.
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setSelected(i == index);
        }
    }

    private void setHeader(String name, String img, String score, String type, String postage, String distance, String start, String end) {
        setTitle(StringUtils.nullStrToEmpty(name));
        tvName.setText(name);
        ImageLoader.getInstance().displayImage(StringUtils.getImgUrl(img), ivImg);
        mRatingbar1.setRating(StringUtils.toFloat(score));
        tvScore.setText(StringUtils.nullStrToEmpty(score) + "分");
        tvType.setText(StringUtils.nullStrToEmpty(type));
        tvPostage.setText("配送费￥" + StringUtils.nullStrToEmpty(postage));
        // An empty distance shows nothing rather than a bare "km".
        tvDistance.setText(StringUtils.isEmpty(distance) ? "" : distance + "km");
        tvTime.setText("营业时间：" + StringUtils.nullStrToEmpty(start) + "-" + StringUtils.nullStrToEmpty(end));
    }

    /**
     * 商品列表加载后的店铺信息：起送价、配送费、营业状态、是否已收藏
     */
    public void setDetail(GoodsListEntity entity) {
        mEntityDetai = entity;
        // A non-empty shop name from the loaded detail replaces the header name; an empty one
        // keeps the name taken from the intent entity.
        if (!StringUtils.isEmpty(entity.getShopname())) {
            setTitle(entity.getShopname());
            tvName.setText(entity.getShopname());
        }
        tvBegin.setText("起送￥" + StringUtils.nullStrToEmpty(entity.getDeliverystartmoney()));
        tvPostage.setText("配送费￥" + StringUtils.nullStrToEmpty(entity.getDeliverymoney()));
        // tvIsopen is shown only when isopen equals "0"; any other value, null included, hides it.
        tvIsopen.setVisibility("0".equals(entity.getIsopen()) ? View.VISIBLE : View.GONE);
        // The selected state mirrors iscollect "1", and onViewClicked reads it to decide which way
        // to toggle.
        ivCollect.setSelected("1".equals(entity.getIscollect()));
        // Redrawn here because the minimum order amount is now known.
        setCart();
    }

    /**
     * 购物车：件数、总价，以及离起送价还差多少
     */
    private void setCart() {
        // A count of 0 or less shows the empty text whatever mPrice holds.
        if (mNum <= 0) {
            tvCartTotal.setText("购物车是空的");
        } else {
            tvCartTotal.setText("共" + mNum + "件  ￥" + StringUtils.formatMoney(mPrice));
        }
        if (mEntityDetai == null) {
            howMoneyToDelivery.setText("");
            return;
        }
        float start = StringUtils.toFloat(mEntityDetai.getDeliverystartmoney());
        // Example: a minimum of 15 with mPrice 12.5 shows "还差￥" plus formatMoney of 2.5 plus "起送".
        // At 15 or more it shows the delivery fee instead.
        if (mPrice < start) {
            howMoneyToDelivery.setText("还差￥" + StringUtils.formatMoney(start - mPrice) + "起送");
        } else {
            howMoneyToDelivery.setText("另需配送费￥" + StringUtils.nullStrToEmpty(mEntityDetai.getDeliverymoney()));
        }
    }

    @Subscriber
    public void onEventMainThread(MessageEvent event) {
        // Each event replaces the whole cart state rather than adding to it.
        mNum = event.num;
        mPrice = event.price;
        mGoods = event.goods;
        setCart();
    }

    public void onViewClicked(View view) {
        // The login flag is read from preferences on every click, so logging in on another screen
        // takes effect at once.
        boolean isLogin = PreferencesUtils.getBoolean(this, "isLogin", false);
        switch (view.getId()) {
            case R.id.iv_collect:
                if (isLogin) {
                    // A selected icon sends an uncollect request, an unselected one a collect
                    // request.
                    collectShop(!ivCollect.isSelected());
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.goTOCheckOut:
                if (isLogin) {
                    checkOut();
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
        }
    }

    private void checkOut() {
        ArrayList<GoodsListEntity.ShopCatBean.GoodslistBean> chosen = new ArrayList<>();
        // mGoods may have been replaced by a null list from an event, hence the guard.
        if (mGoods != null) {
            for (GoodsListEntity.ShopCatBean.GoodslistBean goods : mGoods) {
                // Only goods with a selected count above 0 are passed on to the order.
                if (goods.getSelectCounts() > 0) {
                    chosen.add(goods);
                }
            }
        }
        // A missing shop detail and an empty selection both give the same toast.
        if (mEntityDetai == null || chosen.isEmpty()) {
            MyToast.showToast("请先选择商品");
            return;
        }
        float start = StringUtils.toFloat(mEntityDetai.getDeliverystartmoney());
        // Same minimum rule as setCart: a minimum of 20 with mPrice 18 blocks checkout with a
        // toast showing formatMoney of 20.
        if (mPrice < start) {
            MyToast.showToast("未达到起送价￥" + StringUtils.formatMoney(start));
            return;
        }
        Intent intent = new Intent(this, MyOrderDoneActivity.class);
        intent.putExtra("entity", mEntityDetai);
        intent.putExtra("goods", chosen);
        startActivity(intent);
    }

    /**
     * 收藏或取消收藏店铺
     */
    private void collectShop(final boolean collect) {
        String loginID = PreferencesUtils.getString(this, "loginID", "");
        // The URL constant picks collect or uncollect; loginID and mId are passed as the trailing
        // arguments.
        BaseApp.httpLoader.post(UrlUsers.BASE, collect ? UrlUsers.COLLECTSHOP : UrlUsers.DELCOLLECTION, String.class, "", this, true, new HttpLoader.HttpListener() {
            @Override
            public void onSuccess(ResultData result) {
                // The icon and mEntityDetai change only when success is "1", so a failed request
                // leaves the collect state as it was.
                if ("1".equals(result.getSuccess())) {
                    ivCollect.setSelected(collect);
                    if (mEntityDetai != null) {
                        mEntityDetai.setIscollect(collect ? "1" : "0");
                    }
                    MyToast.showToast(collect ? "收藏成功" : "已取消收藏");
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

    @Override
    protected void onDestroy() {
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
