package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import plugin.ui.GameNewsSearchResultFragment;

import com.gh.gamecenter.common.base.activity.ToolBarActivity;

@Deprecated
public class NewsSearchActivity extends ToolBarActivity {

    /**
     * searchKey carries the keywords; the other extras match GameNewsActivity.
     */
    @NonNull
    public static Intent newIntent(Context context, String gameName, String keywords, String gameId, String entrance) {
        Bundle extras = new Bundle();
        extras.putString("gameName", gameName);
        extras.putString("searchKey", keywords);
        extras.putString("gameId", gameId);
        extras.putString("entrance", entrance);
        return createIntentWithBundle(context, NewsSearchActivity.class, GameNewsSearchResultFragment.class, extras);
    }
}
