/*
 * Hosts a detail screen for a DorsaniaEntity as a toolbar activity whose content is a
 * DorsaniaDetailFragment. Callers build the launch intent either from a full entity or from only
 * an id, and both paths put an entrance string into the bundle given to createIntentWithBundle.
 * getBusinessIds first uses the id of the entity the fragment currently holds, then an id extra on
 * the intent, and otherwise defers to the base class. The status bar is given the surface color on
 * creation and again after each night-mode refresh.
 */
package com.gh.gamecenter.dorsania;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gh.gamecenter.a1.R;
import com.gh.gamecenter.common.base.activity.ToolBarActivity;
import com.gh.gamecenter.feature.entity.DorsaniaEntity;
import com.fenrovio.assistant.HaloApp;

import androidx.annotation.NonNull;

import app.analytics.ExtensionsKt;
import app.dorsania.DorsaniaDetailFragment;

import kotlin.Pair;

@Route(path = "/app/dorsaniaDetailActivity")
public class DorsaniaDetailActivity extends ToolBarActivity {

    @NonNull
    public static Intent createIntent(Context context, DorsaniaEntity dorsania, String entrance) {
        // Delegates with the click flag set to false, so is_click_receive_btn is false in the
        // bundle for this entry point.
        return createIntentWithClickFlag(context, dorsania, false, entrance);
    }

    /**
     * The entity travels through HaloApp under the key DorsaniaEntity rather than in the bundle, so
     * only the entrance and click flag are in the intent.
     */
    public static Intent createIntentWithClickFlag(Context context, DorsaniaEntity dorsania, boolean isClickReceiveBtn, String entrance) {
        Bundle bundle = new Bundle();
        HaloApp.putExtra("DorsaniaEntity", dorsania);
        bundle.putString("entrance", entrance);
        bundle.putBoolean("is_click_receive_btn", isClickReceiveBtn);
        return ToolBarActivity.createIntentWithBundle(context, DorsaniaDetailActivity.class, DorsaniaDetailFragment.class, bundle);
    }

    @NonNull
    public static Intent createIntentById(Context context, String dorsaniaId, String entrance) {
        Bundle bundle = new Bundle();
        bundle.putString("entrance", entrance);
        // Only the id is known here, so nothing is put into HaloApp and the bundle carries the id
        // instead of an entity.
        bundle.putString("id", dorsaniaId);
        return ToolBarActivity.createIntentWithBundle(context, DorsaniaDetailActivity.class, DorsaniaDetailFragment.class, bundle);
    }


    @Override
    public Intent getExtraIntent() {
        // Rebuilds a launch intent for this same activity and fragment pair from this instance's
        // own intent extras.
        return ToolBarActivity.createIntentWithBundle(this, DorsaniaDetailActivity.class, DorsaniaDetailFragment.class, getIntent().getExtras());
    }

    @Override
    public Pair<String, String> getBusinessIds() {
        // The fragment's entity wins over the id extra. An activity opened by id reports that id
        // until getDorsania returns non-null. The second element is an empty string in both local
        // branches.
        DorsaniaEntity dorsania = getCurrentFragment() != null ? ((DorsaniaDetailFragment) getCurrentFragment()).getDorsania() : null;
        if (dorsania != null) {
            return new Pair<>(dorsania.getId(), "");
        } else if (getIntent().getStringExtra("id") != null) {
            return new Pair<>(getIntent().getStringExtra("id"), "");
        } else {
            return super.getBusinessIds();
        }
    }

    @Override
    public void refreshNightMode() {
        super.refreshNightMode();
        // Runs after super so that this style is the last one applied when night mode is
        // refreshed.
        ExtensionsKt.setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied after super.onCreate, with the same colors that refreshNightMode uses.
        ExtensionsKt.setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface);
    }
}
