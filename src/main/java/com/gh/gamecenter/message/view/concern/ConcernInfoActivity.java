/*
 * Opens the concern list fragment inside a toolbar activity and keeps the status bar drawn with
 * one color resource. The entrance string reaches the fragment in the bundle built by
 * createIntent. The status bar style is set on creation and set again each time night mode is
 * refreshed.
 */
package com.gh.gamecenter.message.view.concern;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gh.gamecenter.common.base.activity.ToolBarActivity;

import app.concern2.ConcernFragment;


import app.analytics.ExtensionsKt;
import com.gh.gamecenter.R;

public class ConcernInfoActivity extends ToolBarActivity {

    public static Intent createIntent(Context context, String entrance) {
        Bundle bundle = new Bundle();
        bundle.putString("entrance", entrance);
        return ToolBarActivity.createIntentWithBundle(context, ConcernInfoActivity.class, ConcernFragment.class, bundle);
    }

    @Override
    public void refreshNightMode() {
        super.refreshNightMode();
        ExtensionsKt.setStatusBarStyle(this, R.color.statusBarColor, R.color.statusBarColor);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ExtensionsKt.setStatusBarStyle(this, R.color.statusBarColor, R.color.statusBarColor);
    }
}
