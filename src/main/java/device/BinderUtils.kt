package device

import android.os.IInterface

object BinderUtils {

    /**
     * Whether a remote interface is there and its process still alive.
     */
    @JvmStatic
    fun isAlive(remote: IInterface?): Boolean = remote?.asBinder()?.isBinderAlive == true
}
