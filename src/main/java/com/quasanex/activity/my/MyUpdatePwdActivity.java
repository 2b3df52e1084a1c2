/*
 * Screen for changing the signed-in user's password, with its views attached by ButterKnife in
 * onCreate. A tap on the submit view goes to onViewClicked, which runs validate and sends the
 * request only when validate passes. The server's reply is shown as a toast, and the screen closes
 * only when the reply's success flag is "1".
 */
package com.quasanex.activity.my;

import android.content.Intent;
import android.os.Bundle;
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
import com.quasanex.url.UrlUsers;
import com.quasanex.utils.MyToast;
import com.quasanex.utils.PreferencesUtils;
import com.quasanex.utils.StringUtils;

public class MyUpdatePwdActivity extends BaseActivity  {

    @BindView(R.id.et_pwd1)
    EditText etPwd1;
    @BindView(R.id.et_pwd2)
    EditText etPwd2;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.et_pwd_old)
    EditText etPwdOld;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_my_update_pwd);
        ButterKnife.bind(this);
        // The title reads "change password".
        this.setTitle("修改密码");
        this.initView();
        this.initData();
    }

    private void initView() {

    }

    private void initData() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private boolean validate(){
        boolean pass = false;
        // Checks run in order and stop at the first failure, so only one toast appears; e.g. old
        // "a", new "x", confirm "y" passes the three emptiness checks and fails the match check.
        if(StringUtils.isEmpty(etPwdOld)){
            MyToast.showToast("请输入旧密码");
        }else if(StringUtils.isEmpty(etPwd1)){
            MyToast.showToast("请输入新密码");
        }else if(StringUtils.isEmpty(etPwd2)){
            MyToast.showToast("请确认新密码");
        }else if(!StringUtils.getEditText(etPwd1).equals(StringUtils.getEditText(etPwd2))){
            MyToast.showToast("两次密码不一致");
        }else{
            // Reached only when all three fields are filled and both new entries are equal.
            pass = true;
        }
        return pass;
    }

    @OnClick({R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // A failed validate has already shown its toast, so nothing more is done here.
                if(this.validate()){
                    this.chengePassword();
                }
                break;
        }
    }

    private void chengePassword(){
        // Falls back to an empty id when no "loginID" preference is stored, and the request is
        // still sent.
        String loginId = PreferencesUtils.getString(this,"loginID", "");
        BaseApp.httpLoader.post(UrlUsers.BASE, UrlUsers.CHENGEPASSWORD, String.class, "", this, true,
                new HttpLoader.HttpListener<String>() {
                    @Override
                    public void onSuccess(ResultData<String> result) {
                        // Success is the string "1", not a number; any other value keeps the
                        // screen open with the server's message.
                        if ("1".equals(result.getSuccess())) {
                            MyToast.showToast(result.getMsg());
                            finish();
                        } else {
                            MyToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Exception error) {
                        // A transport failure shows a fixed network-error text instead of a server
                        // message.
                        MyToast.showToast(R.string.NETWORKERROR);
                    }
                },loginId, StringUtils.getEditText(etPwdOld),StringUtils.getEditText(etPwd1),StringUtils.getEditText(etPwd2));
    }

 }
