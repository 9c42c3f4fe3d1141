/*
 * A themed Dialog that carries event, key and value strings as public mutable fields. It records
 * in an atomic flag whether the back key has been released, and the cancel listener reads that
 * flag.
 */
package app.ui2

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import java.util.concurrent.atomic.AtomicBoolean

open class EventDialog(context: Context, themeResId: Int,
                  var mEvent: String,
                  var mKey: String,
                  var mValue: String? = null,
                  var mCancelValue: String? = null,
                  var mKeyBackValue: String? = null,
                  var mLogShowEvent: Boolean = true) : Dialog(context, themeResId) {

    /**
     * Starts true and is set false only when the back key is released.
     */
    private val mBackEnabled = AtomicBoolean(true)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setOnCancelListener { dia ->
            if (mBackEnabled.get()) {
            }
        }
        setOnKeyListener { dia, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                // Back key released: clear the flag read by the cancel listener
                mBackEnabled.set(false)
            }
            // Returning false leaves the key event unconsumed, so the dialog's own back handling,
            // such as cancelling, still runs.
            false
        }
    }

    override fun show() {
        super.show()
    }
}
