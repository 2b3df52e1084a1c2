/*
 * Handles settings: one row opens the change-password screen, and logout clears the stored login
 * flag and id. After logout it returns to MainActivity with "index" 3 and closes itself.
 */
package com.quasanex.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quasanex.activity.MainActivity;
import com.quasanex.activity.R;
import com.quasanex.base.BaseActivity;
import com.quasanex.utils.MyToast;
import com.quasanex.utils.PreferencesUtils;

/**
 * 设置：修改密码、退出登录
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setTitle("设置");
        findViewById(R.id.ll_update_pwd).setOnClickListener(this);
        findViewById(R.id.tv_logout).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_update_pwd:
                startActivity(new Intent(this, MyUpdatePwdActivity.class));
                break;
            case R.id.tv_logout:
                logout();
                break;
        }
    }

    /**
     * 清除登录状态，回到首页的“我的”页重新显示未登录状态
     */
    private void logout() {
        PreferencesUtils.putBoolean(this, "isLogin", false);
        // Emptying loginID means later requests send the same empty value they use when no login
        // was ever stored.
        PreferencesUtils.putString(this, "loginID", "");
        MyToast.showToast("已退出登录");
        Intent intent = new Intent(this, MainActivity.class);
        // Finishes any activities above an existing MainActivity before handing it "index" 3.
        // finish then closes this screen too.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("index", 3);
        startActivity(intent);
        finish();
    }
}
