/*
 * Hosts AboutFragment inside the shared toolbar activity and colors the status bar with the
 * surface color. createIntent stores the update-check flag under "versionUpdate" in the bundle
 * handed to the fragment. onCreate and refreshNightMode both reapply the bar style, so it follows
 * a night mode switch.
 */
package com.gh.gamecenter.setting.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gh.gamecenter.common.base.activity.ToolBarActivity;

import about.AboutFragment;

import org.jetbrains.annotations.NotNull;

import common.R;

import app.analytics.ExtensionsKt;

/**
 * Description：关于我们Activity
 */
@Route(path = "/settings/AboutActivity")
public class AboutActivity extends ToolBarActivity {
    @NotNull
    public static Intent createIntent(Context context, boolean checkUpdateEnable) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("versionUpdate", checkUpdateEnable);
        return ToolBarActivity.createIntentWithBundle(context, AboutActivity.class, AboutFragment.class, bundle);
    }

    /**
     * Always true; the activity sets its own status bar colors in onCreate and refreshNightMode.
     */
    public boolean isCustomStatusBarEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ExtensionsKt.setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface);
    }

    @Override
    public void refreshNightMode() {
        super.refreshNightMode();
        // Reapplied after the base refresh so the bar takes the surface color for the current
        // mode.
        ExtensionsKt.setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface);
    }
}
