// Stand-in for Splitties (not served by any registry): padding setters.
package splitties.views

import android.view.View

var View.padding: Int
    get() = throw UnsupportedOperationException("padding has no getter")
    set(value) = setPadding(value, value, value, value)

var View.startPadding: Int
    get() = paddingStart
    set(value) = setPaddingRelative(value, paddingTop, paddingEnd, paddingBottom)

var View.endPadding: Int
    get() = paddingEnd
    set(value) = setPaddingRelative(paddingStart, paddingTop, value, paddingBottom)
