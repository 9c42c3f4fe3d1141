package app.parcel

import android.os.Parcelable

/**
 * Reads the static CREATOR field of the Parcelable class [T].
 */
@Suppress("UNCHECKED_CAST")
inline fun <reified T : Parcelable> getCreator(): Parcelable.Creator<T> {
    // A missing field throws NoSuchFieldException, and a value that is not a Creator throws
    // IllegalArgumentException.
    return T::class.java.getDeclaredField("CREATOR").get(null) as? Parcelable.Creator<T>
        ?: throw IllegalArgumentException("Could not access CREATOR field in class ${T::class.qualifiedName}")
}
