/*
 * Shows and edits the logged-in user's profile: avatar, nickname and birthday. The profile comes
 * from the launching intent's "item" extra or, if that is absent, from a server request keyed by
 * the loginID preference, and setData copies it into the views. Submitting validates both fields,
 * then sends birthday and nickname as two independent requests. Tapping the avatar row checks
 * storage and camera permissions and opens a single-image picker. The chosen path goes to a crop
 * screen, the cropped bitmap is uploaded, and the returned URL is saved as the avatar and
 * announced on the EventBus.
 */
package com.quasanex.activity.my;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasanex.activity.R;
import com.quasanex.base.BaseActivity;
import com.quasanex.base.BaseApp;
import com.quasanex.common.EventCustom;
import com.quasanex.common.EventKey;
import com.quasanex.entity.PhotosEntity;
import com.quasanex.entity.UserInfoEntity;
import com.quasanex.hprose.HttpLoader;
import com.quasanex.hprose.ResultData;
import com.quasanex.http.BaseAsyncTaskFile;
import com.quasanex.http.BaseAsyncTaskInterface;
import com.quasanex.http.Result;
import com.quasanex.url.UrlUsers;
import com.quasanex.utils.FileAccessor;
import com.quasanex.utils.MyToast;
import com.quasanex.utils.PreferencesUtils;
import com.quasanex.utils.StringUtils;
import com.quasanex.utils.Utils;
import com.quasanex.widget.multi_image_selector.MultiImageSelector;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class MyInfoActivity extends BaseActivity {


    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.tv_name)
    EditText tvName;
    @BindView(R.id.ll_birthday)
    LinearLayout llBirthday;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.ll_addr)
    LinearLayout llAddr;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Profile being edited. It is null until the intent extra or the userinfo response supplies
     * it, and setData reads it, so setData must not run before then.
     */
    private UserInfoEntity entity = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info);
        ButterKnife.bind(this);
        entity = (UserInfoEntity) getIntent().getSerializableExtra("item");
        setTitle("个人信息");
        initView();
        initData();
        // With no profile passed in, it is fetched, and setData runs from the response callback
        // instead of here.
        if (entity == null) {
            userinfo();
        } else {
            setData();
        }
    }

    private void initView() {
    }

    private void initData() {
    }

    private void setData() {
        // StringUtils.getImgUrl turns the stored avatar value into the address that ImageLoader
        // loads into the circular view.
        ImageLoader.getInstance().displayImage(StringUtils.getImgUrl(entity.getAvatar()), ivHead);
        tvName.setText(entity.getUser_nicename());
        tvBirthday.setText(entity.getBirthday());
    }


    @OnClick({R.id.ll_birthday, R.id.ll_addr, R.id.tv_submit, R.id.ll_head})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                // Both saves start only after validation and run side by side. Neither waits for
                // the other, so one can succeed while the other fails, each with its own toast.
                if (validate()) {
                    saveBirthday();
                    saveNicename();
                }
                break;
            case R.id.ll_head: {
                pickImage();
            }
            break;
            case R.id.ll_birthday:
                selectDate();
                break;
            case R.id.ll_addr:
                // The address screen is opened with "toDetail" under the "from" key, and no result
                // is expected back.
                Intent intent = new Intent(this, ShoppingOrderAddressActivity.class);
                intent.putExtra("from", "toDetail");
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    /**
     * Opens a date picker preset to today, or to the current birthday text when that parses as
     * yyyy-MM-dd.
     */
    private void selectDate() {
        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        if (!StringUtils.isEmpty(tvBirthday)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            Date date = null;
            try {
                // Text that does not match the pattern leaves date null, so the picker keeps
                // today's date.
                date = sdf.parse(StringUtils.getEditText(tvBirthday));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (date != null) {
                calendar.setTime(date);

                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DAY_OF_MONTH);
            }
        }

        DatePickerDialog dp = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int month, int day) {
                // DatePicker months are zero-based, so month is shifted by one, and month and day
                // are zero-padded. Month 2 and day 5 give "-03-05", matching the yyyy-MM-dd
                // pattern parsed above, so reopening the picker restores the choice.
                String birthday = year + "-"
                        + ((month + 1) < 10 ? "0" + (month + 1) : (month + 1)) + "-"
                        + (day < 10 ? "0" + day : day);
                tvBirthday.setText(birthday);
            }
        }, year, month, day);

        dp.show();

    }

    /**
     * Fetches the profile for the stored loginID, or an empty string if none is stored. On success
     * it fills entity and the views.
     */
    private void userinfo() {
        String loginID = PreferencesUtils.getString(this, "loginID", "");
        BaseApp.httpLoader.post(UrlUsers.BASE, UrlUsers.USERINFO, UserInfoEntity.class, "info", this, false,
                new HttpLoader.HttpListener() {
                    @Override
                    public void onSuccess(ResultData result) {
                        // A success flag of "1" marks an accepted request here and in the other
                        // callbacks. Any other value shows the server's message.
                        if (result.getSuccess().equals("1")) {
                            entity = (UserInfoEntity) result.getData();
                            setData();
                        } else {
                            MyToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Exception error) {
                        MyToast.showToast(R.string.NETWORKERROR);
                    }
                },
                loginID);
    }

    /**
     * Sends loginID and the current birthday text. Only a failure produces feedback; a success is
     * silent.
     */
    private void saveBirthday() {
        String loginID = PreferencesUtils.getString(this, "loginID", "");
        BaseApp.httpLoader.post(UrlUsers.BASE, UrlUsers.SAVEBIRTHDAY, String.class, "", this, false,
                new HttpLoader.HttpListener() {
                    @Override
                    public void onSuccess(ResultData result) {
                        if (!result.getSuccess().equals("1")) {
                            MyToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Exception error) {
                        MyToast.showToast(R.string.NETWORKERROR);
                    }
                },
                loginID, StringUtils.getEditText(tvBirthday));
    }

    /**
     * Sends the edited nickname. On success it posts an UPDATEPHOTO event carrying entity so
     * subscribers can refresh, then shows the server message.
     */
    private void saveNicename() {
        String loginID = PreferencesUtils.getString(this, "loginID", "");
        BaseApp.httpLoader.post(UrlUsers.BASE, UrlUsers.SAVENICENAME, String.class, "", this, false,
                new HttpLoader.HttpListener() {
                    @Override
                    public void onSuccess(ResultData result) {
                        if (result.getSuccess().equals("1")) {
                            EventCustom eventCustom = new EventCustom();
                            eventCustom.setTag(EventKey.UPDATEPHOTO);
                            eventCustom.setObj(entity);
                            EventBus.getDefault().post(eventCustom);
                            MyToast.showToast(result.getMsg());
                        } else {
                            MyToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Exception error) {
                        MyToast.showToast(R.string.NETWORKERROR);
                    }
                },
                loginID, StringUtils.getEditText(tvName));
    }

    /**
     * Checks the nickname first, then the birthday. It toasts for the first empty one and returns
     * false, so no request is sent.
     */
    private boolean validate() {
        if (StringUtils.isEmpty(tvName)) {
            MyToast.showToast("请输入昵称");
            return false;
        }
        if (StringUtils.isEmpty(tvBirthday)) {
            MyToast.showToast("请选择生日");
            return false;
        }
        return true;
    }


    /**
     * Storage permission is checked before camera permission. When either is missing, this
     * requests it and returns; after a grant, onRequestPermissionsResult calls back in so the next
     * check runs. The selector opens only when both are granted.
     */
    private void pickImage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, getString(R.string.mis_permission_rationale), REQUEST_STORAGE_READ_ACCESS_PERMISSION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermission(Manifest.permission.CAMERA, "拍照权限", REQUEST_STORAGE_READ_ACCESS_PERMISSION);
        } else {
            // 启动多图选择器
            boolean showCamera = true;
            int maxNum = 9;
            // isMulti is false, so single() is chosen and the result holds one path, which
            // onActivityResult reads at index 0.
            boolean isMulti = false;
            MultiImageSelector selector = MultiImageSelector.create(this);
            selector.showCamera(showCamera);   // 显示相机
            selector.count(maxNum);            // 最大选择图片数量
            if (isMulti) {                     // 单选 or 多选
                selector.multi();
            } else {
                selector.single();
            }
            // mSelectPath holds the previous selection, or null before the first pick.
            selector.origin(mSelectPath);      // 当前已选中的图片路径集合
            selector.start(this, REQUEST_IMAGE);
        }
    }

    /**
     * If the system reports that the user declined before, a dialog with the rationale is shown
     * first, and the request is made only when OK is pressed. Cancel ends the flow without asking.
     * Otherwise the system prompt is shown directly.
     */
    private void requestPermission(final String permission, String rationale, final int requestCode) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.mis_permission_dialog_title)
                    .setMessage(rationale)
                    .setPositiveButton(R.string.mis_permission_dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(MyInfoActivity.this, new String[]{permission}, requestCode);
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
        // Storage and camera requests share this code, so a grant of either re-enters pickImage.
        // That re-check asks for the next permission or opens the selector, while a denial ends
        // the flow.
        if (requestCode == REQUEST_STORAGE_READ_ACCESS_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickImage();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 上传多个文件
     */
    public void uploadFile(Context context, ArrayList<PhotosEntity> list) {
        // Files are collected under the keys images0, images1 and so on, and sent with this empty
        // text map through BaseAsyncTaskFile.
        Map<String, String> map = new HashMap<>();
        Map<String, File> mapFile = new HashMap<>();
        for (int i = 0; i < list.size() - 1; i++) {
            File file = new File(list.get(i).getImgurl());
            // The loop stops at the first path without a file, so later entries are not sent.
            if (null == file || !file.exists()) {
                break;
            }
            try {
                // A reduced copy from FileAccessor.getSmallPicture is sent when it can be made. On
                // any exception, the original file is used under the same key.
                String filePathStr = FileAccessor.getSmallPicture(file.getPath());
                File fileSmall = new File(filePathStr);
                mapFile.put("images" + i, fileSmall);
            } catch (Exception e) {
                System.out.println("上传图片错误：" + e.toString());
                e.printStackTrace();
                mapFile.put("images" + i, file);
            }
        }

        new BaseAsyncTaskFile(context, true, 0, "http://www.shop.example/App/tasks/feedback", new BaseAsyncTaskInterface() {

            @Override
            public void dataSubmit(int funId) {
            }

            @Override
            public Object dataParse(int funId, String result) throws Exception {
                return Result.parse(result);
            }

            @Override
            public void dataSuccess(int funId, Object result) {

            }

            @Override
            public void dataError(int funId) {
            }
        }, mapFile).execute(map);
    }

    /**
     * Paths returned by the image selector, passed back as origin on the next pick so they show as
     * already selected.
     */
    private ArrayList<String> mSelectPath;
    /**
     * These request codes tell the selector result apart from the crop result in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 2002;
    private static final int REQUEST_IMAGE_CROP = 2003;
    /**
     * Shared by the storage and camera permission requests.
     */
    protected static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;
    /**
     * Cropped image read from the static BaseApp.mCropBitmap when the crop screen returns OK;
     * uploadImgs encodes it.
     */
    private Bitmap bitmap;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored entirely, including the super call.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_IMAGE) {
                // The selector returns paths under "select_result". In single mode, the first
                // entry is the picked image, and it is handed to the crop screen under "path".
                mSelectPath = data.getStringArrayListExtra("select_result");
                Intent intent = new Intent(this, ClipImageViewActivity.class);
                intent.putExtra("path", mSelectPath.get(0));
                startActivityForResult(intent, REQUEST_IMAGE_CROP);
            }
            if (requestCode == REQUEST_IMAGE_CROP) {
                // data is not read for the crop result; the bitmap comes from the shared static
                // field instead.
                bitmap = BaseApp.mCropBitmap;
                uploadImgs();
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * Encodes the bitmap with Utils.Bitmap2Bytes, wraps it in a one-element list and uploads it
     * with loginID and "1". On success, the first returned URL goes to saveAvatar, chaining the
     * two requests.
     */
    private void uploadImgs() {
        List<byte[]> list = new ArrayList<>();
        list.add(Utils.Bitmap2Bytes(bitmap));
        String loginID = PreferencesUtils.getString(this, "loginID", "");
        BaseApp.httpLoader.post(UrlUsers.BASE, UrlUsers.UPLOADIMGS, String.class, "urls", this, false,
                new HttpLoader.HttpListener() {
                    @Override
                    public void onSuccess(ResultData result) {
                        if (result.getSuccess().equals("1")) {
                            List<String> urls = result.getDataList();
                            saveAvatar(urls.get(0));
                        } else {
                            MyToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Exception error) {
                        MyToast.showToast(R.string.NETWORKERROR);
                    }
                },
                loginID, "1", list);
    }


    /**
     * Stores the uploaded image URL as the user's avatar. The header image changes and the
     * UPDATEPHOTO event goes out only after the server accepts it, so a failed save leaves the old
     * picture shown.
     */
    public void saveAvatar(final String avatar) {
        String loginID = PreferencesUtils.getString(this, "loginID");
        BaseApp.httpLoader.post(UrlUsers.BASE, UrlUsers.SAVEAVATAR, String.class, "", this, false, new HttpLoader.HttpListener() {
            @Override
            public void onSuccess(ResultData result) {
                if ("1".equals(result.getSuccess())) {
                    //设置头像
                    ImageLoader.getInstance().displayImage(StringUtils.getImgUrl(avatar), ivHead);
                    EventCustom eventCustom = new EventCustom();
                    eventCustom.setTag(EventKey.UPDATEPHOTO);
                    eventCustom.setObj(entity);
                    EventBus.getDefault().post(eventCustom);
                    MyToast.showToast(result.getMsg());
                } else {
                    MyToast.showToast(result.getMsg());
                }
            }

            @Override
            public void onError(Exception error) {
                MyToast.showToast(R.string.NETWORKERROR);
            }
        }, loginID, avatar);
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
    }
}
