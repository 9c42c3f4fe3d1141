/*
 * Declares four callbacks each passing an android.view.Surface, one adding width and height, one
 * returning a boolean.
 */
package surface;

import android.view.Surface;

public interface SurfaceTextureListener {

    void onSurfaceAvailable(Surface surface);

    void onSurfaceSizeChanged(Surface surface, int width, int height);

    boolean onSurfaceDestroyed(Surface surface);

    void onSurfaceUpdated(Surface surface);
}
