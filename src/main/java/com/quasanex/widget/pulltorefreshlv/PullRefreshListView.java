/*
 * A vertical LinearLayout stacks a zero-height header TextView above a FrameLayout that holds a
 * ListView and an empty-state ImageView, and the ListView carries a non-selectable footer
 * TextView. A downward drag with the list at its top is intercepted and handled in onTouchEvent,
 * which grows the header to half the finger travel and calls refresh() on release past
 * mRefreshHeight. Reaching the last row while idle, or tapping the footer, calls load(), which
 * asks the listener for the next page. mRefreshing and mLoading block new pulls and loads until
 * onRefreshFinish() clears both, and an adapter observer keeps the footer in step with the data.
 */
package com.quasanex.widget.pulltorefreshlv;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、滑到底部加载更多的列表。点击位置即适配器中的位置（不含头部）。
 */
public class PullRefreshListView extends LinearLayout {
    private final ListView mListView;
    private final TextView mHeader;
    private final TextView mFooter;
    private final ImageView mEmptyView;
    private final int mTouchSlop;
    /**
     * 50dp in pixels, used as the header height that triggers a refresh and as the footer's
     * minimum height; at density 2 it is 100px, and since the header grows at half the finger
     * travel, that means a 200px drag.
     */
    private final int mRefreshHeight;
    private ListAdapter mAdapter;
    private OnPullListener mOnPullListener;
    private boolean mPullRefreshEnable = true;
    private boolean mPullLoadEnabled = true;
    /**
     * While false, load() does nothing and the footer shows its no-more text.
     */
    private boolean mHasMoreData = true;
    /**
     * mRefreshing is set by startFirst and mLoading by load; onRefreshFinish is the only place
     * that clears them, and while either is set, checkPull and load refuse to start anything new.
     */
    private boolean mRefreshing;
    private boolean mLoading;
    /**
     * Once true, checkPull keeps returning true without rechecking; a down, up or cancel resets
     * it.
     */
    private boolean mPulling;
    /**
     * Set on ACTION_DOWN by whichever of onInterceptTouchEvent or onTouchEvent sees it; every drag
     * distance is measured from here.
     */
    private float mDownY;

    public interface OnPullListener {
        void onRefresh();

        void onLoad();
    }

