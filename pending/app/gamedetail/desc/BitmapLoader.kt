package app.gamedetail.desc

import android.graphics.Bitmap
import android.net.Uri
import aw.v_2
import com.gh.gamecenter.common.utils.ImageUtils

object BitmapLoader : (String) -> Bitmap {
    /**
     * Parses the string as a Uri and loads it through ImageUtils.picasso at HIGH priority.
     */
    override fun invoke(it: String): Bitmap {
        return ImageUtils.picasso.t(Uri.parse(it)).y(v_2.f_2.HIGH).j()
    }
}
