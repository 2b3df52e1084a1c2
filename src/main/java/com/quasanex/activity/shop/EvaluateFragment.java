/*
 * Shows a shop's reviews in a paged list for the host ShopDetailActivity, filtered by one of four
 * type tabs. initialize sets the host first, then creates the empty backing list, then builds the
 * views, because the request reads mContext.mId and the adapter is built over mList. A tab click
 * or the first show resets mPage to 1 and calls Reviewlist, which posts the shop id, a zero-based
 * page index and mType. Its callback replaces or appends rows and uses setMore to turn pull-up
 * loading on or off, and each pull-up load calls Reviewlist again with the current mPage.
 */
package com.quasanex.activity.shop;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quasanex.activity.R;
import com.quasanex.adapter.ShopEvaluateAdapter;
import com.quasanex.base.BaseApp;
import com.quasanex.base.BaseFragment;
import com.quasanex.entity.ShopEvaluateEntity;
import com.quasanex.hprose.HttpLoader;
import com.quasanex.hprose.ResultData;
import com.quasanex.url.UrlUsers;
import com.quasanex.utils.MyToast;
import com.quasanex.widget.pulltorefreshlv.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class EvaluateFragment extends BaseFragment {

    private ShopDetailActivity mContext;
    private TextView tv_score, tv_type1, tv_type2, tv_type3, tv_type4, tv_only_content;
    private PullRefreshListView mListView;
    /**
     * mPage is the next page to fetch, counted from 1; mPageSize is the page length setMore
     * compares against; mType is the selected tab, 0 to 3.
     */
    private int mPage = 1, mPageSize = 10, mType = 0;
    private String keywords;
    private List<ShopEvaluateEntity> mList;
    private ShopEvaluateAdapter mAdapter;

    public static EvaluateFragment getInstance(String title) {
        EvaluateFragment tabFragment = null;
        if (tabFragment == null) {
            tabFragment = new EvaluateFragment();
        }
        tabFragment.keywords = title;
        return tabFragment;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container) {
        View root = inflater.inflate(R.layout.fragment_shop_evaluate, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    protected void initialize(View root, @Nullable Bundle savedInstanceState) {
        // Any other host Activity throws ClassCastException here. This must come before initView,
        // whose first request reads mContext.mId.
        mContext = (ShopDetailActivity) getActivity();
        initData();
        initView(root);
    }

    private void initData() {
        mList = new ArrayList<ShopEvaluateEntity>();
    }

    private void initView(View root) {
        // createView must run first because it fills the tv_type fields that the selection calls
        // below dereference.
        createView(root);
        mListView = (PullRefreshListView) root.findViewById(R.id.mListView);
        mListView.setDividerHide();
        // Pull-down refresh is off; pull-up loading is switched on or off by setMore after each
        // page arrives.
        mListView.setPullRefreshEnable(false);
        // Built over mList; Reviewlist edits mList and then calls notifyDataSetChanged so the rows
        // follow.
        mAdapter = new ShopEvaluateAdapter(getActivity(), mList);
        mListView.setAdapter(mAdapter);

        mListView.setOnPullListener(new PullRefreshListView.OnPullListener() {
            @Override
            public void onRefresh() {
                setRefresh();
            }

            @Override
            public void onLoad() {
                Reviewlist();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        // Starts on the first tab with mType 0 and loads page 1, exactly as a click on that tab
        // would.
        tv_type1.setSelected(true);
        tv_type2.setSelected(false);
        tv_type3.setSelected(false);
        tv_type4.setSelected(false);
        mType = 0;
        setRefresh();
        mListView.startFirst();
    }

    private View createView(View root) {
        tv_score = (TextView) root.findViewById(R.id.tv_score);
        tv_type1 = (TextView) root.findViewById(R.id.tv_type1);
        tv_type2 = (TextView) root.findViewById(R.id.tv_type2);
        tv_type3 = (TextView) root.findViewById(R.id.tv_type3);
        tv_type4 = (TextView) root.findViewById(R.id.tv_type4);
        tv_only_content = (TextView) root.findViewById(R.id.tv_only_content);
        tv_type1.setOnClickListener(onClickListener);
        tv_type2.setOnClickListener(onClickListener);
        tv_type3.setOnClickListener(onClickListener);
        tv_type4.setOnClickListener(onClickListener);
        return root;
    }

    /**
     * As a field initializer it already exists when createView attaches it. Each case selects only
     * its own tab, sets mType to that tab's index (tv_type1 gives 0, through tv_type4 giving 3)
     * and reloads from page 1.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_type1:
                    tv_type1.setSelected(true);
                    tv_type2.setSelected(false);
                    tv_type3.setSelected(false);
                    tv_type4.setSelected(false);
                    mType = 0;
                    setRefresh();
                    mListView.startFirst();
                    break;
                case R.id.tv_type2:
                    tv_type1.setSelected(false);
                    tv_type2.setSelected(true);
                    tv_type3.setSelected(false);
                    tv_type4.setSelected(false);
                    mType = 1;
                    setRefresh();
                    mListView.startFirst();
                    break;
                case R.id.tv_type3:
                    tv_type1.setSelected(false);
                    tv_type2.setSelected(false);
                    tv_type3.setSelected(true);
                    tv_type4.setSelected(false);
                    mType = 2;
                    setRefresh();
                    mListView.startFirst();
                    break;
                case R.id.tv_type4:
                    tv_type1.setSelected(false);
                    tv_type2.setSelected(false);
                    tv_type3.setSelected(false);
                    tv_type4.setSelected(true);
                    mType = 3;
                    setRefresh();
                    mListView.startFirst();
                    break;
            }
        }
    };


    /**
     * Restarts paging: with mPage at 1 the callback clears mList before adding, so the new type's
     * rows replace the old ones.
     */
    public void setRefresh() {
        mPage = 1;
        Reviewlist();
    }

    /**
     * The page index sent is mPage - 1, read when the call is made. The first request sends 0,
     * success raises mPage to 2, and the next pull-up sends 1.
     */
    private void Reviewlist() {
        BaseApp.httpLoader.post(UrlUsers.BASE, UrlUsers.REVIEWLIST, ShopEvaluateEntity.class, "info", getActivity(), true, new HttpLoader.HttpListener() {
            @Override
            public void onSuccess(ResultData result) {
                // Only a success value of "1" counts. mPage advances only in this branch, so a
                // failed page is requested again with the same index.
                if ("1".equals(result.getSuccess())) {
                    List<ShopEvaluateEntity> list = result.getDataList();
                    if (mPage == 1) mList.clear();
                    mList.addAll(list);
                    mAdapter.notifyDataSetChanged();
                    mPage++;
                    setMore(list);
                } else {
                    // A failed first page empties the list; a failed later page keeps the rows
                    // already shown.
                    if (mPage == 1) {
                        mList.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                }
                // Ends the loading indicator after either branch; the empty-state image is set on
                // a server response but not in onError.
                mListView.onRefreshFinish();
                mListView.setImageEmpty(R.mipmap.loading_shuju);
            }

            @Override
            public void onError(Exception e) {
                MyToast.showToast(R.string.NETWORKERROR);
                mListView.onRefreshFinish();
            }
        }, mContext.mId, (mPage - 1), mType);
    }

    /**
     * A full page, for example 10 of 10, keeps pull-up loading on, while a short page, for example
     * 7, marks it as the last page and turns loading off. A null list marks more data but leaves
     * the pull-load setting unchanged.
     */
    private void setMore(List list) {
        if (list == null) {
            mListView.setHasMoreData(true);
        } else {
            int pageTotal = list.size();
            if (pageTotal >= mPageSize) {
                mListView.setHasMoreData(true);
                mListView.setPullLoadEnabled(true);
            } else {
                mListView.setHasMoreData(false);
                mListView.setPullLoadEnabled(false);
            }
        }
    }

}
