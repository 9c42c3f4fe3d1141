/*
 * Shows a game's big events in a dialog whose list rows come from BigEventAdapter, with link taps
 * sent to the caller's callback. The companion show builds the dialog with fixed event and key
 * labels plus the game name for the EventDialog base, then shows it. onCreate builds the view and
 * schedules a show report on a main-thread Handler three seconds later; cancelling the dialog
 * removes that report. onStart then sizes the window.
 */
package app.gamedetail

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Window
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.EventTracker2
import app.ui.IntervalItemDecoration
import app.ui2.EventDialog
import app.analytics.dpToPx
import com.gh.gamecenter.res.R
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.gamedetail.entity.BigEvent

class BigEventDialog(context: Context,
                     val gameName: String,
                     val gameId: String,
                     val bigEvents: List<BigEvent>,
                     val onLinkClick: (LinkEntity, Int) -> Unit,
                     mEvent: String,
                     mKey: String,
                     mValue: String) : EventDialog(context, R.style.GhAlertDialog, mEvent, mKey, mValue) {

    companion object {
        /**
         * One Handler is shared by every instance. removeCallbacks removes only the runnable it is
         * given, so one dialog's cancel leaves other dialogs' pending reports in place.
         */
        private val mainHandler = Handler(Looper.getMainLooper())

        fun show(
            context: Context,
            gameName: String,
            gameId: String,
            bigEvents: List<BigEvent>,
            onLinkClick: ((LinkEntity, Int) -> Unit)) : Dialog {
            val dialog = BigEventDialog(
                context,
                gameName,
                gameId,
                bigEvents,
                onLinkClick,
                "游戏大事件",
                "弹窗",
                gameName)

            dialog.show()
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before content is added, so this call comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        val view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_game_big_event, null)
        setContentView(view)

        // 设置RecyclerView
        val rv = view.findViewById<RecyclerView>(R.id.bigEventRv)
        rv.adapter = BigEventAdapter(context, bigEvents, onLinkClick)
        rv.layoutManager = LinearLayoutManager(context)
        rv.addItemDecoration(IntervalItemDecoration(context, 19f, false, R.color.ui_surface))

        // 设置关闭按钮
        view.findViewById<TextView>(R.id.dialog_close).setOnClickListener { dismiss() }

        // 延迟上报浏览事件，取消弹窗时移除
        setOnCancelListener { mainHandler.removeCallbacks(dismissRunnable) }
        // The report fires only if the dialog stays up for 3000 ms without being cancelled.
        // dismissRunnable is already set here because property initializers run in the
        // constructor, before onCreate.
        mainHandler.postDelayed(dismissRunnable, 3000)
    }

    override fun onStart() {
        super.onStart()
        window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val layoutParams = attributes
            // The window width is the screen width in pixels minus 40dp converted by dpToPx, which
            // leaves a margin on each side.
            layoutParams.width = context.getResources().getDisplayMetrics().widthPixels - dpToPx(40f)
            attributes = layoutParams
        }
    }

    private val dismissRunnable = Runnable {
        // 停留时间 3s
        EventTracker2.trackGameMajorEventShow(gameName, gameId)
    }
}
