/*
 * Crop screen container that stacks a zoomable image view under the border overlay, with both
 * filling the layout, and keeps their crop padding and ratio in step. The padding comes from a 20
 * dp default or the paddingHorizontal attribute, and setCropRatio pushes a new ratio to both
 * children. Cropping is delegated to the zoom view, and saveBitmap writes its result as WebP to a
 * path.
 */
package com.gh.gamecenter.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import io.sentry.instrumentation.file.SentryFileOutputStream;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;


import app.util2.ScreenUtil;
import com.gh.gamecenter.R;

public class CropImageCustom extends RelativeLayout {

    /**
     * 缩放、移动
     */
    public CropImageZoomView zoomImageView;

    /**
     * 裁剪边框
     */
    public CropImageBorderView borderView;

    /**
     * 内边距的大小
     */
    public int padding = 20;

    /**
     * 裁剪高/宽
     */
    public float ratio;

    public CropImageCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        ratio = 1.0f;
        zoomImageView = new CropImageZoomView(context);
        borderView = new CropImageBorderView(context);

        android.widget.RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        this.addView(zoomImageView, lp);

        // Added second, so it draws on top of the image.
        this.addView(borderView, lp);

        // 根据dp 计算出pad大小
        padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                padding, getResources().getDisplayMetrics());

        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.crop_image);

        // The attribute is read as a pixel dimension and replaces the converted default when
        // present.
        padding = (int) typedArray.getDimension(
                R.styleable.crop_image_paddingHorizontal, padding);

        typedArray.recycle();
        // 同步缩放视图与边框的裁剪参数
        zoomImageView.setCropParams(padding, this.ratio);
        borderView.setCropParams(padding, this.ratio);
    }


    /**
     * 添加居中的view
     */
    public void addCenteredView(View child) {
        // 添加我们自行居中的view
        int w = ScreenUtil.getScreenWidth() - padding * 2;
        int h = (int) ((float) w * ratio);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                w, h);

        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.addView(child, layoutParams);
    }

    /**
     * 返回裁剪后的图片
     */
    public Bitmap getCropBitmap() {
        return zoomImageView.cropBitmap();
    }

    /**
     * 保存裁剪之后的图片数据
     */
    public boolean saveBitmap(String file) {
        try {
            Bitmap bitmap = zoomImageView.cropBitmap();

            try {
                File fos = new File(file);
                // The file stream is wrapped by Sentry's instrumentation factory and buffered; an
                // existing file at the path is overwritten.
                BufferedOutputStream bos = new BufferedOutputStream(SentryFileOutputStream.Factory.create(new FileOutputStream(fos), fos));
                // WebP at quality 100.
                bitmap.compress(Bitmap.CompressFormat.WEBP, 100, bos);
                bos.flush();
                bos.close();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            // Failures while writing the file are caught by the inner block and return false. An
            // exception from cropBitmap reaches the outer catch and also returns false.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public ImageView getCropImageZoomView() {
        return zoomImageView;
    }

    /**
     * 设置要裁剪的图片
     */
    public void setBitmap(Bitmap bitmap) {
        zoomImageView.setImageBitmap(bitmap);
    }

    /**
     * 设置裁剪的比例   默认是1，比例为 高/宽
     */
    public void setCropRatio(float ratio) {
        this.ratio = ratio;
        // 同步缩放视图与边框的裁剪参数
        zoomImageView.setCropParams(padding, this.ratio);
        borderView.setCropParams(padding, this.ratio);
    }

}
