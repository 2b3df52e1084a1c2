/*
 * Shows a shop's goods as two linked lists: categories on the left, and on the right all goods
 * flattened in category order under sticky headers. onCreateView binds the views, finds both
 * RecyclerViews and posts the Shopgoods request. On success that request stores the
 * GoodsListEntity on the host's mEntityDetai, builds both lists in setData and passes the entity
 * to mContext.setDetail. setData records in titlePois where each category starts, so tapping a
 * category scrolls the right list there and scrolling the right list moves the left check position
 * back. GoodsListEvent buy counts are copied onto the left categories.
 */
package com.quasanex.activity.shop;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eowise.recyclerview.stickyheaders.OnHeaderClickListener;
import com.eowise.recyclerview.stickyheaders.StickyHeadersBuilder;
import com.eowise.recyclerview.stickyheaders.StickyHeadersItemDecoration;
import com.quasanex.activity.R;
import com.quasanex.adapter.BigramHeaderAdapter;
import com.quasanex.adapter.PersonAdapter;
import com.quasanex.adapter.RecycleGoodsCategoryListAdapter;
import com.quasanex.base.BaseApp;
import com.quasanex.base.BaseFragment;
import com.quasanex.entity.GoodsListEntity;
import com.quasanex.event.GoodsListEvent;
import com.quasanex.hprose.HttpLoader;
import com.quasanex.hprose.ResultData;
import com.quasanex.url.UrlUsers;
import com.quasanex.utils.MyToast;
import com.quasanex.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class GoodsFragment extends BaseFragment implements PersonAdapter.OnShopCartGoodsChangeListener, OnHeaderClickListener {
    @BindView(R.id.ll_pop_view)
    LinearLayout llPopView;
    private RecyclerView mListviewRight, mListviewLeft;
    private BigramHeaderAdapter headerAdapter;
    private PersonAdapter mAdapterRight;
    private RecycleGoodsCategoryListAdapter mAdapterLeft;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Shared by the adapters built in setData; index i of mListLeft is category i.
     */
    private List<GoodsListEntity.ShopCatBean> mListLeft = new ArrayList<>();
    private List<GoodsListEntity.ShopCatBean.GoodslistBean> mListRight = new ArrayList<>();
    /**
     * Category index of the goods item last seen at the top by MyOnGoodsScrollListener, used to
     * skip repeated updates.
     */
    private int lastTitlePoi;
    /**
     * Index in mListRight of each category's first goods item, one entry per category.
     */
    private List<Integer> titlePois = new ArrayList<>();
    private ShopDetailActivity mContext;
    private StickyHeadersItemDecoration stickyHeadersDecoration;

    @Override
    protected View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container) {
        View root = inflater.inflate(R.layout.fragment_shop_goods, container, false);
        ButterKnife.bind(this, root);
        // Set before Shopgoods, which reads mContext.mId and later writes mContext.mEntityDetai;
        // all setup happens here because initialize is empty.
        mContext = (ShopDetailActivity) getActivity();
        initView(root);
        initData();
        // Both lists stay empty until this request succeeds and calls setData.
        Shopgoods();
        return root;
    }

    @Override
    protected void initialize(View root, @Nullable Bundle savedInstanceState) {
    }

    private void initData() {

    }

    private void initView(View view) {
        mListviewLeft = (RecyclerView) view.findViewById(R.id.goods_category_list);
        mListviewRight = (RecyclerView) view.findViewById(R.id.goods_recycleView);
    }

    /**
     * Fills the category list and the goods list, remembering the position of each category's first goods item
     */
    private void setData() {
        // index counts the goods added so far and i counts categories. Example: categories with 3,
        // 0 and 2 goods give titlePois [0, 3, 3] and goods ids 0, 0, 0, 2, 2.
        int index = 0, i = 0;
        boolean isFirst;
        if (mContext.mEntityDetai != null) {
            for (GoodsListEntity.ShopCatBean category : mContext.mEntityDetai.getShop_cat()) {
                mListLeft.add(category);
                isFirst = true;
                for (GoodsListEntity.ShopCatBean.GoodslistBean goods : category.getGoodslist()) {
                    if (isFirst) {
                        titlePois.add(index);
                        isFirst = false;
                    }
                    index++;
                    // Tags each goods item with its category index, for example 2 for every item
                    // of the third category; MyOnGoodsScrollListener reads it back.
                    goods.setId(i);
                    mListRight.add(goods);
                }
                // A category with no goods points at the next category's first goods item.
                if (isFirst) {
                    titlePois.add(index);
                }
                i++;
            }
        }
        mAdapterLeft = new RecycleGoodsCategoryListAdapter(mListLeft, getActivity());
        mListviewLeft.setLayoutManager(new LinearLayoutManager(getContext())); //创建布局管理
        mListviewLeft.setAdapter(mAdapterLeft);
        // The handler reads mLinearLayoutManager only on a tap, after setData has assigned it
        // below.
        mAdapterLeft.setOnItemClickListener(new RecycleGoodsCategoryListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Scrolls the category's first goods item to the top. Example: position 1 with
                // titlePois [0, 3] scrolls to 3.
                mLinearLayoutManager.scrollToPositionWithOffset(titlePois.get(position), 0);
                mAdapterLeft.setCheckPosition(position);
            }
        });

        mLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mListviewRight.setLayoutManager(mLinearLayoutManager);
        mAdapterRight = new PersonAdapter(getActivity(), mListRight, mListLeft,llPopView,mContext.mEntityDetai);
        mAdapterRight.setmActivity(getActivity());
        headerAdapter = new BigramHeaderAdapter(getActivity(), mListRight, mListLeft);
        // Headers come from headerAdapter over the same two lists as mAdapterRight. The decoration
        // is added before setAdapter, and header clicks go to this fragment's onHeaderClick.
        stickyHeadersDecoration = new StickyHeadersBuilder()
                .setAdapter(mAdapterRight)
                .setRecyclerView(mListviewRight)
                .setStickyHeadersAdapter(headerAdapter)
                .setOnHeaderClickListener(this)
                .build();
        mListviewRight.addItemDecoration(stickyHeadersDecoration);
        mListviewRight.setAdapter(mAdapterRight);
        mListviewRight.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Checks every category start against the first visible item, and the last start
                // at or above it wins. Example: with titlePois [0, 3, 3] and first visible 4,
                // positions 0, 1 and 2 are checked in turn, so an empty category gives way to the
                // next one with the same start.
                for (int i = 0; i < titlePois.size(); i++) {
                    int firstItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();

                    if (firstItemPosition >= titlePois.get(i)) {
                        mAdapterLeft.setCheckPosition(i);
                    }
                }
            }
        });
    }

    @Override
    public void onNumChange() {

    }

    @Override
    public void onHeaderClick(View header, long headerId) {
        final TextView tv = (TextView) header.findViewById(R.id.tvGoodsItemTitle);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Subscriber
    public void onEventMainThread(GoodsListEvent event) {
        // buyNums[i] belongs to category i of mListLeft, so the array must be no longer than
        // mListLeft, and mAdapterLeft must already exist from setData; an empty array changes
        // nothing.
        if (event.buyNums.length > 0) {
            for (int i = 0; i < event.buyNums.length; i++) {
                mListLeft.get(i).setBuyNum(event.buyNums[i]);
            }
            mAdapterLeft.changeData(mListLeft);
        }
    }

    /**
     * @Description 网络请求->商户商品列表
     */
    private void Shopgoods() {
        // Login id from preferences, empty when none is stored; it is sent with the shop id
        // mContext.mId.
        String loginID = PreferencesUtils.getString(getActivity(), "loginID", "");
        BaseApp.httpLoader.post(UrlUsers.BASE, UrlUsers.SHOPGOODS, GoodsListEntity.class, "info", getActivity(), true, new HttpLoader.HttpListener() {

            @Override
            public void onSuccess(ResultData result) {
                if ("1".equals(result.getSuccess())) {
                    // Stored on the host activity, where setData reads the categories back and
                    // PersonAdapter receives it.
                    mContext.mEntityDetai = (GoodsListEntity) result.getData();
                    if (mContext.mEntityDetai != null) {
                        setData();
                        mContext.setDetail(mContext.mEntityDetai);
                    }
                } else {
                    // A result other than "1" shows the server message and builds no lists.
                    MyToast.showToast(result.getMsg());
                }
            }

            @Override
            public void onError(Exception e) {
                MyToast.showToast(R.string.NETWORKERROR);
            }
        }, mContext.mId, loginID);
    }

    /**
     * Scroll listener for an AbsListView that maps the first visible goods item to the category
     * index set in setData. It updates the left list only when that index changes; for example,
     * scrolling from an item with id 0 to one with id 2 checks category 2 once.
     */
    private class MyOnGoodsScrollListener implements AbsListView.OnScrollListener {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (lastTitlePoi != mListRight.get(firstVisibleItem).getId()) {
                lastTitlePoi = mListRight.get(firstVisibleItem).getId();
                mAdapterLeft.setCheckPosition(lastTitlePoi);
                mAdapterLeft.notifyDataSetChanged();
            }
        }
    }

}
