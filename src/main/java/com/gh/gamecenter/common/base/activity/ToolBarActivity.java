package com.gh.gamecenter.common.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.ActionMenuView;
import androidx.fragment.app.Fragment;

import com.gh.gamecenter.common.R;

import app.ui3.ToolbarCallback;
import app.ui3.ToolbarFragment;

/**
 * Activity with the common toolbar (reuse_toolbar) that hosts one fragment, named in its intent or
 * by getExtraIntent, in normal_content. Menu clicks go to the hosted ToolbarFragment.
 */
public class ToolBarActivity extends BaseActivity implements ToolbarCallback {

    public static Intent getTargetIntent(Context context, Class<?> activity, Class<? extends Fragment> fragment) {
        return getTargetIntent(context, activity, fragment, null);
    }

    /**
     * The bundle becomes both the fragment's arguments and the activity's extras.
     */
    public static Intent getTargetIntent(Context context, Class<?> activity, Class<? extends Fragment> fragment, @Nullable Bundle bundle) {
        Intent intent = new Intent(context, activity);
        intent.putExtra(EXTRA_FRAGMENT_NAME, fragment.getName());
        if (bundle != null) {
            intent.putExtras(bundle);
            intent.putExtra(EXTRA_FRAGMENT_BUNDLE, bundle);
        }
        return intent;
    }

    public static Intent createIntentWithBundle(Context context, Class<?> activity, Class<? extends Fragment> fragment, @Nullable Bundle bundle) {
        return getTargetIntent(context, activity, fragment, bundle);
    }

    public static Intent createIntent(Context context, Class<?> activity, Class<? extends Fragment> fragment) {
        return getTargetIntent(context, activity, fragment, null);
    }

    public static Intent createFragmentIntent(Context context, Class<?> activity, Class<? extends Fragment> fragment) {
        return getTargetIntent(context, activity, fragment, null);
    }

