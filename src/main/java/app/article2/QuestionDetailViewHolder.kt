/*
 * Binds one question's detail data to the header item of a RecyclerView: the audit status, the
 * author row and follow button, the title with a solved or unsolved icon, the HTML body, the
 * forum, section and activity tags, and the badge. The holder takes its RichEditor from
 * ArticleWebCache when it is built and configures it once. The editor's layout and page-finished
 * events feed the view model's LiveData. bindData wires every click handler and reloads the HTML
 * only when the body has changed. The image listener gathers image URLs as the page reports them,
 * so a tap can open the viewer at the matching position. unbind clears the editor's callbacks and
 * hands the editor back to the cache.
 */
package app.article2

import android.annotation.SuppressLint
import android.app.Activity
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.analytics.ForumTracker
import app.analytics.checkAuditStatus
import app.analytics.checkLoginThen
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getDrawableById
import app.analytics.makeTransparent
import app.analytics.setCompoundDrawableEnd
import app.analytics.setForceDark
import app.analytics.setGone
import app.analytics.setRoundedBackground
import app.analytics.DarkModeManager
import app.analytics.CommonDialogs
import app.articledetail.ArticleWebCache
import app.articledetail.EditHistoryDialogFragment
import app.askanswer.EditorInsertHandler
import app.deeplink.DeepLinkRouter
import compat.DrawableUtils
import app.user.AccountManager
import app.config.runOnUiThread
import app.util2.CenteredImageSpan
import app.analytics3.EventReporter
import app.analytics3.EventTracker2
import app.analytics3.GameNavigator
import app.analytics3.DialogHelper
import app.analytics3.NewsUtils
import com.gh.common.view.RichEditor
import com.gh.gamecenter.res.R
import com.gh.gamecenter.ImageViewerActivity
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.ItemArticleDetailContentBinding
import com.gh.gamecenter.qa.entity.QuestionsDetailEntity
import callback.ActionCallback

