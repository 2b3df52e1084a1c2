/*
 * Lists the goods of an order: thumbnail, name, quantity and unit price from
 * OrderDetailEntity.GoodsBean. Rows are recycled, and the ViewHolder is filled inline on the first
 * inflation and kept in the tag. Quantity and price pass through StringUtils.nullStrToEmpty and
 * get an "x" or "￥" prefix. The list is held by reference, so the caller's changes show after
 * notifyDataSetChanged.
 */
package com.quasanex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasanex.activity.R;
import com.quasanex.entity.OrderDetailEntity;
import com.quasanex.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 订单里的商品：图片、名称、数量、单价
 */
public class OrderGoodsAdapter extends BaseAdapter {

    private List<OrderDetailEntity.GoodsBean> mList;
    private Context mContext;

    public OrderGoodsAdapter(Context context, List<OrderDetailEntity.GoodsBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // Reads the shared list directly, so it must be non-null.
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
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.list_item_order_goods, null);
            // The holder's fields are set here, not in a constructor, and only when a row is first
            // inflated.
            viewHolder = new ViewHolder();
            viewHolder.ivImg = (ImageView) convertView.findViewById(R.id.iv_img);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tvNum = (TextView) convertView.findViewById(R.id.tv_num);
            viewHolder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        OrderDetailEntity.GoodsBean entity = mList.get(position);
        // The thumbnail is reloaded on every bind, so a recycled row drops the previous item's
        // image.
        ImageLoader.getInstance().displayImage(StringUtils.getImgUrl(entity.getGoodsthums()), viewHolder.ivImg);
        viewHolder.tvName.setText(entity.getGoodsname());
        // Example: a num of "3" shows "x3".
        viewHolder.tvNum.setText("x" + StringUtils.nullStrToEmpty(entity.getNum()));
        // Example: a shopprice of "12.50" shows "￥12.50"; no formatting is applied.
        viewHolder.tvPrice.setText("￥" + StringUtils.nullStrToEmpty(entity.getShopprice()));
        return convertView;
    }

    /**
     * Plain field holder for the four row views, with no constructor logic.
     */
    static class ViewHolder {
        ImageView ivImg;
        TextView tvName;
        TextView tvNum;
        TextView tvPrice;
    }
}
