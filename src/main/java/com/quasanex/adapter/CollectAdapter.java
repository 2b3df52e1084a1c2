/*
 * Lists collected shops using ShopAdapter's row layout and ViewHolder, filled through
 * ShopAdapter.ViewHolder.bind. Each getView call also makes tvCancel visible and replaces its
 * click listener. A recycled row therefore always reports the entity and position it currently
 * shows. The list is held by reference, so caller changes appear after notifyDataSetChanged.
 */
package com.quasanex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quasanex.activity.R;
import com.quasanex.entity.CollectShopEntity;
import com.quasanex.listener.ICustomListener;

import java.util.List;

/**
 * 收藏店铺列表。点“取消收藏”以 code 0、该行实体和位置回调。
 */
public class CollectAdapter extends BaseAdapter {

    private Context mContext;
    private List<CollectShopEntity> mList;
    private ICustomListener listener;

    public CollectAdapter(Context context, List<CollectShopEntity> list, ICustomListener listener) {

        mContext = context;
        mList = list;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // Follows the shared list directly, so removing an entry must be followed by
        // notifyDataSetChanged.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when an earlier entry is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ShopAdapter.ViewHolder viewHolder;
        if (convertView == null) {

            // Inflated with no parent; the holder goes into the tag so recycled rows skip the
            // findViewById lookups.
            convertView = View.inflate(mContext, R.layout.list_item_shop, null);
            viewHolder = new ShopAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {

            viewHolder = (ShopAdapter.ViewHolder) convertView.getTag();
        }
        final CollectShopEntity entity = mList.get(position);
        viewHolder.bind(entity.getShopimg(), entity.getShopname(), entity.getShop_score(), entity.getCatname(),
                entity.getServicestarttime(), entity.getServiceendtime(), entity.getDeliverymoney(), entity.getDistance());
        // Set on every bind, since the row layout and holder are shared with other lists.
        viewHolder.tvCancel.setVisibility(View.VISIBLE);
        viewHolder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Code 0 marks a cancel; entity and position are the final values captured when
                // this row was bound.
                listener.onCustomListener(0, entity, position);
            }
        });
        return convertView;
    }
}
