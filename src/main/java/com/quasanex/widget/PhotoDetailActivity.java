/*
 * A pager that shows one image per path from the list extra, starting at the position extra, with
 * the title kept as current/total. Each page is a new ImageView filled by the shared ImageLoader.
 * Paths that exist as local files load by file URI; all others go through StringUtils.getImgUrl.
 */
package com.quasanex.widget;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.quasanex.activity.R;
import com.quasanex.base.BaseActivity;
import com.quasanex.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 图片浏览：extra "list" 图片地址，"position" 起始位置
 */
public class PhotoDetailActivity extends BaseActivity {
    private ArrayList<String> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_detail);
        mList = getIntent().getStringArrayListExtra("list");
        // A missing extra becomes an empty list, so the adapter reports zero pages instead of
        // failing.
        if (mList == null) {
            mList = new ArrayList<>();
        }
        int position = getIntent().getIntExtra("position", 0);
        ViewPager vpPhoto = (ViewPager) findViewById(R.id.vp_photo);
        vpPhoto.setAdapter(new PhotoAdapter());
        vpPhoto.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setTitle((position + 1) + "/" + mList.size());
            }
        });
        // Jumping without animation need not fire onPageSelected, for example at position 0, so
        // the title is also set from the item the pager actually settled on.
        vpPhoto.setCurrentItem(position, false);
        setTitle((vpPhoto.getCurrentItem() + 1) + "/" + mList.size());
    }

    private String getUri(String path) {
        // Only local file existence decides the source: a file on disk loads directly, and
        // anything else is treated as a remote path.
        if (new File(path).exists()) {
            return ImageDownloader.Scheme.FILE.wrap(path);
        }
        return StringUtils.getImgUrl(path);
    }

    private class PhotoAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is its ImageView, so an identity check is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ImageLoader.getInstance().displayImage(getUri(mList.get(position)), imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Evicted pages are removed and never reused; instantiateItem always builds a new
            // view.
            container.removeView((View) object);
        }
    }
}
