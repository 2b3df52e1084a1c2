/*
 * Drives the home tab by starting a location request. Each fix reaching the inner listener stores
 * the coordinates on BaseApp and calls Userindex, which posts them with the chosen college id and
 * fills the notice slideshow, category grid and goods list from the reply. The college id is kept
 * in preferences under "schoolSelect", with its label under "schoolSelectName"; when no label is
 * stored after a load, the school picker opens, and picking saves both keys and reloads. Grid taps
 * either open LoseListActivity for a sentinel category or switch the host MainActivity to tab 1,
 * while goods taps open ShopDetailActivity. An update check runs once from initialize, independent
 * of location.
 */
package com.quasanex.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.quasanex.R;
import com.quasanex.activity.my.LoseListActivity;
import com.quasanex.activity.shop.ShopDetailActivity;
import com.quasanex.activity.shop.ShopSearchActivity;
import com.quasanex.adapter.HomeCategoryAdapter;
import com.quasanex.adapter.HomeGoodsAdapter;
import com.quasanex.base.BaseApp;
import com.quasanex.base.BaseFragment;
import com.quasanex.dialog.DialogAlert;
import com.quasanex.dialog.DialogAlertListener;
import com.quasanex.entity.HomeEntity;
import com.quasanex.entity.ShopEntity;
import com.quasanex.entity.VersionEntity;
import com.quasanex.hprose.HttpLoader;
import com.quasanex.hprose.ResultData;
import com.quasanex.url.UrlCommon;
import com.quasanex.url.UrlUsers;
import com.quasanex.utils.BaiduSettingUtils;
import com.quasanex.utils.DeviceUtils;
import com.quasanex.utils.MyToast;
import com.quasanex.utils.PreferencesUtils;
import com.quasanex.utils.StringUtils;
import com.quasanex.widget.MyGridView;
import com.quasanex.widget.MyListView;
import com.quasanex.widget.SlideShowView;

import java.util.ArrayList;

