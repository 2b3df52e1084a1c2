/*
 * Lets a logged-in user publish a post with a title, content, at least one contact (phone, QQ or
 * WeChat) and up to nine photos. Photos are picked through MultiImageSelector once storage and
 * camera permissions are granted. They are kept as paths in mSelectPath and mirrored into a grid
 * whose last cell adds more. Submitting validates the form, uploads the compressed photos first
 * when there are any, then sends the post with the returned urls joined by ";". A successful post
 * ends the activity with RESULT_OK.
 */
package com.quasanex.activity.my;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasanex.activity.R;
import com.quasanex.activity.login.LoginActivity;
import com.quasanex.adapter.PhotoListAdapter;
import com.quasanex.base.BaseActivity;
import com.quasanex.base.BaseApp;
import com.quasanex.entity.PhotosEntity;
import com.quasanex.hprose.HttpLoader;
import com.quasanex.hprose.ResultData;
import com.quasanex.listener.ICustomListener;
import com.quasanex.url.UrlUsers;
import com.quasanex.utils.FileAccessor;
import com.quasanex.utils.MyToast;
import com.quasanex.utils.PreferencesUtils;
import com.quasanex.utils.StringUtils;
import com.quasanex.utils.Utils;
import com.quasanex.widget.MyGridView;
import com.quasanex.widget.PhotoDetailActivity;
import com.quasanex.widget.multi_image_selector.MultiImageSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布校园之家信息
 */
