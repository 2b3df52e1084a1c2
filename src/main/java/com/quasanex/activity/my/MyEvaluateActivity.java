/*
 * Shows the signed-in user's evaluations in a pull-to-refresh list, fetched page by page from the
 * users service. First display and pull-down reset mPage to 1, and pull-up requests the current
 * mPage. Each successful response fills mList, which MyEvaluateAdapter reads, and then advances
 * mPage. setMore uses the page size to decide whether pull-up loading stays on, and row clicks
 * have no effect.
 */
package com.quasanex.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.quasanex.activity.R;
import com.quasanex.adapter.MyEvaluateAdapter;
import com.quasanex.base.BaseActivity;
import com.quasanex.base.BaseApp;
import com.quasanex.entity.EvaluateEntity;
import com.quasanex.hprose.HttpLoader;
import com.quasanex.hprose.ResultData;
import com.quasanex.url.UrlUsers;
import com.quasanex.utils.MyToast;
import com.quasanex.utils.PreferencesUtils;
import com.quasanex.widget.pulltorefreshlv.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的——我的评价
 */
public class MyEvaluateActivity extends BaseActivity {

    private PullRefreshListView mListView;
    private MyEvaluateAdapter mAdapter;

    /**
     * Counts from 1, but the request sends mPage - 1, so the first call asks for page 0.
     */
    private int mPage = 1;
    private int mPageSize = 10;
    /**
     * Shared with the adapter by reference, so updates only need notifyDataSetChanged.
     */
    private List<EvaluateEntity> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listview_pullrefresh);
        ButterKnife.bind(this);
        setTitle("评价");
        // Must run before initView, which hands mList to the adapter.
        initData();
        initView();
    }

    private void initData() {
        mList = new ArrayList<EvaluateEntity>();
    }


    private void initView() {
        mListView = (PullRefreshListView) findViewById(R.id.mListView);
        mListView.setDividerHide();
        mAdapter = new MyEvaluateAdapter(MyEvaluateActivity.this, mList);
        mListView.setAdapter(mAdapter);
        mListView.setOnPullListener(new PullRefreshListView.OnPullListener() {
            @Override
            public void onRefresh() {
                setRefresh();
            }

            @Override
            public void onLoad() {
                commentOrderlist();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        // Loads page 1 when the screen opens.
        setRefresh();
        mListView.startFirst();
    }


    public void setRefresh() {
        mPage = 1;
        commentOrderlist();
    }

    /**
     * 我的评价
     */
    private void commentOrderlist() {
        // An empty login ID is still sent if none is stored.
        String loginID = PreferencesUtils.getString(this, "loginID", "");
        BaseApp.httpLoader.post(UrlUsers.BASE, UrlUsers.COMMENTORDERLIST, EvaluateEntity.class, "list", MyEvaluateActivity.this, false, new HttpLoader.HttpListener() {
            @Override
            public void onSuccess(ResultData result) {
                if ("1".equals(result.getSuccess())) {
                    List<EvaluateEntity> list = result.getDataList();
                    // Clearing only on page 1 lets a refresh replace the rows while later pages
                    // append.
                    if (mPage == 1) {
                        mList.clear();
                    }
                    mList.addAll(list);
                    mAdapter.notifyDataSetChanged();
                    mPage++;
                    setMore(list);
                } else {
                    // On failure the first page is emptied but later pages keep their rows, and
                    // mPage stays put so the next pull retries the same page.
                    if (mPage == 1) {
                        mList.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    MyToast.showToast(result.getMsg());
                }
                mListView.onRefreshFinish();
            }

            @Override
            public void onError(Exception error) {
                MyToast.showToast(R.string.NETWORKERROR);
                // The pull indicator is closed on error as well, and the page number is unchanged.
                mListView.onRefreshFinish();
            }
        }, loginID, mPage - 1);
    }

    /**
     * 设置分页加载更多
     */
    private void setMore(List list) {
        // A null page leaves pull-load unchanged but marks that more data exists.
        if (list == null) {
            mListView.setHasMoreData(true);
        } else {
            int pageTotal = list.size();
            // Example: a full page of 10 keeps loading enabled, while a page of 3 turns it off.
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
