/*
 * A grid picker that lists device images from MediaStore newest first, with an optional camera
 * tile at position 0, and returns chosen paths under select_result. Storage permission is checked
 * at start, with a rationale dialog if needed; images load only once it is granted, and denial
 * finishes the activity. In single mode a tap or a captured photo returns at once. In multi mode
 * taps toggle paths in mResult up to mMaxCount, and the right menu button returns them. mList
 * holds gallery paths; the adapter and click handler shift positions by one when the camera tile
 * is shown.
 */
package com.quasanex.widget.multi_image_selector;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.quasanex.activity.R;
import com.quasanex.base.BaseActivity;
import com.quasanex.utils.MyToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 从相册选择图片（可拍照），单选时点击即返回，多选时点“完成”返回
 */
public class MultiImageSelectorActivity extends BaseActivity {
    public static final String EXTRA_RESULT = "select_result";
    static final String EXTRA_SHOW_CAMERA = "show_camera";
    static final String EXTRA_SELECT_COUNT = "max_select_count";
    static final String EXTRA_MULTI = "multi";
    static final String EXTRA_DEFAULT_LIST = "default_list";
    /**
     * These codes tell the storage permission callback apart from the camera result.
     */
    private static final int REQUEST_STORAGE = 110;
    private static final int REQUEST_CAMERA = 100;

