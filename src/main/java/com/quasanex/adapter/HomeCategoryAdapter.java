/*
 * Fills a grid of home page categories, each cell showing an icon and a name from
 * HomeEntity.CatslistBean. Cells with an image path load it through ImageLoader after
 * StringUtils.getImgUrl. Cells without one get the local home_category_lose icon. Views are
 * recycled with the holder stored in the tag, so each branch must fully reset the icon.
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
import com.quasanex.entity.HomeEntity;
import com.quasanex.utils.StringUtils;

import java.util.ArrayList;

/**
 * 首页分类格子：图标和名称。没有图片的格子（校园之家）用本地图标。
 */
public class HomeCategoryAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<HomeEntity.CatslistBean> mList;

    public HomeCategoryAdapter(Context context, ArrayList<HomeEntity.CatslistBean> list) {

        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // Reads the caller's list directly; it must be non-null when the grid asks for its size.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id; the list is not assumed to have stable ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {

            // Inflated without a parent; the holder caches both child lookups for later reuse.
            convertView = View.inflate(mContext, R.layout.list_item_home_category, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {

            viewHolder = (ViewHolder) convertView.getTag();
        }
        HomeEntity.CatslistBean bean = mList.get(position);
        if (StringUtils.isEmpty(bean.getImg())) {

            // A recycled cell may still have a load pending for its previous image, and that load
            // would overwrite the local icon when it finished, so it is cancelled first.
            ImageLoader.getInstance().cancelDisplayTask(viewHolder.ivImg);
            viewHolder.ivImg.setImageResource(R.mipmap.home_category_lose);
        } else {

            // Routed through getImgUrl so stored paths resolve to full image addresses before
            // loading.
            ImageLoader.getInstance().displayImage(StringUtils.getImgUrl(bean.getImg()), viewHolder.ivImg);
        }
        viewHolder.tvName.setText(bean.getCatname());
        return convertView;
    }

    /**
     * Caches the icon and name views per cell so getView avoids repeated lookups.
     */
    static class ViewHolder {

        ImageView ivImg;
        TextView tvName;

        ViewHolder(View view) {

            ivImg = (ImageView) view.findViewById(R.id.iv_img);
            tvName = (TextView) view.findViewById(R.id.tv_name);
        }
    }
}
