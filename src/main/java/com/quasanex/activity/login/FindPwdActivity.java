/*
 * Runs the password-reset screen, where the user enters a phone number, a new password twice and
 * an SMS code. Tapping send-code checks the phone, starts a 60-second countdown and posts an SMS
 * request of type "3". A Timer thread lowers secondsLeft once a second and messages
 * countdownHandler, which updates or resets the button on the main thread. Submit runs validate
 * and then findPwd; a successful reply returns the phone and password as RESULT_OK extras and
 * closes the screen. The click handler, the timer thread, the network callbacks and the handler
 * all share switchTimer and secondsLeft, and onDestroy stops the timer.
 */
package com.quasanex.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasanex.activity.R;
import com.quasanex.base.BaseActivity;
import com.quasanex.base.BaseApp;
import com.quasanex.hprose.HttpLoader;
import com.quasanex.hprose.ResultData;
import com.quasanex.url.UrlCommon;
import com.quasanex.utils.MyToast;
import com.quasanex.utils.StringUtils;

import java.util.Timer;
import java.util.TimerTask;

public class FindPwdActivity extends BaseActivity {

    @BindView(R.id.tv_phone)
    EditText tvPhone;
    @BindView(R.id.tv_password)
    EditText tvPassword;
    @BindView(R.id.tv_code)
    EditText tvCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.tv_password_done)
    EditText tvPasswordDone;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Null when no countdown is running; startCountdown and the handler's reset branch both cancel
     * it and set it back to null.
     */
    private Timer switchTimer;
    /**
     * Seconds left before a resend is allowed. The timer thread lowers it, and the main thread
     * sets it to 60 or 0; zero or less means the button may be used.
     */
    private int secondsLeft = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pwd);
        ButterKnife.bind(this);
        setTitle("找回密码");
        initView();
        initData();
    }

    private void initView() {

    }

    private void initData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the timer thread keeps ticking after the screen is gone and keeps posting
        // messages that touch its views.
        if (switchTimer != null) {
            switchTimer.cancel();
        }
    }

    /**
     * Checks in a fixed order and shows a toast only for the first failure. For example, with both
     * passwords filled but different and the code empty, only the mismatch message appears.
     */
    private boolean validate(){
        boolean isOK = false;
        if (StringUtils.isEmpty(tvPhone)) {
            MyToast.showToast("请输入手机号");
        }else if (StringUtils.isEmpty(tvPassword)){
            MyToast.showToast("请输入密码");
        }else if (StringUtils.isEmpty(tvPasswordDone)){
            MyToast.showToast("请确认密码");
        }else if (!StringUtils.getEditText(tvPassword).equals(StringUtils.getEditText(tvPasswordDone))) {
            MyToast.showToast("两次密码不一致");
        }else if (StringUtils.isEmpty(tvCode)){
            MyToast.showToast("请输入验证码");
        }else {
            isOK = true;
        }
        return isOK;
    }

    @OnClick({R.id.tv_send_code, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_code:
                if (StringUtils.isEmpty(tvPhone)) {
                    MyToast.showToast("请输入手机号");
                    return;
                }
                // A positive secondsLeft means a countdown is still running, so taps during it are
                // ignored.
                if (secondsLeft <= 0) {
                    // The countdown starts before the request is sent, so the button locks at
                    // once; the callbacks in sendSmsMsg unlock it if the send fails.
                    startCountdown();
                    sendSmsMsg(StringUtils.getEditText(tvPhone), "3");
                }
                break;
            case R.id.tv_submit:
                if (validate()) {
                    findPwd();
                }
                break;
        }
    }

    /**
     * Posts to SENDSMSCODE with the mobile number and type as trailing arguments; the reply is
     * handled in the listener below.
     */
    public void sendSmsMsg(String mobile, String type) {

        BaseApp.httpLoader.post(UrlCommon.BASE, UrlCommon.SENDSMSCODE, String.class, "",
                this, true, new HttpLoader.HttpListener() {

                    @Override
                    public void onSuccess(ResultData result) {
                        // On a failed or errored send, secondsLeft is set to 0 and the handler
                        // re-enables the button, so the user can retry without waiting out the
                        // countdown.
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
     * Sends the phone, the code and the new password, in that order, as the trailing arguments to
     * FINDPWD.
     */
    private void findPwd() {
        BaseApp.httpLoader.post(UrlCommon.BASE, UrlCommon.FINDPWD, String.class, "", this, true, new HttpLoader.HttpListener() {
            @Override
            public void onSuccess(ResultData result) {
                if ("1".equals(result.getSuccess())) {
                    // The extras use the keys "username" and "pwd", the same keys LoginActivity
                    // reads back for request 1000. The screen then closes.
                    Intent intent = new Intent();
                    intent.putExtra("username", StringUtils.getEditText(tvPhone));
                    intent.putExtra("pwd", StringUtils.getEditText(tvPassword));
                    setResult(RESULT_OK, intent);
                    MyToast.showToast(result.getMsg());
                    finish();
                } else {
                    // On a refusal the screen stays open with its fields unchanged, so the user
                    // can correct them and resubmit.
                    MyToast.showToast(result.getMsg());
                }
            }

            @Override
            public void onError(Exception error) {
                MyToast.showToast(R.string.NETWORKERROR);
            }
        }, StringUtils.getEditText(tvPhone), StringUtils.getEditText(tvCode), StringUtils.getEditText(tvPassword));
    }

    // Updates the resend countdown on the send-code button
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message 0 is ever sent, both by the timer task and by the failure paths in
            // sendSmsMsg.
            switch (msg.what) {
                case 0:
                    if (secondsLeft <= 0) {
                        tvSendCode.setText("重新发送");

                        tvSendCode.setTextColor(getResources().getColor(R.color.ltv_orange));
                        tvSendCode.setClickable(true);
                        tvSendCode.setEnabled(true);

                        // Cancelling here, from the handler, stops further ticks once the count
                        // reaches zero, so secondsLeft does not keep going negative.
                        if (switchTimer != null) {
                            switchTimer.cancel();
                            switchTimer = null;
                        }

                    } else {
                        // With secondsLeft = 42 the button reads "(42)重新发送".
                        tvSendCode.setText("(" + secondsLeft + ")" + "重新发送");

                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Any earlier timer is cancelled first so only one ticks. With secondsLeft = 60 the label shows
     * 60 now, 59 after one second, and the button resets after the 60th tick.
     */
    private void startCountdown() {

        tvSendCode.setEnabled(false);
        secondsLeft = 60;
        if (switchTimer != null) {
            switchTimer.cancel();
            switchTimer = null;
        }

        // Both the first delay and the period are 1000 ms, so the first tick arrives one second
        // after the tap.
        switchTimer = new Timer();
        switchTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread. It only changes the counter and posts a message,
                // and leaves every view change to countdownHandler.
                secondsLeft--;
                countdownHandler.sendEmptyMessage(0);
            }
        }, 1000, 1000);

        // Sets the label now, because the first tick is a full second away.
        tvSendCode.setText("(" + secondsLeft + ")" + "重新发送");

        tvSendCode.setTextColor(getResources().getColor(R.color.ltv_orange));
        tvSendCode.setClickable(false);
    }
}
