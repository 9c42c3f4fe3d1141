/*
 * TextView that turns each {{key}} in its text into a clickable, underlined span in the theme
 * color and reports the key to an optional listener. setText rewrites the text by splitting on the
 * close tag and replacing each open tag with a space plus a trailing space. It records each span
 * range in spans, then applies the ranges before passing the text to the base setText. Text with
 * neither tag passes through unchanged.
 */
package com.gh.gamecenter.common.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.ui.LinkClickMovement;

import java.util.ArrayList;
import java.util.List;

import kc.R;

/**
 * 消息编辑 显示特殊文案
 */
public class MessageSpannableTextView extends AppCompatTextView {

    public final String openTag = "{{";

    public final String closeTag = "}}";

    public List<SpanInfo> spans = new ArrayList<>();

    public MessageSpannableTextView(Context context) {
        super(context);
    }

    public MessageSpannableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // && binds tighter than ||, so text is passed through as is only when it is empty or
        // contains neither tag.
        if (TextUtils.isEmpty(text) || !text.toString().contains(openTag) && !text.toString().contains(closeTag)) {
            super.setText(text, type);
            return;
        }

        // Spans are reset on each tagged setText so ranges from earlier text are not applied
        // again.
        spans.clear();

        String content = text.toString();

        String[] strings = content.split("\\}\\}");
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < strings.length; i++) {
            String s = strings[i];

            // lastIndexOf picks the final open tag in a piece. Example: "Hi {{name" appends "Hi ",
            // then " name ", giving start 4 and end 8, so exactly "name" is clickable.
            int index = s.lastIndexOf(openTag);

            if (index != -1) {
                SpanInfo info = new SpanInfo();

                String s1 = s.substring(index);

                sb.append(s.replace(s1, ""));
                info.setStart(sb.length() + 1);
                s1 = s1.replace(openTag, " ") + " ";
                sb.append(s1);
                info.setEnd(sb.length() - 1);
                // The key keeps its padding spaces; onClick trims them before reporting it.
                info.setKey(s1);
                spans.add(info);

            } else {
                sb.append(s);
                // Split removed this piece's }}, so it is put back, except after the last piece
                // when the text does not end with }}; split drops trailing empty pieces, so "a}}"
                // still gets its }} back.
                if (i != strings.length - 1 || content.substring(content.length() - 2, content.length()).equals("}}"))
                    sb.append("}}");
            }
        }

        SpannableStringBuilder clickableString = new SpannableStringBuilder(sb);

        for (SpanInfo span : spans) {
            clickableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (clickListener != null)
                        clickListener.onSpanClick(span.getKey().trim());
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Color comes from the theme color resource and overrides the link color the
                    // base span set.
                    ds.setColor(getContext().getResources().getColor(R.color.theme));
                    ds.setUnderlineText(true);
                }
            }, span.getStart(), span.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // A movement method is needed for taps on a ClickableSpan to reach its onClick.
        setMovementMethod(LinkClickMovement.sharedInstance());
        super.setText(clickableString, type);
    }

    public OnSpannableClickListener clickListener;


    public void setOnSpannableClickListener(OnSpannableClickListener spannableClickListener) {
        this.clickListener = spannableClickListener;
    }

    public interface OnSpannableClickListener {
        void onSpanClick(String string);
    }

    /**
     * A span range in the rewritten text, start inclusive and end exclusive, plus the key with its
     * padding spaces.
     */
    public class SpanInfo {

        public int start;

        public int end;

        public String key;

        public int getEnd() {
            return end;
        }

        public String getKey() {
            return key;
        }

        public int getStart() {
            return start;
        }

        public void setEnd(int end) {
            this.end = end;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setStart(int start) {
            this.start = start;
        }
    }

}
