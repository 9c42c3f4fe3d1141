package com.fenvifen.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Transparent host that shows a single fragment, named in its intent, either as a dialog or as
 * full content.
 */
public class DialogActivity extends AppCompatActivity {
    public static final String EXTRA_FRAGMENT = "fragment";

    public static void startDialog(Context context, Class<? extends Fragment> dialog, Bundle args) {
        Intent intent = new Intent(context, DialogActivity.class);
        intent.putExtra(EXTRA_FRAGMENT, dialog.getName());
        // The args bundle is merged straight into the intent extras, and the whole extras are
        // passed to the fragment as its arguments.
        intent.putExtras(args);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Rebuilt with saved state, the fragment manager has brought back the fragment shown before; that one is
            // kept and no second one is made.
            Fragment restored = getSupportFragmentManager().findFragmentByTag(EXTRA_FRAGMENT);
            Fragment fragment = restored != null ? restored : Fragment.instantiate(this, getIntent().getStringExtra(EXTRA_FRAGMENT), getIntent().getExtras());
            if (fragment instanceof DialogFragment) {
                if (restored == null) ((DialogFragment) fragment).show(getSupportFragmentManager(), EXTRA_FRAGMENT);
                // Runs pending transactions at once so the fragment is added before the observer is
                // attached.
                getSupportFragmentManager().executePendingTransactions();
                // A dismissed dialog removes its fragment, which ends this empty host; a fragment
                // destroyed only because the activity is rebuilt is not removing.
                fragment.getLifecycle().addObserver(new DefaultLifecycleObserver() {
                    @Override
                    public void onDestroy(@NonNull LifecycleOwner owner) {
                        if (fragment.isRemoving()) DialogActivity.this.finish();
                    }
                });
                return;
            }
            if (restored == null) getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment, EXTRA_FRAGMENT).commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }
}
