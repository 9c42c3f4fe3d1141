// Stand-in for Splitties (not served by any registry): view ids made on demand.
package splitties.views

import android.view.View

/** The view's id, after giving it a generated one if it had none. */
val View.existingOrNewId: Int
    get() {
        if (id == View.NO_ID) id = View.generateViewId()
        return id
    }

/** Gives the view a generated id and returns it. */
fun View.assignAndGetGeneratedId(): Int = View.generateViewId().also { id = it }
