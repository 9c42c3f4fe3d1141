/*
 * Dialog that lists the user's installed games and, on confirm, uploads them as played games for
 * the signed-in account. Both buttons write a per-entry-point flag chosen by mEvent, so either
 * choice is recorded for that entry point. Cancel dismisses at once. Confirm is debounced, then
 * sends a JSON array of game id and package pairs, and only a successful response runs onSuccess
 * and dismisses the dialog.
 */
package app.fans

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics.dpToPx
import app.analytics.runIfNotDebounced
import app.config3.AppConstants
import app.ui.ItemSpacingDecoration
import app.ui2.EventDialog
import app.user.AccountManager
import app.util2.SettingsStore
import com.gh.gamecenter.app.R
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.databinding.DialogInstalledGameBinding
import com.gh.gamecenter.feature.entity.GameInstall
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * 个人主页及我的游戏已安装游戏上传弹窗
 */
class InstalledGameDialog(
        val mContext: Context,
        val games: ArrayList<GameInstall>,
        mEvent: String,
        mKey: String) : EventDialog(mContext, R.style.DialogWindowTransparent, mEvent, mKey) {

    /**
     * Optional hook the caller sets before confirming; it runs before dismiss on success.
     */
    var onSuccess: (() -> Unit)? = null

    @SuppressLint("CheckResult")
    private fun uploadInstalledGames() {
        // Two games give [{"game_id":..,"package":..},{"game_id":..,"package":..}], sent as an
        // application/json body.
        val objects = JSONArray()
        games.forEach {
            val obj = JSONObject()
            obj.put("game_id", it.id)
            obj.put("package", it.packageName)
            objects.put(obj)
        }
        // The user id comes from the signed-in account, not from the dialog's arguments.
        RetrofitManager.getInstance().api.batchCreatePlayedGames(AccountManager.getInstance().userId,
                objects.toString().toRequestBody("application/json".toMediaTypeOrNull()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BiResponse<ResponseBody>() {
                    override fun onSuccess(data: ResponseBody) {
                        onSuccess?.invoke()
                        dismiss()
                    }
                })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DialogInstalledGameBinding.inflate(LayoutInflater.from(mContext), null, false)
        setContentView(binding.root)

        with(binding.dialogInstalledGameRv) {
            // Four columns per row.
            layoutManager = GridLayoutManager(context, 4)
            addItemDecoration(ItemSpacingDecoration(bottom = 24F.dpToPx()))
            adapter = InstalledGameAdapter(mContext, games)
        }

        binding.dialogCancel.setOnClickListener {
            // Only an exact match on this event name writes the home-page flag; any other event
            // writes the my-games flag.
            if (mEvent == "个人主页详情") {
                SettingsStore.putBoolean(AppConstants.SP_MARK_INSTALLED_GAME_USER_HOME, true)
            } else {
                SettingsStore.putBoolean(AppConstants.SP_MARK_INSTALLED_GAME_MY_GAME, true)
            }
            dismiss()
        }

        binding.dialogOk.setOnClickListener {
            // Further taps on the same view id within 2000 ms are ignored, which keeps one upload
            // from being sent twice.
            runIfNotDebounced(it.id, 2000L) {
                mEvent
                mKey
                if (mEvent == "个人主页详情") {
                    // The flag is written before the upload starts, so a failed upload still
                    // leaves it set.
                    SettingsStore.putBoolean(AppConstants.SP_MARK_INSTALLED_GAME_USER_HOME, true)
                } else {
                    SettingsStore.putBoolean(AppConstants.SP_MARK_INSTALLED_GAME_MY_GAME, true)
                }
                uploadInstalledGames()
            }
        }
    }
}
