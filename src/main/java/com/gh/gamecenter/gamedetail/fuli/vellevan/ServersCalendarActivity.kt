/*
 * Lists one game's server openings a month at a time and lets the user subscribe to new servers
 * once logged in. onCreate reads the game and optional server from the intent, seeds the view
 * model's servers LiveData with the detail's entries and moves to the first entry's month, then
 * starts loadServers. Every value set on serversLiveData re-runs showMonth(0), which filters the
 * entries of the shown month into monthServers, sorts them and refreshes the adapter. The month
 * buttons shift shownMonth over the same data. shownMonth and monthServers are shared by showMonth
 * and ServerAdapter, so monthServers must be refilled before the adapter is notified.
 */
package com.gh.gamecenter.gamedetail.fuli.vellevan

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.GameCalendarViewHolder
import app.analytics.setGone
import app.analytics.setStatusBarStyle
import app.analytics.singleIoToMainTransformer
import app.analytics3.LoginGuard
import app.util2.ToastUtils
import com.gh.gamecenter.common.base.activity.ToolBarActivity
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.databinding.ActivityServersCalendarBinding
import com.gh.gamecenter.databinding.GamedetailCalendarItemBinding
import com.gh.gamecenter.feature.entity.GameDetailServer
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.MeEntity
import com.gh.gamecenter.feature.entity.PrideRaEntity
import com.gh.gamecenter.res.R
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import pridera.DateCalendarViewModel
import pridera.PrideRaRemindDialog
import pridera.PrideRaViewModel2
import retrofit2.HttpException
import java.util.Calendar

/**
 * The server calendar of one game (开服表), opened from the game detail: its server entries month
 * by month, each of which opens the reminder dialog, and the subscription to the game's new
 * servers. The entries the detail had are shown at once and replaced by the server's full list.
 */
class ServersCalendarActivity : ToolBarActivity() {

    private lateinit var binding: ActivityServersCalendarBinding

    /**
     * Carries the game and holds serversLiveData, the single list every month is filtered from.
     */
    private lateinit var viewModel: PrideRaViewModel2

    /**
     * An empty GameEntity stands in when the intent has no game extra.
     */
    private lateinit var game: GameEntity

    /** The first day of the month shown. */
    private val shownMonth: Calendar = Calendar.getInstance().apply {
        set(Calendar.DAY_OF_MONTH, 1)
    }

    /**
     * Entries of the shown month only, sorted by time. ServerAdapter reads it by position, so it
     * changes only inside showMonth, right before notifyDataSetChanged.
     */
    private val monthServers = ArrayList<PrideRaEntity>()

    private val adapter = ServerAdapter()

    override fun getLayoutId(): Int = R.layout.activity_servers_calendar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNavigationTitle("开服表")
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
        binding = ActivityServersCalendarBinding.bind(contentView)

        game = intent.getParcelableExtra(KEY_GAME) ?: GameEntity()
        val server: GameDetailServer? = intent.getParcelableExtra(KEY_SERVER)

        viewModel = ViewModelProvider(this)[PrideRaViewModel2::class.java]
        viewModel.game = game

        binding.des.text = server?.des
        // The description shows only when a server was passed, its showDes is true and des is
        // non-empty; a null server hides it.
        binding.des.setGone(server?.showDes != true || server.des.isEmpty())

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        binding.previousMonth.setOnClickListener { showMonth(-1) }
        binding.nextMonth.setOnClickListener { showMonth(1) }
        binding.subscribe.setOnClickListener {
            // subscribe runs only once the user is logged in.
            LoginGuard.requireLoginOnly(this, "游戏详情-开服日历表-订阅") { subscribe() }
        }
        // Tapping the no-connection view repeats the whole fetch.
        binding.includeNoConnection.root.setOnClickListener { loadServers() }