    private boolean mShowCamera;
    private boolean mMulti;
    private int mMaxCount;
    /**
     * Selected paths in pick order; returned exactly as held.
     */
    private ArrayList<String> mResult;
    private List<String> mList = new ArrayList<>();
    private ImageAdapter mAdapter;
    /**
     * The pending capture's output file, kept so the result can be checked or the file deleted.
     */
    private File mTmpFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_image_selector);
        mShowCamera = getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, true);
        mMulti = getIntent().getBooleanExtra(EXTRA_MULTI, true);
        mMaxCount = getIntent().getIntExtra(EXTRA_SELECT_COUNT, 9);
        // Preselected paths count toward mMaxCount from the start.
        mResult = getIntent().getStringArrayListExtra(EXTRA_DEFAULT_LIST);
        if (mResult == null) {
            mResult = new ArrayList<>();
        }
        updateTitle();

        GridView gvImages = (GridView) findViewById(R.id.gv_images);
        mAdapter = new ImageAdapter();
        gvImages.setAdapter(mAdapter);
        gvImages.setOnItemClickListener((parent, view, position, id) -> {
            if (mShowCamera && position == 0) {
                openCamera();
            } else {
                // Shifts by one when the camera tile occupies position 0.
                selectImage(mList.get(position - (mShowCamera ? 1 : 0)));
            }
        });

        // If permission is already granted, images load at once. After an earlier denial, a
        // non-cancelable dialog explains, then asks again or closes; otherwise the request is made
        // directly.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.mis_permission_dialog_title)
                    .setMessage(R.string.mis_permission_rationale)
                    .setPositiveButton(R.string.mis_permission_dialog_ok, (dialog, which) -> requestStorage())
                    .setNegativeButton(R.string.mis_permission_dialog_cancel, (dialog, which) -> finish())
                    .setCancelable(false)
                    .create().show();
        } else {
            requestStorage();
        }
    }

    private void requestStorage() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_STORAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_STORAGE) {
            // An empty result array, as from an interrupted request, is treated as denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadImages();
            } else {
                MyToast.showToast(R.string.mis_permission_rationale);
                finish();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void loadImages() {
        // Clearing first keeps a repeated load from duplicating entries.
        mList.clear();
        // Only the file path column is read, newest first by date added. Rows whose file no longer
        // exists are skipped.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) {
                    mList.add(path);
                }
            }
            cursor.close();
        }
        // Runs even when the query returns null, which leaves only the camera tile if it is
        // enabled.
        mAdapter.notifyDataSetChanged();
    }

    private void updateTitle() {
        // Multi mode shows the count, for example 3/9; single mode shows a plain title.
        setTitle(mMulti ? "选择图片(" + mResult.size() + "/" + mMaxCount + ")" : "选择图片");
    }

    private void selectImage(String path) {
        // Single mode replaces any preselection and returns immediately.
        if (!mMulti) {
            mResult.clear();
            mResult.add(path);
            finishWithResult();
            return;
        }
        // A selected image can always be deselected, even at the limit; new picks past mMaxCount
        // are refused with a toast.
        if (mResult.contains(path)) {
            mResult.remove(path);
        } else if (mResult.size() >= mMaxCount) {
            MyToast.showToast("最多选择" + mMaxCount + "张图片");
            return;
        } else {
            mResult.add(path);
        }
        mAdapter.notifyDataSetChanged();
        updateTitle();
    }

    private void openCamera() {
        // Checked up front because a captured photo is added to the result without any limit
        // check.
        if (mMulti && mResult.size() >= mMaxCount) {
            MyToast.showToast("最多选择" + mMaxCount + "张图片");
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Capture is not possible without an app-specific pictures directory or an app that
        // handles the capture intent.
        if (dir == null || intent.resolveActivity(getPackageManager()) == null) {
            MyToast.showToast("无法使用相机");
            return;
        }
        dir.mkdirs();
        // A timestamped file in the app's external pictures folder, shared through the
        // FileProvider authority formed from the package name plus .fileprovider.
        mTmpFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", mTmpFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write to the content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handled only while a capture file is pending.
        if (requestCode == REQUEST_CAMERA && mTmpFile != null) {
            // A zero-length file means nothing was written, so it is deleted as if cancelled.
            if (resultCode == RESULT_OK && mTmpFile.length() > 0) {
                if (!mMulti) {
                    mResult.clear();
                }
                // A photo returns at once in both modes: it replaces the selection in single mode
                // and is appended in multi mode.
                mResult.add(mTmpFile.getAbsolutePath());
                finishWithResult();
            } else {
                mTmpFile.delete();
            }
        }
    }

    @Override
    public void initRight() {
        super.initRight();
        setRight1Show(true);
        setRight1("完成");
        setRight1Icon(0);
    }

    @Override
    public void actionRight1(MenuItem item) {
        super.actionRight1(item);
        // An empty selection keeps the picker open.
        if (mResult.isEmpty()) {
            MyToast.showToast("请选择图片");
            return;
        }
        finishWithResult();
    }

    private void finishWithResult() {
        Intent data = new Intent();
        // The whole mResult list is returned, including preselected paths still checked.
        data.putStringArrayListExtra(EXTRA_RESULT, mResult);
        setResult(RESULT_OK, data);
        finish();
    }

    private class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // One extra cell for the camera tile when it is enabled.
            return mList.size() + (mShowCamera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            // null marks the camera tile, and getView relies on it to draw that cell.
            return mShowCamera && position == 0 ? null : mList.get(position - (mShowCamera ? 1 : 0));
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_image, parent, false);
            }
            ImageView ivImage = (ImageView) convertView.findViewById(R.id.iv_image);
            ImageView ivCheck = (ImageView) convertView.findViewById(R.id.iv_check);
            String path = (String) getItem(position);
            if (path == null) {
                // Cancels any load still bound to this recycled view, so a late image cannot
                // replace the camera icon.
                ImageLoader.getInstance().cancelDisplayTask(ivImage);
                ivImage.setScaleType(ImageView.ScaleType.CENTER);
                ivImage.setImageResource(R.drawable.mis_camera);
                ivCheck.setVisibility(View.GONE);
            } else {
                ivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(path), ivImage);
                // Check marks appear only in multi mode and follow current mResult membership;
                // selectImage refreshes them through notifyDataSetChanged.
                ivCheck.setVisibility(mMulti ? View.VISIBLE : View.GONE);
                ivCheck.setImageResource(mResult.contains(path) ? R.drawable.mis_check_on : R.drawable.mis_check_off);
            }
            return convertView;
        }
    }
}
