/*
 * Shows a small loading dialog with a message. Its factory methods store the message in the
 * fragment arguments, and onCreateView reads it from there. Show and dismiss calls swallow
 * exceptions raised by the base dialog. A back-press listener set by showWithBackListener takes
 * over the back key until the dialog is dismissed. Params pairs a message with a show flag.
 */
package app.ui3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import app.common.R;
import app.util2.ScreenUtil;

import callback.BackPressListener;

public class LoadingDialog extends BaseDialogFragment {
    public static final String MESSAGE_KEY = "msg";
    /**
     * Null until onCreateView runs; setMessage checks for this.
     */
    public TextView messageView;

    public BackPressListener backListener;

    /**
     * onCreateView reads the message from the arguments, so instances should come from these
     * factories.
     */
    public static LoadingDialog newInstance(String msg) {
        Bundle args = new Bundle();
        args.putString(MESSAGE_KEY, msg);
        LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.setArguments(args);
        return loadingDialog;
    }

    public static LoadingDialog newInstanceCancelable(String msg, boolean isCancelable) {
        Bundle args = new Bundle();
        args.putString(MESSAGE_KEY, msg);
        LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.setArguments(args);
        loadingDialog.setCancelable(isCancelable);
        return loadingDialog;
    }

    @Override
    public void dismissAllowingStateLoss() {
        // The back listener is also cleared on this path.
        backListener = null;
        try {
            super.dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        // The listener is cleared first, so a back press after dismissal falls through to the base
        // handling.
        backListener = null;
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onBackKeyPressed() {
        // With a listener set, the back key is consumed and this method does not dismiss the
        // dialog. Without one, BaseDialogFragment decides.
        if (backListener != null) {
            backListener.onBackPressed();
            return true;
        }
        return super.onBackKeyPressed();
    }

    public void showWithBackListener(FragmentManager manager, String tag, BackPressListener l) {
        show(manager, tag);
        // The listener is set after show. If show fails, the exception is swallowed and the
        // listener is still set.
        backListener = l;
    }

    public void setMessage(String msg) {
        if (messageView != null) {
            messageView.setText(msg);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the width comes from onViewCreated rather than from the
        // layout root.
        View view = inflater.inflate(R.layout.dialog_loading, null);
        messageView = view.findViewById(R.id.loading_message);
        messageView.setText(getArguments().getString(MESSAGE_KEY));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        // The width is fixed at 160 dp converted to pixels; the other window attributes keep their
        // values.
        layoutParams.width = ScreenUtil.dpToPx(160F);
        getDialog().getWindow().setAttributes(layoutParams);
    }

    /**
     * Holds a message together with whether the loading dialog should be shown; nothing in this
     * class reads it.
     */
    public static class Params {

        public String message;

        public boolean show;

        public Params(String msg, boolean isShow) {
            this.message = msg;
            this.show = isShow;
        }

        public String getMessage() {
            return message;
        }

        public boolean isShow() {
            return show;
        }

        public void setMessage(String msg) {
            this.message = msg;
        }

        public void setShow(boolean show) {
            this.show = show;
        }
    }
}
