/*
 * Builds the personal-centre screen: it inflates and binds its views, then on initialize reads the
 * stored login flag and either fetches the user's profile from the server or shows a signed-out
 * state. Every tap on the bound rows goes through one click handler, which re-reads the login flag
 * and opens the matching page when logged in or the login page otherwise; the about and
 * customer-service rows skip that check. The profile fetched by userinfo is kept in mEntity so the
 * info row can pass it on, and an UPDATEPHOTO event fetches it again.
 */
package com.quasanex.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasanex.activity.login.LoginActivity;
import com.quasanex.activity.my.MyCollectActivity;
import com.quasanex.activity.my.MyEvaluateActivity;
import com.quasanex.activity.my.MyInfoActivity;
import com.quasanex.activity.my.MyLoseListActivity;
import com.quasanex.activity.my.MyOrderActivity;
import com.quasanex.activity.my.MyWalletActivity;
import com.quasanex.activity.my.SettingActivity;
import com.quasanex.activity.my.WebviewActivity;
import com.quasanex.base.BaseApp;
import com.quasanex.base.BaseFragment;
import com.quasanex.common.EventCustom;
import com.quasanex.common.EventKey;
import com.quasanex.entity.UserInfoEntity;
import com.quasanex.hprose.HttpLoader;
import com.quasanex.hprose.ResultData;
import com.quasanex.url.UrlUsers;
import com.quasanex.utils.MyToast;
import com.quasanex.utils.PreferencesUtils;
import com.quasanex.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import org.simple.eventbus.Subscriber;

public class MainPersonalFragment extends BaseFragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_setting)
    ImageView tvSetting;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.ll_wallet)
    LinearLayout llWallet;
    @BindView(R.id.ll_order)
    LinearLayout llOrder;
    @BindView(R.id.ll_collect)
    LinearLayout llCollect;
    @BindView(R.id.ll_lose)
    LinearLayout llLose;
    @BindView(R.id.ll_evalute)
    LinearLayout llEvalute;
    @BindView(R.id.ll_about)
    LinearLayout llAbout;
    @BindView(R.id.ll_kefu)
    LinearLayout llKefu;

    /**
     * Last profile returned by a successful userinfo call; it stays null until then, which is why
     * the info row attaches it only when set.
     */
    private UserInfoEntity mEntity;



    @Override
    protected View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = inflater.inflate(R.layout.activity_main_personal, container, false);
        // Binds the annotated fields to views in this layout; code that reads tvName, ivHead and
        // the others depends on this having run.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }
    @Override
    protected void initialize(View root, @Nullable Bundle savedInstanceState) {
        // The login flag comes from preferences with false as its default, so a user with no
        // stored flag is treated as signed out.
        boolean isLogin = PreferencesUtils.getBoolean(BaseApp.getContext(), "isLogin", false);
        //登录了
        if (isLogin) {
            // Name, avatar and info line are filled only when the request succeeds; until then
            // they keep their layout state.
            userinfo();
        } else {
            tvName.setText("请登录");
            // Hiding the info line and avatar here is undone by userinfo, which makes both visible
            // again on success.
            tvInfo.setVisibility(View.GONE);
            ivHead.setVisibility(View.GONE);
        }
    }
    private void initView() {
    }

    @OnClick({R.id.tv_setting, R.id.ll_info, R.id.ll_wallet, R.id.ll_order, R.id.ll_collect, R.id.ll_lose, R.id.ll_evalute, R.id.ll_about, R.id.ll_kefu})
    public void onViewClicked(View view) {
        // Read on each click rather than cached, so a login or logout made on another page is
        // picked up on the next tap.
        boolean isLogin = PreferencesUtils.getBoolean(BaseApp.getContext(), "isLogin", false);
        switch (view.getId()) {
            case R.id.tv_setting:
                if (isLogin) {
                    startActivity(new Intent(getActivity(), SettingActivity.class));
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_info:
                if (isLogin) {
                    Intent intent = new Intent(getActivity(), MyInfoActivity.class);
                    // The extra is added only after a profile has loaded; if the fetch has not
                    // finished or has failed, the opened page gets no item.
                    if(mEntity!=null){
                        intent.putExtra("item",mEntity);
                    }
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.ll_wallet:
                if (isLogin) {
                    startActivity(new Intent(getActivity(), MyWalletActivity.class));
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_order:
                if (isLogin) {
                    startActivity(new Intent(getActivity(), MyOrderActivity.class));
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_collect:
                if (isLogin) {
                    startActivity(new Intent(getActivity(), MyCollectActivity.class));
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_lose:
                if (isLogin) {
                    startActivity(new Intent(getActivity(), MyLoseListActivity.class));
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_evalute:
                if (isLogin) {
                    startActivity(new Intent(getActivity(), MyEvaluateActivity.class));
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            // Opens the web page with a fixed address and title; unlike the rows above, it needs
            // no login.
            case R.id.ll_about:
                Intent intent=new Intent(getActivity(),WebviewActivity.class);
                intent.putExtra("url","http://www.shop.example/AbountOur.html");
                intent.putExtra("title","关于我们");
                startActivity(intent);
                break;
            case R.id.ll_kefu:
                // Any exception while starting the dialer is caught and dropped, so the tap then
                // simply does nothing.
                try{
                    String tel = "0123-4567890";
                    // ACTION_DIAL only fills the dialer with the number; the user still has to
                    // place the call.
                    Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                    callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(callIntent);
                }catch (Exception e){
                }
                break;
        }
    }

    @Subscriber
    public void onEventMainThread(EventCustom event) {
        // Only the UPDATEPHOTO tag triggers a new fetch, so the new avatar and name replace the
        // old ones; other tags are ignored.
        if (EventKey.UPDATEPHOTO.equals(event.getTag())) {//更换头像成功
            userinfo();
        }
    }

    /**
     * 用户信息
     */
    private void userinfo() {
        // The stored login id, or an empty string if none is stored, is passed as the trailing
        // argument of the request.
        String loginID = PreferencesUtils.getString(getActivity(), "loginID", "");
        BaseApp.httpLoader.post(UrlUsers.BASE, UrlUsers.USERINFO, UserInfoEntity.class, "info", getActivity(), false, new HttpLoader.HttpListener() {
            @Override
            public void onSuccess(ResultData result) {
                // A success field of "1" means the payload is a UserInfoEntity; any other value
                // shows the server's message and leaves the views unchanged.
                if (result.getSuccess().equals("1")) {
                    mEntity = (UserInfoEntity) result.getData();
                    // The avatar path goes through StringUtils.getImgUrl before ImageLoader loads
                    // it into the circular head view.
                    ImageLoader.getInstance().displayImage(StringUtils.getImgUrl(mEntity.getAvatar()), ivHead);
                    tvName.setText(mEntity.getUser_nicename());
                    tvInfo.setVisibility(View.VISIBLE);
                    ivHead.setVisibility(View.VISIBLE);
                } else {
                    MyToast.showToast(result.getMsg());
                }
            }

            @Override
            public void onError(Exception error) {
                // A network failure shows a fixed string resource and leaves mEntity and the views
                // as they were.
                MyToast.showToast(R.string.NETWORKERROR);
            }
        }, loginID);
    }
}
