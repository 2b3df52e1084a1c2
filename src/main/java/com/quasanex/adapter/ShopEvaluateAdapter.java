/*
 * Shows shop reviews in a ListView, recycling views through a holder kept in the view tag. Each
 * row shows the reviewer's name, the goods score as both a rating and text, the content and the
 * formatted creation time. A reply block appears only when review_back is not empty. The holder
 * hides the anonymity and order-list views of the layout it shares with another list.
 */
package com.quasanex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.quasanex.activity.R;
import com.quasanex.entity.ShopEvaluateEntity;
import com.quasanex.utils.StringUtils;

import java.util.List;

/**
 * 店铺评论列表，行布局同我的评价（list_item_my_evaluate），不显示订单清单和匿名标记。
 */
public class ShopEvaluateAdapter extends BaseAdapter {

    private Context mContext;
    private List<ShopEvaluateEntity> mList;

    public ShopEvaluateAdapter(Context context, List<ShopEvaluateEntity> list) {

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

            convertView = View.inflate(mContext, R.layout.list_item_my_evaluate, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {

            viewHolder = (ViewHolder) convertView.getTag();
        }
        ShopEvaluateEntity item = mList.get(position);
        viewHolder.tvName.setText(item.getUserName());
        // An empty score gives a rating of 0; any other non-numeric value makes parseFloat throw
        // NumberFormatException.
        viewHolder.mRatingbar.setRating(StringUtils.isEmpty(item.getGoodsscore()) ? 0 : Float.parseFloat(item.getGoodsscore()));
        viewHolder.tvScore.setText(StringUtils.nullStrToEmpty(item.getGoodsscore()) + "分");
        viewHolder.tvContent.setText(item.getContent());
        // createtime is formatted by StringUtils.convertDateWithMin after the "评价时间：" label.
        viewHolder.tvTime.setText("评价时间：" + StringUtils.convertDateWithMin(item.getCreatetime()));
        if (!StringUtils.isEmpty(item.getReview_back())) {

            viewHolder.llReply.setVisibility(View.VISIBLE);
            viewHolder.tvReplyContent.setText(item.getReview_back());
            viewHolder.tvReplyTime.setText(item.getReview_back_time());
        } else viewHolder.llReply.setVisibility(View.GONE);
        return convertView;
    }

    static class ViewHolder {

        TextView tvName;
        RatingBar mRatingbar;
        TextView tvScore;
        TextView tvContent;
        TextView tvTime;
        LinearLayout llReply;
        TextView tvReplyContent;
        TextView tvReplyTime;

        ViewHolder(View view) {

            tvName = (TextView) view.findViewById(R.id.tv_name);
            mRatingbar = (RatingBar) view.findViewById(R.id.m_ratingbar);
            tvScore = (TextView) view.findViewById(R.id.tv_score);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            llReply = (LinearLayout) view.findViewById(R.id.ll_reply);
            tvReplyContent = (TextView) view.findViewById(R.id.tv_reply_content);
            tvReplyTime = (TextView) view.findViewById(R.id.tv_reply_time);
            // Hidden only in the constructor; getView never shows these views again, so they stay
            // hidden through recycling.
            view.findViewById(R.id.tv_is_anonymity).setVisibility(View.GONE);
            view.findViewById(R.id.tv_list).setVisibility(View.GONE);
        }
    }
}
