/*
 * Shows the login screen as a toolbar activity hosting LoginFragment, reached through the
 * /login/LoginActivity route or the intent builders. The builders put the entrance string and a
 * show_quick_login flag into the bundle handed to the fragment.
 */
package com.gh.gamecenter.login.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gh.gamecenter.common.base.activity.ToolBarActivity;

import androidx.annotation.NonNull;

import app.login.LoginFragment;

import app.util2.ScreenUtil;
import com.gh.gamecenter.R;


@Route(path = "/login/LoginActivity")
public class LoginActivity extends ToolBarActivity {

    /**
     * Same as createIntentWithQuickLogin with show_quick_login set to false.
     */
    @NonNull
    public static Intent createIntent(Context context, String entrance) {
        return createIntentWithQuickLogin(context, entrance, false);
    }

    @NonNull
    public static Intent createIntentWithQuickLogin(Context context, String entrance, boolean showQuickLogin) {
        Bundle bundle = new Bundle();
        bundle.putString("entrance", entrance);
        bundle.putBoolean("show_quick_login", showQuickLogin);
        return ToolBarActivity.createIntentWithBundle(context, LoginActivity.class, LoginFragment.class, bundle);
    }

    @Override
    public Intent getExtraIntent() {
        return ToolBarActivity.createFragmentIntent(this, LoginActivity.class, LoginFragment.class);
    }

    @Override
    public boolean isNightModeSupported() {
        return true;
    }

    /**
     * Re-applies the status bar colour whenever night mode changes, passing !nightMode so the bar
     * follows the current theme. onCreate makes the same call for the first draw.
     */
    @Override
    public void refreshNightMode() {
        super.refreshNightMode();
        ScreenUtil.setStatusBarColorAndMode(this, R.color.statusBarColor, !nightMode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackVisible(true);
        ScreenUtil.setStatusBarColorAndMode(this, R.color.statusBarColor, !nightMode);
    }
}
