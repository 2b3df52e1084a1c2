/*
 * Shows one category of the user's orders as a pull-to-refresh list that loads pages from the
 * server. initialize stores the activity, reads the "type" argument, builds the backing list and
 * then the view, and starts the first load. Pull-down, pull-to-load and the refresh event all go
 * through myOrders, which replaces or appends rows depending on mPage. mList is shared by the
 * adapter, the click handlers and the network callbacks, so it is only changed in place and then
 * followed by notifyDataSetChanged. Long-pressing an order with status "0" can delete it on the
 * server and then drop its row.
 */
package com.quasanex.activity.my;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.quasanex.activity.R;
import com.quasanex.adapter.MyOrderAdapter;
import com.quasanex.base.BaseApp;
import com.quasanex.base.BaseFragment;
import com.quasanex.common.EventCustom;
import com.quasanex.common.EventKey;
import com.quasanex.entity.OrderListEntity;
import com.quasanex.hprose.HttpLoader;
import com.quasanex.hprose.ResultData;
import com.quasanex.url.UrlUsers;
import com.quasanex.utils.MyToast;
import com.quasanex.utils.PreferencesUtils;
import com.quasanex.widget.pulltorefreshlv.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class MyOrder1Fragment extends BaseFragment{
    /**
     * Activity captured in initialize; used as the Intent context when opening the detail screen.
     */
    private Activity mContext ;
    private PullRefreshListView mListView;
    private MyOrderAdapter mAdapter;
    /**
     * Backing list handed to the adapter by reference; it is never replaced, only cleared,
     * appended to or shrunk, so the adapter always sees the current rows.
     */
    private List<OrderListEntity> mList;

    /**
     * Next page to request, counted from one here; the server is sent mPage - 1, so the first
     * request asks for page 0.
     */
    private int mPage = 1;
    /**
     * Threshold setMore uses to guess whether another page exists; it is not sent with the
     * request.
     */
    private int mPageSize = 10;
    /**
     * Order category forwarded unchanged to every order-list request.
     */
    private String mType = "";

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.activity_listview_pullrefresh, container, false);
        ButterKnife.bind(this,root);
        return root;
    }

    @Override
    protected void initialize(View root, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        // Requires the fragment to be created with an arguments bundle; a missing "type" key
        // leaves mType null.
        mType = getArguments().getString("type");
        // Must run before initView, because the adapter is built around mList and would otherwise
        // receive null.
        initData();
        initView(root);
    }

    private void initData() {
        mList = new ArrayList<>();
    }

    private void initView(View root) {
        mListView = (PullRefreshListView) root.findViewById(R.id.mListView);
        mListView.setDividerHide();
        mAdapter = new MyOrderAdapter(getActivity(),mList);
        mListView.setAdapter(mAdapter);
        mListView.setOnPullListener(new PullRefreshListView.OnPullListener() {
            @Override
            public void onRefresh() {
                setRefresh();
            }

            @Override
            public void onLoad() {
                // 加载更多
                myOrders();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext,MyOrderDetailActivity.class);
                intent.putExtra("id",mList.get(position).getOrderid());
                startActivity(intent);
            }
        });
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // Only orders whose status string is exactly "0" offer deletion; other rows ignore
                // the long press.
                if("0".equals(mList.get(position).getOrderstatus())){
                    new AlertDialog.Builder(getActivity())
                            .setTitle("提示")
                            .setMessage("确定要删除该订单吗?")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,int which){
                                    deleteOrder(mList.get(position).getOrderid(),position);
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("取消",null)
                            .create().show();
                }
                // Returns true for every row, so the list treats the long press as handled and
                // does not also fire the item click that opens the detail screen.
                return true;
            }
        });
        // Resets to page one and requests it as soon as the view is built.
        setRefresh();
        mListView.startFirst();
    }

    /**
     * Public so the refresh event and pull-down can both restart paging: after the reset, a
     * successful response replaces mList instead of appending to it.
     */
    public void setRefresh() {
        mPage = 1;
        myOrders();
    }
    /*
* 方法：我的订单
* */
    private void myOrders() {
        // Read on every request, so a later login is picked up; an absent value is sent as an
        // empty string.
        String loginID =  PreferencesUtils.getString(getActivity(),"loginID","");

        BaseApp.httpLoader.post(UrlUsers.BASE, UrlUsers.MYORDERS, OrderListEntity.class, "orderlist", getActivity(), false, new HttpLoader.HttpListener() {
            @Override
            public void onSuccess(ResultData result) {
                if("1".equals(result.getSuccess())) {
                    List<OrderListEntity> list = result.getDataList();
                    // On a reload the old rows are dropped only after the new page has arrived, so
                    // the list is not emptied while the request is pending.
                    if(mPage == 1){
                        mList.clear();
                    }
                    mList.addAll(list);
                    mAdapter.notifyDataSetChanged();

                    // Advanced only on success: from mPage 1, a successful response sets it to 2
                    // and the next pull-to-load sends page index 1; a failed page is requested
                    // again unchanged.
                    mPage++;
                    setMore(list);
                } else {
                    // A failed first page empties the list so rows from an earlier load are not
                    // shown as current; failures on later pages keep the rows already loaded.
                    if(mPage == 1) {
                        mList.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    MyToast.showToast(result.getMsg());
                }


                // Called after both server outcomes and again in onError, so the pull indicator
                // stops in every case.
                mListView.onRefreshFinish(); // 刷新
            }

            @Override
            public void onError(Exception error) {
                MyToast.showToast(R.string.NETWORKERROR);
                mListView.onRefreshFinish(); // 刷新
            }
        }, loginID,mType,mPage-1);
    }

    /**
     * Decides from the size of the page just received whether to keep pull-to-load on: with
     * mPageSize 10, a page of 10 leaves it enabled and a page of 7 turns it off. A null page only
     * marks more data and leaves the load switch as it was.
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

    @Subscriber
    public void  onEventMainThread(EventCustom eventCustom) {
        // Events with any other tag are ignored; the order-list tag restarts paging from page one.
        if (EventKey.REFRESHORDERLIST.equals(eventCustom.getTag())) {
            setRefresh();
        }
    }

    /**
     * position is the row index captured when the dialog was shown; on success that row is removed
     * locally instead of reloading the list.
     */
    private void deleteOrder(String orderid,final int position) {
        String loginID =  PreferencesUtils.getString(getActivity(), "loginID","");

        BaseApp.httpLoader.post(UrlUsers.BASE, UrlUsers.DELETEORDER, String.class, "",getActivity(),true, new HttpLoader.HttpListener() {
            @Override
            public void onSuccess(ResultData result) {
                if("1".equals(result.getSuccess())) {
                    mList.remove(position);
                    mAdapter.notifyDataSetChanged();
                    // Both outcomes show the server's message; only success changes the list.
                    MyToast.showToast(result.getMsg());
                }else{
                    MyToast.showToast(result.getMsg());
                }
            }

            @Override
            public void onError(Exception error) {
                MyToast.showToast(R.string.NETWORKERROR);
            }
        }, loginID,orderid);
    }
}