    /**
     * Registered only on the current adapter, so notifyDataSetChanged updates the footer, for
     * example hiding it once the data becomes empty.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            updateFooter();
        }
    };

    public PullRefreshListView(Context context) {
        this(context, null);
    }

    public PullRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshHeight = (int) (50 * getResources().getDisplayMetrics().density);

        mHeader = new TextView(context);
        mHeader.setGravity(Gravity.CENTER);
        // Height 0 keeps the header out of sight until setHeaderHeight opens it.
        addView(mHeader, LayoutParams.MATCH_PARENT, 0);

        FrameLayout body = new FrameLayout(context);
        // Height 0 with weight 1 gives the body all the space the header leaves.
        addView(body, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mListView = new ListView(context);
        body.addView(mListView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mEmptyView = new ImageView(context);
        mEmptyView.setScaleType(ImageView.ScaleType.CENTER);
        mEmptyView.setVisibility(GONE);
        // Sits over the list in the same frame; once setImageEmpty passes it to the ListView, the
        // ListView shows one or the other.
        body.addView(mEmptyView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        FrameLayout footerWrap = new FrameLayout(context);
        mFooter = new TextView(context);
        mFooter.setGravity(Gravity.CENTER);
        mFooter.setMinHeight(mRefreshHeight);
        mFooter.setOnClickListener(v -> load());
        footerWrap.addView(mFooter, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Not selectable, so item click listeners never get the footer row; taps on it reach the
        // TextView's own listener, which calls load().
        mListView.addFooterView(footerWrap, null, false);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // getCount includes the footer, so this fires once the footer row is visible; with
                // 10 rows the count is 11, and a last visible position of 10 triggers load().
                if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() >= view.getCount() - 1) {
                    load();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        updateFooter();
    }

    /**
     * Moves the observer from the old adapter to the new one, so only the current adapter drives
     * the footer; a null adapter leaves the footer hidden.
     */
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        mListView.setAdapter(adapter);
        updateFooter();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mListView.setOnItemClickListener(listener);
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        mListView.setOnItemLongClickListener(listener);
    }

    public void setOnPullListener(OnPullListener listener) {
        mOnPullListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        mPullRefreshEnable = enable;
    }

    public void setPullLoadEnabled(boolean enable) {
        mPullLoadEnabled = enable;
        updateFooter();
    }

    public void setHasMoreData(boolean hasMoreData) {
        mHasMoreData = hasMoreData;
        updateFooter();
    }

    public void setDividerHide() {
        mListView.setDivider(null);
        mListView.setDividerHeight(0);
    }

    /**
     * 列表为空时显示的图片
     */
    public void setImageEmpty(int resId) {
        mEmptyView.setImageResource(resId);
        // From here on the ListView hides itself and shows the image while the adapter is empty,
        // and isAtTop treats that hidden list as being at its top.
        mListView.setEmptyView(mEmptyView);
    }

    /**
     * 显示刷新状态；调用方已自行加载第一页
     */
    public void startFirst() {
        // Clears mLoading so a single onRefreshFinish ends the state; mRefreshing blocks load()
        // even when pulling is disabled and the header stays closed.
        mRefreshing = true;
        mLoading = false;
        if (mPullRefreshEnable) {
            setHeaderHeight(mRefreshHeight);
            mHeader.setText("正在刷新…");
        }
    }

    /**
     * 刷新或加载完成
     */
    public void onRefreshFinish() {
        // One call ends either a refresh or a load, so both flags are cleared and the footer
        // leaves its loading text.
        mRefreshing = false;
        mLoading = false;
        setHeaderHeight(0);
        updateFooter();
    }

    private void refresh() {
        // The header opens before the listener runs, so a listener that finishes synchronously can
        // close it again with onRefreshFinish.
        startFirst();
        if (mOnPullListener != null) {
            mOnPullListener.onRefresh();
        }
    }

    private void load() {
        // The scroll listener and the footer tap can both arrive here for the same page; the
        // in-flight checks stop a second request, and an empty adapter never asks for more.
        if (mPullLoadEnabled && mHasMoreData && !mRefreshing && !mLoading
                && mAdapter != null && !mAdapter.isEmpty() && mOnPullListener != null) {
            // Set before onLoad, so a call to load() from inside the listener is rejected.
            mLoading = true;
            updateFooter();
            mOnPullListener.onLoad();
        }
    }

    private void updateFooter() {
        mFooter.setVisibility(mAdapter == null || mAdapter.isEmpty() ? GONE : VISIBLE);
        // The loading text takes priority; otherwise the text depends on both the enable flag and
        // mHasMoreData.
        mFooter.setText(mLoading ? "正在加载…" : (mPullLoadEnabled && mHasMoreData ? "加载更多" : "没有更多了"));
    }

    private void setHeaderHeight(int height) {
        LayoutParams lp = (LayoutParams) mHeader.getLayoutParams();
        // A drag that turns back upward gives a negative distance, which clamps to a closed
        // header.
        lp.height = Math.max(0, height);
        mHeader.setLayoutParams(lp);
    }

    private boolean isAtTop() {
        // A hidden list, for example one replaced by the empty view, or a list with no children
        // cannot scroll, so a pull is allowed.
        if (mListView.getVisibility() != VISIBLE || mListView.getChildCount() == 0) {
            return true;
        }
        // A first row scrolled partly past the top padding fails this check, so the list keeps
        // scrolling instead of starting a pull.
        return mListView.getFirstVisiblePosition() == 0
                && mListView.getChildAt(0).getTop() >= mListView.getPaddingTop();
    }

    private boolean checkPull(MotionEvent ev) {
        // Only downward travel beyond the slop counts: with a 16px slop, a 10px drag stays with
        // the list and a 20px drag starts the pull.
        if (!mPulling && mPullRefreshEnable && !mRefreshing && !mLoading
                && ev.getY() - mDownY > mTouchSlop && isAtTop()) {
            mPulling = true;
        }
        return mPulling;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mPulling = false;
            // The down is not intercepted, so the ListView still receives taps and ordinary
            // scrolls.
            return false;
        }
        // Returning true on a qualifying move takes the gesture from the ListView, and the rest of
        // the gesture arrives at onTouchEvent.
        return ev.getAction() == MotionEvent.ACTION_MOVE && checkPull(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulling = false;
                // Consumes the down when no child took it, for example over the empty view, so
                // later moves still arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (checkPull(ev)) {
                    // A 240px drag gives a 120px header, which with a 100px mRefreshHeight shows
                    // the release text.
                    int height = (int) ((ev.getY() - mDownY) / 2);
                    setHeaderHeight(height);
                    mHeader.setText(height >= mRefreshHeight ? "释放刷新" : "下拉刷新");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling) {
                    mPulling = false;
                    // A cancel always collapses the header; on a lift, a 120px header refreshes
                    // while an 80px one springs back to 0.
                    if (ev.getAction() == MotionEvent.ACTION_UP && mHeader.getLayoutParams().height >= mRefreshHeight) {
                        refresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
