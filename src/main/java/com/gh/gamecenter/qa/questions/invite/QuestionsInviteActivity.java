/*
 * Screen that hosts InviteFragment2 for a given question inside the shared toolbar activity shell,
 * with a status bar that follows night mode.
 */
package com.gh.gamecenter.qa.questions.invite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gh.gamecenter.resources.R;
import com.gh.gamecenter.common.base.activity.ToolBarActivity;
import com.gh.gamecenter.qa.entity.QuestionsDetailEntity;

import app.analytics.ExtensionsKt;
import app.invite.InviteFragment2;

public class QuestionsInviteActivity extends ToolBarActivity {

    public static Intent createIntent(Context context, QuestionsDetailEntity question, String entrance) {
        Bundle bundle = new Bundle();
        // The question is stored under its class's simple name as the key, so the fragment must
        // read it back with that same key; entrance travels along as a plain string.
        bundle.putParcelable(QuestionsDetailEntity.class.getSimpleName(), question);
        bundle.putString("entrance", entrance);
        return createIntentWithBundle(context, QuestionsInviteActivity.class, InviteFragment2.class, bundle);
    }

    @Override
    public void refreshNightMode() {
        super.refreshNightMode();
        ExtensionsKt.setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface);
    }

    @Override
    public boolean isNightModeSupported() {
        return true;
    }
}
