/*
 * Binds one article into a RecyclerView row: the author header, a title with optional badge
 * images, the HTML body shown in a RichEditor, forum, section and topic tags, and the user badge.
 * The init block takes a RichEditor from ArticleWebCache and hooks its layout and page-finished
 * callbacks, which post true to the view model's replyLiveData and moreLiveData. bind sets the
 * per-article listeners and views, and unbind clears them and returns the editor to the cache, so
 * each bind belongs between construction and unbind. Image URLs reported by the editor build up in
 * imageUrls, which the image-click listener uses to open the viewer at the right index. Click
 * handlers sit in the companion object and take the holder and binding as arguments, so they read
 * the holder's current view model and referrer.
 */
package app.articledetail

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.analytics.ForumTracker
import app.analytics.CommonDialogs
import app.analytics.DarkModeManager
import app.analytics.checkAuditStatus
import app.analytics.checkLoginThen
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.makeTransparent
import app.analytics.setCompoundDrawableBottom
import app.analytics.setForceDark
import app.analytics.setGone
import app.analytics.setRoundedBackground
import app.analytics.toBitmap
import app.analytics3.DialogHelper
import app.analytics3.EventReporter
import app.analytics3.EventTracker2
import app.analytics3.GameNavigator
import app.analytics3.NewsUtils
import app.askanswer.EditorInsertHandler
import app.config.runOnUiThread
import app.deeplink.DeepLinkRouter
import app.user.AccountManager
import app.util2.CenteredImageSpan
import callback.ActionCallback
import com.gh.common.view.RichEditor
import com.gh.gamecenter.ImageViewerActivity
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.entity.CommunityEntity
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.ItemArticleDetailContentBinding
import com.gh.gamecenter.qa.entity.ArticleDetailEntity

class ArticleDetailViewHolder(binding: ItemArticleDetailContentBinding, viewModel: ArticleDetailViewModel) : RecyclerView.ViewHolder(binding.root) {
    var viewModel: ArticleDetailViewModel = viewModel
    var binding: ItemArticleDetailContentBinding = binding
    /**
     * Comes from ArticleWebCache rather than being built per holder, and goes back through
     * ArticleWebCache.releaseEditor in unbind.
     */
    val editor: RichEditor
    /**
     * Passed as the referrer to the link handler, the image viewer title and the user, forum and
     * topic navigation calls.
     */
    private var referrer: String = ""
    /**
     * Query-stripped image URLs in the order the editor reports them, with no duplicates; a URL's
     * position here is the start index handed to the image viewer.
     */
    val imageUrls: ArrayList<String> = ArrayList()

    init {
        editor = ArticleWebCache.obtainEditor(binding.richEditorContainer)
        // Disabling input makes the editor a read-only renderer for the article body.
        editor.setInputEnabled(false)
        editor.setPadding(16, 4, 16, 4)
        val context: Context = binding.root.context
        // Dark rendering follows the system dark mode at construction time only; bind does not
        // check it again.
        editor.setForceDark(DarkModeManager.isSystemDarkMode(context))
        makeTransparent(editor)
        // Both callbacks capture this holder; unbind sets them to null so the cached editor stops
        // calling into a holder that is gone.
        editor.setLayoutCallback { onLayoutCallback(this@ArticleDetailViewHolder) }
        editor.setPageFinishedListener { onPageFinished(this@ArticleDetailViewHolder) }
        editor.setChromeClientListener(object : RichEditor.ChromeClientListener {
            override fun shouldOverrideUrl(view: WebView?, url: String?): Boolean {
                // The Boolean from DeepLinkRouter decides whether the WebView's own navigation is
                // overridden; a null URL is passed on as an empty string.
                return DeepLinkRouter.openUrl(this@ArticleDetailViewHolder.binding.root.context, url ?: "", "帖子详情")
            }

            override fun onPageFinished(view: WebView?, url: String?) {}
        })
    }

    fun loadImageAt(url: String, index: Int) {
        // Asks the editor to swap its placeholder image for the image at url.
        editor.replaceDefaultImageByUrl(url)
    }

