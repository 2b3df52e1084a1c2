/*
 * Renders ShopEntity rows for a ListView with the list_item_shop layout, recycling views through a
 * holder kept in the view tag. getView only picks the entity for the position and passes eight of
 * its strings to ViewHolder.bind. bind formats them into the views, adding the currency sign, the
 * score and distance units and the business-hours label.
 */
package com.quasanex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quasanex.activity.R;
import com.quasanex.entity.ShopEntity;
import com.quasanex.utils.StringUtils;

import java.util.List;

/**
 * 店铺列表。行布局 list_item_shop 也供首页推荐和收藏列表使用。
 */
public class ShopAdapter extends BaseAdapter {

    private Context mContext;
    private List<ShopEntity> mList;

    public ShopAdapter(Context context, List<ShopEntity> list) {

        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {

            convertView = View.inflate(mContext, R.layout.list_item_shop, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {

            viewHolder = (ViewHolder) convertView.getTag();
        }
        ShopEntity entity = mList.get(position);
        // bind takes its eight strings in a fixed order (image, name, score, type, start, end,
        // postage, distance), so they must be passed in the same order.
        viewHolder.bind(entity.getShopimg(), entity.getShopname(), entity.getShop_score(), entity.getCatname(),
                entity.getServicestarttime(), entity.getServiceendtime(), entity.getDeliverymoney(), entity.getDistance());
        return convertView;
    }

    static class ViewHolder {

        ImageView ivImg;
        TextView tvName;
        RatingBar mRatingbar;
        TextView tvScore;
        TextView tvType;
        TextView tvTime;
        TextView tvPostage;
        TextView tvDistance;
        TextView tvCancel;

        ViewHolder(View view) {

            ivImg = (ImageView) view.findViewById(R.id.iv_img);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            mRatingbar = (RatingBar) view.findViewById(R.id.m_ratingbar);
            tvScore = (TextView) view.findViewById(R.id.tv_score);
            tvType = (TextView) view.findViewById(R.id.tv_type);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvPostage = (TextView) view.findViewById(R.id.tv_postage);
            tvDistance = (TextView) view.findViewById(R.id.tv_distance);
            tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        }

        /**
         * Example: score "4.5" gives a rating of 4.5 and the text "4.5分"; distance "1.2" gives
         * "1.2km", and when StringUtils.isEmpty(distance) holds, the text is left blank.
         */
        void bind(String img, String name, String score, String type, String start, String end,
                  String postage, String distance) {

            ImageLoader.getInstance().displayImage(StringUtils.getImgUrl(img), ivImg);
            tvName.setText(name);
            // A non-empty score that is not numeric makes parseFloat throw NumberFormatException.
            mRatingbar.setRating(StringUtils.isEmpty(score) ? 0 : Float.parseFloat(score));
            tvScore.setText(StringUtils.nullStrToEmpty(score) + "分");
            tvType.setText(StringUtils.nullStrToEmpty(type));
            // Shown as "营业时间：start-end", each part passed through nullStrToEmpty.
            tvTime.setText("营业时间：" + StringUtils.nullStrToEmpty(start) + "-" + StringUtils.nullStrToEmpty(end));
            tvPostage.setText("配送费￥" + StringUtils.nullStrToEmpty(postage));
            tvDistance.setText(StringUtils.isEmpty(distance) ? "" : distance + "km");
        }
    }
}
