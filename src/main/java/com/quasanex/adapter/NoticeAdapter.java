/*
 * Lists notices, each row showing a title and a creation time formatted by
 * StringUtils.convertDateWithMin. Rows are recycled, with a ViewHolder kept in the view tag so
 * child lookups happen only once per inflated row. The list is held by reference, so caller
 * changes show after notifyDataSetChanged.
 */
package com.quasanex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quasanex.activity.R;
import com.quasanex.entity.NoticeEntity;
import com.quasanex.utils.StringUtils;

import java.util.List;

/**
 * 公告列表：标题和发布时间。
 */
public class NoticeAdapter extends BaseAdapter {

    private Context mContext;
    private List<NoticeEntity> mList;

    public NoticeAdapter(Context context, List<NoticeEntity> list) {

        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // Returns the size of the shared list directly, with no copy of it.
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

            // Inflated without a parent on the first use of a row; later calls reuse it.
            convertView = View.inflate(mContext, R.layout.list_item_notice, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {

            viewHolder = (ViewHolder) convertView.getTag();
        }
        NoticeEntity entity = mList.get(position);
        viewHolder.tvTitle.setText(entity.getTitle());
        // createtime goes through convertDateWithMin rather than being shown raw, as post rows
        // show theirs.
        viewHolder.tvTime.setText(StringUtils.convertDateWithMin(entity.getCreatetime()));
        return convertView;
    }

    /**
     * Holds the two text views found once when the row is created.
     */
    static class ViewHolder {

        TextView tvTitle;
        TextView tvTime;

        ViewHolder(View view) {

            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
        }
    }
}
