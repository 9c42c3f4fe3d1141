/*
 * Supplies drawables for images inside HTML text shown in a TextView. Each image source is loaded
 * asynchronously through Picasso, cropped to a circle and sized to the text's line height.
 * getDrawable returns an ImageDrawable at once for the span and also hands it to Picasso as the
 * load target. When the placeholder or the loaded bitmap arrives, that drawable swaps its inner
 * drawable, resizes itself and resets the TextView's text so the span is laid out and drawn again.
 * Every ImageDrawable reads the TextView given to the constructor.
 */
package app.analytics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.squareup.picasso.Target;
import com.squareup.picasso.Transformation;
import com.squareup.picasso.Picasso;

import app.config.AppHolder;

import com.gh.gamecenter.common.utils.ImageUtils;

import kc.R;

/**
 *显示为指定图片格式
 */
public class HtmlImageGetter implements Html.ImageGetter {
    private TextView textView = null;

    /**
     * Crops the bitmap to its centered square, then paints that square through a clamped shader as
     * a filled circle on a new bitmap of the same side, leaving the area outside the circle
     * unpainted.
     */
    private class CircleTransformation implements Transformation {

        @Override
        public Bitmap transform(Bitmap source) {
            int size = Math.min(source.getWidth(), source.getHeight());

            // Example: a 200×120 source gives size 120, x = 40 and y = 0, which keeps the middle
            // 120×120 block.
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;

            Bitmap squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);
            // createBitmap can return the source itself when the crop covers all of it, and
            // recycling is skipped in that case so the shader below still reads live pixels.
            if (squaredBitmap != source) {
                source.recycle();
            }

            Bitmap bitmap = Bitmap.createBitmap(size, size,source.getConfig() == null ? Bitmap.Config.ARGB_8888 : source.getConfig());

            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            BitmapShader shader = new BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(shader);
            paint.setAntiAlias(true);

            // For size 120 the circle is centered at (60, 60) with radius 60 and fills the square
            // edge to edge.
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);

            squaredBitmap.recycle();
            return bitmap;
        }

        @Override
        public String key() {
            return "circle";
        }
    }

    /**
     * Serves both as the drawable placed in the text and as the Picasso target, and it draws
     * whatever inner drawable was set last: the placeholder first, then the loaded image.
     */
    private class ImageDrawable extends BitmapDrawable implements Target {

        private Drawable currentDrawable;

        @Override
        public void onBitmapLoaded(Bitmap resource, Picasso.LoadedFrom origin) {
            BitmapDrawable resourceData = new BitmapDrawable(AppHolder.getApp().getResources(), resource);
            setDrawable(resourceData);
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
            setDrawable(placeHolderDrawable);
        }

        /**
         * A failed load leaves the placeholder set by onPrepareLoad in place.
         */
        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {

        }

        /**
         * The inner drawable is sized to the text size, while this outer drawable takes the full
         * line height (descent minus ascent), so the span reserves a square as tall as a line.
         * Example: ascent -38, descent 10 and text size 40 give outer bounds 48×48 and inner
         * bounds 40×40.
         */
        private void setDrawable(Drawable drawable) {
            try {
                currentDrawable = drawable;
                Paint.FontMetricsInt fm = getTextView().getPaint().getFontMetricsInt();
                int heightPixels = fm.descent - fm.ascent;
                int measuredTextSize = (int) getTextView().getTextSize();
                drawable.setBounds(0, 0, measuredTextSize, measuredTextSize);
                setBounds(0, 0, heightPixels, heightPixels);
                if (getTextView() != null) {
                    // Setting the same text again makes the TextView lay out its spans anew, so
                    // the new bounds are measured and the image is drawn.
                    getTextView().setText(getTextView().getText());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void draw(final Canvas canvas) {
            if (currentDrawable != null) {
                Paint.FontMetricsInt fm = getTextView().getPaint().getFontMetricsInt();
                int heightPixels = fm.descent - fm.ascent;
                // Continuing the example, overage is 48 - 40 = 8, so the canvas shifts 4 px right
                // and centers the 40-wide image in the 48-wide slot; no vertical shift is applied.
                float overageSpace = ((float) heightPixels - getTextView().getTextSize());
                if (overageSpace > 0) {
                    canvas.translate(overageSpace / 2f, 0);
                }
                currentDrawable.draw(canvas);
            }
        }
    }

    public HtmlImageGetter() {
        
    }

    public HtmlImageGetter(TextView htmlTextView) {

        this.textView = htmlTextView;
    }

    private TextView getTextView() {

        return this.textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        // A new drawable is made for each source and starts empty until Picasso calls
        // onPrepareLoad with the placeholder.
        ImageDrawable d = new ImageDrawable();
        Context applicationInstance = AppHolder.getApp();
        ImageUtils.getPicasso()
                .load(source)
                .transform(new CircleTransformation())
                .placeholder(androidx.core.content.res.ResourcesCompat.getDrawable(applicationInstance.getResources(),
                        R.drawable.image_placeholder,
                        applicationInstance.getTheme()))
                .into(d);

        return d;
    }
}