    fun updateFollowButton(isFollow: Boolean) {
        if (isFollow) {
            // A hidden button means the article is the current user's own, so the followed styling
            // is skipped and the button stays hidden.
            if (binding.followBtn.visibility == View.GONE) return
            binding.followBtn.setText("已关注")
            binding.followBtn.setBackground(null)
            binding.followBtn.setTextColor(ContextCompat.getColor(binding.root.context, R.color.text_tertiary))
        } else {
            binding.followBtn.setRoundedBackground(R.color.text_EEF5FB, 14f)
            binding.followBtn.setTextColor(ContextCompat.getColor(binding.root.context, R.color.text_theme))
            binding.followBtn.setText(R.string.concern)
        }
    }

    @SuppressLint("AddJavascriptInterface")
    fun bind(article: ArticleDetailEntity) {
        val context: Context = binding.root.context
        // Colours and drawables are applied again on every bind from the current context, so a
        // recycled row picks up the current theme resources.
        binding.root.setBackgroundColor(getColor(R.color.ui_surface, context))
        binding.divider.setBackgroundColor(getColor(R.color.ui_divider, context))
        binding.forumContainer.setBackground(getDrawable(R.drawable.bg_shape_f5_radius_6, context))
        binding.userNameTv.setTextColor(getColor(R.color.text_primary, context))
        binding.badgeTv.setTextColor(getColor(R.color.text_tertiary, context))
        binding.lastEditTimeTv.setTextColor(getColor(R.color.text_tertiary, context))
        binding.followBtn.setTextColor(getColor(R.color.text_theme, context))
        binding.approvalStatusTv.setTextColor(getColor(R.color.secondary_green, context))
        binding.titleTv.setTextColor(getColor(R.color.text_primary, context))
        binding.gameName.setTextColor(getColor(R.color.text_tertiary, context))
        // The approval label and its container are switched on whether the status equals "pass".
        binding.approvalStatusTv.setGone(article.status == "pass")
        binding.statusContainer.setGone(article.status == "pass")
        // Only the "pending" and "fail" statuses set text, colour and background here; any other
        // status that is not "pass" keeps what the label already shows.
        if (article.status == "pending") {
            binding.approvalStatusTv.text = "内容审核中"
            binding.approvalStatusTv.setTextColor(getColor(R.color.secondary_green, binding.approvalStatusTv.context))
            binding.approvalStatusTv.background = getDrawable(R.drawable.bg_approval_status_pending, binding.approvalStatusTv.context)
        } else if (article.status == "fail") {
            binding.approvalStatusTv.text = "审核不通过"
            binding.approvalStatusTv.setTextColor(getColor(R.color.secondary_red, binding.approvalStatusTv.context))
            binding.approvalStatusTv.background = getDrawable(R.drawable.bg_approval_status_fail, binding.approvalStatusTv.context)
        }
        if (article.status != "pass") {
            // The cast needs statusContainer to sit inside a LinearLayout, or it throws
            // ClassCastException; statuses other than "pass" get a 7dp top margin.
            val layoutParams = binding.statusContainer.layoutParams as LinearLayout.LayoutParams
            layoutParams.topMargin = dpToPx(7f)
            binding.statusContainer.layoutParams = layoutParams
        }
        // Any type other than "game_bbs" maps to the second label, and that label goes to the
        // tracking calls in the click handlers.
        val bbsType = if (article.type == "game_bbs") "游戏论坛" else "综合论坛"
        binding.followBtn.setOnClickListener { v -> onFollowClick(article, binding, bbsType, this, v) }
        binding.userNameTv.setOnClickListener { v -> onNicknameClick(article, bbsType, binding, this, v) }
        binding.userIconIv.setOnClickListener { v -> onAvatarClick(article, bbsType, binding, this, v) }
        // The leading space is a one-character slot that the image span covers over range 0 to 1;
        // if buildBadgeBitmap returns null, the title keeps the space and has no image.
        binding.titleTv.text = if (article.getNormalizedChoicenessStatus() == "pass" || article.original == "yes") {
            SpannableStringBuilder(" ${article.title}").also {
                buildBadgeBitmap(article)?.let { bitmap ->
                    it.setSpan(CenteredImageSpan(binding.root.context, bitmap), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                }
            }
        } else {
            article.title
        }
        binding.userNameTv.text = article.user.name
        val auth = article.user.auth
        binding.userIconIv.bindImages(article.user.border, article.user.icon, auth?.icon)
        editor.setContentOwner(article.me.isContentOwner)
        editor.setImageListener(ContentImageListener(article.status ?: ""))
        editor.setOnLinkClickListener(EditorInsertHandler(binding.root.context, article.title, article.status ?: "", referrer, "帖子详情"))
        // Skipping the load when the content is unchanged keeps a rebind of the same article from
        // reloading the page and firing the page-finished callback again.
        if (editor.currentContent != article.content) {
            editor.setHtmlByVideoStatus(article.content, true)
        }
        // The region view is switched on a null or empty region, but its text is still set, so a
        // null region gives the literal text " · null" on that view.
        binding.regionTv.setGone(article.source?.region.isNullOrEmpty())
        binding.regionTv.text = " · ${article.source?.region}"
        binding.lastEditTimeTv.text = NewsUtils.getRelativeDate(article.time.edit)
        binding.lastEditTimeTv.setCompoundDrawableBottom(
            if (article.time.create != article.time.edit) {
                AppCompatResources.getDrawable(binding.lastEditTimeTv.context, R.drawable.icon_revise)
            } else null
        )
        binding.lastEditTimeTv.setOnClickListener { v -> onRevisedTimeClick(binding, article, v) }
        editor.visibility = View.VISIBLE
        val communityEntity = article.community
        binding.gameName.text = context.getString(R.string.article_detail_content_forum_name, communityEntity.name)
        // The community's own icon and subscript are used unless null or empty, then the game's
        // are used; the float icon always comes from the game.
        val iconUrl = if (communityEntity.icon.isNullOrEmpty()) communityEntity.game?.iconUrl else communityEntity.icon
        val iconSubscript = if (communityEntity.iconSubscript.isNullOrEmpty()) communityEntity.game?.iconSubscript else communityEntity.iconSubscript
        binding.forumIconView.loadIcon(iconUrl, iconSubscript, communityEntity.game?.iconFloat)
        binding.forumContainer.setOnClickListener { v -> onForumClick(binding, communityEntity, bbsType, v) }
        // Made visible first because a recycled holder may have hidden it for an earlier article.
        binding.followBtn.visibility = View.VISIBLE
        // Compares the author's id with AccountManager's current user id; on a match the button is
        // hidden, otherwise updateFollowButton styles it from the follower flag.
        if (article.user.id == AccountManager.getInstance().userId) {
            binding.followBtn.visibility = View.GONE
        } else {
            binding.followBtn.isEnabled = true
            updateFollowButton(article.me.isFollower)
        }
        // The tag row is hidden only when there are no sections and no activity tag; only the
        // first section is shown, and only when its id and name are both non-empty.
        binding.tagContainer.visibility = if (article.sections.isEmpty() && article.activityTag == null) View.GONE else View.VISIBLE
        if (article.sections.isNotEmpty() && article.sections[0].id.isNotEmpty() && article.sections[0].name.isNotEmpty()) {
            binding.sectionNameTv.text = article.sections[0].name
            binding.sectionNameTv.visibility = View.VISIBLE
            binding.sectionNameTv.setOnClickListener { v -> onSectionClick(this@ArticleDetailViewHolder, article, v) }
        } else {
            binding.sectionNameTv.visibility = View.GONE
        }
        if (article.activityTag != null) {
            binding.activityNameTv.text = article.activityTag.name
            binding.activityNameTv.visibility = View.VISIBLE
            binding.activityNameTv.setOnClickListener { v -> onTopicClick(article, this, v) }
        } else {
            binding.activityNameTv.visibility = View.GONE
        }
        // The badge image and text are switched on whether the user has a badge; with no badge, a
        // null icon goes to the image loader.
        binding.badgeIv.setGone(article.user.badge == null)
        binding.badgeTv.setGone(article.user.badge == null)
        binding.badgeTv.text = article.user.badge?.name
        ImageUtils.loadImageSimple(binding.badgeIv, article.user.badge?.displayIcon)
        binding.badgeIv.setOnClickListener { v -> onBadgeClick(binding, article, this, v) }
        binding.badgeTv.setOnClickListener { v -> onBadgeTextClick(binding, v) }
        binding.userCertificatedName.setGone(auth == null)
        binding.userCertificatedName.text = auth?.text
    }

    /**
     * Clears every listener set in init and bind, and resets the owner flag, before releasing the
     * editor, so the next holder to receive it gets no callbacks and no owner state from this
     * article.
     */
    fun unbind() {
        editor.setLayoutCallback(null)
        editor.setImageListener(null)
        editor.setOnLinkClickListener(null)
        editor.setChromeClientListener(null)
        editor.setContentOwner(false)
        editor.setPageFinishedListener(null)
        ArticleWebCache.releaseEditor(binding.richEditorContainer.context)
    }

    /**
     * Lays the images out in a row: the original label first, then the essence icon, each with an
     * 8dp right margin. For example, original "yes" and choiceness "pass" give two images, and the
     * row is drawn into a single Bitmap by toBitmap.
     */
    fun buildBadgeBitmap(article: ArticleDetailEntity): Bitmap? {
        val context: Context = binding.root.context
        val container = LinearLayout(binding.root.context)
        container.setVerticalGravity(Gravity.CENTER)
        if (article.original == "yes") {
            val originalImage = ImageView(context)
            originalImage.setImageResource(R.drawable.label_original)
            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.setMargins(0, 0, dpToPx(8f), 0)
            container.addView(originalImage, layoutParams)
        }
        if (article.getNormalizedChoicenessStatus() == "pass") {
            val choicenessImage = ImageView(context)
            choicenessImage.setImageResource(R.drawable.ic_essence)
            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.setMargins(0, 0, dpToPx(8f), 0)
            container.addView(choicenessImage, layoutParams)
        }
        return container.toBitmap()
    }

    /**
     * status is taken at bind time, and every image click goes through checkAuditStatus with it.
     */
    inner class ContentImageListener(val status: String) : RichEditor.ImageListener {

        override fun onImageClick(url: String) {
            // Tapping a placeholder image loads all placeholders on the UI thread and does not
            // open the viewer.
            if (url.contains("web_load_dfimg_icon.png")) {
                runOnUiThread { editor.replaceAllDefaultImages() }
            } else {
                checkAuditStatus(status) {
                    var index = 0
                    imageUrls.indices.forEach { i ->
                        if (url.contains(imageUrls[i])) {
                            index = i
                        }
                    }
                    // 921 is the request code for the image viewer
                    (binding.root.context as Activity).startActivityForResult(
                            ImageViewerActivity.newIntent(binding.root.context, imageUrls, index,
                                    "${referrer}+(帖子详情[${binding.titleTv.text}])"),
                            921) }
            }
        }

        override fun onImageArray(url: String) {
            // the image address without its query string
            val pureImageUrl = url.split("\\?".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]

            // Leaving out placeholders and duplicates keeps the indices matched to distinct real
            // images, as the click lookup needs.
            if (!imageUrls.contains(pureImageUrl) && !url.contains("web_load_dfimg_icon.png")) {
                imageUrls.add(pureImageUrl)
            }

        }

    }

    companion object {
        private fun onLayoutCallback(holder: ArticleDetailViewHolder) {
            // postValue hands the value to the main thread, whatever thread the editor's layout
            // callback runs on.
            holder.viewModel.replyLiveData.postValue(true)
        }


        private fun onPageFinished(holder: ArticleDetailViewHolder) {
            holder.viewModel.moreLiveData.postValue(true)
        }

        private fun onForumClick(binding: ItemArticleDetailContentBinding, entity: CommunityEntity, bbsType: String, v: View?) {
            // Opens the forum, then reports the access and tracks the click with the forum id and
            // bbsType.
            GameNavigator.openForumDetail(binding.forumContainer.context, entity.id, "帖子详情")
            EventReporter.reportAccessToBbs(entity.id, "文章内所属论坛")
            EventTracker2.trackLocationBbsEvent("帖子详情页", "click_article_detail_forum", entity.id, bbsType)
        }

        private fun onSectionClick(holder: ArticleDetailViewHolder, article: ArticleDetailEntity, v: View?) {
            // Reads the first section, which bind wires only after checking that sections is not
            // empty.
            GameNavigator.openForumDetail(holder.binding.root.context, article.community.id, article.sections[0].id, holder.referrer)
        }

        private fun onTopicClick(article: ArticleDetailEntity, holder: ArticleDetailViewHolder, v: View?) {
            // The !! depends on bind setting this listener only when activityTag is not null; when
            // the tag has no link, the tap does nothing.
            val entity = article.activityTag!!.link
            if (entity != null) {
                GameNavigator.openLink(holder.binding.root.context, entity, holder.referrer, "话题标签")
            }
        }

        private fun onBadgeClick(binding: ItemArticleDetailContentBinding, article: ArticleDetailEntity, holder: ArticleDetailViewHolder, v: View?) {
            // The dialog's action opens the badge page with the user id taken from the view
            // model's current articleDetail, while the name and icon come from the bound article.
            DialogHelper.showBadgeDialog(binding.root.context, article.user.badge, object: ActionCallback {
                override fun onAction() {
                    "${article.user.name}（${article.user.id}）"
                    GameNavigator.navigateToUserBadges(binding.root.context, holder.viewModel.articleDetail?.user?.id, article.user.name, article.user.icon)
                }

            })


        }

        private fun onBadgeTextClick(binding: ItemArticleDetailContentBinding, v: View?) {
            // Tapping the badge text behaves exactly like tapping the badge image.
            binding.badgeIv.performClick()
        }

        private fun onFollowClick(article: ArticleDetailEntity, binding: ItemArticleDetailContentBinding, bbsType: String, holder: ArticleDetailViewHolder, v: View?) {
            // Both tracking calls run before the login check, so the click is recorded even when
            // no user is logged in.
            ForumTracker.logFollowClick(article.user.id ?: "", article.user.name ?: "", binding.followBtn.text.toString())
            EventTracker2.trackContentClickAnalysis("click_article_detail_follow", article.user.id ?: "", "帖子", article.community.id, bbsType)
            binding.root.context.checkLoginThen("帖子详情-[关注]用户") {
                // The follow branch runs only when the button's text equals this literal; any
                // other label opens the unfollow confirmation, whose confirm action calls
                // unfollowAuthor.
                if (binding.followBtn.text == "关注") {
                    holder.viewModel.followAuthor()
                } else {
                    CommonDialogs.buildAlertDialog(binding.root.context,
                            "取消关注",
                            "确定要取消关注 ${article.user.name} 吗？",
                            "确定取消",
                            "暂不取消",
                            { holder.viewModel.unfollowAuthor() },
                            null,
                            null,
                            null,CommonDialogs.DialogOptions(centerTitle = true, centerContent = true)
                    )
                }
            }
        }

        private fun onNicknameClick(article: ArticleDetailEntity, bbsType: String, binding: ItemArticleDetailContentBinding, holder: ArticleDetailViewHolder, v: View?) {
            // The nickname and avatar handlers open the same user home page and differ only in the
            // tracked event name.
            EventTracker2.trackContentClickAnalysis("click_article_detail_nickname", article.user.id ?: "", "帖子", article.community.id, bbsType)
            GameNavigator.openUserHome(binding.root.context, article.user.id, 1, holder.referrer, "帖子详情")
        }

        private fun onAvatarClick(article: ArticleDetailEntity, bbsType: String, binding: ItemArticleDetailContentBinding, holder: ArticleDetailViewHolder, v: View?) {
            EventTracker2.trackContentClickAnalysis("click_article_detail_profile_photo", article.user.id ?: "", "帖子", article.community.id, bbsType)
            GameNavigator.openUserHome(binding.root.context, article.user.id, 1, holder.referrer, "帖子详情")
        }

        private fun onRevisedTimeClick(binding: ItemArticleDetailContentBinding, article: ArticleDetailEntity, v: View?) {
            // Does nothing unless the view's context is an AppCompatActivity and there is some
            // edit history.
            if (binding.lastEditTimeTv.context is AppCompatActivity && !article.time.editHistory.isEmpty()) {
                // Copies the history and appends the creation time unless it is 0; history [t2,
                // t3] with create t1 gives [t2, t3, t1].
                val list = ArrayList(article.time.editHistory)
                if (article.time.create != 0L) {
                    list.add(article.time.create)
                }
                EditHistoryDialogFragment.show(binding.lastEditTimeTv.context as AppCompatActivity, list)
            }
        }
    }
}
