package com.fenvifen.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import androidx.annotation.Nullable;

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
            Fragment fragment = Fragment.instantiate(this, getIntent().getStringExtra(EXTRA_FRAGMENT), getIntent().getExtras());
            if (fragment instanceof DialogFragment) {
                ((DialogFragment) fragment).show(getSupportFragmentManager(), null);
                // Runs pending transactions at once so the dialog exists before the listener is
                // attached.
                getSupportFragmentManager().executePendingTransactions();
                ((DialogFragment) fragment).onDismiss(new DialogInterface() {
                    @Override
                    public void cancel() {
                        DialogActivity.this.finish();
                    }

                    @Override
                    public void dismiss() {
                        DialogActivity.this.finish();
                    }
                });
                return;
            }
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }
}