class QuestionDetailViewHolder(
    var binding: ItemArticleDetailContentBinding,
    var viewModel: QuestionDetailViewModel
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The editor is placed into richEditorContainer by the cache and set to read-only. Its dark
     * mode follows the system setting of the holder's context, checked once at construction rather
     * than on each bind.
     */
    val editor: RichEditor = ArticleWebCache.obtainEditor(binding.richEditorContainer).apply {
        setInputEnabled(false)
        setPadding(16, 4, 16, 4)
        binding.root.context.run {
            setForceDark(DarkModeManager.isSystemDarkMode(this))
        }
        makeTransparent()
        // postValue lets these callbacks run on whatever thread the editor uses. Observers of
        // solveLiveData and collectedLiveData receive true once per layout or page load.
        setLayoutCallback {
            this@QuestionDetailViewHolder.viewModel.solveLiveData.postValue(true)
        }
        setPageFinishedListener {
            this@QuestionDetailViewHolder.viewModel.collectedLiveData.postValue(true)
        }
        setChromeClientListener(object : RichEditor.ChromeClientListener {
            // Every link tap inside the page goes to DeepLinkRouter. Its return value decides whether
            // the WebView itself loads the URL. A null URL is passed on as an empty string.
            override fun shouldOverrideUrl(view: WebView?, url: String?): Boolean {
                return DeepLinkRouter.openUrl(
                    this@QuestionDetailViewHolder.binding.root.context,
                    url ?: "",
                    "问题详情"
                )
            }

            override fun onPageFinished(view: WebView?, url: String?) {
            }
        })
    }
    /**
     * Filled by onImageArray in the order the page reports images, without duplicates or the
     * default image. onImageClick uses it as the viewer's list and to find the tapped index.
     */
    val questionImgUrlList = arrayListOf<String>()

    /**
     * Passed as the source label to user, forum, section and link navigation, to the link handler,
     * and into the image viewer's title.
     */
    private var pageSource: String = ""

    /**
     * Followed users get tertiary text and no background. Unfollowed users get a rounded tinted
     * background, themed text and the follow string.
     */
    fun updateFollowButton(isAlreadyFollowed: Boolean) {
        if (isAlreadyFollowed) {
            // The follow button is gone on the author's own question, so restyling is skipped
            // there.
            if (binding.followBtn.isGone) return
            binding.followBtn.text = "已关注"
            binding.followBtn.background = null

            binding.followBtn.setTextColor(ContextCompat.getColor(binding.root.context, R.color.text_tertiary))
        } else {
            binding.followBtn.setRoundedBackground(R.color.text_EEF5FB, 14f)
            binding.followBtn.setTextColor(ContextCompat.getColor(binding.root.context, R.color.text_theme))
            binding.followBtn.setText(R.string.concern)
        }
    }

    @SuppressLint("AddJavascriptInterface")
    fun bindData(question: QuestionsDetailEntity) = binding.run {
        // With status "pass", both views receive true from setGone. Only "pending" and "fail" set
        // any text or style on the label.
        approvalStatusTv.setGone(question.status == "pass")
        statusContainer.setGone(question.status == "pass")
        when (question.status) {
            "pending" -> {
                approvalStatusTv.text = "内容审核中"
                approvalStatusTv.run { setTextColor(getColor(R.color.secondary_green, context)) }
                approvalStatusTv.run { background = getDrawableById(R.drawable.bg_approval_status_pending) }
            }

            "fail" -> {
                approvalStatusTv.text = "审核不通过"
                approvalStatusTv.run { setTextColor(getColor(R.color.secondary_red, context)) }
                approvalStatusTv.run { background = getDrawableById(R.drawable.bg_approval_status_fail) }
            }

            else -> {
            }
        }
        // A 7dp top margin is added only for non-passed questions. The cast requires
        // statusContainer to sit in a LinearLayout, or it throws ClassCastException.
        if (question.status != "pass") {
            statusContainer.run {
                layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                    topMargin = 7F.dpToPx()
                }
            }
        }
        // A forum-type label that is sent with every analytics event in this method.
        val bbsType = if (question.type == "game_bbs") "游戏论坛" else "综合论坛"
        followBtn.setOnClickListener {

            // 关注/取关
            ForumTracker.logFollowClick(
                question.user.id ?: "",
                question.user.name ?: "",
                binding.followBtn.text.toString()
            )
            // The block runs through checkLoginThen. Inside it, the button's current text decides
            // between following right away and unfollowing only after the dialog is confirmed. The
            // click event below is recorded in both branches, before any dialog answer.
            root.context.checkLoginThen("问题详情-[关注]用户") {
                if (followBtn.text == "关注") {
                    viewModel.followUser()
                } else {
                    CommonDialogs.buildAlertDialog(
                        context = root.context,
                        title = "取消关注",
                        content = "确定要取消关注 ${question.user.name} 吗？",
                        confirmText = "确定取消",
                        cancelText = "暂不取消",
                        confirmClickCallback = {
                            viewModel.unfollowUser()
                        }, options = CommonDialogs.DialogOptions()
                    )
                }
                EventTracker2.trackContentClickAnalysis(
                    "click_question_detail_follow",
                    question.user.id ?: "",
                    "提问帖",
                    question.community.id,
                    bbsType
                )


            }

        }

        userNameTv.setOnClickListener {
            // 用户昵称
            GameNavigator.openUserHome(root.context, question.user.id, 1, pageSource, "问题详情")
            EventTracker2.trackContentClickAnalysis(
                "click_question_detail_nickname",
                question.user.id ?: "",
                "提问帖",
                question.community.id,
                bbsType
            )

        }
        userIconIv.setOnClickListener {
            // 用户头像
            GameNavigator.openUserHome(root.context, question.user.id, 1, pageSource, "问题详情")
            EventTracker2.trackContentClickAnalysis(
                "click_question_detail_profile_photo",
                question.user.id ?: "",
                "提问帖",
                question.community.id,
                bbsType
            )


        }
        // Two leading spaces are added. The image span covers only index 0, so for a title "Foo"
        // the text becomes icon, space, "Foo", and the second space stays as a gap.
        val titleStrBuilder =
            SpannableStringBuilder("  ${question.title}")
        val icon = CenteredImageSpan(
            binding.root.context, if (question.finish) R.drawable.ic_ask_solved_label else
                R.drawable.ic_ask_unsolved_label
        )
        titleStrBuilder.setSpan(icon, 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        titleTv.text = titleStrBuilder

        userNameTv.text = question.user.name
        userIconIv.bindImages(question.user.border, question.user.icon, question.user.auth?.icon)
        editor.setContentOwner(question.me.isContentOwner)

        //  添加点击图片的点击事件
        editor.setImageListener(QuestionImageListener(question.status))
        editor.setOnLinkClickListener(
            EditorInsertHandler(
                root.context,
                question.title ?: "",
                question.status,
                pageSource,
                "问题详情",
            )
        )
        // If the HTML equals what the editor already shows, it is not reloaded. A reload would
        // rerender the page and fire the layout and page-finished callbacks again.
        val isRefreshEnable = editor.currentContent != question.description
        if (isRefreshEnable) editor.setHtmlByVideoStatus(question.description, true)
        regionTv.setGone(question.source?.region.isNullOrEmpty())
        regionTv.text = " · ${question.source?.region}"
        lastEditTimeTv.text =
            binding.root.context.getString( R.string.article_detail_content_edit_time,
                NewsUtils.getRelativeDate(question.time.edit)
            )
        // The revise icon appears only when the edit time differs from the create time. Otherwise
        // the end drawable is cleared.
        lastEditTimeTv.setCompoundDrawableEnd(
            if (question.time.create != question.time.edit) { DrawableUtils.getDrawable(
                lastEditTimeTv.context,
                R.drawable.icon_revise
            ) } else {
                null
            }
        )
        lastEditTimeTv.setOnClickListener {
            // The history dialog needs an AppCompatActivity context and a non-empty history. In
            // any other case, a tap does nothing.
            if (lastEditTimeTv.context is AppCompatActivity && question.time.editHistory.isNotEmpty()) {
                EditHistoryDialogFragment.show(lastEditTimeTv.context as AppCompatActivity,
                    question.time.editHistory)
            }
        }
        editor.setVisibility(View.VISIBLE)
        // 显示 所属论坛组件
        val forum = question.community
        gameName.text = forum.name
        // The forum's own icon and subscript win. The game's values are used only when the forum's
        // are null or empty.
        val iconUrl = if (forum.icon.isNullOrEmpty()) {
            forum.game?.iconUrl
        } else {
            forum.icon
        }
        val wallpaperUrl = if (forum.iconSubscript.isNullOrEmpty()) {
            forum.game?.iconSubscript
        } else {
            forum.iconSubscript
        }
        forumIconView.loadIcon(iconUrl, wallpaperUrl, forum.game?.iconFloat)
        forumContainer.setOnClickListener {

            GameNavigator.openForumDetail(
                forumContainer.context,
                forum.id,
                "问题详情"
            )
            EventReporter.reportAccessToBbs(forum.id, "文章内所属论坛")
            EventTracker2.trackLocationBbsEvent(
                "提问帖详情",
                "click_question_detail_forum",
                forum.id,
                bbsType
            )
        }
        // 屏蔽关注自己的按钮
        followBtn.isVisible = true
        // The author cannot follow themselves, so the button is hidden. For everyone else, it is
        // re-enabled and styled from isFollower.
        if (question.user.id == AccountManager.getInstance().userId) {
            followBtn.isGone = true
        } else {
            followBtn.isEnabled = true
            updateFollowButton(question.me.isFollower)
        }
        // 分区和活动标签显示
        tagContainer.isVisible = question.sections.isNotEmpty() || question.activityTag != null
        if (question.sections.isNotEmpty() && question.sections[0].id.isNotEmpty() && question.sections[0].name.isNotEmpty()) {
            sectionNameTv.text = binding.root.context.getString(R.string.article_detail_content_forum_name, question.sections[0].name)
            sectionNameTv.isVisible = true
            sectionNameTv.setOnClickListener {
                GameNavigator.openForumDetail(
                    binding.root.context,
                    question.community.id,
                    question.sections[0].id,
                    pageSource
                )
            }
        } else {
            sectionNameTv.isVisible = false
        }
        if (question.activityTag != null) {
            activityNameTv.text = question.activityTag.name
            activityNameTv.isVisible = true
            activityNameTv.setOnClickListener {
                // If the tag has no link, tapping it does nothing.
                question.activityTag.link?.let { link ->
                    GameNavigator.openLink(
                        binding.root.context,
                        link,
                        pageSource,
                        "话题标签"
                    )
                }
            }
        } else {
            activityNameTv.isVisible = false
        }
        // The badge icon and name are hidden together when the user has no badge. The name text
        // and image load still run with null values.
        badgeIv.setGone(question.user.badge == null)
        badgeTv.setGone(question.user.badge == null)
        badgeTv.text = question.user.badge?.name
        ImageUtils.loadImage(badgeIv, question.user.badge?.mIcon)
        badgeIv.setOnClickListener {
            // The dialog's action opens the user's badge list, using the id, name and icon taken
            // from the question at bind time.
            DialogHelper.showBadgeDialog(root.context, question.user.badge, object : ActionCallback {
                override fun onAction() {
                    GameNavigator.navigateToUserBadges(root.context, question.user.id, question.user.name, question.user.icon)
                }
            })
        }
        badgeTv.setOnClickListener {
            // Tapping the badge name behaves exactly like tapping the badge icon.
            badgeIv.performClick()
        }
        userCertificatedName.setGone(question.user.auth == null)
        userCertificatedName.text = question.user.auth?.text
    }

    /**
     * The audit status is captured at bind time. checkAuditStatus uses it to decide whether a tap
     * opens the viewer.
     */
    inner class QuestionImageListener(val status: String) : RichEditor.ImageListener {
        override fun onImageClick(url: String) {
            // A tap on an image whose URL contains this file name triggers replacing every default
            // image on the UI thread. The viewer is not opened.
            if (url.contains("web_load_dfimg_icon.png")) {
                runOnUiThread {
                    editor.replaceAllDefaultImages()
                }
            } else {
                checkAuditStatus(status) {
                    // The index is the last list entry contained in the tapped URL, or 0 if none
                    // match. For a list [a.jpg, b.jpg], the URL "img/b.jpg?w=1" gives index 1.
                    val imgList: List<String> = questionImgUrlList
                    var index = 0
                    for (i in imgList.indices) {
                        if (url.contains(imgList[i])) {
                            index = i
                        }
                    }
                    val intent = ImageViewerActivity.newIntent(
                        binding.root.context, questionImgUrlList, index,
                        "${pageSource}+(问题详情[${binding.titleTv.text}])"
                    )
                    (binding.root.context as Activity).startActivityForResult(intent, 921)

                }
            }
        }

        override fun onImageArray(url: String) {
            // Drops the query string, so "img/a.jpg?w=100" gives "img/a.jpg". This matches the
            // un-queried entries that onImageClick searches for.
            val filePath = url.split(Regex("\\?")).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            // Each image is stored once, keyed by its path without the query. The default image is
            // never stored.
            if (!questionImgUrlList.contains(filePath[0]) && !url.contains("web_load_dfimg_icon.png")) {
                questionImgUrlList.add(filePath[0])
            }
        }
    }


    /**
     * Asks the editor to swap the default image for the given URL.
     */
    fun loadImage(url: String, i: Int) {
        editor.replaceDefaultImageByUrl(url)
    }


    /**
     * The callbacks are cleared before the editor goes back to the cache. A holder that reuses the
     * editor then cannot reach this holder's view model or listeners. Content-owner mode is also
     * reset to false.
     */
    fun unbind() {
        editor.run {
            setLayoutCallback(null)
            setImageListener(null)
            setOnLinkClickListener(null)
            setChromeClientListener(null)
            setContentOwner(false)
            setPageFinishedListener(null)
        }
        ArticleWebCache.releaseEditor(binding.richEditorContainer.context)
    }

}
