/*
 * ViewFlipper that cycles through short text notices, each shown as a TextView built from the
 * view's text size, color, single-line and HTML settings. readAttributes, called from the
 * constructor, loads those settings and the in and out animations. Notices are kept in a list, and
 * showNotices rebuilds every child view from it, starting the flip only when there are two or
 * more. addNoticeOnLayout waits for a layout so the width is known, then addNotice splits long
 * text into chunks that fit the width.
 */
package com.gh.gamecenter.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

import kc.R;

import app.util2.ScreenUtil;

/**
 * A view that display notice messages like {@link ViewFlipper}.
 *
 */
public class MarqueeView extends ViewFlipper {

    /**
     * Stored by readAttributes and used for building notice views and loading animations.
     */
    public Context context;

    public List<String> notices;

    //动画持续时间
    public boolean hasDuration = false;
    public int flipInterval = 2000;
    public int animDuration = 500;
    /**
     * Held in sp: a textSize attribute given as a dimension is converted from pixels in
     * readAttributes.
     */
    public int textSize = 14;
    public int textColor = 0xffffffff;
    public boolean singleLine = false;
    /**
     * Set by setHtmlNotices and never cleared in this class, so notices shown later also go
     * through Html.fromHtml.
     */
    public boolean html = false;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        readAttributes(context, attrs, 0);
    }

    public static void addNoticeTo(MarqueeView view, String notice, int width) {
        view.addNotice(notice, width);
    }

    /**
     * 根据布局文件中相应的属性创建通知视图.
     *
     * @param notice 通知内容.
     * @return 根据布局文件中相应的属性创建完成的通知视图.
     */
    public final TextView createNoticeView(String notice) {
        //设置textView相应的属性
        TextView tv = new TextView(context);
        if (singleLine) {
            tv.setSingleLine(true);
            tv.setEllipsize(TextUtils.TruncateAt.END);
        }
        tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        // TextView.setTextSize(float) treats the value as sp, matching how textSize is stored.
        tv.setTextSize(textSize);
        tv.setTextColor(textColor);
        if (html) {
            tv.setText(Html.fromHtml(notice));
        } else {
            tv.setText(notice);
        }

        return tv;
    }

    public void enableSingleLine() {
        singleLine = true;
    }

    /**
     * 读取控件属性值.
     */
    public final void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        if (notices == null) {
            notices = new ArrayList<>();
        }
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MarqueeView, defStyleAttr, 0);

        flipInterval = a.getInteger(R.styleable.MarqueeView_flipInterval, flipInterval);
        // Records whether the attribute was given, so the animations keep the durations from their
        // resources when it was not.
        hasDuration = a.hasValue(R.styleable.MarqueeView_animDuration);
        animDuration = a.getInteger(R.styleable.MarqueeView_animDuration, animDuration);
        if (a.hasValue(R.styleable.MarqueeView_textSize)) {
            int size = (int) (a.getDimension(R.styleable.MarqueeView_textSize, textSize));
            textSize = size;
            // The pixel dimension is converted to sp to match setTextSize; the assignment before
            // it is overwritten.
            textSize = ScreenUtil.pxToSp(this.context, size);
        }

        textColor = a.getColor(R.styleable.MarqueeView_textColor, textColor);
        singleLine = a.getBoolean(R.styleable.MarqueeView_singleLine, singleLine);
        a.recycle();

        setFlipInterval(flipInterval);
        //设置进入动画
        Animation in_anim = AnimationUtils.loadAnimation(this.context, R.anim.marquee_in);
        if (hasDuration) {
            in_anim.setDuration(animDuration);
        }
        setInAnimation(in_anim);

        //设置退出动画
        Animation out_anim = AnimationUtils.loadAnimation(this.context, R.anim.marquee_out);
        if (hasDuration) {
            out_anim.setDuration(animDuration);
        }
        setOutAnimation(out_anim);
    }

    /**
     * 显示通知.
     */
    public boolean showNotices() {
        // Returns false without touching the children when there is nothing to show.
        if (notices == null || notices.size() == 0)
            return false;
        // Every call rebuilds from the whole list, so repeated addNotice calls never leave
        // duplicate views.
        removeAllViews();

        for (String str : notices) {
            addView(createNoticeView(str));
        }

        if (notices.size() > 1) {
            // A single notice is shown without flipping.
            startFlipping();
        }

        return true;
    }

    /**
     * 添加显示通知文本.
     */
    public final void addNotice(String notice, int width) {
        int length = notice.length();
        width = ScreenUtil.pxToDp(context, width);
        // Width in dp divided by text size gives a rough count of characters per chunk. Example:
        // 1080 px at density 3 is 360 dp; 360/14 gives 25, so a 60-character notice becomes three
        // chunks, 0-25, 25-50 and 50-60.
        int arrNum = width / textSize;
        // The check comes after the division; a width of 0 gives arrNum 0 and is rejected here.
        if (width == 0) {
            throw new RuntimeException("Please set MarqueeView width !");
        }
        if (length <= arrNum) {
            notices.add(notice);
        } else {
            int remainder = length % arrNum;
            int arrLength = length / arrNum + (remainder == 0 ? 0 : 1);

            for (int i = 0; i < arrLength; i++) {
                int start = i * arrNum;
                int end = (i + 1) * arrNum;
                if ((i + 1) * arrNum >= length) {
                    end = length;
                }
                // The last chunk ends at length, so it may be shorter than arrNum.
                notices.add(notice.substring(start, end));
            }
        }

        // Every added notice triggers a full rebuild of the flipper's children.
        showNotices();
    }

    /**
     * 设置并显示通知.
     *
     * @param notices 通知列表.
     */
    public void setAndShowNotices(List<String> notices) {
        setNotices(notices);
        showNotices();
    }

    /**
     * 获取通知列表.
     *
     * @return 通知列表.
     */
    public List<String> getNotices() {
        return notices;
    }

    /**
     * Html格式
     *
     * @param notices 通知列表.
     */
    public void setHtmlNotices(List<String> notices) {
        html = true;

        setNotices(notices);
        showNotices();
    }

    /**
     * 添加单条通知而后显示.
     */
    public void addNoticeOnLayout(final String notice) {
        if (TextUtils.isEmpty(notice))
            return;

        getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself, so the notice is added only once even
                        // though layouts repeat.
                        getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        addNoticeTo(MarqueeView.this, notice, getWidth());
                    }
                });
    }

    public void setNotices(List<String> notices) {
        // Keeps the caller's list by reference, so later addNotice calls append to that same list.
        this.notices = notices;
    }
}
