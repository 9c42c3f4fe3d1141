/*
 * Base for dialog fragments that builds a themed dialog, sends back-key presses to an overridable
 * hook, and shows itself in a way that reuses a fragment already added under the same tag. A
 * dark-mode flag is read at creation and again on each configuration change, before
 * onConfigChanged runs. Its toast helpers include two that do nothing unless the fragment is at
 * least started.
 */
package app.ui3;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import app.analytics.DarkModeManager;
import app.util.AppUtils;
import app.util.MainThread;
import app.util2.ClickThrottle;


import java.lang.reflect.Field;
import com.gh.gamecenter.R;

public class BaseDialogFragment extends DialogFragment {
    public boolean isNightMode;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The theme comes from getDialogTheme, so a subclass can change the style without
        // overriding this method. Key events are sent to onDialogKey.
        Dialog dialog = new Dialog(getActivity(), getDialogTheme());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener((d, keyCode, event) -> BaseDialogFragment.this.onDialogKey(d, keyCode, event));
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // When a fragment already exists under this tag, that fragment is made visible and this
        // instance is never added, so repeated calls with the same tag do not stack dialogs.
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment != null) {
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            fragmentTransaction.show(fragment);
            fragmentTransaction.commit();
            return;
        }

        // 通过反射设置 DialogFragment 的私有成员 mDismissed = false、mShownByMe = true 后再添加；反射失败时退回默认实现
        try {
            // These two fields are set the way DialogFragment.show sets them before it adds
            // itself. commitAllowingStateLoss lets the add go through after the host's state is
            // saved, where a plain commit would throw. If either field can't be found or set, the
            // catch falls back to the standard show.
            Field field = DialogFragment.class.getDeclaredField("mDismissed");
            field.setAccessible(true);
            field.set(this, false);

            Field fieldShown = DialogFragment.class.getDeclaredField("mShownByMe");
            fieldShown.setAccessible(true);
            fieldShown.set(this, true);

            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            super.show(manager, tag);
            e.printStackTrace();
        }
    }

    public int getDialogTheme() {
        return R.style.dialogTheme;
    }

    private boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the back key is handed on, and only while ClickThrottle.isThrottled() is false. Any
        // other key, or a throttled back press, returns false so the dialog handles it as usual.
        // The listener receives both the down and the up event of a press.
        if (keyCode == KeyEvent.KEYCODE_BACK && !ClickThrottle.isThrottled()) {
            return onBackKeyPressed(); // 返回 true 表示处理了事件
        }
        return false;
    }

    /**
     * Returning false by default leaves back presses unhandled.
     */
    public boolean onBackKeyPressed() {
        return false;
    }

    public void onConfigChanged() {
    }

    public void showToastRes(@StringRes int resId) {
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            showToast(getString(resId));
        }
    }

    public void showToast(String text) {
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            AppUtils.showToastText(getContext(), text);
        }
    }

    public void showMessageRes(@StringRes int resId) {
        showMessage(getString(resId));
    }

    /**
     * Unlike showToast, this has no lifecycle check and shows a long toast through MainThread.
     */
    public void showMessage(String text) {
        MainThread.getInstance().showLongToast(getContext(), text);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The flag is refreshed before onConfigChanged runs, so overrides see the new value. The
        // hook fires on every configuration change, not only when dark mode flips.
        isNightMode = DarkModeManager.INSTANCE.isSystemDarkMode(requireContext());
        onConfigChanged();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isNightMode = DarkModeManager.INSTANCE.isSystemDarkMode(requireContext());
    }
}
