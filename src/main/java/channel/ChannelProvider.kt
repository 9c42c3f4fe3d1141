package channel

import android.app.Activity
import android.app.Application
import com.tencent.vasdolly.reader.ChannelReader
import floatwindow.ui.FloatWindowController
import java.io.File

/**
 * The default flavor: the channel is the one written into the installed APK's signature block
 * ("" when none is); this flavor reports no events to its channel and shows no floating window.
 */
class ChannelProvider : FloatWindowController {

    override fun getChannel(application: Application): String {
        return ChannelReader.getChannelByV2(File(application.applicationInfo.sourceDir)) ?: ""
    }

    override fun report(event: String) {
    }

    override fun show(application: Application, activity: Activity, orientation: Int) {
    }

    override fun dismiss() {
    }
}
