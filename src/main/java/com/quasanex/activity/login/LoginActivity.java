/*
 * Runs the login screen. It fills in the phone field from the stored username and offers a "注册"
 * action that opens RegisterActivity under request 1000, whose username and pwd extras are copied
 * into the fields. Submit validates the input and then posts the phone and password. On success it
 * saves username, loginID and isLogin, posts an UPDATEPHOTO EventCustom carrying the user, and
 * closes the screen. A RESULT_OK for request 2000 opens MainActivity instead.
 */
package com.quasanex.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasanex.activity.MainActivity;
import com.quasanex.activity.R;
import com.quasanex.base.BaseActivity;
import com.quasanex.base.BaseApp;
import com.quasanex.common.EventCustom;
import com.quasanex.common.EventKey;
import com.quasanex.entity.UserEntity;
import com.quasanex.hprose.HttpLoader;
import com.quasanex.hprose.ResultData;
import com.quasanex.url.UrlCommon;
import com.quasanex.utils.MyToast;
import com.quasanex.utils.PreferencesUtils;
import com.quasanex.utils.StringUtils;

import org.simple.eventbus.EventBus;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.tv_phone)
    EditText tvPhone;
    @BindView(R.id.tv_password)
    EditText tvPassword;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_find_pwd)
    TextView tvFindPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        setTitle("登录");
        initView();
        initData();
    }

    private void initView() {

    }

    private void initData() {

        // The default is empty, so on first use the phone field starts blank.
        String username = PreferencesUtils.getString(this, "username", "");
        tvPhone.setText(username);
    }

    @Override
    public void initRight() {
        super.initRight();
        setRight1Show(true);
        setRight1("注册");
        setRight1Icon(0);
    }

    @Override
    public void actionRight1(MenuItem item) {
        super.actionRight1(item);
        Intent intent = new Intent(this, RegisterActivity.class);
        // The request code 1000 must match the case in onActivityResult that fills in the fields.
        startActivityForResult(intent, 1000);
    }

    private void loginByAccount(){
        // The UserEntity class and the "userinfo" key tell the loader how to parse the reply, and
        // getData below is cast to UserEntity on that basis.
        BaseApp.httpLoader.post(UrlCommon.BASE, UrlCommon.LOGINBYPWD, UserEntity.class, "userinfo", this, true, new HttpLoader.HttpListener() {
            @Override
            public void onSuccess(ResultData result) {
                if("1".equals(result.getSuccess())){
                    UserEntity userinfo = (UserEntity) result.getData();
                    // Saves the phone number as typed rather than a value from the reply; initData
                    // reads it back to fill in the field next time.
                    PreferencesUtils.putString(LoginActivity.this, "username", StringUtils.getEditText(tvPhone));
                    PreferencesUtils.putString(LoginActivity.this, "loginID", userinfo.getId());
                    PreferencesUtils.putBoolean(LoginActivity.this, "isLogin", true);
                    EventCustom eventCustom = new EventCustom();
                    eventCustom.setTag(EventKey.UPDATEPHOTO);
                    eventCustom.setObj(userinfo);
                    // The event goes out before finish, so listeners receive the user while this
                    // screen is still open.
                    EventBus.getDefault().post(eventCustom);
                    finish();

                }else {
                    MyToast.showToast(result.getMsg());
                }
            }

            @Override
            public void onError(Exception error) {
                MyToast.showToast(R.string.NETWORKERROR);
            }

        }, StringUtils.getEditText(tvPhone), StringUtils.getEditText(tvPassword));

    }

    @OnClick({R.id.tv_submit, R.id.tv_find_pwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                if (validate()) {
                    loginByAccount();
                }
                break;
            case R.id.tv_find_pwd:
                // Started without a request code, so any result FindPwdActivity sets never reaches
                // onActivityResult here.
                Intent intent = new Intent(this, FindPwdActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code is ignored. Both cases assume a non-null data Intent only where
        // they read extras.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1000:
                    String username = data.getStringExtra("username");
                    String pwd = data.getStringExtra("pwd");
                    tvPhone.setText(username);
                    tvPassword.setText(pwd);
                    break;
                case 2000:
                    Intent intent = new Intent(this, MainActivity.class);
                    // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing
                    // MainActivity, and finish removes the login screen as well.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                    break;
            }
        }
    }

    /**
     * Shows a toast for the first empty field only, checking the phone before the password.
     */
    private boolean validate(){
        boolean isOK = false;
        if (StringUtils.isEmpty(tvPhone)) {
            MyToast.showToast("请输入用户名");
        }else if (StringUtils.isEmpty(tvPassword)){
            MyToast.showToast("请输入密码");
        }else {
            isOK = true;
        }
        return isOK;
    }



}
