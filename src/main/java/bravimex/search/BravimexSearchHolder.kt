/*
 * Shows one game row in a search list and decides what tapping it does. bind styles the row by the
 * game's isShowComment flag and installs a click listener. For a commentable game, the listener
 * hides the keyboard and asks CommentUtils for a Boolean, passing a LoginResultCallback. On true,
 * that callback opens the game's detail page with comments. On false, after the regulation dialog
 * check, it either opens RatingEditActivity with an installed package from the view model and
 * finishes the host activity, or shows a toast.
 */
package bravimex.search

import android.graphics.Typeface
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.analytics.setGone
import app.analytics.showRegulationTestDialogIfNeeded
import app.analytics3.CommentUtils
import app.util.AppUtils
import app.util.KeyboardUtils
import callback.ValueCallback2
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.resources.R
import com.gh.gamecenter.databinding.BravimexSearchItemBinding
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.gamedetail.rating.edit.RatingEditActivity
import com.fenrovio.assistant.HaloApp
import java.lang.ref.WeakReference

class BravimexSearchHolder(var binding: BravimexSearchItemBinding, val mViewModel: BravimexSearchViewModel) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Overwritten on every commentable click, so the holder only holds the callback for the latest
     * query.
     */
    private var loginResultCallback: LoginResultCallback? = null

    fun bind(gameEntity: GameEntity, entrance: String) {
        binding.iconIv.loadGameIcon(gameEntity)
        binding.nameTv.text = gameEntity.displayName

        // addIv and hintTv receive opposite flags, so their visibility swaps with isShowComment.
        setGone(binding.addIv, !gameEntity.isShowComment)
        setGone(binding.hintTv, gameEntity.isShowComment)
        // Both branches set colour and typeface because recycled holders keep whatever the
        // previous row applied.
        if (gameEntity.isShowComment) {
            binding.nameTv.setTextColor(ContextCompat.getColor(binding.root.context, R.color.text_primary))
            binding.nameTv.setTypeface(binding.nameTv.typeface, Typeface.BOLD)
        } else {
            binding.nameTv.setTextColor(ContextCompat.getColor(binding.root.context, R.color.text_tertiary))
            binding.nameTv.setTypeface(binding.nameTv.typeface, Typeface.NORMAL)
        }
        // The listener is replaced on each bind, so it always captures the game and entrance of
        // the current row.
        binding.root.setOnClickListener {
            val context = binding.root.context as android.app.Activity
            KeyboardUtils.hideSoftInputFromToken(binding.root.context, binding.root.windowToken)

            if (gameEntity.isShowComment) {
                val callback = LoginResultCallback(this@BravimexSearchHolder, gameEntity, it, entrance, context)
                loginResultCallback = callback
                // The callback is passed through a WeakReference; the holder keeps a strong
                // reference to it so it stays alive until the result arrives.
                CommentUtils.queryLikeStatus(gameEntity.gameId, WeakReference(callback))
            } else {
                // Games that are not commentable only get a toast, and no query is made.
                AppUtils.showToastText(HaloApp.getInstance().application, "该游戏暂不支持发表评论哦")
            }
        }
    }

    class LoginResultCallback(private val holder: BravimexSearchHolder, private val gameEntity: GameEntity, private val view: View, private val entrance: String, private val activity: android.app.Activity) : ValueCallback2<Boolean> {

        /**
         * True goes straight to the detail page with comments open; false leads to the rating
         * editor, after the regulation check.
         */
        override fun onValue(value: Boolean) {
            if (value) {
                GameDetailActivity.openWithTab(holder.binding.root.context, gameEntity, "安利墙", openComment = true)
            } else {
                view.context.showRegulationTestDialogIfNeeded {
                    var packageName = holder.mViewModel.findLaunchablePackage(gameEntity)
                    // Unless isDirectComment is set, a launchable installed package is required; a
                    // null or empty result blocks the editor.
                    if (!gameEntity.isDirectComment && (packageName == null || packageName.isEmpty())) {
                        AppUtils.showToastText(activity, "安装游戏后才能评论哦")
                    } else {
                        "选中游戏_${gameEntity.displayName}"

                        // The rating starts at 0f, and packageName may be null here when
                        // isDirectComment allowed the editor.
                        val intent = RatingEditActivity.getRatingIntent(holder.binding.root.context, entrance, gameEntity, 0f, packageName, true)
                        activity.startActivity(intent)
                        // Finishing removes the calling screen from the back stack once the editor
                        // is started.
                        activity.finish()
                    }
                }
            }
        }
    }
}
