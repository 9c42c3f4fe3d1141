/*
 * Shows a game collection cover page built from an entity passed in the arguments under "data":
 * title, author, intro, tags, a blurred cover background and a follow button. onCreate obtains a
 * FollowViewModel and reads the entity. onViewCreated then wires the click handlers, observes
 * followState and fills the views. A follow tap first requires login. Following is sent at once,
 * while unfollowing waits for confirmation. Each successful request restyles the button through
 * followState.
 */
package app.gamecollection.detail

import app.user.AccountManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProviders
import androidx.annotation.RequiresApi
import app.analytics.Analytics
import app.analytics.ForumTracker
import app.analytics.BitmapUtils
import app.analytics.CommonDialogs
import app.analytics.checkLoginThenFragment
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.observeNonNull
import app.analytics.setGone
import app.analytics3.GameNavigator
import app.config.runOnUiThread
import app.ui3.ToolbarFragment
import callback.PairCallback
import com.gh.gamecenter.app.R
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.FragmentGameCollectionPosterBinding
import com.gh.gamecenter.databinding.LayoutGameCollectionTagBinding
import com.gh.gamecenter.entity.GamesCollectionDetailEntity

class PosterFragment : app.ui3.ToolbarFragment() {

    /**
     * Inflated lazily on first use. Its root is supplied through getContentView, while getLayoutId
     * returns 0.
     */
    private val binding: FragmentGameCollectionPosterBinding by lazy {
        FragmentGameCollectionPosterBinding.inflate(layoutInflater)
    }

    /**
     * Starts as an empty entity so the views can still be filled when no argument is given.
     * onCreate replaces it.
     */
    private var entity: GamesCollectionDetailEntity = GamesCollectionDetailEntity()
    private var followViewModel: FollowViewModel? = null

    override fun getLayoutId(): Int = 0

    override fun getContentView(): RelativeLayout {
        return binding.root
    }

    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {
            R.id.backIv -> requireActivity().finish()
            R.id.userIcon, R.id.userName -> GameNavigator.openUserHome(requireContext(), entity.user?.id, "", "游戏单详情-封面页")
            R.id.followTv -> {
                // Logs the click with the button's current label before the login check, so the
                // tap is recorded even when the user is not signed in.
                ForumTracker.logFollowClick(entity.user?.id ?: "", entity.user?.name ?: "", binding.followTv.text.toString())
                checkLoginThenFragment(this, "游戏单详情-封面页") {
                    // The button's label decides the action, so it must match the not-followed
                    // text that updateFollowButton sets. Any other label leads to the unfollow
                    // dialog.
                    if (binding.followTv.text == "关注") {
                        followViewModel?.followUser(entity.user?.id ?: "", true)
                    } else {
                        // The unfollow request is sent only from the confirm button. The cancel
                        // action is null, so declining sends nothing.
                        CommonDialogs.buildAlertDialog(
                            requireContext(), "取消关注", "确定要取消关注 ${entity.user?.name} 吗？",
                            "确定取消", "暂不取消",
                            {
                                followViewModel?.followUser(entity.user?.id ?: "", false)
                            }, null, null, null, CommonDialogs.DialogOptions(centerTitle = true, centerContent = true)
                        )
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        followViewModel = ViewModelProviders.of(this, null).get(FollowViewModel::class.java)
        // Falls back to an empty entity when the arguments or the "data" parcelable are missing.
        entity = arguments?.getParcelable<GamesCollectionDetailEntity>("data") ?: GamesCollectionDetailEntity()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        listOf(binding.backIv, binding.userIcon, binding.userName, binding.followTv).forEach {
            it.setOnClickListener(this)
        }

        // Observed with viewLifecycleOwner, so updates stop once the view is destroyed. Only
        // successful requests reach the button.
        followViewModel?.let {
            it.followState.observeNonNull(viewLifecycleOwner) { isFollow -> updateFollowButton(isFollow) }
        }

        binding.run {
            val detailEntity = entity
            val userEntity = detailEntity.user

            nameTv.text = detailEntity.title
            userName.text = userEntity?.name
            desTv.text = detailEntity.intro
            // Hides the follow button when the author is the signed-in user, since there is no one
            // to follow.
            followTv.setGone(userEntity?.id == AccountManager.getInstance().userId)

            ImageUtils.loadBitmap(detailEntity.cover, object : PairCallback<Bitmap, Boolean> {
                @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
                override fun onFirst(first: Bitmap) {
                    try {
                        // The blur runs on whatever thread delivers the bitmap; only setting the
                        // blurred image is posted to the UI thread.
                        val blurBitmap = BitmapUtils.getBlurBitmap(requireContext(), first, 16)
                        runOnUiThread { posterBg.setImageBitmap(blurBitmap) }
                    } catch (e: Throwable) {
                        // Blurring failed, show the original cover instead
                        posterBg.setImageBitmap(first)
                    }
                }
                override fun onSecond(b: Boolean) {}
            })

            userIcon.bindImages(userEntity?.border, userEntity?.icon, userEntity?.auth?.icon)

            // Each tag gets its own view, and only the last one hides its divider. For three tags,
            // indexes 0 and 1 keep a divider and index 2 hides it. A null tag list adds nothing.
            detailEntity.tags?.let { tags ->
                tags.forEachIndexed { index, entity ->
                    tagContainer.addView(createTagView(entity.name, index == tags.size - 1))
                }
            }

            // Sets the initial style from the entity's follower flag. Later changes come only from
            // followState.
            updateFollowButton(detailEntity.me?.isFollower == true)
        }
    }

    /**
     * Inflates one tag row with 12 dp of top padding. The divider is hidden for the last tag so no
     * separator trails the list.
     */
    private fun createTagView(content: String?, isLast: Boolean): View {
        val tagBinding: LayoutGameCollectionTagBinding = LayoutGameCollectionTagBinding.inflate(layoutInflater)
        tagBinding.root.setPadding(0, 12F.dpToPx(), 0, 0)
        tagBinding.divider.setGone(isLast)
        tagBinding.contentView.text = content
        return tagBinding.root
    }

    /**
     * Switches background, text color and label together, so the label that onClick compares
     * always matches the shown style.
     */
    private fun updateFollowButton(isFollower: Boolean) {
        binding.followTv.apply {
            setBackgroundResource(if (isFollower) R.drawable.button_round_white_alpha_10 else R.drawable.button_round_white_alpha_20)
            val textColor = if (isFollower) R.color.white_alpha_60 else R.color.white
            setTextColor(textColor.getColor(requireContext()))
            setText(if (isFollower) "已关注" else "关注")
        }
    }
}
