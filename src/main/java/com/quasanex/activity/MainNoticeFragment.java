/*
 * Shows school notices in a pull-to-refresh list, loaded a page at a time from ANOUNCEMENTLIST for
 * the school id the home fragment stores under "schoolSelect". mPage counts pages from 1 and the
 * request sends mPage - 1. A refresh resets it to 1, so its reply clears the list; load-more
 * appends. Each successful reply advances the page, and setMore uses the reply size to decide
 * whether pulling up may load further. Tapping a notice opens its url in WebviewActivity.
 */
package com.quasanex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.quasanex.R;
import com.quasanex.activity.my.WebviewActivity;
import com.quasanex.adapter.NoticeAdapter;
import com.quasanex.base.BaseApp;
import com.quasanex.base.BaseFragment;
import com.quasanex.entity.NoticeEntity;
import com.quasanex.hprose.HttpLoader;
import com.quasanex.hprose.ResultData;
import com.quasanex.url.UrlUsers;
import com.quasanex.utils.MyToast;
import com.quasanex.utils.PreferencesUtils;
import com.quasanex.widget.pulltorefreshlv.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class MainNoticeFragment extends BaseFragment {

    /**
     * Found with findViewById in initView, not through ButterKnife.
     */
    private PullRefreshListView mListView;
    // 当前数据
    private List<NoticeEntity> mList;
    /**
     * Wraps mList, so each change to mList is followed by notifyDataSetChanged.
     */
    private NoticeAdapter mAdapter;
    private Activity mContext;

    /**
     * Next page to request, counted from 1; the server receives mPage - 1.
     */
    private int mPage = 1;
    /**
     * A reply with at least this many items is taken to mean more pages exist.
     */
    private int mPageSize = 10;

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.activity_main_notice, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initialize(View view, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();

        initData();
        initView(view);
    }

    private void initData() {
        // Created before initView so the adapter wraps this same list object.
        mList = new ArrayList<NoticeEntity>();
    }

    private void initView(View view) {
        mListView = (PullRefreshListView) view.findViewById(R.id.mListView);
        mListView.setDividerHide();
        mAdapter = new NoticeAdapter(getActivity(), mList);
        mListView.setAdapter(mAdapter);
        mListView.setOnPullListener(new PullRefreshListView.OnPullListener() {
            @Override
            public void onRefresh() {
                setRefresh();
            }

            @Override
            public void onLoad() {
                Anouncementlist();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), WebviewActivity.class);
                // position indexes mList directly.
                intent.putExtra("url", mList.get(position).getUrl());
                startActivity(intent);
            }
        });

        // Requests page 1 before the list's startFirst call.
        setRefresh();
        mListView.startFirst();
    }

    /**
     * 初始化刷新状态
     */
    public void setRefresh() {
        mPage = 1;
        // Resetting to 1 makes the reply clear old items before adding new ones.
        Anouncementlist();
    }

    /**
     * 获取公告
     */
    private void Anouncementlist() {
        // The school id is read on every request, so a school picked on the home tab applies to
        // the next refresh; "0" when none is stored.
        String selectSchool = PreferencesUtils.getString(getActivity(), "schoolSelect", "0");
        BaseApp.httpLoader.post(UrlUsers.BASE, UrlUsers.ANOUNCEMENTLIST, NoticeEntity.class, "info", getActivity(), false, new HttpLoader.HttpListener() {


            @Override
            public void onSuccess(ResultData result) {

                if (result.getSuccess().equals("1")) {
                    List<NoticeEntity> list = result.getDataList();
                    // Example: a refresh sends 0 and gets 10 items, the list is replaced and mPage
                    // becomes 2; a load-more then sends 1 and appends its items.
                    if (mPage == 1) {
                        mList.clear();
                    }
                    mList.addAll(list);
                    mAdapter.notifyDataSetChanged();
                    mPage++;
                    setMore(list);
                } else {
                    // A failed first page empties the list; a failed later page keeps loaded items
                    // and mPage, so the next load asks for the same page again.
                    if (mPage == 1) {
                        mList.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    MyToast.showToast(result.getMsg());
                }
                // Ends the refresh or load indicator whatever the result.
                mListView.onRefreshFinish();
            }

            @Override
            public void onError(Exception e) {
                MyToast.showToast(R.string.NETWORKERROR);
                mListView.onRefreshFinish();
            }
        }, selectSchool,mPage - 1);
    }

    /**
     * 设置加载更多
     */
    private void setMore(List list) {
        // A null list only marks more data as available and leaves the pull-load setting
        // unchanged.
        if (list == null) {
            mListView.setHasMoreData(true);
        } else {
            int pageTotal = list.size();
            // Example: 10 items, equal to mPageSize, keep load-more on; 4 items mark the end and
            // turn pull-to-load off.
            if (pageTotal >= mPageSize) {
                // 可能有更多，显示刷新，加载更多
                mListView.setHasMoreData(true);
                mListView.setPullLoadEnabled(true);
            } else {
                // 没有数据 显示刷新 到底了
                mListView.setHasMoreData(false);
                mListView.setPullLoadEnabled(false);
            }
        }
    }
}
