/*
 * Draws one tile image scaled to the height of its bounds. The tile is either repeated across the
 * width or drawn a fixed number of times, centered in equal slots. It applies the alpha and color
 * filter held by TintedDrawable.
 */
package drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

import org.jetbrains.annotations.NotNull;

public class TiledDrawable extends TintedDrawable {

    /**
     * Negative means repeat to fill the width, and zero draws nothing.
     */
    public int tileCount = -1;
    public Drawable tile;

    public TiledDrawable(Drawable tile) {
        this.tile = tile;
    }

    @Override
    public void drawTile(Canvas canvas, int w, int h) {
        int tintAlpha = alpha;
        tile.setAlpha(tintAlpha);
        ColorFilter filter = currentColorFilter();
        if (filter != null) {
            tile.setColorFilter(filter);
        }
        int tileH = tile.getIntrinsicHeight();
        // For example, a 24-pixel-high tile in 48-pixel bounds gives scale 2. A width of 200 then
        // becomes viewW 100 in tile units.
        float scale = h / (float) tileH;
        canvas.scale(scale, scale);
        float viewW = w / scale;
        // The last tile can extend past the right edge, since the loop stops only once x0 reaches
        // viewW.
        if (tileCount < 0) {
            // Repeat the tile across the whole width
            int tileW = tile.getIntrinsicWidth();
            int x0 = 0;
            while (x0 < viewW) {
                tile.setBounds(x0, 0, x0 + tileW, tileH);
                tile.draw(canvas);
                x0 = x0 + tileW;
            }
        } else {
            // Center a fixed number of tiles in equal slots
            float space = viewW / tileCount;
            for (int i = 0; i < tileCount; ++i) {
                int tileW = tile.getIntrinsicWidth();
                // Slot centers sit at the middle of each slot. With viewW 100 and 5 tiles, space
                // is 20 and the centers are 10, 30, 50, 70 and 90.
                float x0 = space * (i + 0.5f);
                tile.setBounds(Math.round(x0 - tileW * 0.5f),
                        0,
                        Math.round(x0 + tileW * 0.5f),
                        tileH);
                tile.draw(canvas);
            }
        }
    }

    public Drawable getTile() {
        return tile;
    }

    public int getTileCount() {
        return tileCount;
    }

    @Override
    public
    @NotNull
    Drawable mutate() {
        // Only the tile is mutated. Tint and alpha already live on this object, so it returns
        // itself.
        tile = tile.mutate();
        return this;
    }

    public void setTileCount(int tileCount) {
        this.tileCount = tileCount;
        invalidateSelf();
    }
}
