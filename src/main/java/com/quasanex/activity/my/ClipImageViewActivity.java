/*
 * Shows a local image file, passed as the "path" extra, in a CropImageView set to a 1:1 crop mode
 * with its handles always shown. When the confirm menu item is tapped, the cropped bitmap goes
 * into the shared BaseApp.mCropBitmap field and the screen finishes with RESULT_OK. The returned
 * intent is empty, so the caller must read the bitmap from BaseApp.
 */
package com.quasanex.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasanex.activity.R;
import com.quasanex.base.BaseActivity;
import com.quasanex.base.BaseApp;
import com.quasanex.widget.CropImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

public class ClipImageViewActivity extends BaseActivity {
    @BindView(R.id.cropImageView) CropImageView cropImageView;
    private String path = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip_imageview);
        ButterKnife.bind(this);
        setTitle("图片裁剪");

        cropImageView.setHandleShowMode(CropImageView.ShowMode.SHOW_ALWAYS);
        cropImageView.setmIsScaling(true);
        cropImageView.setCropMode(CropImageView.CropMode.RATIO_1_1);

        path = getIntent().getStringExtra("path");
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisc(true)
                .imageScaleType(ImageScaleType.NONE).build();

        ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(path), cropImageView, options);
    }

    @Override
    public void initRight() {
        super.initRight();
        setRight1Show(true);
        setRight1("确定");
        setRight1Icon(0);
    }

    @Override
    public void actionRight1(MenuItem item) {
        super.actionRight1(item);
        // The bitmap is stored before finish(), so it is already set when the caller's
        // onActivityResult runs.
        BaseApp.mCropBitmap = cropImageView.getCroppedBitmap();
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }
}
