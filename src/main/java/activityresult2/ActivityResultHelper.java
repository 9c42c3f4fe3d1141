/*
 * Keeps one headless fragment per activity, found by a fixed tag, and routes
 * startActivityForResult calls through it. The callback receives the result code and data.
 */
package activityresult2;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

public class ActivityResultHelper {
    /**
     * Resolved once in the constructor, so every call on this helper goes to the same fragment
     * instance.
     */
    public final ActivityResultFragment fragment;

    public ActivityResultHelper(AppCompatActivity activity) {
        fragment = getOrCreateFragment(activity);
    }

    public final ActivityResultFragment findFragment(FragmentManager fragmentManager) {
        return (ActivityResultFragment) fragmentManager.findFragmentByTag("on_act_result_event_dispatcher");
    }

    // Reuses the headless dispatcher fragment or adds a new one to the activity
    public final ActivityResultFragment getOrCreateFragment(AppCompatActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        ActivityResultFragment fragment = findFragment(fragmentManager);
        if (fragment == null) {
            fragment = new ActivityResultFragment();
            // The tag must match the one in findFragment, or each new helper would add another
            // fragment. executePendingTransactions runs the add at once, so a helper built right
            // after this one finds it instead of adding a duplicate.
            fragmentManager.beginTransaction().add(fragment, "on_act_result_event_dispatcher").commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        return fragment;
    }

    public void startActivityForResult(Intent intent, ActivityResultCallback callback) {
        fragment.startForResult(intent, callback);
    }

    public interface ActivityResultCallback {
        void onResult(int resultCode, Intent data);
    }
}