        // The observer is registered before the seed value is set, so both the seed and the
        // fetched list reach showMonth.
        viewModel.serversLiveData.observe(this) { showMonth(0) }
        if (server != null && server.calendar.isNotEmpty()) {
            // The latest entries of the detail page, until the full calendar arrives.
            val first = Calendar.getInstance().apply { timeInMillis = server.calendar.first().time * 1000 }
            // Day 1 keeps shownMonth on a month's first day, so later month steps never overflow a
            // short month.
            shownMonth.set(first.get(Calendar.YEAR), first.get(Calendar.MONTH), 1)
            viewModel.serversLiveData.value = server.calendar
        }
        loadServers()
    }

    override fun refreshNightMode() {
        super.refreshNightMode()
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
    }

    @SuppressLint("CheckResult")
    private fun loadServers() {
        binding.includeNoConnection.root.setGone(true)
        // The spinner shows only while no entries exist; seeded entries stay visible while the
        // fetch runs.
        binding.includeLoading.root.setGone(!viewModel.serversLiveData.value.isNullOrEmpty())
        RetrofitManager.getInstance().api.getPrideRa(game.gameId, null, false)
            .compose(singleIoToMainTransformer())
            .subscribe(object : BiResponse<List<PrideRaEntity>>() {
                override fun onSuccess(data: List<PrideRaEntity>) {
                    binding.includeLoading.root.setGone(true)
                    // Replacing the value re-runs showMonth(0), so the month the user moved to
                    // stays selected while its entries are refreshed.
                    viewModel.serversLiveData.value = data
                }

                override fun onFailure(exception: Exception) {
                    binding.includeLoading.root.setGone(true)
                    // Entries already shown stay; only an empty calendar shows the retry view.
                    binding.includeNoConnection.root.setGone(!viewModel.serversLiveData.value.isNullOrEmpty())
                }
            })
    }

    /** Moves the shown month by [offset] months (0 shows the same month again) and lists its entries. */
    @SuppressLint("NotifyDataSetChanged")
    private fun showMonth(offset: Int) {
        // Calendar.add carries over into the year: from January of one year, an offset of -1 gives
        // December of the year before.
        shownMonth.add(Calendar.MONTH, offset)
        val year = shownMonth.get(Calendar.YEAR)
        val month = shownMonth.get(Calendar.MONTH)
        binding.year.text = "${year}年"
        binding.curMonth.text = "${month + 1}月"

        val servers = viewModel.serversLiveData.value.orEmpty()
        // One Calendar is reused for every entry's check inside the filter.
        val calendar = Calendar.getInstance()
        // filterTo appends to its target, so without the clear, entries of earlier months would
        // pile up.
        monthServers.clear()
        servers.filterTo(monthServers) {
            calendar.timeInMillis = it.time * 1000
            calendar.get(Calendar.YEAR) == year && calendar.get(Calendar.MONTH) == month
        }
        monthServers.sortBy { it.time }
        adapter.notifyDataSetChanged()
        binding.hint.text = if (monthServers.isEmpty()) "本月暂无开服信息" else ""
        binding.hint.setGone(monthServers.isNotEmpty())
    }

    private fun onServerClick(server: PrideRaEntity) {
        val dialog = PrideRaRemindDialog()
        // The dialog looks up the entry by this id; a null id is passed as an empty string.
        dialog.arguments = bundleOf("server_calendar_id" to (server.id ?: ""))
        // showNow commits at once, so the dialog is attached before the next line reads its
        // ViewModelStore; reading it from a detached fragment throws.
        dialog.showNow(supportFragmentManager, null)
        // Hosted by the activity, the dialog owns the calendar state it reads the picked entry from.
        ViewModelProvider(dialog)[DateCalendarViewModel::class.java].entityLiveData.value = server
    }

    @SuppressLint("CheckResult")
    private fun subscribe() {
        RetrofitManager.getInstance().api.subscribeServers(game.gameId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<ResponseBody>() {
                override fun onResponse(response: ResponseBody?) {
                    // On success the button is disabled so the request is not sent twice; after a
                    // failure it stays enabled so the user can try again.
                    binding.subscribe.text = "已订阅"
                    binding.subscribe.isEnabled = false
                    ToastUtils.showToast("订阅成功，新服开服时将提醒你")
                }

                override fun onFailure(exception: HttpException?) {
                    ToastUtils.showToast(getString(R.string.network_error_hint))
                }
            })
    }

    private inner class ServerAdapter : RecyclerView.Adapter<GameCalendarViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameCalendarViewHolder =
            GameCalendarViewHolder(GamedetailCalendarItemBinding.inflate(layoutInflater, parent, false))

        override fun onBindViewHolder(holder: GameCalendarViewHolder, position: Int) {
            val server = monthServers[position]
            // Only the day and time are shown, because the year and month are already in the
            // header.
            holder.binding.calendarDay.text = server.formatTime("dd日 HH:mm")
            // A non-empty note is shown in place of the server name.
            holder.binding.calendarVellevan.text = if (server.note.isNullOrEmpty()) server.serverName else server.note
            holder.itemView.setOnClickListener { onServerClick(server) }
        }

        override fun getItemCount(): Int = monthServers.size
    }

    companion object {
        private const val KEY_GAME = "game"
        private const val KEY_SERVER = "server"
        private const val KEY_ME = "me"

        @JvmStatic
        fun createIntent(context: Context, game: GameEntity, server: GameDetailServer, me: MeEntity?): Intent =
            Intent(context, ServersCalendarActivity::class.java)
                .putExtra(KEY_GAME, game)
                .putExtra(KEY_SERVER, server)
                .putExtra(KEY_ME, me)
    }
}
