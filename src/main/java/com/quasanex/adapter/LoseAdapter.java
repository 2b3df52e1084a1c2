/*
 * Lists posts in recycled rows: avatar, user name, creation time, title, content and one optional
 * picture. The holder caches the six child views in the row's tag. Avatar and picture paths go
 * through StringUtils.getImgUrl before ImageLoader displays them. The picture view is hidden when
 * the entity has no images, and shown with only the first image otherwise.
 */
package com.quasanex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quasanex.activity.R;
import com.quasanex.entity.LoseListEntity;
import com.quasanex.utils.StringUtils;

import java.util.List;

/**
 * 校园之家帖子列表：发布人、标题、内容、时间，有图时显示第一张。
 */
public class LoseAdapter extends BaseAdapter {

    private Context mContext;
    private List<LoseListEntity> mList;

    public LoseAdapter(Context context, List<LoseListEntity> list) {

        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // Reads the caller's list directly; changes appear after notifyDataSetChanged.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position stands in as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {

            // Inflated without a parent; the holder is stored in the tag for reuse.
            convertView = View.inflate(mContext, R.layout.list_item_lose, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {

            viewHolder = (ViewHolder) convertView.getTag();
        }
        LoseListEntity entity = mList.get(position);
        // The avatar is loaded on every bind, so a recycled row replaces the previous poster's
        // picture.
        ImageLoader.getInstance().displayImage(StringUtils.getImgUrl(entity.getUseravatar()), viewHolder.ivHead);
        viewHolder.tvName.setText(entity.getUserName());
        // create_time is shown exactly as received, with no date formatting.
        viewHolder.tvTime.setText(entity.getCreate_time());
        // getTitile is the entity's title getter as named.
        viewHolder.tvTitle.setText(entity.getTitile());
        viewHolder.tvContent.setText(entity.getContent());
        // Visibility is set in both branches because a recycled row may carry the previous post's
        // state.
        if (StringUtils.isEmpty(entity.getImgs())) {

            viewHolder.ivImg.setVisibility(View.GONE);
        } else {

            viewHolder.ivImg.setVisibility(View.VISIBLE);
            // imgs holds several paths joined by ";" and only the first is shown; "a.jpg;b.jpg"
            // displays a.jpg.
            ImageLoader.getInstance().displayImage(StringUtils.getImgUrl(entity.getImgs().split(";")[0]), viewHolder.ivImg);
        }
        return convertView;
    }

    /**
     * Caches all six row views so rebinding skips findViewById.
     */
    static class ViewHolder {

        ImageView ivHead;
        TextView tvName;
        TextView tvTime;
        TextView tvTitle;
        TextView tvContent;
        ImageView ivImg;

        ViewHolder(View view) {

            ivHead = (ImageView) view.findViewById(R.id.iv_head);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            ivImg = (ImageView) view.findViewById(R.id.iv_img);
        }
    }
}
