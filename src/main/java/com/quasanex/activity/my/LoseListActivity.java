/*
 * Lists rows for the school saved in preferences in a pull-to-refresh list, ten per page. It uses
 * the same paging as LoseList1Fragment but calls GETLOSTLIST with only the school and page index.
 * The right menu item opens LoseCreateActivity, and tapping a row opens LoseDetailActivity with
 * that entity. Pull-down resets mPage to 1, pull-up requests the next page, and setMore decides
 * whether more can load.
 */
package com.quasanex.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.quasanex.activity.R;
import com.quasanex.adapter.LoseAdapter;
import com.quasanex.base.BaseActivity;
import com.quasanex.base.BaseApp;
import com.quasanex.entity.LoseListEntity;
import com.quasanex.hprose.HttpLoader;
import com.quasanex.hprose.ResultData;
import com.quasanex.url.UrlUsers;
import com.quasanex.utils.MyToast;
import com.quasanex.utils.PreferencesUtils;
import com.quasanex.widget.pulltorefreshlv.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class LoseListActivity extends BaseActivity {
    private PullRefreshListView mListView;
    private List<LoseListEntity> mList;
    private LoseAdapter mAdapter;
    /**
     * Starts at 1 and is sent as mPage - 1, so page 1 is requested as index 0. It is incremented
     * only when a response succeeds.
     */
    private int mPage = 1;// 页数
    /**
     * Not sent with the request; it is only the threshold setMore uses to judge whether another
     * page may exist.
     */
    private int mPageSize = 10;// 当前请求单页数量大小是10

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listview_pullrefresh);
        ButterKnife.bind(this);

        setTitle("校园之家");

        initData();
        initView();
    }

    @Override
    public void initRight() {
        super.initRight();
        setRight1("发布信息");
        setRight1Show(true);
        setRight1Icon(0);
    }

    @Override
    public void actionRight1(MenuItem item) {
        super.actionRight1(item);
        Intent intent = new Intent(this, LoseCreateActivity.class);
        startActivity(intent);
    }

    private void initData() {
        mList = new ArrayList<>();
    }

    private void initView() {
        mListView = (PullRefreshListView) findViewById(R.id.mListView);
        mListView.setDividerHide();
        mAdapter = new LoseAdapter(this, mList);
        mListView.setAdapter(mAdapter);
        mListView.setOnPullListener(new PullRefreshListView.OnPullListener() {
            @Override
            public void onRefresh() {
                setRefresh();
            }

            @Override
            public void onLoad() {
                getLostList();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(LoseListActivity.this, LoseDetailActivity.class);
                // The whole LoseListEntity is passed as the "entity" extra, which
                // LoseDetailActivity reads back with getSerializableExtra.
                intent.putExtra("entity", mList.get(position));
                startActivity(intent);
            }
        });
        setRefresh();
        mListView.startFirst();
    }

    public void setRefresh() {
        mPage = 1;
        getLostList();
    }

    private void getLostList() {
        String selectSchool = PreferencesUtils.getString(this, "schoolSelect", "0");
        BaseApp.httpLoader.post(UrlUsers.BASE, UrlUsers.GETLOSTLIST, LoseListEntity.class, "list",
                this, false, new HttpLoader.HttpListener() {
                    @Override
                    public void onSuccess(ResultData result) {
                        if ("1".equals(result.getSuccess())) {
                            List<LoseListEntity> list = result.getDataList();
                            // Page 1 replaces the rows and later pages append. After two
                            // successful loads mPage is 3, and the next request sends index 2.
                            if (mPage == 1) {
                                mList.clear();
                            }
                            mList.addAll(list);
                            mAdapter.notifyDataSetChanged();
                            mPage++;
                            setMore(list);
                        } else {
                            // When a response is rejected, only a first-page request clears the
                            // list; the server message is then shown as a toast.
                            if (mPage == 1) {
                                mList.clear();
                                mAdapter.notifyDataSetChanged();
                            }
                            MyToast.showToast(result.getMsg());
                        }
                        // Runs after both branches, and onError does the same, so the loading
                        // indicator stops whatever the outcome.
                        mListView.onRefreshFinish();
                    }

                    @Override
                    public void onError(Exception error) {
                        MyToast.showToast(R.string.NETWORKERROR);
                        mListView.onRefreshFinish();
                    }
                }, selectSchool, mPage - 1);
    }

    /**
     * If 10 rows come back, hasMoreData and pull-up stay on; if 4 come back, both turn off. A null
     * list only sets hasMoreData true.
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
