/*
 * Starts activities for result from a fragment and hands each result to the callback registered
 * with it, matched by a request code this fragment gives out.
 */
package activityresult2;

import android.content.Intent;
import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Headless fragment that starts activities for result and hands each result to the callback its
 * request was started with.
 */
public class ActivityResultFragment extends Fragment {

    private final SparseArray<ActivityResultHelper.ActivityResultCallback> callbacks = new SparseArray<>();
    private int nextRequestCode = 1;

    public void startForResult(Intent intent, ActivityResultHelper.ActivityResultCallback callback) {
        // Codes count up from 1, so each start in this instance gets a code that no earlier
        // pending request holds.
        int requestCode = nextRequestCode++;
        callbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityResultHelper.ActivityResultCallback callback = callbacks.get(requestCode);
        // The entry is removed before the callback runs, so a second result with the same code
        // finds nothing and is dropped, as is any code this instance never gave out.
        callbacks.remove(requestCode);
        if (callback != null) {
            callback.onResult(resultCode, data);
        }
    }
}
