/*
 * A vertical layout holding a row of equal-width tabs, a divider, and a frame with the caller's
 * content view under a dim mask and an option ListView. setDropDownMenu must run first: it
 * rebuilds all children and fills three parallel per-tab lists of tab views, option lists and
 * selected positions. mCurrentTab marks the open tab, or -1 when closed. Opening a tab swaps the
 * list's adapter; picking an item stores its position, relabels the tab, closes the menu and
 * notifies the listener.
 */
package com.quasanex.widget.drowdownmenu;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quasanex.activity.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 下拉菜单：顶部一排标签，点击标签在内容上方展开该标签的选项列表
 */
public class DropDownMenu extends LinearLayout {
    /**
     * These three lists run in parallel by tab index and are cleared together on every rebuild.
     */
    private final List<TextView> mTabViews = new ArrayList<>();
    private final List<List<TabEntity>> mMenus = new ArrayList<>();
    private final List<Integer> mPositions = new ArrayList<>();
    private List<TabEntity> mTabs;
    private LinearLayout mTabLayout;
    private View mMask;
    private ListView mMenuList;
    /**
     * A value of -1 means no menu is open; isShowing and each tab's arrow and colour depend on it.
     */
    private int mCurrentTab = -1;
    private OnDefultMenuSelectListener mListener;

    public interface OnDefultMenuSelectListener {
        void onSelectDefaultMenu(int index, int pos, TabEntity tab);
    }

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addMenuSelectListener(OnDefultMenuSelectListener listener) {
        mListener = listener;
    }

    /**
     * @param viewDatas 每个标签一项："type_key" 1 为列表菜单，"type_value" 选项，"type_position" 选中位置
     */
    @SuppressWarnings("unchecked")
    public void setDropDownMenu(List<TabEntity> tabs, List<HashMap<String, Object>> viewDatas, View contentView) {
        // Reset before rebuilding so updateTab draws every new tab as closed.
        mCurrentTab = -1;
        mTabs = tabs;
        removeAllViews();
        mTabViews.clear();
        mMenus.clear();
        mPositions.clear();

        mTabLayout = new LinearLayout(getContext());
        mTabLayout.setBackgroundColor(0xFFFFFFFF);
        addView(mTabLayout, LayoutParams.MATCH_PARENT, dp(44));
        View line = new View(getContext());
        line.setBackgroundColor(0xFFDDDDDD);
        addView(line, LayoutParams.MATCH_PARENT, 1);

        // viewDatas must have at least one entry per tab.
        for (int i = 0; i < tabs.size(); i++) {
            HashMap<String, Object> map = viewDatas.get(i);
            List<TabEntity> items = new ArrayList<>();
            // Only a type_key equal to Integer 1 with a non-null value supplies options. Any other
            // tab gets an empty list, acts as a plain label and never opens.
            if (Integer.valueOf(1).equals(map.get("type_key")) && map.get("type_value") != null) {
                items = (List<TabEntity>) map.get("type_value");
            }
            Object pos = map.get("type_position");
            mMenus.add(items);
            // Falls back to 0 when the stored position is missing, not an Integer, or past the
            // end. Position 5 with 3 options becomes 0.
            mPositions.add(pos instanceof Integer && (Integer) pos < items.size() ? (Integer) pos : 0);

            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(14);
            final int index = i;
            tab.setOnClickListener(v -> {
                // Tapping the open tab closes it; tapping another tab switches straight to it.
                if (mCurrentTab == index) {
                    closeMenu();
                } else {
                    openMenu(index);
                }
            });
            // Zero width with weight 1 gives every tab an equal share of the row.
            mTabLayout.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            mTabViews.add(tab);
            updateTab(i);
        }

        FrameLayout container = new FrameLayout(getContext());
        // Zero height with weight 1 makes the container fill the space below the tabs.
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        // A view can have only one parent, so the content view is detached first.
        if (contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        container.addView(contentView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mMask = new View(getContext());
        mMask.setBackgroundColor(0x88000000);
        mMask.setVisibility(GONE);
        mMask.setOnClickListener(v -> closeMenu());
        // The mask is added before the list so the list draws on top; tapping the dimmed area
        // closes the menu.
        container.addView(mMask, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mMenuList = new ListView(getContext());
        mMenuList.setBackgroundColor(0xFFFFFFFF);
        mMenuList.setVisibility(GONE);
        mMenuList.setOnItemClickListener((parent, view, position, id) -> {
            // Captured before closeMenu sets mCurrentTab to -1.
            int index = mCurrentTab;
            mPositions.set(index, position);
            updateTab(index);
            closeMenu();
            if (mListener != null) {
                mListener.onSelectDefaultMenu(index, position, mMenus.get(index).get(position));
            }
        });
        container.addView(mMenuList, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    }

    private void updateTab(int index) {
        List<TabEntity> items = mMenus.get(index);
        // A tab with options shows its selected option's name instead of its own. An up arrow and
        // highlight colour mark the open tab.
        String name = items.isEmpty() ? mTabs.get(index).getName() : items.get(mPositions.get(index)).getName();
        TextView tab = mTabViews.get(index);
        tab.setText(name + (mCurrentTab == index ? " ▲" : " ▼"));
        tab.setTextColor(ContextCompat.getColor(getContext(), mCurrentTab == index ? R.color.ltv_orange : R.color.tvc6));
    }

    private void openMenu(int index) {
        // Tabs without options never open, so mCurrentTab stays as it was.
        if (mMenus.get(index).isEmpty()) {
            return;
        }
        int last = mCurrentTab;
        mCurrentTab = index;
        // The previously open tab is redrawn as closed before the new one is marked.
        if (last >= 0) {
            updateTab(last);
        }
        updateTab(index);
        final List<TabEntity> items = mMenus.get(index);
        // The highlight is fixed when the menu opens; a new pick shows only on the next open.
        final int selected = mPositions.get(index);
        mMenuList.setAdapter(new ArrayAdapter<TabEntity>(getContext(), R.layout.list_item_drop_down, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                tv.setText(items.get(position).getName());
                tv.setTextColor(ContextCompat.getColor(getContext(), position == selected ? R.color.ltv_orange : R.color.tvc6));
                return tv;
            }
        });
        mMask.setVisibility(VISIBLE);
        mMenuList.setVisibility(VISIBLE);
    }

    public boolean isShowing() {
        return mCurrentTab >= 0;
    }

    public void closeMenu() {
        int last = mCurrentTab;
        mCurrentTab = -1;
        if (last >= 0) {
            updateTab(last);
        }
        // Guards against calls made before setDropDownMenu has created the mask and list.
        if (mMask != null) {
            mMask.setVisibility(GONE);
            mMenuList.setVisibility(GONE);
        }
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 44 dp at density 2.75 gives 121 + 0.5, which truncates to
        // 121.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
