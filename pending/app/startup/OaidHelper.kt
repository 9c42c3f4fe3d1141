package app.startup

import android.content.Context
import com.gh.gamecenter.core.provider.IOAIDProvider
import router.Router

object OaidHelper {
    // The OAID provider is looked up by route and may be absent
    fun release() {
        (Router.getInstance().build("/oaid/oaid").navigation() as? IOAIDProvider)?.refreshOaid()
    }

    fun fetchOaid(context: Context, callback: (String, Boolean) -> Unit) {
        (Router.getInstance().build("/oaid/oaid").navigation() as? IOAIDProvider)?.fetchOaid(context, callback)
    }
}
