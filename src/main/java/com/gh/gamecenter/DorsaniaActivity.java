/*
 * Opens a toolbar screen hosting DorsaniaWrapperFragment, passing the caller's entrance string in
 * an extras bundle, and paints the status bar with the surface color both when the screen is
 * created and again after each night-mode refresh.
 */
package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import app.dorsania.DorsaniaWrapperFragment;

import com.gh.gamecenter.a1.R;
import com.gh.gamecenter.common.base.activity.BaseActivity;
import com.gh.gamecenter.common.base.activity.ToolBarActivity;

import java.util.ArrayList;

import app.analytics.ExtensionsKt;

@Deprecated
public class DorsaniaActivity extends ToolBarActivity {

    /**
     * Only entrance is passed through to DorsaniaWrapperFragment.
     */
    @NonNull
    public static Intent newIntent(Context context, String entrance) {
        Bundle extras = new Bundle();
        extras.putString("entrance", entrance);
        return createIntentWithBundle(context, DorsaniaActivity.class, DorsaniaWrapperFragment.class, extras);
    }

    @Override
    public void refreshNightMode() {
        super.refreshNightMode();
        // Runs after super.refreshNightMode() so this surface style is the last status-bar style
        // applied when the theme switches.
        ExtensionsKt.setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface);
    }

    @Override
    public void applyThemeToView(View view) {
        // The tab title id is passed as an exclusion, so the shared theme pass over the view tree
        // leaves that view alone.
        ArrayList<Integer> ignore = new ArrayList<>();
        ignore.add(R.id.tab_title);

        BaseActivity.applyThemeToViews(view, ignore);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ExtensionsKt.setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface);
    }
}
