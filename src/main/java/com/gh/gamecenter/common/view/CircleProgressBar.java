/*
 * Draws a circular progress indicator whose progress value is a sweep in degrees starting from the
 * top, with an optional centered label. The constructor fills colors, sizes and style from
 * defaults and then from XML attributes. It then copies the normal colors into the current ones
 * and builds both paints. onMeasure fits a square drawing rect into the view, and onDraw reads
 * that rect together with the current colors. setDisable swaps the current colors between the
 * normal and disabled sets, setProgress replaces the value and label, and both only request a
 * redraw.
 */
package com.gh.gamecenter.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.analytics.ExtensionsKt;


import app.util2.ScreenUtil;
import com.gh.gamecenter.R;

/**
 * 自定义圆环/圆进度条
 */

public class CircleProgressBar extends View {

    public Paint paint;
    public Paint textPaint;

    /**
     * Taken as dp: the constructor reads the attribute, or this default of 5, as an integer and
     * converts it to pixels. After construction it holds pixels and is also the inset of the
     * drawing rect.
     */
    public int strokeWidth = 5;
    public float textSize;
    /**
     * Treated as degrees of sweep, so 360 is a full ring; no clamping happens here or in
     * setProgress.
     */
    public int progress;
    public Paint.Style style;
    public String text;
    public int currentColor,normalColor,disabledColor,currentTextColor,textColor,disabledTextColor;
    public int currentBackColor,normalBackColor,disabledBackColor;
    public boolean showText;
    public RectF rect;
    public int width,height;
    public Paint.FontMetrics fontMetrics;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        normalColor=ExtensionsKt.getColor(R.color.progressTrack, getContext());
        normalBackColor=ExtensionsKt.getColor(R.color.progressFill, getContext());
        textColor= Color.parseColor("#1F89EC");
        disabledColor=Color.parseColor("#80999999");
        disabledBackColor=ExtensionsKt.getColor(R.color.progressTrack, getContext());
        disabledTextColor=ExtensionsKt.getColor(R.color.progressTrack, getContext());
        // Used as pixels directly, unlike strokeWidth, because the attribute is read with
        // getDimension.
        textSize=20;
        progress=0;
        text="0%";
        textPaint = null;
        style=Paint.Style.STROKE;
        fontMetrics =null;
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
        textSize=t.getDimension(R.styleable.CircleProgressBar_cpb_textSize,textSize);
        // A missing attribute yields null, which keeps the "0%" default.
        text=t.getString(R.styleable.CircleProgressBar_cpb_text)==null?text:t.getString(R.styleable.CircleProgressBar_cpb_text);
        strokeWidth=ScreenUtil.dpToPx(t.getInteger(R.styleable.CircleProgressBar_cpb_stroke,strokeWidth));
        textColor=t.getColor(R.styleable.CircleProgressBar_cpb_textColor, textColor);
        normalColor=t.getColor(R.styleable.CircleProgressBar_cpb_normalColor, normalColor);
        normalBackColor=t.getColor(R.styleable.CircleProgressBar_cpb_normalBackColor, normalBackColor);
        disabledTextColor=t.getColor(R.styleable.CircleProgressBar_cpb_disabledTextColor, disabledTextColor);
        disabledColor=t.getColor(R.styleable.CircleProgressBar_cpb_disabledColor, disabledColor);
        disabledBackColor=t.getColor(R.styleable.CircleProgressBar_cpb_disabledBackColor, disabledBackColor);
        progress=t.getInt(R.styleable.CircleProgressBar_cpb_progress, progress);
        // Attribute value 0 or absent selects STROKE, a ring. Any other value selects FILL, and
        // onDraw then draws pie wedges through the center.
        style =t.getInt(R.styleable.CircleProgressBar_cpb_style,0)==0? Paint.Style.STROKE :Paint.Style.FILL;
        showText=t.getBoolean(R.styleable.CircleProgressBar_cpb_showText,true);
        // The current colors are what onDraw and the text paint use; they hold the normal set
        // until setDisable is called.
        currentColor=normalColor;
        currentBackColor=normalBackColor;
        currentTextColor=textColor;
        t.recycle();
        initPaints();
    }

    public final void initPaints(){
        paint=new Paint();
        paint.setColor(currentColor);
        paint.setAntiAlias(true);//设置画笔为抗锯齿
        paint.setStyle(style);
        paint.setStrokeWidth(strokeWidth);

        textPaint = new Paint();//设置进度文字样式
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);///设置画笔为抗锯齿
        textPaint.setColor(currentTextColor);
    }

    public void setDisable(boolean isDisable){
        currentColor=isDisable?disabledColor:normalColor;
        currentBackColor=isDisable?disabledBackColor:normalBackColor;
        currentTextColor=isDisable?disabledTextColor:textColor;
        // The arc paint is recolored from the current fields on every onDraw, but the text paint
        // is recolored only here.
        textPaint.setColor(currentTextColor);
        postInvalidate();
    }

    public void setProgress(int progress,  String text){
        this.progress = progress;
        this.text = text;
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(currentColor);
        // Angles run clockwise from 3 o'clock, so 270 is 12 o'clock. With progress 90 this arc
        // starts at 360 and sweeps 270 in currentColor, and the next arc covers 270 to 360 in
        // currentBackColor. At 360 or more this arc is skipped.
        if(progress<360){
            canvas.drawArc(rect, progress+270, 360-progress, style ==Paint.Style.FILL,paint); //画出圆环的剩余部分
        }
        paint.setColor(currentBackColor);
        canvas.drawArc(rect, 270, progress, style == Paint.Style.FILL, paint);  //画出圆环的总进度
        if(showText){
            fontMetrics = textPaint.getFontMetrics();
            float textWidth = textPaint.measureText(text);
            // ascent is negative, so the sum is minus the text height. With ascent -15 and descent
            // 5 the baseline lands 5 px below center, which centers the glyphs vertically.
            float tHeight = textPaint.ascent()+textPaint.descent();
            canvas.drawText(text, (width/2.0f - textWidth/2), (height/2.0f-tHeight/2), textPaint);// 画进度文字
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The sizes are taken from the specs whatever their mode and are kept for onDraw's text
        // centering.
        height = MeasureSpec.getSize(heightMeasureSpec);//通过测量设置控件宽高，保证圆心与控件中心重合
        width = MeasureSpec.getSize(widthMeasureSpec);

        // The rect is a centered square of the smaller side, inset by strokeWidth on each side so
        // the stroke stays inside the view. With width 200, height 300 and strokeWidth 10 it is
        // (10, 60, 190, 240).
        if(height > width){ //高大于宽 只需要画出宽那么大就是了
            rect = new RectF(strokeWidth, (height / 2 - width / 2) + strokeWidth, width - strokeWidth, (height / 2 + width / 2) - strokeWidth); //确定Rect的高和宽
        }else if(width > height){//宽大于高 只需要画出高那么大就是了
            rect = new RectF((width / 2 - height / 2)+strokeWidth, strokeWidth, (width / 2 + height / 2)-strokeWidth, height - strokeWidth); //确定Rect的高和宽
        }else{  //宽等于高 直接画
            rect = new RectF(strokeWidth, strokeWidth, this.width - strokeWidth, this.height - strokeWidth); //确定Rect的高和宽
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