public class MainHomeFragment extends BaseFragment {

    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.gv_category)
    MyGridView gvCategory;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.view_slide)
    SlideShowView viewSlide;
    @BindView(R.id.mListView)
    MyListView mListView;
    @BindView(R.id.et_search)
    EditText etSearch;

    /**
     * Rebuilt on each successful home load around the new category list.
     */
    private HomeCategoryAdapter mAdapter;
    /**
     * One listener instance, used for the first request, for the manual refresh from tv_location,
     * and for stopping the client in onDestroy.
     */
    private MyLocationListenner myLocationListenner;

    /**
     * Replaced by each home load; goods taps index into it by position, so it must be the list the
     * current HomeGoodsAdapter shows.
     */
    private ArrayList<HomeEntity.GoodslistBean> listGoods;
    /**
     * Server categories plus one appended sentinel entry with id "-10000"; grid taps index into it
     * by position.
     */
    private ArrayList<HomeEntity.CatslistBean> listCats;
    /**
     * Colleges offered by the picker; the picker index maps to the same position here as in
     * collegeNames.
     */
    private ArrayList<HomeEntity.CollegelistBean> listCollege;

    /**
     * College id sent as the last parameter of the home request; "0" when no school has been
     * stored.
     */
    private String college_id = "0";
    /**
     * Picker labels built from listCollege in the same order, kept as a field so the click
     * callback can read the chosen label.
     */
    private String[] collegeNames = {};

    /**
     * Host activity cast to MainActivity; the cast in initialize throws ClassCastException if
     * another activity hosts this fragment.
     */
    private MainActivity mContext;
    private BaiduSettingUtils baiduSettingUtils;

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.activity_main_home, container, false);
        // Binds the @BindView fields and the @OnClick handler to the views of this layout.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initialize(View view, @Nullable Bundle savedInstanceState) {
        mContext = (MainActivity) getActivity();
        mContext.setStatusBarColor(R.color.statusBar_color);
        myLocationListenner = new MyLocationListenner();
        baiduSettingUtils = new BaiduSettingUtils();
        baiduSettingUtils.init(getActivity());

        listGoods = new ArrayList<>();
        listCats = new ArrayList<>();
        listCollege = new ArrayList<>();

        // Restores the stored college id so the first home request uses the earlier choice.
        college_id = PreferencesUtils.getString(getActivity(), "schoolSelect", "0");
        initData();
        initView();
        // Configures the client, then either asks the running client for a new fix or starts it.
        // The fix arrives in myLocationListenner, which loads the home data, so the home request
        // waits on location.
        baiduSettingUtils.setLocationOption();
        if (baiduSettingUtils.isStartedLocationClient()) {
            baiduSettingUtils.requestLocationClient(myLocationListenner);
        } else {
            baiduSettingUtils.startLocationClient(myLocationListenner);
        }

        // The update check runs alongside location and home loading, not after them.
        upgradeApp();
    }

    private void initData() {
        //去搜索页面
        etSearch.setFocusable(false);
        gvCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Checks for the sentinel id appended in Userindex. Tapping the last cell, with
                // catid "-10000", opens LoseListActivity; a cell with catid "3" switches
                // MainActivity to tab 1 with "3".
                if ("-10000".equals(listCats.get(position).getCatid())) {
                    Intent intent = new Intent(getActivity(), LoseListActivity.class);
                    startActivity(intent);
                } else {
                    mContext.setTabSelection(1, listCats.get(position).getCatid());
                }
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Copies the shop fields of the tapped goods row into a ShopEntity passed as the
                // "entity" extra; the shop id is also sent alone as "id".
                HomeEntity.GoodslistBean bean = listGoods.get(position);
                ShopEntity entity = new ShopEntity();
                entity.setCatname(bean.getCatname());
                entity.setDeliverymoney(bean.getDeliverymoney());
                entity.setDistance(bean.getDistance());
                entity.setServiceendtime(bean.getServiceendtime());
                entity.setServicestarttime(bean.getServicestarttime());
                entity.setShop_score(bean.getShop_score());
                entity.setShop_type(bean.getShop_type());
                entity.setShopaddress(bean.getShopaddress());
                entity.setShopid(bean.getShopid());
                entity.setShopimg(bean.getShopimg());
                entity.setShopname(bean.getShopname());
                entity.setShoptel(bean.getShopTel());
                Intent intent = new Intent(mContext, ShopDetailActivity.class);
                intent.putExtra("entity", entity);
                intent.putExtra("id", listGoods.get(position).getShopid());
                startActivity(intent);
            }
        });
    }

    private void initView() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取首页
     */
    private void Userindex() {
        // Posts longitude, latitude and college_id, in that order, and parses the reply into
        // HomeEntity. A success flag other than "1" only shows the server message and leaves the
        // current views as they are.
        BaseApp.httpLoader.post(UrlUsers.BASE, UrlUsers.USERINDEX, HomeEntity.class, "info", getActivity(), true, new HttpLoader.HttpListener() {

            @Override
            public void onSuccess(ResultData result) {
                if ("1".equals(result.getSuccess())) {
                    HomeEntity entity = (HomeEntity) result.getData();
                    ArrayList<HomeEntity.NoticelistBean> listNotice = (ArrayList<HomeEntity.NoticelistBean>) entity.getNoticelist();
                    // Each list from the reply that StringUtils.isEmpty reports empty is swapped
                    // for a new empty list before it reaches a view, adapter or the picker.
                    if ((StringUtils.isEmpty(listNotice))) {
                        listNotice = new ArrayList<>();
                    }
                    viewSlide.initData(listNotice);
                    listCollege = (ArrayList<HomeEntity.CollegelistBean>) entity.getCollegelist();
                    if ((StringUtils.isEmpty(listCollege))) {
                        listCollege = new ArrayList<>();
                    }
                    listCats = (ArrayList<HomeEntity.CatslistBean>) entity.getCatslist();
                    if ((StringUtils.isEmpty(listCats))) {
                        listCats = new ArrayList<>();
                    }

                    // Appends the sentinel category, id "-10000" with no image, after the server
                    // categories so it is the last grid cell; the grid click handler tests for
                    // this id.
                    HomeEntity.CatslistBean catsEntity = new HomeEntity.CatslistBean();
                    catsEntity.setCatid("-10000");
                    catsEntity.setCatname("校园之家");
                    catsEntity.setImg("");
                    listCats.add(catsEntity);

                    // A new adapter is built per load because listCats now refers to a different
                    // list object.
                    mAdapter = new HomeCategoryAdapter(getActivity(), listCats);
                    gvCategory.setAdapter(mAdapter);

                    listGoods = (ArrayList<HomeEntity.GoodslistBean>) entity.getGoodslist();
                    if ((StringUtils.isEmpty(listGoods))) {
                        listGoods = new ArrayList<>();
                    }

                    HomeGoodsAdapter homeGoodsAdapter = new HomeGoodsAdapter(getActivity(), listGoods);
                    mListView.setAdapter(homeGoodsAdapter);

                    // An empty stored label means no school was picked yet, so the picker opens;
                    // otherwise the label is shown and college_id is re-read from preferences.
                    String selectSchool = PreferencesUtils.getString(getActivity(), "schoolSelectName", "");
                    if (StringUtils.isEmpty(selectSchool)) {
                        selectSchool();
                    } else {
                        tvSchool.setText(selectSchool);
                        college_id = PreferencesUtils.getString(getActivity(), "schoolSelect", "0");
                    }
                } else {
                    MyToast.showToast(result.getMsg());
                }
            }

            @Override
            public void onError(Exception e) {
                // On a network error only a toast appears; lists and adapters keep their previous
                // contents.
                MyToast.showToast(R.string.NETWORKERROR);
            }
        }, BaseApp.mLongitude, BaseApp.mLatitude, college_id);
    }

    /**
     * 选择学校
     */
    private void selectSchool() {
        // Labels come from listCollege as set by the last successful Userindex; before any load,
        // or when the reply had no colleges, the dialog has no items.
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < listCollege.size(); i++) {
            list.add(listCollege.get(i).getCollege_name());
        }
        collegeNames = list.toArray(new String[list.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("请选择");
        builder.setItems(collegeNames, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which indexes both collegeNames and listCollege, built in the same order. The
                // pick saves id and label, re-reads the id into college_id and reloads the home
                // data with it.
                tvSchool.setText(collegeNames[which]);
                PreferencesUtils.putString(getActivity(), "schoolSelect", listCollege.get(which).getId());
                PreferencesUtils.putString(getActivity(), "schoolSelectName", listCollege.get(which).getCollege_name());
                college_id = PreferencesUtils.getString(getActivity(), "schoolSelect", "0");
                Userindex();
            }

        });
        builder.create();
        builder.show();
    }

    /**
     * 检查定位功能是否打开
     */
    public static boolean isLocationOpen(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean isGpsProvider = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetWorkProvider = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // True when either the GPS or the network provider is enabled; false only when both are
        // off.
        return isGpsProvider || isNetWorkProvider;
    }

    /**
     * 获得当前定位经纬度监听实例
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix is ignored, so no home request is made for it.
            if (location != null) {
                // Coordinates are stored as strings on BaseApp, where Userindex reads them.
                BaseApp.mLatitude = "" + location.getLatitude();
                BaseApp.mLongitude = "" + location.getLongitude();
                System.out.println("定位成功type" + location.getLocType() + location.getLocTypeDescription());
                System.out.println("定位成功111" + BaseApp.mLatitude + "|" + BaseApp.mLongitude);

                // "4.9E-324" is the string form of Double.MIN_VALUE, which the code treats as a
                // failed fix, as it does an empty value. Both branches load the home data, so the
                // page appears even without a position. The failure branch also shows a toast and
                // asks for coarse and fine location with request code 1.
                if ((StringUtils.isEmpty(BaseApp.mLongitude) || StringUtils.isEmpty(BaseApp.mLatitude) || "4.9E-324".equals(BaseApp.mLongitude) || "4.9E-324".equals(BaseApp.mLatitude))) {
                    Userindex();
                    MyToast.showToast("获取位置失败，请定位权限、是否联网等");
                    ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                    // Opens the system location settings only when neither provider is enabled.
                    if (!isLocationOpen(getActivity())) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        // Started with request code 0; onActivityResult only passes results to the
                        // superclass, so returning from settings does not re-request location
                        // here.
                        startActivityForResult(intent, 0);
                    }
                } else {
                    Userindex();
                }
            }
        }

    }

    @OnClick({R.id.tv_school, R.id.tv_location, R.id.et_search})
    public void onViewClicked(View view) {
        // Single handler for the three views named in @OnClick; tv_location repeats the
        // start-or-request step from initialize, so a new fix reloads the home data.
        switch (view.getId()) {
            case R.id.tv_school:
                selectSchool();
                break;
            case R.id.tv_location:
                if (baiduSettingUtils.isStartedLocationClient()) {
                    baiduSettingUtils.requestLocationClient(myLocationListenner);
                } else {
                    baiduSettingUtils.startLocationClient(myLocationListenner);
                }
                break;
            case R.id.et_search:
                //去搜索页面
                Intent intent = new Intent(getActivity(), ShopSearchActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the location client with the same listener instance that was registered.
        baiduSettingUtils.stopLocationClient(myLocationListenner);
        // The null check skips bitmap release when the slideshow field is unset.
        if (viewSlide != null) {
            viewSlide.destoryBitmaps();
        }
    }

    /**
     * 版本更新
     */
    private void upgradeApp() {

        // Posts with the single parameter "1"; only a success flag of "1" is examined, and other
        // results are dropped without a message.
        BaseApp.httpLoader.post(UrlCommon.BASE, UrlCommon.UPGRADEAPP, VersionEntity.class,
                "info", getActivity(), false, new HttpLoader.HttpListener() {

                    @Override
                    public void onSuccess(ResultData result) {

                        if ("1".equals(result.getSuccess())) {
                            VersionEntity entity = (VersionEntity) result
                                    .getData();
                            try {
                                String versionName = entity.getApp_v();
                                final String url = entity.getUrl();
                                // app_no is compared with DeviceUtils' app version: app_no "12"
                                // against 11 shows the dialog, "11" or lower shows nothing. A
                                // non-numeric app_no throws NumberFormatException, which the
                                // surrounding catch absorbs, so no dialog appears.
                                int versionCode = Integer.parseInt(entity
                                        .getApp_no());
                                if (versionCode > DeviceUtils.getInstance(getActivity()).getAppVersion()) {
                                    DialogAlert dlg = new DialogAlert(getActivity(),
                                            new DialogAlertListener() {
                                                @Override
                                                public void onDialogOk(Dialog dlg, Object param) {
                                                    // Closes the dialog, then opens the reply's url with
                                                    // ACTION_VIEW; an exception from startActivity, such
                                                    // as no handling activity, is ignored.
                                                    dlg.cancel();

                                                    try {
                                                        Intent intent = new Intent(
                                                                Intent.ACTION_VIEW,
                                                                Uri.parse(url));
                                                        startActivity(intent);
                                                    } catch (Exception e) {
                                                    }
                                                }

                                                @Override
                                                public void onDialogCreate(Dialog dlg,
                                                                           Object param) {

                                                }

                                                @Override
                                                public void onDialogCancel(Dialog dlg,
                                                                           Object param) {
                                                    // Cancel only closes the dialog; the check runs
                                                    // again only on the next initialize.
                                                    dlg.cancel();
                                                }

                                                @Override
                                                public void onDialogControl(Dialog dlg,
                                                                            Object param) {

                                                }
                                            }, "新版本 "+versionName,
                                            entity.getContent(), "稍后再说", "立即更新");

                                    dlg.show();
                                }
                            } catch (Exception e) {
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        MyToast.showToast(R.string.NETWORKERROR);
                    }

                }, "1");
    }

}
