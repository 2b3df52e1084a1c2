/*
 * Runs a registration screen where the user enters a phone number, the password twice, an SMS code
 * and a school, then submits them to the server. On create it resets the shared coordinates and
 * requests the school list, restoring a school saved in preferences or else opening the picker.
 * The send-code button starts a 60 second countdown; secondsLeft is shared between a Timer thread
 * that decrements it and a main-thread Handler that redraws the button from it. Submit runs
 * validate() first, and a successful registration returns the phone and password to the caller and
 * closes the screen.
 */
package com.quasanex.activity.login;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.quasanex.activity.R;
import com.quasanex.base.BaseActivity;
import com.quasanex.base.BaseApp;
import com.quasanex.entity.HomeEntity;
import com.quasanex.hprose.HttpLoader;
import com.quasanex.hprose.ResultData;
import com.quasanex.url.UrlCommon;
import com.quasanex.url.UrlUsers;
import com.quasanex.utils.BaiduSettingUtils;
import com.quasanex.utils.MyToast;
import com.quasanex.utils.PreferencesUtils;
import com.quasanex.utils.StringUtils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.tv_phone)
    EditText tvPhone;
    @BindView(R.id.tv_password)
    EditText tvPassword;
    @BindView(R.id.tv_password_done)
    EditText tvPasswordDone;
    @BindView(R.id.tv_code)
    EditText tvCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_login)
    TextView tvLogin;

    private BaiduSettingUtils baiduSettingUtils;
    private MyLocationListenner myLocationListenner;
    /**
     * Rebuilt from listCollege on each selectSchool() call; the dialog's click index reads back
     * into it.
     */
    private String[] collegeNames = {};
    /**
     * "0" means no school chosen: validate() rejects it. It is also sent as the third argument of
     * the school-list request.
     */
    private String college_id = "0";
    /**
     * Created in onCreate and replaced by each successful school-list response, so selectSchool()
     * can iterate it before any response arrives.
     */
    private ArrayList<HomeEntity.CollegelistBean> listCollege;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        // Must exist before Userindex() or a tap on tv_school, so the picker can show an empty
        // list instead of reading a null one.
        listCollege = new ArrayList<>();
        setTitle("注册");
        initView();
        initData();
        // Both coordinates are reset to the "4.9E-324" string, which the location listener treats
        // as no position, before the first school-list request sends them.
        BaseApp.mLatitude = "4.9E-324";
        BaseApp.mLongitude = "4.9E-324";
        Userindex();
    }

    private void initView() {
    }

    private void initData() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Cancelling the timer here stops further ticks from posting countdown messages after the
     * screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (switchTimer != null) {
            switchTimer.cancel();
        }
    }

    /**
     * Checks run in a fixed order and only the first failure is shown. For example, with both
     * passwords filled but different, the user sees "两次密码不一致" and the code and school are not
     * checked yet.
     */
    private boolean validate() {
        boolean validate = false;
        if (StringUtils.isEmpty(tvPhone)) {
            MyToast.showToast("请输入手机号");
        } else if (StringUtils.isEmpty(tvPassword)) {
            MyToast.showToast("请输入密码");
        } else if (StringUtils.isEmpty(tvPasswordDone)) {
            MyToast.showToast("请确认密码");
        } else if (!StringUtils.getEditText(tvPassword).equals(StringUtils.getEditText(tvPasswordDone))) {
            MyToast.showToast("两次密码不一致");
        } else if (StringUtils.isEmpty(tvCode)) {
            MyToast.showToast("请输入验证码");
        } else if (StringUtils.isEmpty(college_id) || "0".equals(college_id)) {
            MyToast.showToast("请选择学校");
        } else {
            validate = true;
        }
        return validate;
    }

    /**
     * The tv_login case finishes without calling setResult, so the caller gets
     * Activity.RESULT_CANCELED.
     */
    @OnClick({R.id.tv_send_code, R.id.tv_submit, R.id.tv_school, R.id.tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_code:
                if (StringUtils.isEmpty(tvPhone)) {
                    MyToast.showToast("请输入手机号");
                } else {
                    // While secondsLeft is above 0 the countdown is running, so taps are ignored
                    // until it reaches 0. startCountdown() runs before the request so the button is
                    // disabled at once.
                    if (secondsLeft <= 0) {
                        startCountdown();
                        // Type "1" is sent along with the phone as the request's trailing
                        // arguments.
                        sendSmsMsg(StringUtils.getEditText(tvPhone), "1");
                    }
                }
                break;
            case R.id.tv_submit:
                if (validate()) {
                    putReg();
                }
                break;
            case R.id.tv_school:
                // Uses whatever list is loaded; before Userindex() succeeds, the dialog has no
                // items.
                selectSchool();
                break;
            case R.id.tv_login:
                finish();
                break;
        }
    }

    /**
     * On a server failure or a network error, secondsLeft drops to 0 and the handler refreshes.
     * This re-enables the button immediately instead of waiting out the countdown.
     */
    public void sendSmsMsg(String mobile, String type) {
        BaseApp.httpLoader.post(UrlCommon.BASE, UrlCommon.SENDSMSCODE, String.class, "", this, true, new HttpLoader.HttpListener() {
            @Override
            public void onSuccess(ResultData result) {
                // Success is the string "1" in the result; any other value shows the server
                // message.
                if ("1".equals(result.getSuccess())) {
                    MyToast.showToast("验证码已发送到您的手机请注意查收！");
                } else {
                    MyToast.showToast(result.getMsg());
                    secondsLeft = 0;
                    countdownHandler.sendEmptyMessage(0);
                }
            }

            @Override
            public void onError(Exception error) {
                MyToast.showToast(R.string.NETWORKERROR);
                secondsLeft = 0;
                countdownHandler.sendEmptyMessage(0);
            }
        }, mobile, type);
    }

    /**
     * Arguments go in the order phone, code, password, college_id. On success the result is
     * RESULT_OK with "username" and "pwd" extras, and the screen closes.
     */
    private void putReg() {
        BaseApp.httpLoader.post(UrlCommon.BASE, UrlCommon.PUTREG, String.class, "", this, true, new HttpLoader.HttpListener() {
            @Override
            public void onSuccess(ResultData result) {
                if ("1".equals(result.getSuccess())) {
                    Intent intent = new Intent();
                    // The phone number goes back as "username" alongside the password, both read
                    // from the fields at response time.
                    intent.putExtra("username", StringUtils.getEditText(tvPhone));
                    intent.putExtra("pwd", StringUtils.getEditText(tvPassword));
                    setResult(Activity.RESULT_OK, intent);
                    MyToast.showToast(result.getMsg());
                    finish();
                } else {
                    MyToast.showToast(result.getMsg());
                }
            }

            @Override
            public void onError(Exception error) {
                MyToast.showToast(R.string.NETWORKERROR);
            }
        }, StringUtils.getEditText(tvPhone), StringUtils.getEditText(tvCode), StringUtils.getEditText(tvPassword), college_id);
    }


    /**
     * Null while no countdown runs; set by startCountdown() and cleared by the handler at zero.
     */
    private Timer switchTimer;
    /**
     * Written by the timer thread and read on the main thread; 0 means idle, and during a
     * countdown it runs from 60 down to 0.
     */
    private int secondsLeft = 0;

    /**
     * Starts a 60 second countdown. The first tick comes after 1000 ms, then one every 1000 ms, and
     * each tick decrements secondsLeft and posts message 0. Any earlier timer is cancelled first so
     * only one is ticking.
     */
    private void startCountdown() {
        // 验证码重发倒计时
        tvSendCode.setEnabled(false);
        secondsLeft = 60;
        if (switchTimer != null) {
            switchTimer.cancel();
            switchTimer = null;
        }
        switchTimer = new Timer();
        // The task runs on the Timer's background thread, so it only changes the counter and posts
        // a message; all view updates happen in countdownHandler.
        switchTimer.schedule(new TimerTask() {
            public void run() {
                secondsLeft = secondsLeft - 1;
                countdownHandler.sendEmptyMessage(0);
            }
        }, 1000, 1000);

        // Shows "(60)重新发送" at once, a full second before the first tick.
        tvSendCode.setText("(" + secondsLeft + ")重新发送");
        tvSendCode.setTextColor(getResources().getColor(R.color.ltv_orange));
        tvSendCode.setClickable(false);
    }

    /**
     * Bound to the looper of the thread that creates the activity, and handles only what == 0. At
     * secondsLeft <= 0 it restores the button and stops the timer. Otherwise it shows the seconds
     * left, e.g. secondsLeft = 42 gives "(42)重新发送".
     */
    private Handler countdownHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                // After 60 ticks secondsLeft reaches 0 and this branch re-enables the button; the
                // <= check also covers a value forced to 0 by a failed send.
                if (secondsLeft <= 0) {
                    tvSendCode.setText("重新发送");
                    tvSendCode.setTextColor(getResources().getColor(R.color.ltv_orange));
                    tvSendCode.setClickable(true);
                    tvSendCode.setEnabled(true);
                    if (switchTimer != null) {
                        switchTimer.cancel();
                        switchTimer = null;
                    }
                } else {
                    tvSendCode.setText("(" + secondsLeft + ")重新发送");
                }
            }
        }
    };

    /**
     * Copies each received fix into the app-wide coordinates and reloads the school list. When a
     * coordinate is empty or still "4.9E-324", it also asks for location permission and opens the
     * location settings screen.
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null location is ignored, leaving the previous coordinates in place.
            if (location == null)
                return;

            {
                //获取经纬度信息
                BaseApp.mLatitude = "" + location.getLatitude();
                BaseApp.mLongitude = "" + location.getLongitude();
                System.out.println("定位成功type" + location.getLocType() + location.getLocTypeDescription());
                System.out.println("定位成功111" + BaseApp.mLatitude + "|" + BaseApp.mLongitude);

                // Both coordinates must be non-empty and differ from "4.9E-324" to count as a real
                // fix.
                if (!StringUtils.isEmpty(BaseApp.mLongitude) && !StringUtils.isEmpty(BaseApp.mLatitude)
                        && !"4.9E-324".equals(BaseApp.mLongitude) && !"4.9E-324".equals(BaseApp.mLatitude)) {
                    Userindex();
                } else {
                    Userindex();
                    MyToast.showToast("获取位置失败，请定位权限、是否联网等");
                    // Request code 1 asks for both coarse and fine location at once.
                    ActivityCompat.requestPermissions(
                        RegisterActivity.this,
                        new String[]{
                            android.Manifest.permission.ACCESS_COARSE_LOCATION,
                            android.Manifest.permission.ACCESS_FINE_LOCATION},
                        1);
                    // The settings screen opens only when neither the GPS nor the network provider
                    // is enabled.
                    if (isLocationOpen(RegisterActivity.this)) {

                    } else {
                        Intent intent = new Intent(
                            Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        // Request code 0; onActivityResult only calls super, so returning from
                        // settings triggers nothing here.
                        startActivityForResult(intent, 0);
                    }
                }
            }
        }
    }

    /**
     * Posts longitude, latitude and college_id in that order and parses the reply as HomeEntity.
     * On success it stores the school list, then either restores the saved school name and id from
     * preferences or opens the picker.
     */
    private void Userindex() {
        BaseApp.httpLoader.post(UrlUsers.BASE, UrlUsers.USERINDEX, HomeEntity.class, "info", this, false, new HttpLoader.HttpListener() {
            @Override
            public void onSuccess(ResultData result) {
                if ("1".equals(result.getSuccess())) {
                    HomeEntity entity = (HomeEntity) result.getData();
                    listCollege = (ArrayList<HomeEntity.CollegelistBean>) entity.getCollegelist();
                    // When StringUtils.isEmpty reports the list empty, a fresh list is used so
                    // selectSchool() iterates zero items.
                    if (StringUtils.isEmpty(listCollege)) {
                        listCollege = new ArrayList<HomeEntity.CollegelistBean>();
                    }
                    String selectSchool = PreferencesUtils.getString(RegisterActivity.this, "schoolSelectName", "");
                    // With no saved name, as on a first visit, the picker opens straight away.
                    if (StringUtils.isEmpty(selectSchool)) {
                        selectSchool();
                    } else {
                        tvSchool.setText(selectSchool);
                        // The id defaults to "0", so a saved name without an id still leaves
                        // validate() asking for a school.
                        college_id = PreferencesUtils.getString(RegisterActivity.this, "schoolSelect", "0");
                    }
                } else {
                    MyToast.showToast(result.getMsg());
                }
            }

            @Override
            public void onError(Exception error) {
                MyToast.showToast(R.string.NETWORKERROR);
            }
        }, BaseApp.mLongitude, BaseApp.mLatitude, college_id);
    }

    /**
     * The tapped index maps straight back into listCollege, so collegeNames must keep the list's
     * order. An empty list gives a dialog with no items.
     */
    private void selectSchool() {
        // Names are added in list order so that dialog index i matches listCollege.get(i).
        ArrayList<String> listSc = new ArrayList<String>();
        for (int i = 0; i < listCollege.size(); i++) {
            listSc.add(listCollege.get(i).getCollege_name());
        }
        collegeNames = listSc.toArray(new String[listSc.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(RegisterActivity.this);

        builder.setTitle("请选择");
        builder.setItems(collegeNames, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                tvSchool.setText(collegeNames[i]);
                // Saving both id and name lets the next Userindex() response restore this choice
                // without prompting.
                PreferencesUtils.putString(RegisterActivity.this, "schoolSelect", listCollege.get(i).getId());
                PreferencesUtils.putString(RegisterActivity.this, "schoolSelectName", listCollege.get(i).getCollege_name());

                // Reads back the id just written, so college_id equals listCollege.get(i).getId().
                college_id = PreferencesUtils.getString(RegisterActivity.this, "schoolSelect", "0");
            }
        });

        builder.create();
        builder.show();
    }

    /**
     * Returns true when either provider is enabled; for example, GPS off with network on still
     * gives true.
     */
    public static boolean isLocationOpen(final Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        // 判断GPS是否正常启动
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        // 判断网络是否正常启动
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        if (gps || network) {
            return true;
        }

        return false;
    }
}
