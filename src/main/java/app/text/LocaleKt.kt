package app.text

import android.os.Build
import android.text.TextUtils
import androidx.annotation.RequiresApi
import java.util.Locale

/**
 * Return the layout direction for a given Locale
 */
@get:RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
inline val Locale.layoutDirection get() = TextUtils.getLayoutDirectionFromLocale(this)
