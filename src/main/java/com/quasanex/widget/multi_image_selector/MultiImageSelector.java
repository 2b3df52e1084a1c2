/*
 * A fluent builder that gathers picker options and passes them as intent extras to
 * MultiImageSelectorActivity, started for a result. Defaults are: camera tile shown, up to 9
 * images, multi-select.
 */
package com.quasanex.widget.multi_image_selector;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

/**
 * 图片选择器的启动参数，结果在 onActivityResult 中以 "select_result" 返回
 */
public class MultiImageSelector {
    private boolean mShowCamera = true;
    private int mMaxCount = 9;
    private boolean mMulti = true;
    private ArrayList<String> mOrigin;

    private MultiImageSelector() {
    }

    public static MultiImageSelector create(Activity activity) {
        return new MultiImageSelector();
    }

    public MultiImageSelector showCamera(boolean show) {
        mShowCamera = show;
        return this;
    }

    /**
     * Used only in multi mode; in single mode the picker returns after the first pick.
     */
    public MultiImageSelector count(int count) {
        mMaxCount = count;
        return this;
    }

    public MultiImageSelector single() {
        mMulti = false;
        return this;
    }

    public MultiImageSelector multi() {
        mMulti = true;
        return this;
    }

    /**
     * Preselected paths become the picker's starting selection and count toward the limit.
     */
    public MultiImageSelector origin(ArrayList<String> images) {
        mOrigin = images;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, mShowCamera);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, mMaxCount);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_MULTI, mMulti);
        // When omitted, the picker starts with an empty selection.
        if (mOrigin != null) {
            intent.putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_DEFAULT_LIST, mOrigin);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
