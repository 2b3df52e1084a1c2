/*
 * Shows the signed-in user's saved shops in a pull-to-refresh list, fetched page by page from the
 * users service. First display and pull-down reset mPage to 1 before calling Collectionlist, while
 * pull-up calls it with the current mPage. Each successful response fills the shared mList, which
 * CollectAdapter reads, and then advances mPage. setMore decides from the page size whether
 * pull-up loading stays on. Tapping a row opens the shop's details, and the adapter's type-0
 * callback removes the saved shop on the server and then from the list.
 */
package com.quasanex.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.quasanex.activity.R;
import com.quasanex.activity.shop.ShopDetailActivity;
import com.quasanex.adapter.CollectAdapter;
import com.quasanex.base.BaseActivity;
import com.quasanex.base.BaseApp;
import com.quasanex.entity.CollectShopEntity;
import com.quasanex.hprose.HttpLoader;
import com.quasanex.hprose.ResultData;
import com.quasanex.listener.ICustomListener;
import com.quasanex.url.UrlUsers;
import com.quasanex.utils.MyToast;
import com.quasanex.utils.PreferencesUtils;
import com.quasanex.widget.pulltorefreshlv.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的——收藏
 *
 */
public class MyCollectActivity extends BaseActivity {

    private PullRefreshListView mListView;
    private CollectAdapter mAdapter;

    /**
     * Counts from 1, but the request sends mPage - 1, so the first request asks for page 0; it
     * only advances after a successful response.
     */
    private int mPage = 1;
    /**
     * Threshold used by setMore: a response with fewer rows than this is treated as the last page.
     */
    private int mPageSize = 10;
    /**
     * The same list object is given to CollectAdapter, so it is only changed in place, followed by
     * notifyDataSetChanged.
     */
    private List<CollectShopEntity> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listview_pullrefresh);
        ButterKnife.bind(this);
        setTitle("收藏");
        // initData must run first because the adapter is built around mList and would otherwise
        // receive null.
        initData();
        initView();
    }

    private void initData() {
        mList = new ArrayList<CollectShopEntity>();
    }


    private void initView() {
        mListView = (PullRefreshListView) findViewById(R.id.mListView);
        mListView.setDividerHide();
        mAdapter = new CollectAdapter(MyCollectActivity.this, mList, listener);
        mListView.setAdapter(mAdapter);
        mListView.setOnPullListener(new PullRefreshListView.OnPullListener() {
            @Override
            public void onRefresh() {
                setRefresh();
            }

            @Override
            public void onLoad() {
                Collectionlist();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyCollectActivity.this, ShopDetailActivity.class);
                // Sends both the whole entity and its shop id to the detail screen.
                intent.putExtra("entityCollect",mList.get(position));
                intent.putExtra("id",mList.get(position).getShopid());
                startActivity(intent);
            }
        });
        // Triggers the initial load of page 1.
        setRefresh();
        mListView.startFirst();
    }


    public void setRefresh() {
        mPage = 1;
        Collectionlist();
    }

    /**
     * 店铺收藏列表
     *
     */
    private void Collectionlist() {
        // Falls back to an empty string when no login ID is stored, and the request is still sent.
        String loginID = PreferencesUtils.getString(this, "loginID", "");
        BaseApp.httpLoader.post(UrlUsers.BASE, UrlUsers.COLLECTIONLIST, CollectShopEntity.class, "collectList", MyCollectActivity.this, false, new HttpLoader.HttpListener() {
            @Override
            public void onSuccess(ResultData result) {
                if ("1".equals(result.getSuccess())) {
                    List<CollectShopEntity> list = result.getDataList();
                    // A response for page 1 replaces the old rows, so a refresh does not duplicate
                    // entries.
                    if (mPage == 1) {
                        mList.clear();
                    }
                    mList.addAll(list);
                    mAdapter.notifyDataSetChanged();
                    mPage++;
                    setMore(list);
                } else {
                    // A failed first page empties the list. A failed later page keeps the loaded
                    // rows and leaves mPage unchanged, so the next pull asks for the same page
                    // again.
                    if (mPage == 1) {
                        mList.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    MyToast.showToast(result.getMsg());
                }
                // Ends the pull indicator in both branches.
                mListView.onRefreshFinish();
            }

            @Override
            public void onError(Exception error) {
                MyToast.showToast(R.string.NETWORKERROR);
                // mPage is not advanced, so the next load repeats the page that failed.
                mListView.onRefreshFinish();
            }
        }, loginID, BaseApp.mLongitude, BaseApp.mLatitude, mPage - 1);
    }

    /**
     * 取消收藏
     */
    private void delCollection(String shopId, final int position) {
        String loginID = PreferencesUtils.getString(MyCollectActivity.this, "loginID", "");
        BaseApp.httpLoader.post(UrlUsers.BASE, UrlUsers.DELCOLLECTION, String.class, "ordersn", MyCollectActivity.this, true, new HttpLoader.HttpListener() {
            @Override
            public void onSuccess(ResultData result) {
                if ("1".equals(result.getSuccess())) {
                    // Removes the row at the position captured when the adapter fired the
                    // callback.
                    mList.remove(position);
                    mAdapter.notifyDataSetChanged();
                    MyToast.showToast(result.getMsg());
                } else {
                    MyToast.showToast(result.getMsg());
                }
            }

            @Override
            public void onError(Exception error) {
                MyToast.showToast(R.string.NETWORKERROR);
            }
        }, loginID, shopId);
    }

    /**
     * 设置分页加载更多
     */
    private void setMore(List list) {
        // A null page turns "more data" on without changing whether pull-load is enabled.
        if (list == null) {
            mListView.setHasMoreData(true);
        } else {
            int pageTotal = list.size();
            // Example: 10 rows returned keeps pull-up enabled, while 7 rows disables it until a
            // later response has 10 or more.
            if (pageTotal >= mPageSize) {
                mListView.setHasMoreData(true);
                mListView.setPullLoadEnabled(true);
            } else {
                mListView.setHasMoreData(false);
                mListView.setPullLoadEnabled(false);
            }
        }
    }

    /**
     * Passed to CollectAdapter. Only type 0 is handled, and it deletes the saved shop using the
     * entity's shop id and the row position; other types are ignored.
     */
    private ICustomListener listener = new ICustomListener() {
        @Override
        public void onCustomListener(int type, Object data, int position) {
            CollectShopEntity entity = (CollectShopEntity) data;
            switch (type) {
                case 0:
                    // 取消收藏
                    delCollection(entity.getShopid(), position);
                    break;
            }
        }
    };
}
