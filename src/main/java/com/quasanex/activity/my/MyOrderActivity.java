/*
 * Shows the user's orders on a four-page ViewPager, with one MyOrder1Fragment per page and its
 * position "0" to "3" as the "type" argument. The base activity's initPager receives the pager and
 * pages. setTab marks the selected header label and shows only its marker image, and tapping a
 * header layout switches the pager.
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
 * 我的订单：全部、待付款、进行中、待评价四个分页
 */
public class MyOrderActivity extends BaseActivity {

    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.iv_img1)
    ImageView ivImg1;
    @BindView(R.id.layout1)
    LinearLayout layout1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.iv_img2)
    ImageView ivImg2;
    @BindView(R.id.layout2)
    LinearLayout layout2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.iv_img3)
    ImageView ivImg3;
    @BindView(R.id.layout3)
    LinearLayout layout3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.iv_img4)
    ImageView ivImg4;
    @BindView(R.id.layout4)
    LinearLayout layout4;
    @BindView(R.id.vp_content)
    ViewPager vpContent;

    /**
     * Four pages, ordered as in the class comment: all, awaiting payment, in progress, awaiting
     * review.
     */
    private MyOrder1Fragment[] mFragments = new MyOrder1Fragment[4];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);
        setTitle("我的订单");
        initView();
    }

    private void initView() {
        for (int i = 0; i < mFragments.length; i++) {
            Bundle bundle = new Bundle();
            // The position becomes the string argument, so the third page (in progress) gets "2".
            bundle.putString("type", "" + i);
            mFragments[i] = new MyOrder1Fragment();
            mFragments[i].setArguments(bundle);
        }
        initPager(vpContent, mFragments);
    }

    @Override
    protected void setTab(int index) {
        TextView[] tvs = {tv1, tv2, tv3, tv4};
        ImageView[] marks = {ivImg1, ivImg2, ivImg3, ivImg4};
        for (int i = 0; i < tvs.length; i++) {
            tvs[i].setSelected(i == index);
            // INVISIBLE rather than GONE keeps each marker's space, so the headers do not shift
            // when the selection changes.
            marks[i].setVisibility(i == index ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void onClick(View view) {
        // Clicks from views other than layout1 to layout4 fall through and do nothing.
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
            case R.id.layout4:
                vpContent.setCurrentItem(3);
                break;
        }
    }
}
