/*
 * Lists photo thumbnails through a BaseAdapter whose rows use a caller-supplied layout, recycling
 * views with a holder kept in the view tag. An entry whose imgurl equals ADD is drawn as the add
 * tile, while any other entry loads its image from a file path or through StringUtils.getImgUrl.
 * Each bind resets the image, the delete mark's visibility and both click listeners. Every tap
 * goes to a single ICustomListener with a code, the entity and the position, so the caller makes
 * any list changes itself.
 */
package com.quasanex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quasanex.activity.R;
import com.quasanex.entity.PhotosEntity;
import com.quasanex.listener.ICustomListener;
import com.quasanex.utils.StringUtils;

import java.util.ArrayList;

/**
 * 图片格子。imgurl 为 "tzs_paizhao" 的一项是添加格（code 1）；可编辑时删除标记回调 code 0；点图片回调 code 3 和位置。
 * 行布局由调用方给出，须含 iv_img 和 img_delete。
 */
public class PhotoListAdapter extends BaseAdapter {

    /**
     * Marker matched against imgurl; the add tile shows the mipmap of the same name.
     */
    private static final String ADD = "tzs_paizhao";

    private Context mContext;
    private ArrayList<PhotosEntity> mList;
    private int mLayout;
    private ICustomListener listener;
    /**
     * Affects only real photos; the add tile always hides its delete mark.
     */
    private boolean mEditable;

    public PhotoListAdapter(Context context, ArrayList<PhotosEntity> list, int layout, ICustomListener listener, boolean editable) {

        mContext = context;
        mList = list;
        mLayout = layout;
        this.listener = listener;
        mEditable = editable;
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {

            convertView = View.inflate(mContext, mLayout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {

            viewHolder = (ViewHolder) convertView.getTag();
        }
        final PhotosEntity entity = mList.get(position);
        final boolean isAdd = ADD.equals(entity.getImgurl());
        if (isAdd) {

            // Cancels any image load still pending on this recycled view, so the load cannot later
            // replace the add icon.
            ImageLoader.getInstance().cancelDisplayTask(viewHolder.ivImg);
            viewHolder.ivImg.setImageResource(R.mipmap.tzs_paizhao);
            viewHolder.imgDelete.setVisibility(View.GONE);
        } else {

            String url = entity.getImgurl();
            // 本地选取的图片是文件路径，已上传的是服务器地址
            url = url.startsWith("/") ? "file://" + url : StringUtils.getImgUrl(url);
            ImageLoader.getInstance().displayImage(url, viewHolder.ivImg);
            viewHolder.imgDelete.setVisibility(mEditable ? View.VISIBLE : View.GONE);
        }
        viewHolder.ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position travels in the listener's requestCode argument.
                listener.onCustomListener(isAdd ? 1 : 3, entity, position);
            }
        });
        viewHolder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set even when the mark is GONE; a GONE view receives no taps.
                listener.onCustomListener(0, entity, position);
            }
        });
        return convertView;
    }

    static class ViewHolder {

        ImageView ivImg;
        ImageView imgDelete;

        ViewHolder(View view) {

            ivImg = (ImageView) view.findViewById(R.id.iv_img);
            imgDelete = (ImageView) view.findViewById(R.id.img_delete);
        }
    }
}
