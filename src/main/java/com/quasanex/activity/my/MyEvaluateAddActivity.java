/*
 * Collects a review for one order (three star ratings, a written comment, one of three level
 * options and up to nine photos) and posts it to the server. onCreate reads the order from
 * whichever intent extra is present. initData then wires the rating labels and the photo grid, and
 * setData shows the two avatars and the shop name. The grid is backed by lists, which updatePhotos
 * rebuilds so that a placeholder entry sits after the photos, while mSelectPath keeps the picked
 * file paths. On submit, validate checks the comment; if photos were picked, uploadImgs posts them
 * and passes the first returned URL to commentOrder, otherwise commentOrder runs at once with an
 * empty string.
 */
package com.quasanex.activity.my;

import android.Manifest;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasanex.activity.R;
import com.quasanex.adapter.PhotoListAdapter;
import com.quasanex.base.BaseActivity;
import com.quasanex.base.BaseApp;
import com.quasanex.entity.OrderDetailEntity;
import com.quasanex.entity.OrderListEntity;
import com.quasanex.entity.PhotosEntity;
import com.quasanex.hprose.HttpLoader;
import com.quasanex.hprose.ResultData;
import com.quasanex.http.BaseAsyncTaskFile;
import com.quasanex.http.BaseAsyncTaskInterface;
import com.quasanex.http.Result;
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
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加评论
 */
public class MyEvaluateAddActivity extends BaseActivity {

