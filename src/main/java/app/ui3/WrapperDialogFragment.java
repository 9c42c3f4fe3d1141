/*
 * Shows a given fragment inside a bottom-anchored, full-width dialog. A factory stores the
 * fragment, onCreate places it into the fragmentContainer view of dialog_layout through the child
 * fragment manager, and onStart sizes the window. Unlike the base dialog, a touch outside cancels
 * it.
 */
package app.ui3;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.gh.gamecenter.R;


public class WrapperDialogFragment extends BaseDialogFragment {

    public Fragment wrappedFragment;

    public static WrapperDialogFragment wrapFragment(Fragment fragment) {
        WrapperDialogFragment dialogFragment = new WrapperDialogFragment();
        // Stored in a plain field rather than arguments, so an instance recreated by the framework
        // has no wrapped fragment and places nothing.
        dialogFragment.wrappedFragment = fragment;
        return dialogFragment;
    }

    public static WrapperDialogFragment wrapFragmentCancelable(Fragment fragment, boolean cancelable) {
        WrapperDialogFragment dialogFragment = new WrapperDialogFragment();
        dialogFragment.wrappedFragment = fragment;
        dialogFragment.setCancelable(cancelable);
        return dialogFragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (wrappedFragment != null) {
            FragmentManager fragmentManager = getChildFragmentManager();
            // commitNow runs the replace right away, and AllowingStateLoss lets it proceed after
            // the host's state is saved.
            fragmentManager.beginTransaction().replace(R.id.fragmentContainer, wrappedFragment).commitNowAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_layout, null);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set on every start: the window sits at the bottom, spans the full width and wraps its
        // content height.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
