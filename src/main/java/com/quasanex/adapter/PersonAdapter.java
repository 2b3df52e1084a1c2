/*
 * Shows a shop's goods as RecyclerView rows and keeps each good's selected count on its own
 * entity. Every change goes through changeCount, whether it comes from the row's add or minus
 * button or from the popup opened by tapping the row. changeCount refuses any change while the
 * shop is closed, or when the count would drop below zero. After a change it rescans the whole
 * list to total the counts per category, the number of items and the price, then posts them as two
 * EventBus events. The goods and category lists are stored as given, not copied, so the adapter
 * shares their entities with its owner.
 */
package com.quasanex.adapter;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quasanex.activity.R;
import com.quasanex.entity.GoodsListEntity;
import com.quasanex.event.GoodsListEvent;
import com.quasanex.event.MessageEvent;
import com.quasanex.listener.ICustomListener;
import com.quasanex.popupwindow.PopupWindowGoods;
import com.quasanex.utils.StringUtils;

import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺商品列表（购物车）。每次加减后更新数量，并发出各分类已选数量（GoodsListEvent）
 * 与总数量、总价、已选商品（MessageEvent）。店铺休息（isopen 为 "0"）时不能加减。
 */
public class PersonAdapter extends RecyclerView.Adapter<PersonAdapter.ViewHolder> {

    private Activity mActivity;
    private List<GoodsListEntity.ShopCatBean.GoodslistBean> mList;
    /**
     * Only the size of this list is used, to size the per-category count array built in
     * changeCount.
     */
    private List<GoodsListEntity.ShopCatBean> mCats;
    /**
     * The popup opened by tapping a row is shown at the bottom of this view.
     */
    private LinearLayout mPopView;
    /**
     * Shop detail: its isopen value gates every count change, and it is passed to the popup.
     */
    private GoodsListEntity mEntityDetai;

    public interface OnShopCartGoodsChangeListener {
        void onNumChange();
    }

    public PersonAdapter(Activity activity, List<GoodsListEntity.ShopCatBean.GoodslistBean> list,
                         List<GoodsListEntity.ShopCatBean> cats, LinearLayout popView, GoodsListEntity entityDetai) {

        mActivity = activity;
        mList = list;
        mCats = cats;
        mPopView = popView;
        mEntityDetai = entityDetai;
        // 悬停标题按 item id 记录每行，id 须稳定
        setHasStableIds(true);
    }

    /**
     * Row listeners read mActivity when clicked, so rows already bound also use the new activity
     * for later dialogs and popups.
     */
    public void setmActivity(Activity activity) {
        mActivity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(mActivity.getLayoutInflater().inflate(R.layout.list_item_shop_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final GoodsListEntity.ShopCatBean.GoodslistBean entity = mList.get(position);
        ImageLoader.getInstance().displayImage(StringUtils.getImgUrl(entity.getGoodsthums()), holder.ivImg);
        holder.tvName.setText(entity.getGoodsname());
        holder.tvGoodsPrice.setText("￥" + entity.getShopprice());
        // At zero the number and the minus button are INVISIBLE rather than GONE, so they keep
        // their space in the row.
        int count = entity.getSelectCounts();
        holder.tvGoodsSelectNum.setText("" + count);
        holder.tvGoodsSelectNum.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
        holder.ivGoodsMinus.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
        // Listeners are set again on each bind because holders are recycled; each one captures the
        // entity bound at this position.
        holder.ivGoodsAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeCount(entity, 1);
            }
        });
        holder.ivGoodsMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeCount(entity, -1);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupWindowGoods popupWindowGoods = new PopupWindowGoods(mActivity, mEntityDetai, new ICustomListener() {
                    @Override
                    public void onCustomListener(int index, Object object, int requestCode) {
                        // 0 加一件，1 减一件
                        changeCount(entity, index == 0 ? 1 : -1);
                    }
                }, entity);
                popupWindowGoods.setAnimationStyle(R.style.PopupAnimation);
                popupWindowGoods.showAtLocation(mPopView, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the item id.
        return position;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Applies change (+1 or -1) to entity's count, rebinds the list, then recomputes the cart
     * totals from every item. For example, with the count at 0, a change of -1 gives -1, which is
     * below zero, so nothing happens and no events are posted.
     */
    private void changeCount(GoodsListEntity.ShopCatBean.GoodslistBean entity, int change) {

        // The closed check comes before any change; both dialog buttons pass a null listener and
        // only close the dialog.
        if ("0".equals(mEntityDetai.getIsopen())) {
            new AlertDialog.Builder(mActivity).setTitle("提示")
                    .setMessage("亲，该店铺现在下班了哟").setPositiveButton("确定", null)
                    .setNegativeButton("取消", null).create().show();
            return;
        }
        if (entity.getSelectCounts() + change < 0) {
            return;
        }
        entity.setSelectCounts(entity.getSelectCounts() + change);
        // Rebinds every row, so the changed number and the minus button's visibility show at once.
        notifyDataSetChanged();
        // Slots are indexed by item.getId(), so every selected item's id must lie in
        // 0..mCats.size()-1; otherwise an ArrayIndexOutOfBoundsException is thrown.
        int[] buyNums = new int[mCats.size()];
        int num = 0;
        float price = 0;
        List<GoodsListEntity.ShopCatBean.GoodslistBean> goods = new ArrayList<>();
        for (GoodsListEntity.ShopCatBean.GoodslistBean item : mList) {
            if (item.getSelectCounts() > 0) {
                buyNums[item.getId()] += item.getSelectCounts();
                num += item.getSelectCounts();
                // shopprice must parse as a float, or parseFloat throws. Example: a count of 2 at
                // "3.5" adds 7.0 to price.
                price += item.getSelectCounts() * Float.parseFloat(item.getShopprice());
                goods.add(item);
            }
        }
        // Both events carry totals over all goods; goods holds only the entities whose count is
        // above zero.
        EventBus.getDefault().post(new GoodsListEvent(buyNums));
        EventBus.getDefault().post(new MessageEvent(num, price, goods));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivImg;
        TextView tvName;
        TextView tvGoodsPrice;
        ImageView ivGoodsMinus;
        TextView tvGoodsSelectNum;
        ImageView ivGoodsAdd;

        ViewHolder(View view) {

            super(view);
            ivImg = (ImageView) view.findViewById(R.id.iv_img);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvGoodsPrice = (TextView) view.findViewById(R.id.tvGoodsPrice);
            ivGoodsMinus = (ImageView) view.findViewById(R.id.ivGoodsMinus);
            tvGoodsSelectNum = (TextView) view.findViewById(R.id.tvGoodsSelectNum);
            ivGoodsAdd = (ImageView) view.findViewById(R.id.ivGoodsAdd);
        }
    }
}
