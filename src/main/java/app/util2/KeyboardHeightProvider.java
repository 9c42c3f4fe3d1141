/*
 * Measures the soft keyboard's height with a zero-width, full-height popup that resizes when the
 * keyboard appears. The constructor inflates the popup content, requests resize-on-input behaviour
 * and registers a global layout listener. Once show() attaches the popup to the activity's content
 * view, each layout pass runs measureKeyboardHeight. That method compares the screen height with
 * the popup's visible frame and passes the result, with the current orientation, to the listener
 * if one is set. close() drops the listener before dismissing, so later measurements reach no one.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import com.gh.gamecenter.R;


/**
 * 通过一个不可见的弹窗测量软键盘高度
 */
@SuppressWarnings("unused")
public class KeyboardHeightProvider extends PopupWindow {
    public static final String TAG = "sample_KeyboardHeightProvider";
    /** The popup view */
    public View popupView;
    /** The parent view */
    public View parentView;
    /** The activity */
    public Activity activity;
    /** The keyboard height listener */
    public ValueChangeListener listener;
    /* cache */
    public int portraitKeyboardHeight;
    /**
     * Hold the last non-zero height seen in each orientation; a closed keyboard (height 0) leaves
     * both unchanged.
     */
    public int landscapeKeyboardHeight;

    public KeyboardHeightProvider(Activity activity) {
        super(activity);
        this.activity = activity;

        LayoutInflater inflator = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.popupView = inflator.inflate(R.layout.keyboard_popup, null, false);
        setContentView(popupView);

        // ADJUST_RESIZE makes the popup window shrink above the keyboard, which is what lets its
        // visible frame reveal the keyboard height; INPUT_METHOD_NEEDED marks the popup as needing
        // to interact with the input method.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);


        parentView = activity.findViewById(android.R.id.content);

        // Zero width keeps the popup from covering any content, while full height gives a frame
        // whose bottom follows the keyboard's top edge.
        setWidth(0);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        // The listener sits on the popup's own view tree, so measurements start only after show()
        // has attached the popup.
        popupView.getViewTreeObserver().addOnGlobalLayoutListener(this::onGlobalLayout);
    }

    /**
     * 当布局改变时调用
     */
    private void onGlobalLayout() {
        if (popupView != null) {
            measureKeyboardHeight();
        }
    }

    public void close() {
        // Clearing first means any measurement that still runs during dismissal reports to no one.
        listener = null;
        dismiss();
    }

    public final int getOrientation() {
        return activity.getResources().getConfiguration().orientation;
    }

    public final void measureKeyboardHeight() {
        Point screenSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        Rect rect = new Rect();

        // retrieve the rect of the app's view
        popupView.getWindowVisibleDisplayFrame(rect);

        int orientation = getOrientation();

        // Get the height of the part of the screen covered by the soft keyboard
        int keyboardHeight = screenSize.y - rect.bottom;

        // 0 表示键盘关闭
        if (keyboardHeight == 0) {
            notifyHeightChanged(0, orientation);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.portraitKeyboardHeight = keyboardHeight;
            notifyHeightChanged(keyboardHeight, orientation);
        } else {
            this.landscapeKeyboardHeight = keyboardHeight;
            notifyHeightChanged(keyboardHeight, orientation);
        }
    }


    public final void notifyHeightChanged(int keyboardHeight, int orientation) {
        if (listener != null) {
            listener.onValueChanged(keyboardHeight, orientation);
        }
    }

    public void setListener(ValueChangeListener listener) {
        this.listener = listener;
    }

    public void show() {
        // Repeat calls while showing are ignored, and without a window token on the content view
        // nothing is shown, so calling this before the activity window is attached has no effect.
        if (isShowing()) return;
        if (parentView.getWindowToken() == null) return;
        if (activity == null || activity.isFinishing()) return;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置弹窗位置
        showAtLocation(this.parentView, Gravity.NO_GRAVITY, 0, 0);
    }
}
