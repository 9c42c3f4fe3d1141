package resources

import android.content.ContentResolver
import android.net.Uri
import androidx.annotation.DrawableRes
import app.config.AppHolder

object ResourceUtils {

    /** An android.resource:// Uri for one of the app's drawables, for views that load images by Uri. */
    fun getDrawableUri(@DrawableRes resId: Int): Uri =
        Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${AppHolder.getApp().packageName}/$resId")
}
