/*
 * Shows the shop's name, phone, address, score, type and opening hours from the host
 * ShopDetailActivity, and opens the dialer when the phone row is tapped. Details come from
 * mContext.mEntity, or from mContext.mEntityCollect when mEntity is null. setData and
 * onViewClicked make this same choice, so the number dialed is the one displayed.
 */
package com.quasanex.activity.shop;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasanex.activity.R;

public class InfoFragment extends Fragment {

    private ShopDetailActivity mContext;
    private String keywords;

    public static InfoFragment getInstance(String title) {
        InfoFragment tabFragment = null;
        if (tabFragment == null) {
            tabFragment = new InfoFragment();
        }
        tabFragment.keywords = title;
        return tabFragment;
    }

    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_shop_type)
    TextView tvShopType;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.tv_time)
    TextView tvTime;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_info, null);
        // Views are bound and mContext is set before setData, which needs both.
        ButterKnife.bind(this, view);
        mContext = (ShopDetailActivity) getActivity();
        setData();
        return view;
    }

    /**
     * Each TextView gets a fixed label followed by the value, and opening hours show start time, a
     * dash, then end time, for example 08:00-22:00. When mEntity is null, mEntityCollect must be
     * non-null.
     */
    private void setData() {
        if (mContext.mEntity != null) {
            tvInfo.setText("商户名称：" + mContext.mEntity.getShopname());
            tvPhone.setText("电　　话：" + mContext.mEntity.getShoptel());
            tvAddr.setText("商户地址：" + mContext.mEntity.getShopaddress());
            tvScore.setText("评　　分：" + mContext.mEntity.getShop_score());
            tvShopType.setText("商家类型：" + mContext.mEntity.getShop_type());
            tvTime.setText("营业时间：" + mContext.mEntity.getServicestarttime() + "-" + mContext.mEntity.getServiceendtime());
        } else {
            tvInfo.setText("商户名称：" + mContext.mEntityCollect.getShopname());
            tvPhone.setText("电　　话：" + mContext.mEntityCollect.getShoptel());
            tvAddr.setText("商户地址：" + mContext.mEntityCollect.getShopaddress());
            tvScore.setText("评　　分：" + mContext.mEntityCollect.getShop_score());
            tvShopType.setText("商家类型：" + mContext.mEntityCollect.getShop_type());
            tvTime.setText("营业时间：" + mContext.mEntityCollect.getServicestarttime() + "-" + mContext.mEntityCollect.getServiceendtime());
        }
    }


    @OnClick(R.id.ll_phone)
    public void onViewClicked() {
        // Any exception, for example when no app handles ACTION_DIAL, is caught and the tap does
        // nothing.
        try {
            String phone;
            if (mContext.mEntity != null) {
                phone = mContext.mEntity.getShoptel();
            } else {
                phone = mContext.mEntityCollect.getShoptel();
            }
            // ACTION_DIAL with a tel: URI opens the dialer with the number filled in without
            // placing the call, so no call permission is required.
            Intent intent = new Intent(Intent.ACTION_DIAL,
                    Uri.parse("tel:" + phone));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {

        }
    }
}
