/*
 * Base activity that turns on the action bar's up arrow, which finishes the page, and manages one
 * optional right-hand menu item. The item's text, icon and visibility live in fields; each setter
 * invalidates the options menu, so onCreateOptionsMenu rebuilds the item from the current values.
 * A tap on it goes to actionRight1, which by default hides the soft keyboard. initPager attaches
 * fragments to a ViewPager and reports the selected page through the overridable setTab.
 * setStatusBarColor tints the status bar on Lollipop and later.
 */
package com.quasanex.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 标题栏：返回箭头关闭页面；右侧一个按钮（文字或图标），由子类在 initRight 里设置，点击调用 actionRight1
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Menu item id, checked in onOptionsItemSelected next to android.R.id.home.
     */
    private static final int MENU_RIGHT1 = 1;

    private boolean mRight1Show;
    private String mRight1 = "";
    private int mRight1Icon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Runs inside super.onCreate, so an override runs before any code a subclass places after
        // its own super.onCreate call.
        initRight();
    }

    /**
     * 右侧按钮的设置，默认不显示
     */
    public void initRight() {
        mRight1Show = false;
        mRight1 = "";
        mRight1Icon = 0;
    }

    public void setRight1Show(boolean show) {
        mRight1Show = show;
        // Invalidating makes the framework call onCreateOptionsMenu again with the new values.
        supportInvalidateOptionsMenu();
    }

    public void setRight1(String text) {
        mRight1 = text;
        supportInvalidateOptionsMenu();
    }

    /**
     * 0 表示不用图标，只显示文字
     */
    public void setRight1Icon(int resId) {
        mRight1Icon = resId;
        supportInvalidateOptionsMenu();
    }

    /**
     * 点击右侧按钮；默认收起键盘
     */
    public void actionRight1(MenuItem item) {
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flag 0 hides the keyboard unconditionally; with no focused view there is nothing to
            // hide.
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * 分页：fragments 放进 pager，翻到哪页就 setTab 哪页，从第0页开始
     */
    protected void initPager(ViewPager pager, final Fragment[] fragments) {
        // A limit of length-1 keeps every page alive once created; for example, 3 fragments give a
        // limit of 2.
        pager.setOffscreenPageLimit(fragments.length - 1);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the caller's own instances; FragmentPagerAdapter asks for a page only
                // when its fragment is not already in the fragment manager.
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setTab(position);
            }
        });
        // ViewPager does not call onPageSelected for the first page shown, so the first tab is set
        // explicitly.
        setTab(0);
    }

    /**
     * 显示第 index 个标签为选中，由有分页的子类实现
     */
    protected void setTab(int index) {
    }

    public void setStatusBarColor(int colorRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Window.setStatusBarColor exists from API 21; below that the call is skipped and the
            // color is unchanged.
            getWindow().setStatusBarColor(ContextCompat.getColor(this, colorRes));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (mRight1Show) {
            MenuItem item = menu.add(Menu.NONE, MENU_RIGHT1, Menu.NONE, mRight1);
            if (mRight1Icon != 0) {
                item.setIcon(mRight1Icon);
            }
            // ALWAYS keeps the item in the bar instead of the overflow menu; with a non-zero icon
            // the icon is shown in place of the title.
            MenuItemCompat.setShowAsAction(item, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        if (item.getItemId() == MENU_RIGHT1) {
            actionRight1(item);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
