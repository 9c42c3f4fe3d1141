/*
 * Builds a three-layer rating drawable whose layers carry the background, secondary progress and
 * progress ids that Android's ProgressBar looks up. Each layer wraps a TiledDrawable that repeats
 * one star image. The two progress layers are wrapped in a GravityClipDrawable with left gravity
 * and horizontal orientation. Tint colors come from theme attributes and are resolved once, at
 * construction.
 */
package drawable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;

import compat.DrawableUtils;
import theme.ThemeUtils;
import com.gh.gamecenter.R;

public class StarRatingDrawable extends LayerDrawable {

    /**
     * When fillBackgroundStars is set, the background shows filled stars in
     * filledBackgroundTintAttr and secondary progress is a transparent layer. Otherwise both show
     * empty stars, tinted emptyBackgroundTintAttr and starTintAttr. Progress always shows filled
     * stars in starTintAttr.
     */
    public StarRatingDrawable(Context context, boolean fillBackgroundStars) {
        super(new Drawable[]{
                tileFromAttr(fillBackgroundStars ? R.drawable.star_filled
                                : R.drawable.star_empty,
                        fillBackgroundStars ? R.attr.filledBackgroundTintAttr
                                : R.attr.emptyBackgroundTintAttr, context),
                fillBackgroundStars ? colorLayer(R.drawable.star_filled, Color.TRANSPARENT, context)
                        : attrLayer(R.drawable.star_empty,
                        R.attr.starTintAttr, context),
                attrLayer(R.drawable.star_filled, R.attr.starTintAttr, context)
        });
        // Ids are set by index in array order. getTileLayer relies on this mapping to know which
        // layers are wrapped in a clip.
        setId(0, android.R.id.background);
        setId(1, android.R.id.secondaryProgress);
        setId(2, android.R.id.progress);
    }

    @SuppressLint("RtlHardcoded")
    public static Drawable attrLayer(int tileResId, int tintAttr, Context context) {
        return new GravityClipDrawable(tileFromAttr(tileResId, tintAttr, context), Gravity.LEFT,
                ClipDrawable.HORIZONTAL);
    }

    @SuppressLint("RtlHardcoded")
    public static Drawable colorLayer(int tileResId, int tintColor, Context context) {
        return new GravityClipDrawable(tileFromColor(tileResId, tintColor, context), Gravity.LEFT,
                ClipDrawable.HORIZONTAL);
    }

    @SuppressLint("RtlHardcoded")
    public static Drawable emptyLayer() {
        return new GravityClipDrawable(new TiledDrawable(new ColorDrawable(Color.TRANSPARENT)),
                Gravity.LEFT,
                ClipDrawable.HORIZONTAL);
    }

    public static Drawable tileFromAttr(int tileResId, int tintAttr, Context context) {
        int tintColor = ThemeUtils.resolveColor(tintAttr, context);
        return tileFromColor(tileResId, tintColor, context);
    }

    /**
     * Mutating first gives this tile its own state, so the color filter set on it while drawing
     * does not spread to other users of the same resource drawable.
     */
    public static Drawable tileFromColor(int tileResId, int tintColor, Context context) {
        TiledDrawable drawable = new TiledDrawable(DrawableUtils.loadDrawable(context,
                tileResId));
        drawable.mutate();
        drawable.setTint(tintColor);
        return drawable;
    }

    /**
     * The background layer is the tile itself, while the progress layers must be unwrapped from
     * their clip. Any other id throws.
     */
    @SuppressLint("NewApi")
    public final TiledDrawable getTileLayer(int layerId) {
        Drawable layer = findDrawableByLayerId(layerId);
        switch (layerId) {
            case android.R.id.background:
                return (TiledDrawable) layer;
            case android.R.id.progress:
            case android.R.id.secondaryProgress:
                return (TiledDrawable) ((GravityClipDrawable) layer).getDrawable();
            default:
                throw new RuntimeException();
        }
    }

    /**
     * Width over height of the star image, so a 48 by 24 star gives 2.0.
     */
    public float getAspectRatio() {
        Drawable tile = getTileLayer(android.R.id.progress).getTile();
        return tile
                .getIntrinsicWidth() / (float) tile
                .getIntrinsicHeight();
    }

    /**
     * All three layers get the same count so their stars line up when stacked.
     */
    public void setTileCount(int tileCount) {
        getTileLayer(android.R.id.background).setTileCount(tileCount);
        getTileLayer(android.R.id.secondaryProgress).setTileCount(tileCount);
        getTileLayer(android.R.id.progress).setTileCount(tileCount);
    }
}
