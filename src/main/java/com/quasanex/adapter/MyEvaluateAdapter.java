/*
 * Shows EvaluateEntity reviews in a list, one row per entry of the list passed to the constructor,
 * which is stored by reference rather than copied. getView inflates list_item_my_evaluate only
 * when no recycled row is offered, and keeps a ViewHolder in the row's tag for reuse. It then
 * writes the shop name, the score as stars and as text, the content, the goods names and the
 * formatted time. When the shop has replied, it also shows the reply block.
 */
package com.quasanex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasanex.activity.R;
import com.quasanex.entity.EvaluateEntity;
import com.quasanex.utils.StringUtils;

import java.util.List;

public class MyEvaluateAdapter extends BaseAdapter {

    private Context mContext;
    private List<EvaluateEntity> mList;

    public MyEvaluateAdapter(Context context, List<EvaluateEntity> list) {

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
        // The position doubles as the id, so an id names a place in the list, not a particular
        // review.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        // A null convertView means there is no row to reuse; otherwise its tag already holds the
        // ViewHolder bound when that row was inflated.
        if (convertView == null) {

            convertView = View.inflate(mContext, R.layout.list_item_my_evaluate, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {

            viewHolder = (ViewHolder) convertView.getTag();
        }
        EvaluateEntity item = mList.get(position);
        viewHolder.tvName.setText(item.getShopname());
        // goodsscore must parse as a float, e.g. "4.5" fills 4.5 stars; null or non-numeric text
        // makes parseFloat throw and the row is not drawn.
        viewHolder.mRatingbar.setRating(Float.parseFloat(item.getGoodsscore()));
        viewHolder.tvScore.setText(item.getGoodsscore() + "分");
        // The anonymity label is hidden for every review, whatever the entity holds.
        viewHolder.tvIsAnonymity.setVisibility(View.GONE);
        viewHolder.tvContent.setText(item.getContent());
        viewHolder.tvList.setText("订单清单：" + item.getGoodsname());
        viewHolder.tvTime.setText("评价时间：" + StringUtils.convertDateWithMin(item.getCreatetime()));

        // Both branches set the reply block's visibility, so a recycled row that showed a reply
        // hides it when this review has none.
        if (!StringUtils.isEmpty(item.getReview_back())) {

            viewHolder.llReply.setVisibility(View.VISIBLE);
            viewHolder.tvReplyContent.setText(item.getReview_back());
            viewHolder.tvReplyTime.setText(item.getReview_back_time());
        } else viewHolder.llReply.setVisibility(View.GONE);

        return convertView;
    }

    /**
     * Holds the row's views, bound once by ButterKnife in the constructor, so reused rows skip the
     * id lookups.
     */
    static class ViewHolder {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.m_ratingbar)
        RatingBar mRatingbar;
        @BindView(R.id.tv_score)
        TextView tvScore;
        @BindView(R.id.tv_is_anonymity)
        TextView tvIsAnonymity;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_list)
        TextView tvList;
        @BindView(R.id.ll_reply)
        LinearLayout llReply;
        @BindView(R.id.tv_reply_time)
        TextView tvReplyTime;
        @BindView(R.id.tv_reply_content)
        TextView tvReplyContent;
        @BindView(R.id.tv_time)
        TextView tvTime;

        ViewHolder(View view) {

            ButterKnife.bind(this, view);
        }
    }
}
