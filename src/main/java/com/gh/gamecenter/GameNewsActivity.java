/*
 * Opens a screen for a game's related news by hosting GameNewsSearchFragment. newIntent packs the
 * game name, game id and entrance into the fragment's bundle, while getExtraIntent builds the same
 * target without any of those extras.
 */
package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import plugin.ui.GameNewsSearchFragment;

import com.gh.gamecenter.common.base.activity.ToolBarActivity;

/**
 * 查看游戏的相关资讯
 */
@Deprecated
public class GameNewsActivity extends ToolBarActivity {

    @NonNull
    public static Intent newIntent(Context context, String gameName, String gameId, String entrance) {
        Bundle extras = new Bundle();
        extras.putString("gameName", gameName);
        extras.putString("gameId", gameId);
        extras.putString("entrance", entrance);
        return createIntentWithBundle(context, GameNewsActivity.class, GameNewsSearchFragment.class, extras);
    }

    @Override
    public Intent getExtraIntent() {
        return createIntent(this, GameNewsActivity.class, GameNewsSearchFragment.class);
    }
}
