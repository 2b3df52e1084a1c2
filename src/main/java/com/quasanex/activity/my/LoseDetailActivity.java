/*
 * Displays one post passed in as a serialized LoseListEntity: author avatar and name, title, time,
 * content, contact lines and a photo grid. The semicolon-separated image string is expanded into
 * PhotosEntity rows that feed PhotoListAdapter. The adapter reports taps through the listener
 * field, which opens PhotoDetailActivity on the tapped photo. Tapping the phone line opens the
 * dialer.
 */
package com.quasanex.activity.my;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasanex.activity.R;
import com.quasanex.adapter.PhotoListAdapter;
import com.quasanex.base.BaseActivity;
import com.quasanex.entity.LoseListEntity;
import com.quasanex.entity.PhotosEntity;
import com.quasanex.listener.ICustomListener;
import com.quasanex.utils.StringUtils;
import com.quasanex.widget.MyGridView;
import com.quasanex.widget.PhotoDetailActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class LoseDetailActivity extends BaseActivity {
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.gv_photo)
    MyGridView gvPhoto;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.tv_wx)
    TextView tvWx;
    /**
     * Set once from the "entity" extra in onCreate. initView and onViewClicked both read it, so
     * the extra must be present.
     */
    private LoseListEntity entity;
    private ArrayList<PhotosEntity> lists = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lose_detail);
        ButterKnife.bind(this);

        entity = (LoseListEntity) getIntent().getSerializableExtra("entity");

        setTitle("详情");

        initView();
    }

    private void initView() {
        ImageLoader.getInstance().displayImage(StringUtils.getImgUrl(entity.getUseravatar()), ivHead);
        tvName.setText(entity.getUserName());
        tvTitle.setText(entity.getTitile());
        tvTime.setText("发布时间:" + entity.getCreate_time());
        tvContent.setText(entity.getContent());
        tvPhone.setText("电话:" + StringUtils.nullStrToEmpty(entity.getPhone()));
        tvQq.setText("Q  Q:" + StringUtils.nullStrToEmpty(entity.getQq()));
        tvWx.setText("微信:" + StringUtils.nullStrToEmpty(entity.getWeixin()));
        // The QQ and Wx lines are made selectable so their text can be copied, while the phone
        // line reacts to taps instead.
        tvQq.setTextIsSelectable(true);
        tvWx.setTextIsSelectable(true);

        //加载图片
        lists.clear();
        // The list is cleared first so the grid never keeps photos from an earlier call. Splitting
        // "a.jpg;b.jpg" gives two rows. Java's split drops trailing empty pieces, so a trailing
        // ';' adds no row, but ";;" in the middle yields an empty path.
        if (!StringUtils.isEmpty(entity.getImgs())) {
            String[] paths = entity.getImgs().split(";");
            for (String p : paths) {
                PhotosEntity photosEntity = new PhotosEntity();
                photosEntity.setAppname("");
                photosEntity.setId("");
                photosEntity.setImgurl(StringUtils.getImgUrl(p));
                photosEntity.setImgurlNet(StringUtils.getImgUrl(p));
                // updatePhotos returns the same list instance it was given, so this reassignment
                // leaves lists pointing where it already did.
                lists = updatePhotos(lists, photosEntity);
            }
        }
        PhotoListAdapter adapterPhotos = new PhotoListAdapter(this, lists, R.layout.list_item_select_photos, listener, false);
        gvPhoto.setAdapter(adapterPhotos);
    }

    /**
     * 更新图片显示列表数据
     */
    private ArrayList<PhotosEntity> updatePhotos(ArrayList<PhotosEntity> photoList, PhotosEntity entity) {
        // Copies the current items aside, appends entity only when it is non-null, then copies
        // everything back. The caller's list object keeps its identity, and a null entity leaves
        // it unchanged.
        List<PhotosEntity> listPhotosTemp = new ArrayList<PhotosEntity>();
        listPhotosTemp.addAll(photoList);
        photoList.clear();
        if (entity != null) {
            listPhotosTemp.add(entity);
        }
        photoList.addAll(listPhotosTemp);
        return photoList;
    }

    private ICustomListener listener = new ICustomListener() {

        @Override
        public void onCustomListener(int type, Object data, int position) {
            // Only type 3 is handled. Every photo's imgurl is collected in grid order and the
            // tapped position is passed along, so PhotoDetailActivity opens on that photo.
            switch (type) {
                case 3:
                    ArrayList<String> urls = new ArrayList<String>();
                    for (int i = 0; i < lists.size(); i++) {
                        urls.add(lists.get(i).getImgurl());
                    }

                    Intent intent = new Intent(LoseDetailActivity.this,
                            PhotoDetailActivity.class);
                    intent.putExtra("list", urls);
                    intent.putExtra("position", position);

                    startActivity(intent);

                    break;

                default:
                    break;
            }
        }
    };

    @OnClick({R.id.tv_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_phone:
                try {
                    // A blank phone does nothing. ACTION_DIAL only fills in the number and places
                    // no call. Exceptions, such as no app handling the intent, are caught and
                    // ignored.
                    if (!StringUtils.isEmpty(entity.getPhone())) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + entity.getPhone()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                }
                break;
        }
    }
}