    /**
     * Hosts the fragment in a plain ToolBarActivity in a new task, so a non-activity context can start it.
     */
    public static void startNormalFragmentActivityNewTask(Context context, Class<? extends Fragment> fragment, @Nullable Bundle bundle) {
        Intent intent = getTargetIntent(context, ToolBarActivity.class, fragment, bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The intent naming the fragment to host when this activity is started without one; the
     * extras it was started with become the fragment's arguments.
     */
    @Nullable
    public Intent getExtraIntent() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_normal;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View backContainer = findViewById(R.id.back_container);
        if (backContainer != null) {
            backContainer.setOnClickListener(createBackClickListener());
        }
        ImageView backBtn = findViewById(R.id.back_btn);
        if (backBtn != null && getBackIconRes() != 0) {
            backBtn.setImageResource(getBackIconRes());
        }
        if (isTitleCentered()) {
            TextView titleTv = findViewById(R.id.normal_title);
            if (titleTv != null) {
                titleTv.setGravity(Gravity.CENTER);
            }
        }
        ActionMenuView menuView = getActionMenuView();
        if (menuView != null) {
            menuView.setOnMenuItemClickListener(this::onMenuItemClick);
        }
    }

    /**
     * What the toolbar's back button does; by default the same as the back key.
     */
    public View.OnClickListener createBackClickListener() {
        return v -> onBackPressed();
    }

    /**
     * The toolbar's back arrow; 0 keeps the one of the layout.
     */
    public int getBackIconRes() {
        return 0;
    }

    /**
     * Whether the toolbar title is centred instead of following the back button.
     */
    public boolean isTitleCentered() {
        return false;
    }

    @Override
    public void handleIntent(Intent intent) {
        if (TextUtils.isEmpty(intent.getStringExtra(EXTRA_FRAGMENT_NAME))) {
            Intent extraIntent = getExtraIntent();
            if (extraIntent == null) {
                return;
            }
            Bundle extras = intent.getExtras();
            if (extras != null && !extraIntent.hasExtra(EXTRA_FRAGMENT_BUNDLE)) {
                extraIntent.putExtra(EXTRA_FRAGMENT_BUNDLE, extras);
            }
            intent = extraIntent;
        }
        String fragmentName = intent.getStringExtra(EXTRA_FRAGMENT_NAME);
        Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), fragmentName);
        fragment.setArguments(intent.getBundleExtra(EXTRA_FRAGMENT_BUNDLE));
        getSupportFragmentManager().beginTransaction().replace(getFragmentContainerId(), fragment, fragmentName).commitNow();
    }

    /**
     * The view the hosted fragment is placed in; screens with their own layout name theirs.
     */
    protected int getFragmentContainerId() {
        return R.id.normal_content;
    }

    /**
     * Puts a new fragment in the fragment container in place of the one there, which the back key
     * brings back.
     */
    @Override
    public void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(getFragmentContainerId(), fragment)
                .addToBackStack(fragment.toString()).commitAllowingStateLoss();
    }

    /**
     * The fragment that takes the back key first when it is not the one in the fragment container;
     * null gives that role back to the container's fragment.
     */
    @Nullable
    private Fragment currentFragment;

    public void setCurrentFragment(@Nullable Fragment fragment) {
        currentFragment = fragment;
    }

    public Fragment getCurrentFragment() {
        if (currentFragment != null) {
            return currentFragment;
        }
        return getSupportFragmentManager().findFragmentById(getFragmentContainerId());
    }

    @Nullable
    public ActionMenuView getActionMenuView() {
        return findViewById(R.id.action_menu_view);
    }

    public void setNavigationTitle(String title) {
        TextView titleTv = findViewById(R.id.normal_title);
        if (titleTv != null) {
            titleTv.setText(title);
        }
    }

    public void setNavigationTitle(int res) {
        setNavigationTitle(getString(res));
    }

    @Override
    public void setTitle(int res) {
        setNavigationTitle(res);
    }

    /**
     * Empties the toolbar menu.
     */
    public void clearMenu() {
        ActionMenuView menuView = getActionMenuView();
        if (menuView != null) {
            menuView.getMenu().clear();
        }
    }

    /**
     * Replaces the toolbar menu with the one of resId.
     */
    public void setToolbarMenu(int resId) {
        ActionMenuView menuView = getActionMenuView();
        if (menuView != null) {
            menuView.getMenu().clear();
            inflateMenu(resId);
        }
    }

    @Override
    public void inflateMenu(int resId) {
        ActionMenuView menuView = getActionMenuView();
        if (menuView != null) {
            getMenuInflater().inflate(resId, menuView.getMenu());
        }
    }

    @Nullable
    public MenuItem findMenuItem(int id) {
        ActionMenuView menuView = getActionMenuView();
        return menuView == null ? null : menuView.getMenu().findItem(id);
    }

    @Nullable
    public MenuItem getMenuItem(int id) {
        return findMenuItem(id);
    }

    @Override
    public MenuItem findToolbarMenuItem(int res) {
        return findMenuItem(res);
    }

    public boolean onMenuItemClick(MenuItem item) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(getFragmentContainerId());
        if (fragment instanceof ToolbarFragment) {
            ((ToolbarFragment) fragment).onMenuItemClick(item);
        }
        return true;
    }

    @Override
    public void setBackVisible(boolean visible) {
        View backContainer = findViewById(R.id.back_container);
        if (backContainer != null) {
            backContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A screen opened from the login flow offers its own skip button instead of the back arrow.
     */
    public void setFromLogin(boolean fromLogin) {
        setBackVisible(!fromLogin);
    }

    @Override
    public void setAdVisible(boolean visible) {
        View adLabel = findViewById(R.id.ad_label_tv);
        if (adLabel != null) {
            adLabel.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setSubtitle(String sub) {
        setNavigationTitle(sub);
    }

    /**
     * Empties the title and the menu and shows the back button again.
     */
    @Override
    public void resetToolbar() {
        setNavigationTitle("");
        ActionMenuView menuView = getActionMenuView();
        if (menuView != null) {
            menuView.getMenu().clear();
        }
        setBackVisible(true);
    }
}
