/*
 * Fetches the signed-in user's balance once, when the screen is created, and shows it with two
 * decimals. Any failure is reported by a toast and the text view is left unchanged.
 */
package com.quasanex.activity.my;

import android.os.Bundle;
import android.widget.TextView;

import com.quasanex.activity.R;
import com.quasanex.base.BaseActivity;
import com.quasanex.base.BaseApp;
import com.quasanex.hprose.HttpLoader;
import com.quasanex.hprose.ResultData;
import com.quasanex.url.UrlUsers;
import com.quasanex.utils.MyToast;
import com.quasanex.utils.PreferencesUtils;
import com.quasanex.utils.StringUtils;

import java.util.Locale;

/**
 * 我的钱包：账户余额
 */
public class MyWalletActivity extends BaseActivity {

    private TextView tvMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        setTitle("我的钱包");
        tvMoney = (TextView) findViewById(R.id.tv_money);
        usersLeftmoney();
    }

    private void usersLeftmoney() {
        String loginID = PreferencesUtils.getString(this, "loginID", "");
        // The balance is read from getUser_money, not from the data payload, so the result class
        // and key are only placeholders for the call.
        BaseApp.httpLoader.post(UrlUsers.BASE, UrlUsers.USERSLEFTMONEY, String.class, "", this, true, new HttpLoader.HttpListener() {
            @Override
            public void onSuccess(ResultData result) {
                if ("1".equals(result.getSuccess()) && !StringUtils.isEmpty(result.getUser_money())) {
                    // Removes any double quotes so the value parses as a plain number.
                    String money = result.getUser_money().replace("\"", "");
                    try {
                        // A value of 12.5 becomes "12.50". Locale.CHINA keeps '.' as the decimal
                        // separator.
                        money = String.format(Locale.CHINA, "%.2f", Double.parseDouble(money));
                    } catch (NumberFormatException e) {
                        MyToast.showToast("余额数据有误");
                        // A value that cannot be parsed keeps the previous text and only shows a
                        // toast.
                        return;
                    }
                    tvMoney.setText("¥" + money);
                } else {
                    MyToast.showToast(result.getMsg());
                }
            }

            @Override
            public void onError(Exception error) {
                MyToast.showToast(R.string.NETWORKERROR);
            }
        }, loginID);
    }
}
