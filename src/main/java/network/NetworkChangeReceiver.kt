package network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.analytics.NetworkUtils2
import com.gh.gamecenter.common.eventbus.EBNetworkState
import org.greenrobot.eventbus.EventBus

/**
 * Registered by HaloApp for CONNECTIVITY_CHANGE; tells subscribers whether the network is now connected.
 */
class NetworkChangeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        EventBus.getDefault().post(EBNetworkState(NetworkUtils2.isNetworkAvailable(context)))
    }
}
