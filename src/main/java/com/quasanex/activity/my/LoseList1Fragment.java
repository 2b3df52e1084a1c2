/*
 * Fragment that lists rows of one type in a pull-to-refresh list, paged ten at a time. Pull-down
 * calls setRefresh, which resets to page 1, and pull-up calls myLostList for the next page. Both
 * post to MYLOSTLIST with the saved school, page index, page size, login id and the "type"
 * argument. The success callback replaces or appends rows, advances mPage and lets setMore decide
 * whether pull-up stays on.
 */
package com.quasanex.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.quasanex.activity.R;
import com.quasanex.adapter.LoseAdapter;
import com.quasanex.base.BaseApp;
import com.quasanex.base.LazyLoadFragment;
import com.quasanex.entity.LoseListEntity;
import com.quasanex.hprose.HttpLoader;
import com.quasanex.hprose.ResultData;
import com.quasanex.url.UrlUsers;
import com.quasanex.utils.MyToast;
import com.quasanex.utils.PreferencesUtils;
import com.quasanex.widget.pulltorefreshlv.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class LoseList1Fragment extends LazyLoadFragment {
    private PullRefreshListView mListView;
    private List<LoseListEntity> mList;
    private LoseAdapter mAdapter;
    /**
     * This is a 1-based counter, but the request sends mPage - 1, so the first page goes out as 0.
     * It advances only after a successful response.
     */
    private int mPage = 1;// 页数
    private int mPageSize = 10;// 当前请求单页数量大小是10
    private Activity mContext;
    /**
     * Read from the fragment's "type" argument in initialize and forwarded as the last request
     * parameter, so getArguments() must not be null.
     */
    private String mType = "";

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.activity_listview_pullrefresh, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    protected void initialize(View root) {
        mContext = getActivity();
        mType = getArguments().getString("type");
        initData();
        initView(root);
    }

    private void initData() {
        mList = new ArrayList<>();
    }

    private void initView(View root) {
        mListView = (PullRefreshListView) root.findViewById(R.id.mListView);
        mListView.setDividerHide();
        mAdapter = new LoseAdapter(mContext, mList);
        mListView.setAdapter(mAdapter);
        mListView.setOnPullListener(new PullRefreshListView.OnPullListener() {
            @Override
            public void onRefresh() {
                setRefresh();
            }

            @Override
            public void onLoad() {
                myLostList();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), LoseDetailActivity.class);
                intent.putExtra("entity", mList.get(position));
                startActivity(intent);
            }
        });
        setRefresh();
        mListView.startFirst();
    }

    public void setRefresh() {
        mPage = 1;
        myLostList();
    }

    private void myLostList() {
        String selectSchool = PreferencesUtils.getString(getActivity(), "schoolSelect", "0");
        String loginID = PreferencesUtils.getString(getActivity(), "loginID", "");
        BaseApp.httpLoader.post(UrlUsers.BASE, UrlUsers.MYLOSTLIST, LoseListEntity.class, "list",
                getActivity(), false, new HttpLoader.HttpListener() {
                    @Override
                    public void onSuccess(ResultData result) {
                        if ("1".equals(result.getSuccess())) {
                            List<LoseListEntity> list = result.getDataList();
                            // On page 1 the old rows are dropped so a refresh replaces the list,
                            // while later pages append. For example, the first success moves mPage
                            // from 1 to 2, so the next pull-up requests index 1.
                            if (mPage == 1) {
                                mList.clear();
                            }
                            mList.addAll(list);
                            mAdapter.notifyDataSetChanged();
                            mPage++;
                            setMore(list);
                        } else {
                            // A rejected first page empties the list before the message is shown.
                            // A rejected later page keeps the loaded rows and leaves mPage
                            // unchanged, so the next pull-up asks for the same page again.
                            if (mPage == 1) {
                                mList.clear();
                                mAdapter.notifyDataSetChanged();
                            }
                            MyToast.showToast(result.getMsg());
                        }
                        // Called on both branches and in onError as well, so the refresh or load
                        // indicator stops whatever the outcome.
                        mListView.onRefreshFinish();
                    }

                    @Override
                    public void onError(Exception error) {
                        MyToast.showToast(R.string.NETWORKERROR);
                        mListView.onRefreshFinish();
                    }
                }, selectSchool, mPage - 1, mPageSize, loginID,mType);
    }

    /**
     * A full page of 10 or more rows keeps pull-up enabled, while a short page, such as 7 rows,
     * marks the end and disables it. A null list sets hasMoreData true and leaves the pull-load
     * setting as it was.
     */
    private void setMore(List list) {
        if (list == null) {
            mListView.setHasMoreData(true);
        } else {
            int pageTotal = list.size();
            if (pageTotal >= mPageSize) {// 如果返回的大于请求单页数量，则有更多
                mListView.setHasMoreData(true);
                mListView.setPullLoadEnabled(true);
            } else {
                mListView.setHasMoreData(false);
                mListView.setPullLoadEnabled(false);
            }
        }
    }
}
