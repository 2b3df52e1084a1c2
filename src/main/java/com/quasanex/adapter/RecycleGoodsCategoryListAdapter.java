/*
 * Binds shop categories into a RecyclerView. The row at mCheckPosition is marked selected, on both
 * the row and its name, and a count badge shows when getBuyNum is above zero. The selection and
 * the data change only through setCheckPosition and changeData, and each call rebinds every row.
 * Taps go to an optional listener along with the holder's current adapter position.
 */
package com.quasanex.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quasanex.activity.R;
import com.quasanex.entity.GoodsListEntity;

import java.util.List;

/**
 * 店铺商品分类列表（左栏）：分类名和已选数量，选中项高亮。
 */
public class RecycleGoodsCategoryListAdapter extends RecyclerView.Adapter<RecycleGoodsCategoryListAdapter.ViewHolder> {

    private List<GoodsListEntity.ShopCatBean> mList;
    private Activity mActivity;
    /**
     * Starts at 0, so the first category shows as selected until set otherwise.
     */
    private int mCheckPosition;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public RecycleGoodsCategoryListAdapter(List<GoodsListEntity.ShopCatBean> list, Activity activity) {

        mList = list;
        mActivity = activity;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setCheckPosition(int position) {

        // Skips the full rebind when the position is unchanged.
        if (mCheckPosition != position) {
            mCheckPosition = position;
            notifyDataSetChanged();
        }
    }

    /**
     * mCheckPosition is kept as it is; if it falls outside the new list, no row shows as selected.
     */
    public void changeData(List<GoodsListEntity.ShopCatBean> list) {

        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(mActivity.getLayoutInflater().inflate(R.layout.list_item_goods_category, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        GoodsListEntity.ShopCatBean bean = mList.get(position);
        holder.tvName.setText(bean.getCatname());
        holder.tvName.setSelected(position == mCheckPosition);
        holder.itemView.setSelected(position == mCheckPosition);
        if (bean.getBuyNum() > 0) {

            holder.tvNum.setVisibility(View.VISIBLE);
            holder.tvNum.setText("" + bean.getBuyNum());
        } else {

            // GONE for zero or negative counts, so a recycled row drops an old badge.
            holder.tvNum.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    // getAdapterPosition is read at tap time rather than captured at bind time,
                    // and returns RecyclerView.NO_POSITION (-1) when the row is not currently
                    // placed in the adapter.
                    mOnItemClickListener.onItemClick(view, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        TextView tvNum;

        ViewHolder(View view) {

            super(view);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvNum = (TextView) view.findViewById(R.id.tv_num);
        }
    }
}
