/*
 * Hosts a four-tab bottom bar where each tab shows one fragment in fl_content, created the first
 * time the tab is shown. initView wires the tab views and picks up any fragments the fragment
 * manager already holds under the tags "tab0" to "tab3". setTabSelection then hides the other
 * fragments, adds or shows the chosen one and repaints the icons and labels. The launch intent and
 * any later intent choose the tab through the "index" extra, and callers can also pass a shop
 * category that reaches the shop fragment.
 */
package com.quasanex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasanex.base.BaseActivity;
import com.quasanex.utils.StringUtils;

/**
 * 主页：首页、商家、公告、我的四个标签
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The five id arrays are parallel and ordered home, shop, notice, personal, so index i in each
     * refers to the same tab; the view and fragment arrays below are sized 4 to match.
     */
    private static final int[] TAB_IDS = {R.id.ll_home, R.id.ll_shop, R.id.ll_notice, R.id.ll_personal};
    private static final int[] ICON_IDS = {R.id.iv_home, R.id.iv_shop, R.id.iv_notice, R.id.iv_personal};
    private static final int[] TEXT_IDS = {R.id.tv_home, R.id.tv_shop, R.id.tv_notice, R.id.tv_personal};
    private static final int[] ICONS_ON = {R.mipmap.home_ico_on, R.mipmap.shop_ico_on, R.mipmap.notice_ico_on, R.mipmap.personal_ico_on};
    private static final int[] ICONS_OFF = {R.mipmap.home_ico_off, R.mipmap.shop_ico_off, R.mipmap.notice_ico_off, R.mipmap.personal_ico_off};

    private ImageView[] mIcons = new ImageView[4];
    private TextView[] mTexts = new TextView[4];
    private Fragment[] mFragments = new Fragment[4];
    /**
     * Index of the tab last shown; it is the fallback when a new intent has no "index" extra.
     */
    private int mIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        initView();
        setTabSelection(getIntent().getIntExtra("index", 0), null);
    }

    private void initView() {
        for (int i = 0; i < TAB_IDS.length; i++) {
            findViewById(TAB_IDS[i]).setOnClickListener(this);
            mIcons[i] = (ImageView) findViewById(ICON_IDS[i]);
            mTexts[i] = (TextView) findViewById(TEXT_IDS[i]);
            // Reusing fragments already registered under the tag keeps a restored activity from
            // adding a second copy of a tab on top of the old one.
            mFragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Defaulting to mIndex keeps the current tab when the new intent carries no "index".
        setTabSelection(intent.getIntExtra("index", mIndex), null);
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (view.getId() == TAB_IDS[i]) {
                setTabSelection(i, null);
            }
        }
    }

    /**
     * 显示第 index 个标签；商家标签带分类 type 时按该分类筛选
     */
    public void setTabSelection(int index, String type) {
        // Out-of-range input falls back to the home tab, so an index of 5 or -1 shows tab 0.
        if (index < 0 || index >= mFragments.length) {
            index = 0;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            if (i != index && mFragments[i] != null) {
                transaction.hide(mFragments[i]);
            }
        }
        // A new fragment receives type through its arguments. An existing shop fragment gets it
        // through setType, and only when it is non-empty, so an empty type leaves its current
        // filter unchanged.
        if (mFragments[index] == null) {
            mFragments[index] = createFragment(index, type);
            transaction.add(R.id.fl_content, mFragments[index], "tab" + index);
        } else {
            transaction.show(mFragments[index]);
            if (index == 1 && !StringUtils.isEmpty(type)) {
                ((MainShopFragment) mFragments[index]).setType(type);
            }
        }
        transaction.commit();
        mIndex = index;
        for (int i = 0; i < mIcons.length; i++) {
            mIcons[i].setImageResource(i == index ? ICONS_ON[i] : ICONS_OFF[i]);
            mTexts[i].setSelected(i == index);
        }
    }

    /**
     * Index 0 and any value outside 1 to 3 yield the home fragment; type is used only for the shop
     * tab.
     */
    private Fragment createFragment(int index, String type) {
        switch (index) {
            case 1:
                Bundle bundle = new Bundle();
                bundle.putString("type", type);
                MainShopFragment shopFragment = new MainShopFragment();
                shopFragment.setArguments(bundle);
                return shopFragment;
            case 2:
                return new MainNoticeFragment();
            case 3:
                return new MainPersonalFragment();
            default:
                return new MainHomeFragment();
        }
    }
}
