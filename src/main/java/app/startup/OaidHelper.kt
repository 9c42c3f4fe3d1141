package app.startup

import android.content.Context
import com.gh.gamecenter.core.provider.IOAIDProvider
import com.alibaba.android.arouter.launcher.ARouter

object OaidHelper {
    // The OAID provider is looked up by route and may be absent
    fun init() {
        (ARouter.getInstance().build("/oaid/oaid").navigation() as? IOAIDProvider)?.refreshOaid()
    }

    fun fetchOaid(context: Context, callback: (String?, Boolean) -> Unit) {
        (ARouter.getInstance().build("/oaid/oaid").navigation() as? IOAIDProvider)?.fetchOaid(context, callback)
    }
}
