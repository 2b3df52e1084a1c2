/*
 * Supplies sticky section headers for a goods RecyclerView. For each position, the goods item's id
 * serves both as the header id and as an index into the category list. The header shows the name
 * of the category at that index. Both lists are held by reference, so the caller keeps them in
 * step with the RecyclerView's own adapter.
 */
package com.quasanex.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eowise.recyclerview.stickyheaders.StickyHeadersAdapter;
import com.quasanex.activity.R;
import com.quasanex.entity.GoodsListEntity;

import java.util.List;

/**
 * 商品列表的悬停标题：商品的 id 即其分类位置，标题显示该分类名称。
 */
public class BigramHeaderAdapter implements StickyHeadersAdapter<BigramHeaderAdapter.ViewHolder> {

    /**
     * Used only for its LayoutInflater.
     */
    private Activity mActivity;
    private List<GoodsListEntity.ShopCatBean.GoodslistBean> mList;
    private List<GoodsListEntity.ShopCatBean> mCats;

    public BigramHeaderAdapter(Activity activity, List<GoodsListEntity.ShopCatBean.GoodslistBean> list,
                               List<GoodsListEntity.ShopCatBean> cats) {

        mActivity = activity;
        mList = list;
        mCats = cats;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {

        // Inflated against the parent for layout parameters but not attached; attaching is left to
        // the sticky header library.
        return new ViewHolder(mActivity.getLayoutInflater().inflate(R.layout.list_item_goods_header, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Example: a goods id of 2 shows mCats.get(2).getCatname(); an id outside mCats' range
        // throws IndexOutOfBoundsException.
        holder.tvGoodsItemTitle.setText(mCats.get(mList.get(position).getId()).getCatname());
    }

    @Override
    public long getHeaderId(int position) {
        // The same value indexes mCats in onBindViewHolder, so a header id and the category shown
        // for it always agree.
        return mList.get(position).getId();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvGoodsItemTitle;

        ViewHolder(View view) {

            super(view);
            tvGoodsItemTitle = (TextView) view.findViewById(R.id.tvGoodsItemTitle);
        }
    }
}
