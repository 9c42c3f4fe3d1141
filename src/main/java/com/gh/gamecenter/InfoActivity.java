/*
 * Hosts InfoWrapperFragment in a toolbar screen opened through newIntent with no extras. The
 * surface-colored status-bar style is applied when the screen is created and after every
 * night-mode refresh.
 */
package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.info.news.InfoWrapperFragment;

import com.gh.gamecenter.a1.R;
import com.gh.gamecenter.common.base.activity.BaseActivity;
import com.gh.gamecenter.common.base.activity.ToolBarActivity;

import java.util.ArrayList;

import app.analytics.ExtensionsKt;

public class InfoActivity extends ToolBarActivity {

    public static Intent newIntent(Context context) {
        return createIntent(context, InfoActivity.class, InfoWrapperFragment.class);
    }

    @Override
    public void refreshNightMode() {
        super.refreshNightMode();
        // Called after the superclass refresh, so the surface style set here is the final
        // status-bar state after a theme switch.
        ExtensionsKt.setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface);
    }

    @Override
    public void applyThemeToView(View view) {
        // Keeps the tab title out of the theme pass; the same rule appears in the download and
        // dorsania screens.
        ArrayList<Integer> ignore = new ArrayList<>();
        ignore.add(R.id.tab_title);

        BaseActivity.applyThemeToViews(view, ignore);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, so the status-bar styling follows the activity setup done by
        // the base class.
        ExtensionsKt.setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface);
    }
}
