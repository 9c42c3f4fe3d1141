/*
 * Acts as the ThirdPartyLogin callback for one sign-in. A QQ or Weibo flow reports back through
 * onActivityResult, which forwards the result by request code. Success hands the returned JSON and
 * login type to UserInfoViewModel.login. Both success and error finish the activity, and onDestroy
 * clears ThirdPartyLogin's login callback.
 */
package com.gh.gamecenter.login.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.gh.gamecenter.common.base.activity.BaseActivity;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import app.user.LoginType;
import app.user.UserInfoViewModel;
import app.util2.ToastUtils;
import login2.ThirdPartyLogin;

/**
 * Started from the quick-login page (QuickLogin.startLoginHelper) with the sign-in kind in
 * "KET_TYPE": runs that third-party sign-in, logs in with what it returns and finishes.
 */
public class QuickLoginHelperActivity extends BaseActivity implements ThirdPartyLogin.LoginCallback {

    /**
     * Created in onCreate before any sign-in starts, so the success callback can use it.
     */
    private UserInfoViewModel mViewModel;

    /**
     * No layout: the screen only runs the sign-in and finishes.
     */
    @Override
    public int getLayoutId() {
        // Zero stands for no content layout.
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = new ViewModelProvider(this, new UserInfoViewModel.ViewModelFactory(getApplication()))
                .get(UserInfoViewModel.class);
        // A missing or unrecognised type falls through to finish without starting a sign-in.
        LoginType type = (LoginType) getIntent().getSerializableExtra("KET_TYPE");
        if (type == LoginType.qq) {
            ThirdPartyLogin.loginQq(this, this);
        } else if (type == LoginType.wechat) {
            // WeChat is started without passing this activity as a callback.
            ThirdPartyLogin.loginWechat(this);
        } else if (type == LoginType.weibo) {
            ThirdPartyLogin.loginWeibo(this, this);
        } else {
            finish();
        }
    }

    @Override
    public void onLoginSuccess(@NotNull LoginType loginType, @NotNull JSONObject content) {
        // The activity finishes right after the login call, so any login result is handled by the
        // view model.
        mViewModel.login(content, loginType);
        finish();
    }

    @Override
    public void onLoginError(@NotNull LoginType loginType, @NotNull String error) {
        ToastUtils.showToast(error);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Any other request code is ignored.
        super.onActivityResult(requestCode, resultCode, data);
        // The QQ and Weibo request codes, as LoginFragment routes them.
        if (requestCode == 11101) {
            ThirdPartyLogin.onQqActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 32973) {
            ThirdPartyLogin.onWeiboActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ThirdPartyLogin.clearLoginCallback();
    }
}
