/*
 * Shows recommended home shops in rows built from ShopAdapter's list_item_shop layout and
 * ViewHolder. Each HomeEntity.GoodslistBean passes eight fields to ShopAdapter.ViewHolder.bind,
 * which fills the row. Rows are recycled with the holder kept in the view tag.
 */
package com.quasanex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quasanex.activity.R;
import com.quasanex.entity.HomeEntity;

import java.util.ArrayList;

/**
 * 首页推荐店铺及按商品搜索到的店铺，行同店铺列表。
 */
public class HomeGoodsAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<HomeEntity.GoodslistBean> mList;

    public HomeGoodsAdapter(Context context, ArrayList<HomeEntity.GoodslistBean> list) {

        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // Reads the caller's list directly, so changes show after notifyDataSetChanged.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ShopAdapter.ViewHolder viewHolder;
        if (convertView == null) {

            // The same row layout and holder as the shop list keep both lists looking identical.
            convertView = View.inflate(mContext, R.layout.list_item_shop, null);
            viewHolder = new ShopAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {

            viewHolder = (ShopAdapter.ViewHolder) convertView.getTag();
        }
        HomeEntity.GoodslistBean bean = mList.get(position);
        // Argument order must match bind's parameters: image, name, score, category, start time,
        // end time, delivery fee, distance.
        viewHolder.bind(bean.getShopimg(), bean.getShopname(), bean.getShop_score(), bean.getCatname(),
                bean.getServicestarttime(), bean.getServiceendtime(), bean.getDeliverymoney(), bean.getDistance());
        return convertView;
    }
}