public class LoseCreateActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    EditText tvTitle;
    @BindView(R.id.tv_content)
    EditText tvContent;
    @BindView(R.id.tv_phone)
    EditText tvPhone;
    @BindView(R.id.tv_qq)
    EditText tvQq;
    @BindView(R.id.tv_wx)
    EditText tvWx;
    @BindView(R.id.gv_photo)
    MyGridView gvPhoto;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Shared by the storage request and the camera request, so a grant of either lands in the same
     * branch of onRequestPermissionsResult.
     */
    protected static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;
    private static final int REQUEST_IMAGE = 2002;
    /**
     * Placeholder grid cell that opens the picker; the same instance is reused on every rebuild.
     */
    private PhotosEntity entityEmpty;
    /**
     * Grid contents: one entity per selected path, in mSelectPath order, plus entityEmpty at the
     * end when there is room.
     */
    private ArrayList<PhotosEntity> lists = new ArrayList<>();
    /**
     * Local file paths of the chosen photos; both the grid and the upload read from this list.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lose_create);
        ButterKnife.bind(this);
        setTitle("发布信息");
        initData();
    }

    private void initData() {
        entityEmpty = new PhotosEntity();
        entityEmpty.setAppname("");
        entityEmpty.setId("");
        entityEmpty.setImgurl("tzs_paizhao");
        setPhotos();
    }

    /**
     * 按已选图片重建列表，末尾是添加图片的格子（满9张时不再显示）
     */
    private void setPhotos() {
        // Rebuilt from scratch on every change. Three paths give four cells (three photos and the
        // add cell); nine paths give nine cells and no add cell.
        lists.clear();
        for (String p : mSelectPath) {
            PhotosEntity entity = new PhotosEntity();
            entity.setAppname("");
            entity.setId("");
            entity.setImgurl(p);
            entity.setImgurlNet(p);
            lists.add(entity);
        }
        if (lists.size() < 9) {
            lists.add(entityEmpty);
        }
        // A new adapter is set each time rather than notifying the old one.
        gvPhoto.setAdapter(new PhotoListAdapter(this, lists, R.layout.list_item_select_photos, listener, true));
    }

    // 0: delete, 1: add, 3: preview
    private ICustomListener listener = new ICustomListener() {
        @Override
        public void onCustomListener(int type, Object data, int index) {
            // Indexes from the adapter match mSelectPath positions because photo cells come before
            // the add cell in both lists. Type 2 and any other value are ignored.
            switch (type) {
                case 0:
                    mSelectPath.remove(index);
                    setPhotos();
                    break;
                case 1:
                    pickImage();
                    break;
                case 3:
                    Intent intent = new Intent(LoseCreateActivity.this, PhotoDetailActivity.class);
                    // The preview receives the whole path list and the tapped position.
                    intent.putExtra("list", mSelectPath);
                    intent.putExtra("position", index);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    };

    private void pickImage() {
        // Permissions are checked one at a time, storage first and then camera; the picker opens
        // only when both are granted.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) && (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, getString(R.string.mis_permission_rationale), REQUEST_STORAGE_READ_ACCESS_PERMISSION);
        } else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) && (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)) {
            requestPermission(Manifest.permission.CAMERA, "拍照权限", REQUEST_STORAGE_READ_ACCESS_PERMISSION);
        } else {
            MultiImageSelector selector = MultiImageSelector.create(this);
            selector.showCamera(true);
            // The picker allows at most nine images, and origin preselects the current paths, so
            // it returns the full new selection rather than only additions.
            selector.count(9);
            selector.multi();
            selector.origin(mSelectPath);
            selector.start(this, REQUEST_IMAGE);
        }
    }

    private void requestPermission(final String permission, String rationale, final int requestCode) {
        // When the system says a rationale is due, a dialog explains first and the request runs
        // only on its positive button; cancelling requests nothing.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.mis_permission_dialog_title)
                    .setMessage(rationale)
                    .setPositiveButton(R.string.mis_permission_dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(LoseCreateActivity.this, new String[]{permission}, requestCode);
                        }
                    })
                    .setNegativeButton(R.string.mis_permission_dialog_cancel, null)
                    .create().show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_STORAGE_READ_ACCESS_PERMISSION) {
            // On a grant pickImage runs again, re-checks both permissions and asks for the camera
            // next if it is still missing. A denial or an empty result stops silently.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickImage();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_IMAGE && data != null) {
            ArrayList<String> result = data.getStringArrayListExtra("select_result");
            // The picker's result replaces the selection entirely, and a missing list clears it.
            // Cancelled results leave the selection as it was.
            mSelectPath = result != null ? result : new ArrayList<String>();
            setPhotos();
        }
    }

    /**
     * 数据校验
     */
    private boolean validate() {
        // Title and content are each required, and the contact check passes if any one of phone,
        // QQ or WeChat has text. The first failure shows a toast and stops.
        if (StringUtils.isEmpty(tvTitle)) {
            MyToast.showToast("请输入标题");
            return false;
        }
        if (StringUtils.isEmpty(tvContent)) {
            MyToast.showToast("请输入内容");
            return false;
        }
        if (StringUtils.isEmpty(tvPhone) && StringUtils.isEmpty(tvQq) && StringUtils.isEmpty(tvWx)) {
            MyToast.showToast("请至少填写一种联系方式");
            return false;
        }
        return true;
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked(View view) {
        // Without the "isLogin" flag the user is sent to login and nothing is submitted.
        if (!PreferencesUtils.getBoolean(this, "isLogin", false)) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        if (validate()) {
            // With photos, addLost runs from the upload callback; without them it runs at once
            // with an empty image string.
            if (mSelectPath.size() > 0) {
                uploadImgs();
            } else {
                addLost("");
            }
        }
    }

    private void uploadImgs() {
        List<byte[]> list = new ArrayList<>();
        for (String path : mSelectPath) {
            File file = new File(path);
            // One missing file aborts the whole submission before any upload, and the user has to
            // reselect.
            if (!file.exists()) {
                MyToast.showToast("图片不存在，请重新选择");
                return;
            }
            // Each image is shrunk through FileAccessor.getSmallBitmap and sent as bytes, in
            // mSelectPath order.
            Bitmap bitmap = FileAccessor.getSmallBitmap(file.getPath());
            list.add(Utils.Bitmap2Bytes(bitmap));
        }

        String loginID = PreferencesUtils.getString(this, "loginID", "");
        BaseApp.httpLoader.post(UrlUsers.BASE, UrlUsers.UPLOADIMGS, String.class, "urls", this, true,
                new HttpLoader.HttpListener() {
                    @Override
                    public void onSuccess(ResultData result) {
                        // Only success "1" proceeds; returned urls u1 and u2 become "u1;u2" for
                        // addLost. Any other code shows the server message and posts nothing.
                        if ("1".equals(result.getSuccess())) {
                            List<String> urls = result.getDataList();
                            addLost(TextUtils.join(";", urls));
                        } else {
                            MyToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        MyToast.showToast(R.string.NETWORKERROR);
                    }
                },
                loginID,
                "3",
                list);
    }

    private void addLost(String imgs) {
        String loginID = PreferencesUtils.getString(this, "loginID", "");
        // The school falls back to "0" when none is saved.
        String selectSchool = PreferencesUtils.getString(this, "schoolSelect", "0");
        BaseApp.httpLoader.post(UrlUsers.BASE, UrlUsers.ADDLOST, String.class, "", this, true,
                new HttpLoader.HttpListener() {
                    @Override
                    public void onSuccess(ResultData result) {
                        // The server message is shown in either case; the activity closes with
                        // RESULT_OK only on success "1".
                        MyToast.showToast(result.getMsg());
                        if ("1".equals(result.getSuccess())) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        MyToast.showToast(R.string.NETWORKERROR);
                    }
                },
                loginID,
                selectSchool,
                StringUtils.getEditText(tvTitle),
                StringUtils.getEditText(tvContent),
                StringUtils.getEditText(tvPhone),
                StringUtils.getEditText(tvQq),
                StringUtils.getEditText(tvWx),
                imgs);
    }
}
