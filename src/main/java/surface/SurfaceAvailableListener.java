/*
 * Declares a one-method callback that hands an android.view.Surface to its implementer.
 */
package surface;

import android.view.Surface;

public interface SurfaceAvailableListener {
    void onSurfaceAvailable(Surface surface);
}
