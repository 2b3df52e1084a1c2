/*
 * Shows the user's own posts on a three-page ViewPager, labelled all, with images and without
 * images in the class comment. Each page is a LoseList1Fragment whose "type" argument is its
 * position as a string, "0" to "2". The pager and pages are handed to the base activity's
 * initPager, and setTab repaints the header for a given page index. Tapping a header layout moves
 * the pager to that page.
 */
package com.quasanex.activity.my;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasanex.activity.R;
import com.quasanex.base.BaseActivity;

/**
 * 我的发布：全部、有图、无图三个分页
 */
public class MyLoseListActivity extends BaseActivity {

    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.iv_line1)
    ImageView ivLine1;
    @BindView(R.id.layout1)
    LinearLayout layout1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.iv_line2)
    ImageView ivLine2;
    @BindView(R.id.layout2)
    LinearLayout layout2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.iv_line3)
    ImageView ivLine3;
    @BindView(R.id.layout3)
    LinearLayout layout3;
    @BindView(R.id.iv_line)
    ImageView ivLine;
    @BindView(R.id.vp_content)
    ViewPager vpContent;

    /**
     * Fixed at three pages; the header arrays in setTab have the same length and order.
     */
    private LoseList1Fragment[] mFragments = new LoseList1Fragment[3];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_lose_list);
        ButterKnife.bind(this);
        setTitle("我的发布");
        initView();
    }

    private void initView() {
        for (int i = 0; i < mFragments.length; i++) {
            Bundle bundle = new Bundle();
            // Each fragment receives its position as a string argument, so the second page gets
            // type "1".
            bundle.putString("type", "" + i);
            mFragments[i] = new LoseList1Fragment();
            mFragments[i].setArguments(bundle);
        }
        initPager(vpContent, mFragments);
    }

    @Override
    protected void setTab(int index) {
        TextView[] tvs = {tv1, tv2, tv3};
        ImageView[] lines = {ivLine1, ivLine2, ivLine3};
        for (int i = 0; i < tvs.length; i++) {
            tvs[i].setSelected(i == index);
            // The selected label turns ltv_orange and the others tvc6. Only the selected underline
            // is visible, and INVISIBLE rather than GONE keeps the header from shifting.
            tvs[i].setTextColor(getResources().getColor(i == index ? R.color.ltv_orange : R.color.tvc6));
            lines[i].setVisibility(i == index ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void onClick(View view) {
        // Ids other than the three layouts fall through and do nothing.
        switch (view.getId()) {
            case R.id.layout1:
                vpContent.setCurrentItem(0);
                break;
            case R.id.layout2:
                vpContent.setCurrentItem(1);
                break;
            case R.id.layout3:
                vpContent.setCurrentItem(2);
                break;
        }
    }
}