    /**
     * Marked selected once in initData; nothing else in this class reads or changes these three
     * labels.
     */
    @BindView(R.id.tv_type1)
    TextView tvType1;
    @BindView(R.id.tv_type2)
    TextView tvType2;
    @BindView(R.id.tv_type3)
    TextView tvType3;
    /**
     * Three mutually exclusive options: selectChoose keeps exactly one of them selected and
     * mirrors the choice into mLevel.
     */
    @BindView(R.id.tv_choose1)
    ImageView tvChoose1;
    @BindView(R.id.tv_choose2)
    ImageView tvChoose2;
    @BindView(R.id.tv_choose3)
    ImageView tvChoose3;
    @BindView(R.id.iv_sender_head)
    ImageView ivSenderHead;
    /**
     * Its value is sent as the third rating in commentOrder, and tvLevel echoes it as the user
     * drags.
     */
    @BindView(R.id.m_ratingbar1)
    RatingBar mRatingbar1;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.iv_shop_head)
    ImageView ivShopHead;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.m_ratingbar_shop)
    RatingBar mRatingbarShop;
    @BindView(R.id.tv_level_shop)
    TextView tvLevelShop;
    @BindView(R.id.m_ratingbar_server)
    RatingBar mRatingbarServer;
    @BindView(R.id.tv_level_server)
    TextView tvLevelServer;
    @BindView(R.id.tv_content)
    EditText tvContent;
    @BindView(R.id.gv_photo)
    MyGridView mGridView;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Both are filled from the intent in onCreate; mEntityDetail is preferred, and mEntity is read
     * only when no detail extra was passed.
     */
    private OrderListEntity mEntity;
    private OrderDetailEntity mEntityDetail;
    /**
     * Placeholder entry kept at the end of lists. It must be created in initData before
     * updatePhotos first runs, because updatePhotos appends it.
     */
    private PhotosEntity entityEmpty = null;
    /**
     * Grid data: the picked photos in pick order, then entityEmpty. Deleting assumes that a photo
     * at index i matches index i of mSelectPath.
     */
    private ArrayList<PhotosEntity> lists = new ArrayList<PhotosEntity>();
    /**
     * Order id and display values copied out of whichever entity arrived in the intent.
     */
    private String mOrderId = "";
    private String mSenderImg = "";
    private String mShopImg = "";
    private String mShopName = "";
    /**
     * Level code sent by commentOrder: "1", "2" or "3" for the first, second or third option. The
     * default matches the selectChoose(0) call in initData.
     */
    private String mLevel = "1";

    /**
     * Shared by the storage and camera requests, so a grant for either one reruns pickImage, which
     * then checks the remaining permission.
     */
    protected static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;
    /**
     * Request code for the image selector, matched in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 2002;
    /**
     * Paths returned by the selector; the list is replaced wholesale on each result and handed
     * back through origin on the next pick. Its size decides whether submit uploads photos first.
     */
    private ArrayList<String> mSelectPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_evaluate_add);
        ButterKnife.bind(this);

        // Callers must pass itemDetail or item, since the else branch reads mEntity without a null
        // check.
        mEntityDetail = (OrderDetailEntity) getIntent().getSerializableExtra("itemDetail");
        mEntity = (OrderListEntity) getIntent().getSerializableExtra("item");
        mSelectPath = new ArrayList<>();
        if (mEntityDetail != null) {
            mOrderId = mEntityDetail.getOrderid();
            mSenderImg = mEntityDetail.getSenderavatar();
            // The detail entity nests shop data inside shopdetail, while the list entity carries
            // the same data flat.
            mShopImg = mEntityDetail.getShopdetail().getShopimg();
            mShopName = mEntityDetail.getShopdetail().getShopname();
        } else {
            mOrderId = mEntity.getOrderid();
            mSenderImg = mEntity.getSenderavatar();
            mShopImg = mEntity.getShopimg();
            mShopName = mEntity.getShopname();
        }


        setTitle("评价");

        // setData needs the fields copied above. initData must run before any photo action because
        // it creates entityEmpty and the grid adapter.
        initView();
        initData();
        setData();
    }

    private void initView() {

    }

    private void initData() {
        // Starts with the first option selected, so mLevel stays "1" until the user taps another.
        selectChoose(0);
        tvType1.setSelected(true);
        tvType2.setSelected(true);
        tvType3.setSelected(true);

        // Each label shows the bar's current value with a unit suffix: a rating of 3.5 is shown as
        // "3.5" plus the suffix. The float is shown as is, whereas commentOrder truncates it.
        mRatingbar1.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                tvLevel.setText(ratingBar.getRating() + "分");
            }
        });

        mRatingbarShop.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                tvLevelShop.setText(ratingBar.getRating() + "分");
            }
        });

        mRatingbarServer.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                tvLevelServer.setText(ratingBar.getRating() + "分");
            }
        });

        // The placeholder has an empty id and name and a fixed image name instead of a file path.
        // Loops that collect paths or URLs exclude it by stopping at size - 1.
        entityEmpty = new PhotosEntity();
        entityEmpty.setAppname("");
        entityEmpty.setId("");
        entityEmpty.setImgurl("tzs_paizhao");
        lists.clear();
        // Starting from an empty list this yields just [entityEmpty], so the grid first shows the
        // placeholder alone.
        lists = updatePhotos(lists, null);
        // The adapter is given listener, whose type codes drive the delete, pick and preview
        // actions below.
        PhotoListAdapter adapterPhotos = new PhotoListAdapter(this, lists, R.layout.list_item_select_photos, listener, true);
        mGridView.setAdapter(adapterPhotos);
    }

    private void setData() {
        // displayImage loads asynchronously, so the avatars may appear after the screen is already
        // shown.
        ImageLoader.getInstance().displayImage(StringUtils.getImgUrl(mSenderImg), ivSenderHead);
        //商家头像
        ImageLoader.getInstance().displayImage(StringUtils.getImgUrl(mShopImg), ivShopHead);
        tvShopName.setText(mShopName);
    }

    /**
     * Index 0, 1 or 2 selects the matching option and sets mLevel to "1", "2" or "3"; for example,
     * index 1 selects tvChoose2 and sets "2". Any other index changes nothing.
     */
    private void selectChoose(int index) {
        if (index == 0) {
            tvChoose1.setSelected(true);
            tvChoose2.setSelected(false);
            tvChoose3.setSelected(false);
            mLevel = "1";
        } else if (index == 1) {
            tvChoose1.setSelected(false);
            tvChoose2.setSelected(true);
            tvChoose3.setSelected(false);
            mLevel = "2";
        } else if (index == 2) {
            tvChoose1.setSelected(false);
            tvChoose2.setSelected(false);
            tvChoose3.setSelected(true);
            mLevel = "3";
        }
    }

    /**
     * 数据校验
     */
    private boolean validate() {
        // Only the comment text is required; ratings, level and photos are sent as they are.
        boolean valid = true;

        if (StringUtils.isEmpty(tvContent)) {
            MyToast.showToast("请输入评价意见和建议");
            valid = false;
            return valid;
        }
        return valid;
    }

    /**
     * 将ImageUrl加入list中
     *
     * @param newList 新传入的list
     */
    private ArrayList<PhotosEntity> updatePhotos(ArrayList<PhotosEntity> newList, PhotosEntity entity) {
        // Removes the placeholder, appends entity if one is given, then puts the placeholder back
        // last. For example, [A, placeholder] with entity B becomes [A, B, placeholder], and with
        // null it stays [A, placeholder]. A list that StringUtils reports as empty is replaced by
        // a new one, so callers must use the returned list.
        if (!StringUtils.isEmpty(newList)) {
            newList.remove(entityEmpty);
        } else {
            newList = new ArrayList<PhotosEntity>();
        }
        List<PhotosEntity> listPhotosTemp = new ArrayList<PhotosEntity>();
        listPhotosTemp.addAll(newList);
        newList.clear();
        if (entity != null) {
            listPhotosTemp.add(entity);
        }
        newList.addAll(listPhotosTemp);
        newList.add(entityEmpty);
        return newList;
    }

    // 0: delete, 1: add, 3: preview
    private ICustomListener listener = new ICustomListener() {
        @Override
        public void onCustomListener(int type, Object data, int index) {
            switch (type) {
                case 0:
                    // Removes the photo at index from both lists, relying on their shared order.
                    // It then reruns updatePhotos to keep the placeholder last and attaches a
                    // fresh adapter rather than updating the old one.
                    lists.remove(index);
                    mSelectPath.remove(index);
                    lists = updatePhotos(lists, null);
                    PhotoListAdapter adapterPhotos = new PhotoListAdapter(MyEvaluateAddActivity.this, lists, R.layout.list_item_select_photos, listener, true);
                    mGridView.setAdapter(adapterPhotos);
                    break;

                case 1:
                    // Opens the selector, or first asks for whichever permission is still missing.
                    pickImage();
                    break;

                case 3:
                    ArrayList<String> urls = new ArrayList<>();
                    // Stops at size - 1 to skip the trailing placeholder: with three photos the
                    // size is 4 and j covers 0 to 2. The tapped index becomes the start position
                    // in the preview.
                    for (int j = 0; j < lists.size() - 1; j++) {
                        urls.add(lists.get(j).getImgurl());
                    }
                    Intent intent_select = new Intent(MyEvaluateAddActivity.this, PhotoDetailActivity.class);
                    intent_select.putExtra("list", urls);
                    intent_select.putExtra("position", index);
                    startActivity(intent_select);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 选择图片
     */
    private void pickImage() {
        // Storage permission is checked before camera permission. Each missing permission triggers
        // a request and returns, and the selector opens only once both are granted. Below
        // JELLY_BEAN no check is made.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) && (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, getString(R.string.mis_permission_rationale), REQUEST_STORAGE_READ_ACCESS_PERMISSION);
        } else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) && (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)) {
            requestPermission(Manifest.permission.CAMERA, "拍照权限", REQUEST_STORAGE_READ_ACCESS_PERMISSION);
        } else {
            boolean showCamera = true;
            // The selector shows a camera entry and allows up to nine photos in multi-select mode.
            int maxNum = 9;
            boolean isMulti = true;
            MultiImageSelector selector = MultiImageSelector.create(this);
            selector.showCamera(showCamera);
            selector.count(maxNum);
            if (isMulti) {
                selector.multi();
            } else {
                selector.single();
            }
            selector.origin(mSelectPath);
            selector.start(this, REQUEST_IMAGE);
        }
    }

    /**
     * 请求权限
     */
    private void requestPermission(final String permission, String rationale, final int requestCode) {
        // When the system says a rationale should be shown, a dialog explains it and sends the
        // request only on OK; Cancel closes the dialog without requesting. Otherwise the request
        // is sent directly.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.mis_permission_dialog_title)
                    .setMessage(rationale)
                    .setPositiveButton(R.string.mis_permission_dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(MyEvaluateAddActivity.this, new String[]{permission}, requestCode);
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
        // A grant reruns pickImage, which re-checks both permissions; a denial or an empty result
        // does nothing. Other request codes go to the superclass.
        if (requestCode == REQUEST_STORAGE_READ_ACCESS_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickImage();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 上传文件
     *
     * @param context  当前上下文
     * @param lists    文件集合
     */
    public void uploadFile(Context context, ArrayList<PhotosEntity> lists) {
        // Builds fileMap with keys image0, image1 and so on from the photos before the
        // placeholder, shrinking each file first; map gets no entries. Any server success value
        // other than "0" shows the server's message.
        Map<String, String> map = new HashMap<String, String>();
        Map<String, File> fileMap = new HashMap<String, File>();

        for (int i = 0; i < lists.size() - 1; i++) {
            File file = new File(lists.get(i).getImgurl());
            if (file == null || !file.exists()) {
                // The first missing file ends the loop, so photos after it are left out of
                // fileMap.
                break;
            }
            File fileSmall;
            try {
                String filePathStr = FileAccessor.getSmallPicture(file.getPath());
                fileSmall = new File(filePathStr);
            } catch (Exception e) {
                System.out.println("上传图片错误：" + e.toString());
                e.printStackTrace();
                // If shrinking throws, the original file is uploaded instead.
                fileSmall = file;
            }
            fileMap.put("image" + i, fileSmall);
        }

        final String urlString = "";
        new BaseAsyncTaskFile(context, true, 0, urlString + "/common/doUpLoads.do", new BaseAsyncTaskInterface() {
            @Override
            public void dataSubmit(int taskType) {

            }

            @Override
            public Object dataParse(int taskType, String data) throws Exception {
                return Result.parse(data);
            }

            @Override
            public void dataSuccess(int taskType, Object data) {
                Result result = (Result) data;
                if (!"0".equals(result.getSuccess())) {
                    MyToast.showToast(result.getMsg());
                }
            }

            @Override
            public void dataError(int taskType) {

            }
        }, fileMap).execute(map);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result is handled. The returned selection replaces both mSelectPath and
        // lists, so any pick the user removed in the selector disappears here as well.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_IMAGE) {
                mSelectPath = data.getStringArrayListExtra("select_result");
                StringBuilder sb = new StringBuilder();
                // lists is emptied and rebuilt one entity at a time, with updatePhotos keeping the
                // placeholder last after each add. If the result holds no paths, lists stays
                // empty.
                lists.clear();
                for (String p : mSelectPath) {
                    sb.append(p);
                    sb.append("\n");
                    PhotosEntity entity = new PhotosEntity();
                    entity.setAppname("");
                    entity.setId("");
                    entity.setImgurl(p);
                    // Both image fields get the local file path.
                    entity.setImgurlNet(p);
                    lists = updatePhotos(lists, entity);
                }

                PhotoListAdapter adapterPhotos = new PhotoListAdapter(MyEvaluateAddActivity.this, lists, R.layout.list_item_select_photos, listener, true);
                mGridView.setAdapter(adapterPhotos);
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @OnClick({R.id.tv_choose1, R.id.tv_choose2, R.id.tv_choose3, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Submit needs a non-empty comment. If photos were picked, the comment is sent from
            // the upload callback; otherwise it is sent immediately with no image URL.
            case R.id.tv_submit:
                if (validate()) {
                    if (mSelectPath.size() > 0) {
                        uploadImgs();
                    } else {
                        commentOrder("");
                    }
                }
                break;
            case R.id.tv_choose1:
                selectChoose(0);
                break;
            case R.id.tv_choose2:
                selectChoose(1);
                break;
            case R.id.tv_choose3:
                selectChoose(2);
                break;
        }
    }

    private void uploadImgs() {
        // Each picked path is shrunk to a bitmap, converted to bytes and added in order, and the
        // first missing file stops the loop. The bytes are posted with the login id and a fixed
        // "4", and the comment is sent only from the success callback, so it always follows the
        // upload.
        List<byte[]> list = new ArrayList<>();
        for (int i = 0; i < mSelectPath.size(); i++) {
            File file = new File(mSelectPath.get(i));
            if (file == null || !file.exists()) {
                break;
            }
            Bitmap bitmap = FileAccessor.getSmallBitmap(file.getPath());
            list.add(Utils.Bitmap2Bytes(bitmap));
        }

        // Falls back to an empty string when no login id is stored.
        String loginID = PreferencesUtils.getString(MyEvaluateAddActivity.this, "loginID", "");
        BaseApp.httpLoader.post(UrlUsers.BASE, UrlUsers.UPLOADIMGS, String.class, "urls", this, false,
                new HttpLoader.HttpListener() {
                    @Override
                    public void onSuccess(ResultData result) {
                        if (result.getSuccess().equals("1")) {
                            List<String> urls = result.getDataList();
                            // Only the first returned URL is passed on as imgs.
                            commentOrder(urls.get(0));
                        } else {
                            MyToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // Any request error shows the generic network message, and no comment is
                        // sent.
                        MyToast.showToast(R.string.NETWORKERROR);
                    }
                },
                loginID,
                "4",
                list);
    }

    private void commentOrder(String imgs) {

        // Posts the login id, order id, shop rating, server rating, first rating, comment text,
        // level and image URL, in that order. Ratings are truncated to whole numbers, so 4.5
        // becomes "4" and 0.5 becomes "0".
        String loginID = PreferencesUtils.getString(MyEvaluateAddActivity.this, "loginID", "");
        BaseApp.httpLoader.post(UrlUsers.BASE, UrlUsers.COMMENTORDER, String.class, "urls", this, false,
                new HttpLoader.HttpListener() {
                    @Override
                    public void onSuccess(ResultData result) {
                        // Only success "1" closes the screen; otherwise the message is shown and
                        // the form stays open for another try.
                        if (result.getSuccess().equals("1")) {
                            MyToast.showToast(result.getMsg());
                            finish();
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
                mOrderId,
                "" + (int) mRatingbarShop.getRating(),
                "" + (int) mRatingbarServer.getRating(),
                "" + (int) mRatingbar1.getRating(),
                StringUtils.getEditText(tvContent),
                mLevel,
                imgs);
    }
}
