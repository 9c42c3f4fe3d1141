/*
 * Loads a URI string into a Bitmap synchronously through the shared Picasso instance at high
 * priority, so it must run off the main thread.
 */
package app.gamedetail.desc

import android.graphics.Bitmap
import android.net.Uri
import com.squareup.picasso.Picasso
import com.gh.gamecenter.common.utils.ImageUtils

object BitmapLoader : (String) -> Bitmap {
    override fun invoke(uri: String): Bitmap {
        return ImageUtils.picasso.load(Uri.parse(uri)).priority(Picasso.Priority.HIGH).get()
    }
}
