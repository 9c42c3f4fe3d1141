/*
 * Edit text that shows a clear icon on its right while it has focus and holds text, and empties
 * itself when that icon is tapped. Focus and text-change callbacks toggle the icon by rewriting
 * the right compound drawable, and onTouchEvent checks whether an ACTION_UP lands inside it.
 */
package com.gh.gamecenter.common.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatEditText;

import compat.DrawableUtils;


import app.util2.ScreenUtil;
import com.gh.gamecenter.R;

public class ClearEditTextNormal extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {
    /**
     * 删除按钮的引用
     */
    public Drawable clearIcon;

    /**
     * 输入框是否获得焦点
     */
    public boolean focused;

    public ClearEditTextNormal(Context context) {
        this(context, null);
    }

    public ClearEditTextNormal(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditTextNormal(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initClearIcon();
    }

    public final void initClearIcon() {
        // 下标2的值即代表该EditText右边的按钮
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = DrawableUtils.getDrawable(getContext(), R.drawable.ic_textview_delete);
        }
        // Bounds must be set because setClearIconVisible uses setCompoundDrawables, which draws
        // with the drawable's own bounds.
        clearIcon.setBounds(0, 0, ScreenUtil.dpToPx(16), ScreenUtil.dpToPx(16));

        // 默认隐藏删除按钮
        setClearIconVisible(false);
        // 设置监听事件
        setOnFocusChangeListener(this);
        // 监听文本框内容改变事件
        addTextChangedListener(this);
    }

    public static Animation createShakeAnimation(int counts) {
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        // The interpolator runs counts back-and-forth cycles of a 10 px horizontal move within the
        // one-second duration.
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

    // 当输入框里面内容发生变化后的回调
    public void afterTextChanged(Editable s) {

    }

    /**
     * 输入框内容变化前的回调
     */
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * 输入框内容变化时的回调
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Without focus the icon stays hidden, even when text is set from code.
        if (focused) {
            setClearIconVisible(s.length() > 0);
        }
    }

    /**
     * 输入框焦点发生变化时
     */
    public void onFocusChange(View v, boolean hasFocus) {
        this.focused = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    /**
     * 设置清除图标的显示与隐藏
     */
    public void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearIcon : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {
                // 是否点击的删除图标
                boolean isInnerWidth =
                        (event.getX() > (getWidth() - getTotalPaddingRight())) &&
                                (event.getX() < (getWidth() - getPaddingRight()));

                if (isInnerWidth) {
                    // Clearing fires onTextChanged, which hides the icon while focused.
                    setText("");
                }
            }
        }

        // The event still reaches the base class, so normal cursor and focus handling continue
        // after a clear.
        return super.onTouchEvent(event);
    }

    public void shake() {
        ClearEditTextNormal.this.startAnimation(createShakeAnimation(5));
    }


}
