/*
 * A base activity that shows one fragment in the view R.id.fragmentContainer, plus static helpers
 * that build and start intents naming that fragment. The helpers put the fragment's class name and
 * an argument bundle into the extras. On first creation, onCreate inflates the subclass layout and
 * hands the intent to handleIntent, which builds the fragment and either shows it as a dialog or
 * places it in the container. Back presses go first to the current fragment if it is a
 * BackPressHandler, then to the fragment back stack, and otherwise the keyboard is hidden and the
 * activity finishes.
 */
package com.fenvifen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import backpress.BackPressHandler;
import navigation.FragmentNavigator;
import app.util.KeyboardUtils;
import com.gh.gamecenter.R;

public abstract class BaseAppCompatActivity extends AppCompatActivity implements FragmentNavigator, BackPressHandler {
    /**
     * newFragmentIntent writes these two extras and handleIntent reads them back.
     */
    public static final String EXTRA_FRAGMENT_NAME = "frgName";
    public static final String EXTRA_FRAGMENT_BUNDLE = "frgBundle";
    public View contentView;

    /**
     * NEW_TASK lets startActivity succeed from a Context that is not an Activity, such as an
     * application context. Every intent built here carries both flags.
     */
    public static Intent createBaseIntent(Context ctx, Class<? extends Activity> cls) {
        Intent intent = new Intent(ctx, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * args may be null, as startFragmentActivity passes. getBundleExtra then returns null and the
     * fragment gets no arguments.
     */
    public static Intent newFragmentIntent(Context ctx, Class<? extends Activity> cls, Class<? extends Fragment> fragment, Bundle args) {
        Intent intent = createBaseIntent(ctx, cls);
        // The binary name is later passed to Fragment.instantiate, so the fragment class must
        // be top-level or static nested to resolve.
        intent.putExtra(EXTRA_FRAGMENT_NAME, fragment.getName());
        intent.putExtra(EXTRA_FRAGMENT_BUNDLE, args);
        return intent;
    }

    public static Intent newClearTopIntent(Context ctx, Class<? extends Activity> activity) {
        Intent intent = createBaseIntent(ctx, activity);
        // If an instance of the target activity is already in the task, CLEAR_TOP finishes the
        // activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    public static void launchActivity(Context context, Class<? extends Activity> activity) {
        context.startActivity(createBaseIntent(context, activity));
    }

    public static void startFragmentActivity(Context ctx, Class<? extends Activity> activity, Class<? extends Fragment> fragment) {
        startFragmentActivityWithArgs(ctx, activity, fragment, null);
    }

    public static void startFragmentActivityWithArgs(Context ctx, Class<? extends Activity> activity, Class<? extends Fragment> fragment, Bundle args) {
        ctx.startActivity(newFragmentIntent(ctx, activity, fragment, args));
    }

    /**
     * Only an Activity can start for a result. With any other context nothing is launched and no
     * result ever comes back.
     */
    public static void startFragmentActivityForResult(Context ctx, Class<? extends Activity> activity, Class<? extends Fragment> fragment, Bundle args, int requestCode) {
        if (ctx instanceof Activity) {
            ((Activity) ctx).startActivityForResult(newFragmentIntent(ctx, activity, fragment, args), requestCode);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning 0 from getLayoutId skips inflation, so contentView stays null and the subclass
        // must set its own content.
        int layoutRes = getLayoutId();
        if (layoutRes != 0) {
            this.contentView = getLayoutInflater().inflate(layoutRes, null);
            setContentView(this.contentView);
        }
        // On re-creation the fragment manager restores the fragments itself, so skipping
        // handleIntent avoids a second copy of the fragment.
        if (savedInstanceState == null) {
            handleIntent(getIntent());
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // handleIntent runs before setIntent, so during that call getIntent() still returns the
        // previous intent.
        handleIntent(intent);
        setIntent(intent);
    }

    public final void handleUri(Uri uri) {
    }

    /**
     * An intent without the name extra does nothing. A DialogFragment is shown with its class name
     * as the tag. Exceptions thrown here, such as an unknown class name, are swallowed, and the
     * activity stays without a fragment.
     */
    public void handleIntent(Intent intent) {
        Fragment f;
        try {
            String fragmentClass = intent.getStringExtra(EXTRA_FRAGMENT_NAME);
            if (!TextUtils.isEmpty(fragmentClass)) {
                f = Fragment.instantiate(this, fragmentClass, intent.getBundleExtra(EXTRA_FRAGMENT_BUNDLE));
                if (f instanceof DialogFragment) {
                    ((DialogFragment) f).show(getSupportFragmentManager(), fragmentClass);
                } else {
                    // commitAllowingStateLoss lets this run after state has been saved, for
                    // example from onNewIntent. The change may then be lost if the activity is
                    // restored.
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, f).commitAllowingStateLoss();
                }
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Layout to inflate in onCreate, or 0 for none.
     */
    public abstract int getLayoutId();

    @Override
    public boolean handleBackPressed() {
        // Always reports the back press as handled, because onBackPressed either consumes it or
        // finishes the activity.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // handleBackPress returns false only when the fragment did not consume the press and the
        // back stack is empty, so the activity closes only then.
        if (!handleBackPress()) {
            KeyboardUtils.hideSoftInput(this);
            finish();
        }
    }

    public Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    public boolean handleBackPress() {
        Fragment fragment = getCurrentFragment();
        if ((fragment instanceof BackPressHandler) && ((BackPressHandler) fragment).handleBackPressed()) {
            return true;
        }
        if (popFragment()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean popFragment() {
        // popBackStack is asynchronous: true means a pop was queued, not that it has already run.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 0) {
            return false;
        }
        KeyboardUtils.hideSoftInput(this);
        getSupportFragmentManager().popBackStack();
        return true;
    }

    @Override
    public void popAllFragments() {
        // pops the whole back stack
        getSupportFragmentManager().popBackStack(null, 1);
    }

    @Override
    public void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // show and hide only change the visibility of a fragment that is already added. Because
        // the change is on the back stack, Back reverses it.
        transaction.show(fragment).addToBackStack(fragment.toString());
        transaction.commitAllowingStateLoss();
        KeyboardUtils.hideSoftInput(this);
    }

    @Override
    public void startFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The transaction is the same as in replaceFragment: the container's fragment is swapped
        // and the swap can be undone with Back.
        transaction.replace(R.id.fragmentContainer, fragment).addToBackStack(fragment.toString());
        transaction.commitAllowingStateLoss();
        KeyboardUtils.hideSoftInput(this);
    }

    @Override
    public void replaceFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The transaction is the same as in startFragment.
        transaction.replace(R.id.fragmentContainer, fragment).addToBackStack(fragment.toString());
        transaction.commitAllowingStateLoss();
        KeyboardUtils.hideSoftInput(this);
    }

    @Override
    public void hideFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(fragment).addToBackStack(fragment.toString());
        transaction.commitAllowingStateLoss();
        KeyboardUtils.hideSoftInput(this);
    }

    @Override
    public void addFragment(Fragment fragment) {
        // add stacks the new fragment over whatever is already in the container, without removing
        // it. Popping the entry removes only the added fragment.
        getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, fragment).addToBackStack(fragment.toString()).commitAllowingStateLoss();
        KeyboardUtils.hideSoftInput(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to every fragment held directly by this manager, whichever one started
        // the request, so each fragment must check requestCode itself.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
