/*
 * Drives one screen for creating a game collection, editing a published one, or resuming a draft,
 * with title, intro, cover, tags, an optional activity label and an ordered game list. onCreate
 * reads the intent extras and builds the view models. fillEditFields either loads the server copy
 * of a passed collection or loads local drafts, and the view model's LiveData results flow back
 * through observeViewModel to refill the form. Games live in ChooseGamesViewModel.games, which the
 * adapter, drag callback, delete, submit and draft code all read and reassign. submitCollection
 * validates the form, builds a map payload and uploads after a confirmation dialog.
 * handleBackPress saves unpublished input as a local draft.
 */
package com.gh.gamecenter.gamecollection.publish

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.addgame.AddGamesDialogFragment
import app.addgame.ChooseGamesAdapter
import app.addgame.ChooseGamesViewModel
import app.gamecollection.publish.ActivityChooseDialog
import app.gamecollection.publish.ChooseCoverTypeDialog
import app.gamecollection.publish.GameCollectionPublishViewModel
import com.gh.gamecenter.CropImageActivity
import com.gh.gamecenter.WebActivity
import com.gh.gamecenter.main.R
import com.gh.gamecenter.common.base.activity.BaseActivity
import com.gh.gamecenter.common.base.activity.ToolBarActivity
import com.gh.gamecenter.common.eventbus.EBReuse
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.ActivityGameCollectionEditBinding
import com.gh.gamecenter.databinding.ItemGameCollectionEditFlexTagBinding
import com.gh.gamecenter.databinding.ItemGameCollectionFlexTagBinding
import com.gh.gamecenter.databinding.LayoutGameCollectionInfoGuideBinding
import com.gh.gamecenter.databinding.LayoutGameCollectionSubmitGuideBinding
import com.gh.gamecenter.entity.ActivityLabelEntity
import com.gh.gamecenter.entity.GameCollectionCoverEntity
import com.gh.gamecenter.entity.GameCollectionDraft
import com.gh.gamecenter.entity.GamesCollectionEntity
import com.gh.gamecenter.entity.TagInfoEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.gamecollection.tag.GameCollectionTagSelectActivity
import app.analytics3.AnalyticsEvents
import app.analytics3.ErrorHandler
import app.analytics3.EventTracker2
import app.analytics3.LoginGuard
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Collections
import app.json2.json
import app.ui3.LoadingDialog
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import app.ui.BasePopupWindow
import resource.Status
import app.analytics.Analytics
import app.analytics.CommonDialogs
import app.analytics.RichTextHelper
import app.analytics.displayWidth
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.runIfNotDebounced
import app.analytics.setGone
import app.analytics.setStatusBarStyle
import app.util2.ClickThrottle
import app.util2.ScreenUtil
import app.util2.SettingsStore
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.internal.utils.PathUtils

/**
 * Also acts as the adapter's ItemActionListener, so row delete, drag start and move-to-top actions
 * from ChooseGamesAdapter come back to onDelete, startDrag and moveToTop here.
 */
class GameCollectionEditActivity : ToolBarActivity(), ChooseGamesAdapter.ItemActionListener {

    lateinit var mBinding: ActivityGameCollectionEditBinding
    lateinit var mViewModel: GameCollectionPublishViewModel
    private lateinit var mChooseGamesViewModel: ChooseGamesViewModel
    private lateinit var mAdapter: ChooseGamesAdapter
    private lateinit var mLayoutManager: LinearLayoutManager
    private var mLoadingDialog: LoadingDialog? = null
    /**
     * Counts blocked submits of a published, publicly visible collection with fewer than 8 games.
     * The first two show the minimum-count toast and scroll up, and later ones suggest turning on
     * self-only instead.
     */
    private var mSubmitRetryCount = 0

    /**
     * Game resolved from the "gameId" extra through loadGameDigest. It is merged into the list
     * without duplicates, both there and when a draft loads, and it picks the "添加" action in the
     * success analytics.
     */
    private var mSelectedGame: GameEntity? = null

    /**
     * True when the intent carried "create_game_collection". It chooses create or edit analytics
     * and makes onDestroy report a create cancel.
     */
    private var mIsCreateMode = false

    /**
     * Whichever guide popup is currently up, so the back press can dismiss it first. The submit
     * guide's dismiss listener clears it.
     */
    private var mGuidePopup: PopupWindow? = null

    /**
     * Updated by the collapsing toolbar's scrimShownAction. Dragging a row downward collapses the
     * app bar only while this is false.
     */
    private var mTitleScrimShown = false

    private lateinit var mMenuPost: MenuItem

    /**
     * Filled from the "activity_id" and "activityName" extras. When both are non-empty they preset
     * the activity label in onCreate. Server and draft labels are applied only when both are
     * empty, so an intent label is never overwritten.
     */
    private var mActivityId = ""
    private var mActivityName = ""
    private var mEntrance = ""

    /**
     * Built in a field initializer with this activity as the argument. The helper is created here
     * but only attached to the RecyclerView in onCreate.
     */
    private val mItemTouchCallback: DragCallback = DragCallback(this)
    private val mItemTouchHelper = ItemTouchHelper(mItemTouchCallback)


    /**
     * Pushes the view model's collection into the form. With no collection it calls loadDrafts,
     * whose draftLiveData observer sets the collection and calls back here with false. The server
     * and draft observers both pass false so that refilling the form does not start another load.
     */
    private fun fillEditFields(requestGameCollection: Boolean = true) {
        // Filters are reinstalled on every call. The weighted limits are 20 for the title and 200
        // for the intro, and the message passed with each is shown when the limit is hit.
        mBinding.gameCollectionTitleEt.filters =
            arrayOf(RichTextHelper.createWeightedFilter(20, "最多输入20个字"))
        mBinding.gameCollectionIntroduceEt.filters =
            arrayOf(RichTextHelper.createWeightedFilter(200, "最多输入200个字"))

        updateTagViews(mViewModel.tags)

        mViewModel.gamesCollection?.let { collection ->

            collection.activityTags?.let {
                if (it.isNotEmpty()) {
                    // An activity label taken from the intent has priority, so only the first
                    // activity tag of the collection is applied, and only when no intent label
                    // exists.
                    if (mActivityId.isEmpty() && mActivityName.isEmpty()) {
                        mViewModel.activityLabel = it[0]
                        mBinding.activityTipTv.text = it[0].name
                    }
                }
            }

            // Taking the cover as posterUrl makes updatePosterViews show the existing image and
            // lets submitCollection pass its cover check without a new upload.
            mViewModel.posterUrl = collection.cover

            // Anything other than a server draft or a local draft is treated as a published
            // collection, and only then is the "创建游戏单" title from onCreate replaced.
            if (collection.status != "draft" && !collection.isLocalDraft) {
                setNavigationTitle("编辑游戏单")
            }

            updatePosterViews()
            mBinding.gameCollectionTitleEt.setText(collection.title)
            // Moves the cursor to the end of the restored text. The intro field gets the same
            // treatment below.
            mBinding.gameCollectionTitleEt.setSelection(collection.title.length)
            mBinding.gameCollectionIntroduceEt.setText(collection.intro)
            mBinding.gameCollectionIntroduceEt.setSelection(collection.intro.length)
            mBinding.selfOnlyCb.isChecked = collection.display == "self_only"

            // Starts a server fetch whose answer arrives in gamesCollectionLiveData and refreshes
            // the games, tags and text from the server copy.
            if (requestGameCollection) {
                mViewModel.loadGameCollection(collection.id)
            }

        } ?: mViewModel.loadDrafts()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initListener() {
        mBinding.gameCollectionTitleEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Strips every newline, for example from pasted text. The setText call fires this
            // watcher again, but the new text has no newline, so it stops there, and the cursor is
            // put back at the end.
            override fun afterTextChanged(s: Editable?) {
                // 标题只保留单行
                val text = s?.toString() ?: return
                if (text.contains("\n")) {
                    mBinding.gameCollectionTitleEt.setText(text.replace("\n", ""))
                    mBinding.gameCollectionTitleEt.setSelection(mBinding.gameCollectionTitleEt.length())
                }
            }
        })

        // While the intro box can still scroll in either direction, the parent is asked not to
        // intercept the gesture so the box scrolls its own text, and the request is released on
        // ACTION_UP. Returning false keeps the EditText's normal touch handling.
        mBinding.gameCollectionIntroduceEt.setOnTouchListener { v, ev ->
            if (v.canScrollVertically(1) || v.canScrollVertically(-1)) {
                v.parent.requestDisallowInterceptTouchEvent(true)
                if (ev.action == MotionEvent.ACTION_UP) {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            return@setOnTouchListener false
        }

        mBinding.gameCollectionIntroduceEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Only leading newlines are removed. A newline in the middle is allowed, and setting
            // the trimmed text fires this watcher once more without a match.
            override fun afterTextChanged(s: Editable?) {
                // 简介不以换行开头
                val text = s?.toString() ?: return
                if (text.startsWith("\n")) {
                    mBinding.gameCollectionIntroduceEt.setText(text.trimStart('\n'))
                    mBinding.gameCollectionIntroduceEt.setSelection(mBinding.gameCollectionIntroduceEt.length())
                }
            }
        })

        // Passes this class name to the cover-type dialog. A chosen cover comes back through
        // handleSelectResult.
        mBinding.uploadPictureBtn.setOnClickListener {
            ChooseCoverTypeDialog.show(this, GameCollectionEditActivity::class.java.name)
        }

        mBinding.changePosterBtn.setOnClickListener {
            mBinding.uploadPictureBtn.performClick()
        }

        // Clears both the uploaded URL and the local crop path, so the placeholder returns and
        // submit will require a new cover.
        mBinding.deleteBtn.setOnClickListener {
            mViewModel.posterUrl = ""
            mViewModel.posterPath = ""
            mBinding.uploadPictureTv.text = "点击上传图片"
            updatePosterViews()
        }

        // A second intro watcher that only drives the counter. It shows displayWidth of the text
        // over 200, and 0 when the text is null.
        mBinding.gameCollectionIntroduceEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mBinding.introduceSizeTv.text =
                    "${if (s != null) displayWidth(s.toString()) else 0}/200"
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        // Opens the tag picker with 3 and the current tags. The chosen list comes back in
        // onActivityResult under REQUEST_SELECT_TAGS.
        mBinding.chooseLabelContainer.setOnClickListener {
            startActivityForResult(
                GameCollectionTagSelectActivity.createMultiChoiceIntent(
                    this,
                    3,
                    mViewModel.tags
                ), REQUEST_SELECT_TAGS
            )
        }

        // Collapses the app bar and scrolls the list to the top before the add-games dialog opens.
        mBinding.addGamesButton.setOnClickListener {
            collapseAndScrollTop()
            AddGamesDialogFragment.show(this)
        }

        mBinding.addGamesTv.setOnClickListener {
            mBinding.addGamesButton.performClick()
        }

        // The label can only be changed for a server draft, a local draft, or a new collection.
        // With a null collection, "isLocalDraft == false" compares null to false and fails, so the
        // dialog still opens. A published collection returns here without opening it.
        mBinding.chooseActivityContainer.setOnClickListener {
            if (mViewModel.gamesCollection?.status != "draft" &&
                mViewModel.gamesCollection?.isLocalDraft == false
            ) {
                return@setOnClickListener
            }
            ActivityChooseDialog.show(
                this,
                mViewModel.activityLabel?.id,
                GameCollectionEditActivity::class.java.name
            )
        }

        mBinding.normsLinkTv.setOnClickListener {
            startActivity(
                WebActivity.createTitledUrlIntent(
                    this,
                    "游戏单管理规范",
                    "https://static.example/page/privacy_policies/game_collection.html"
                )
            )
        }

        // Scrolling runs only when ClickThrottle.checkThrottle returns true for this view id and a
        // 300 ms window. The one-time toast in onCreate describes this gesture as a double tap on
        // the title bar.
        findViewById<View>(R.id.normal_title)?.setOnClickListener {
            if (ClickThrottle.checkThrottle(it.id, 300L)) {
                expandToolbarAndScroll()
            }
        }
    }

    /**
     * posterUrl alone decides the layout. When it is empty the placeholder and upload button show,
     * and when it is set the image, change and delete buttons show. While a crop is still
     * uploading only posterPath is set, so the placeholder stays visible.
     */
    private fun updatePosterViews() {
        mBinding.placeholderView.setGone(mViewModel.posterUrl.isNotEmpty())
        mBinding.uploadPictureBtn.setGone(mViewModel.posterUrl.isNotEmpty())
        mBinding.posterView.setGone(mViewModel.posterUrl.isEmpty())
        mBinding.changePosterBtn.setGone(mViewModel.posterUrl.isEmpty())
        mBinding.deleteBtn.setGone(mViewModel.posterUrl.isEmpty())
        if (mViewModel.posterUrl.isNotEmpty()) {
            ImageUtils.loadImageSimple(mBinding.posterView, mViewModel.posterUrl)
        }
    }

    /**
     * Rebuilds the tag row from scratch. An empty list shows a single grey hint chip without a
     * divider. For three tags, index 2 equals size - 1, so only the first two chips keep their
     * divider.
     */
    private fun updateTagViews(tags: ArrayList<TagInfoEntity>) {
        mBinding.gameCollectionTagsContainer.removeAllViews()
        if (tags.isEmpty()) {
            val binding = ItemGameCollectionFlexTagBinding.inflate(LayoutInflater.from(this), null, false)
            binding.tagNameTv.text = "请至少添加一个标签"
            binding.tagNameTv.setTextColor(getColor(R.color.text_tertiary, this))
            binding.tagNameTv.textSize = 12f
            binding.divider.visibility = View.GONE
            mBinding.gameCollectionTagsContainer.addView(binding.root)
        } else {
            for ((index, tag) in tags.withIndex()) {
                val binding = ItemGameCollectionEditFlexTagBinding.inflate(LayoutInflater.from(this), null, false)
                binding.tagNameTv.text = tag.name
                binding.divider.setGone(index == tags.size - 1)
                mBinding.gameCollectionTagsContainer.addView(binding.root)
            }
        }
    }

    private fun observeViewModel() {
        // The single place where the count text, the add-games button or text toggle, and the
        // adapter data follow the game list. Code that edits the list reassigns games.value so
        // that this runs.
        mChooseGamesViewModel.games.observe(this) {
            mBinding.gameCountTv.text = "已收录${it.size}款游戏"
            mBinding.addGamesTv.setGone(it.isNotEmpty())
            mBinding.addGamesButton.setGone(it.isEmpty())
            mAdapter.setData(it)
        }
        // A status to show opens the loading dialog, or updates its message if it is already
        // showing. A status to hide dismisses it. State-loss dismissal avoids a crash when
        // this fires after onSaveInstanceState.
        mViewModel.statusLiveData.observe(this) {
            // A reused dialog object that is no longer showing is replaced by a new instance
            // rather than being shown again.
            if (it.show) {
                mLoadingDialog?.let { dialog ->
                    if (dialog.dialog?.isShowing == true) {
                        dialog.setMessage(it.message)
                    } else {
                        mLoadingDialog =
                            LoadingDialog.newInstanceCancelable(it.message, false)
                        mLoadingDialog?.show(supportFragmentManager, null)
                    }
                } ?: run {
                    mLoadingDialog = LoadingDialog.newInstanceCancelable(it.message, false)
                    mLoadingDialog?.show(supportFragmentManager, null)
                }
            } else {
                mLoadingDialog?.dismissAllowingStateLoss()
            }

        }
        // Fires after a cover is chosen in handleSelectResult, and presumably after uploadPoster.
        // An empty URL leaves the poster views alone, but the "图片上传中..." label is always reset.
        mViewModel.posterUrlLiveData.observe(this) {
            if (it.isNotEmpty()) {
                updatePosterViews()
            }
            mBinding.uploadPictureTv.text = "点击上传图片"
        }
        // Handles the submit result. Success tracks analytics and closes the screen, and failure
        // goes to the login guard or the shared error handler.
        mViewModel.resultLiveData.observe(this) { result ->
            if (result.status == Status.SUCCESS) {
                showToast("提交成功")
                EventBus.getDefault().post(EBReuse("createGameCollectionSuccess"))
                // result.data carries the id of the saved collection. The analytics and activity
                // tracking below run only when it is non-null, but finish still runs without it.
                result.data?.let { collectionId ->
                    val games = mChooseGamesViewModel.games.value ?: arrayListOf()

                    // Create mode reports the title typed in the form. Edit mode reports the title
                    // and id stored on the collection, which may differ from what was just typed.
                    if (mIsCreateMode) {
                        Analytics.trackJsonEvent(
                            "GameCollectCreateSuccess",
                            json {
                                "source_entrance" to mEntrance
                                "is_self_only" to mBinding.selfOnlyCb.isChecked
                                "game_num" to games.size
                                "game_collect_title" to mBinding.gameCollectionTitleEt.text.toString().trim()
                                "game_collect_id" to result.data
                            }
                        )
                    } else {
                        mViewModel.gamesCollection?.let {
                            Analytics.trackJsonEvent(
                                "GameCollectEditSuccess",
                                json {
                                    "source_entrance" to mEntrance
                                    "is_self_only" to mBinding.selfOnlyCb.isChecked
                                    "game_num" to games.size
                                    "game_collect_title" to mViewModel.gamesCollection?.title
                                    "game_collect_id" to mViewModel.gamesCollection?.id
                                }
                            )
                        }
                    }

                    // Activity-specific tracking runs only when the screen was opened for an
                    // activity, and sends every game id with the trimmed title and the new
                    // collection id.
                    if (mActivityName.isNotEmpty()) {
                        val gameIds = games.map { it.gameId }
                        EventTracker2.trackActivityGameListCreated(
                            gameIds.toMutableList(),
                            mBinding.gameCollectionTitleEt.text.toString().trim(),
                            collectionId,
                            mActivityName
                        )
                    }
                    // The action name is "添加" when a game was preselected through the "gameId"
                    // extra, and "立即投稿" when the screen was opened only for an activity.
                    if (mSelectedGame != null || mActivityName.isNotEmpty()) {
                        AnalyticsEvents.trackGameCollectEvent(
                            if (mSelectedGame != null) "添加" else "立即投稿",
                            mSelectedGame?.gameId.orEmpty(),
                            mSelectedGame?.displayName.orEmpty(),
                            result.data.orEmpty(),
                            mBinding.gameCollectionTitleEt.text.toString().trim(),
                            mActivityId,
                            mActivityName
                        )
                    }
                }
                finish()
            } else {
                // The error body is parsed as JSON. An empty or non-JSON body, or one without a
                // code, yields -1 and goes to the shared error handler.
                val response = result.error?.response()?.errorBody()?.string().orEmpty()
                val code = try {
                    JSONObject(response).getInt("code")
                } catch (e: Exception) {
                    -1
                }
                if (code == 400401) {
                    LoginGuard.requireLoginOnly(this, this.entrance) {}
                } else {
                    // realNameConfirmListener resubmits through onMenuItemClick, so submitting
                    // goes through the 3 s debounce again. The isInitialized check avoids touching
                    // the menu item before onCreate has set it.
                    ErrorHandler.showError(
                        this,
                        response,
                        false,
                        realNameEntrance = "社区实名",
                        contentType = "发布游戏单",
                        realNameConfirmListener = {
                            if (::mMenuPost.isInitialized) {
                                onMenuItemClick(mMenuPost)
                            }
                        })
                }

            }

        }

        // Copies the server fields onto the existing collection object so that fields not copied,
        // such as id and status, stay as they were. Then it refills the form without another fetch
        // and replaces tags and games from the server copy.
        mViewModel.gamesCollectionLiveData.observe(this) { collection ->
            mViewModel.gamesCollection?.apply {
                this.games = collection.games
                this.tags = collection.tags
                this.title = collection.title
                this.intro = collection.intro
                this.cover = collection.cover
                this.display = collection.display
            }
            mViewModel.gamesCollection?.let {
                fillEditFields(false)
                mViewModel.tags = it.tags ?: arrayListOf()
                updateTagViews(mViewModel.tags)
                val games = it.games?.map { game -> game.toGameEntity() }?.toMutableList()
                // Wrapping the games in a new ArrayList gives the chooser view model a list it can
                // change in place through delete and drag.
                mChooseGamesViewModel.games.value = ArrayList(games)
            }
        }

        // A loaded draft becomes the current collection with isLocalDraft set, which later opens
        // the activity picker and sends back presses down the draft-saving path.
        mViewModel.draftLiveData.observe(this) { draft ->
            mViewModel.gamesCollection = draft.toGamesCollectionEntity()
            mViewModel.gamesCollection?.let {
                it.isLocalDraft = true
                fillEditFields(false)
                mViewModel.tags = it.tags ?: arrayListOf()
                updateTagViews(mViewModel.tags)

                val games = it.games?.map { game -> game.toGameEntity() }
                var alreadyContained = false
                // Adds the preselected game only when it is missing. For example, draft games [A,
                // B] with selected C gives [A, B, C], and with selected B stays [A, B].
                if (games != null && games.isNotEmpty()) {
                    for (i in games) {
                        if (mSelectedGame != null && i.gameId == mSelectedGame?.gameId) {
                            alreadyContained = true
                        }
                    }
                }

                val list = ArrayList(games)

                if (mSelectedGame != null && !alreadyContained) {
                    list.add(mSelectedGame!!)
                }

                mChooseGamesViewModel.games.value = list
            }

            // The same intent-first rule as in fillEditFields, applied to the raw draft's activity
            // tags.
            draft.activityTags?.let {
                if (it.isNotEmpty()) {
                    if (mActivityId.isEmpty() && mActivityName.isEmpty()) {
                        mViewModel.activityLabel = it[0]
                        mBinding.activityTipTv.text = it[0].name
                    }
                }
            }
        }
    }

    /**
     * Recolors the status bar, the post button, dividers, text and hints for the current theme.
     * The binding check protects calls that happen before onCreate has bound the layout.
     */
    override fun refreshNightMode() {
        super.refreshNightMode()
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)

        mMenuPost.actionView?.findViewById<TextView>(R.id.postTv)?.background =
            getDrawable(R.drawable.textview_concern_red_up_round, this)
        if (::mBinding.isInitialized) {
            mBinding.root.setBackgroundColor(getColor(R.color.ui_surface, this))
            mBinding.titleDivider.setBackgroundColor(getColor(R.color.ui_divider, this))
            mBinding.activityDivider.setBackgroundColor(getColor(R.color.ui_divider, this))
            mBinding.labelDivider.setBackgroundColor(getColor(R.color.ui_divider, this))
            mBinding.introduceDivider.setBackgroundColor(getColor(R.color.ui_divider, this))
            mBinding.placeholderView.background = getDrawable(R.drawable.bg_shape_f5_radius_8, this)
            mBinding.selfOnlyCb.background =
                getDrawable(R.drawable.border_round_stroke_0dot5_eee_999, this)

            mBinding.uploadPictureTv.setTextColor(getColor(R.color.text_instance, this))

            mBinding.activityTv.setTextColor(getColor(R.color.text_primary, this))
            mBinding.gameCollectionTitleEt.setTextColor(getColor(R.color.text_primary, this))
            mBinding.gameCollectionIntroduceEt.setTextColor(getColor(R.color.text_primary, this))
            mBinding.introduceSizeTv.setTextColor(getColor(R.color.text_instance, this))
            mBinding.normsLinkTv.setTextColor(getColor(R.color.text_theme, this))
            mBinding.selfOnlyCb.setTextColor(getColor(R.color.text_tertiary, this))

            mBinding.activityTipTv.setHintTextColor(getColor(R.color.text_tertiary, this))
            mBinding.gameCollectionTitleEt.setHintTextColor(getColor(R.color.text_instance, this))
            mBinding.gameCollectionIntroduceEt.setHintTextColor(getColor(R.color.text_instance, this))


            // Tag chips are inflated at runtime, so they are recolored one by one through their
            // tagNameTv child.
            val count = mBinding.gameCollectionTagsContainer.childCount
            for (i in 0 until count) {
                val view = mBinding.gameCollectionTagsContainer.getChildAt(i)
                view?.let {
                    val textView = it.findViewById<TextView>(R.id.tagNameTv)
                    textView?.setTextColor(getColor(R.color.text_tertiary, this))
                }
            }

            // Rebinds every game row so the adapter applies the new theme colors.
            mAdapter.notifyItemRangeChanged(0, mAdapter.itemCount)
        }
    }

    /**
     * Handles picker results delivered to this method, and only acts when the result is RESULT_OK
     * with non-null data.
     */
    fun handleSelectResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK && data != null) {
            when (requestCode) {
                // Only the first picked image is used. It is sent to the crop screen with a fixed
                // ratio and an assist overlay layout, and the cropped file returns in
                // onActivityResult under REQUEST_CROP_IMAGE.
                REQUEST_PICK_IMAGE -> {
                    val result = Matisse.obtainResult(data)
                    if (result != null && result.isNotEmpty()) {
                        val intent = CropImageActivity.createIntentWithAssist(
                            this,
                            PathUtils.getPath(this, result[0]),
                            0.43292683f,
                            false,
                            R.layout.layout_game_collection_crop_image_assist,
                            entrance
                        )
                        startActivityForResult(intent, REQUEST_CROP_IMAGE)
                    }
                }
                // A ready-made cover needs no upload. Its URL is stored and posted to
                // posterUrlLiveData so the observer shows it.
                104 -> {
                    val cover = data.getParcelableExtra<GameCollectionCoverEntity>("data")
                    cover?.let {
                        mViewModel.posterUrl = it.url
                        mViewModel.posterUrlLiveData.value = it.url
                    }
                }
                // A null label from the picker clears both the stored label and its text, so
                // submit sends no activity_tag_ids.
                REQUEST_SELECT_LABEL -> {
                    val label = data.getParcelableExtra<ActivityLabelEntity?>("data")
                    if (label != null) {
                        mViewModel.activityLabel = label
                        mBinding.activityTipTv.text = label.name
                    } else {
                        mViewModel.activityLabel = null
                        mBinding.activityTipTv.text = ""
                    }
                }
            }
        }
    }

    /**
     * Used before adding games and while dragging, so the list gets as much room as possible.
     */
    private fun collapseAndScrollTop() {
        mBinding.gamesRv.smoothScrollToPosition(0)
        mBinding.appbar.setExpanded(false)
    }

    /**
     * When the last visible row is at index 10 or later, the list first jumps to index 6 so the
     * smooth scroll to the top only covers a few rows.
     */
    private fun expandToolbarAndScroll() {
        if (mLayoutManager.findLastVisibleItemPosition() >= 10) {
            mBinding.gamesRv.scrollToPosition(6)
        }
        mBinding.gamesRv.smoothScrollToPosition(0)
        mBinding.appbar.setExpanded(true)
    }

    /**
     * Full-screen first guide with its image placed below the status bar plus 48dp. Tapping
     * anywhere dismisses it. If the guide flag is still true on dismissal it chains into
     * showSubmitGuide, and only that second guide clears the flag.
     */
    private fun showInfoGuide(): PopupWindow {
        val layoutBinding = LayoutGameCollectionInfoGuideBinding.inflate(layoutInflater)
        val infoGuide = BasePopupWindow(layoutBinding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        layoutBinding.apply {
            val layoutParams = infoImage.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.setMargins(0, ScreenUtil.getStatusBarHeight(resources) + dpToPx(48f), 0, 0)
            infoImage.layoutParams = layoutParams

            guideContainer.setOnClickListener {
                infoGuide.dismiss()
            }
        }

        infoGuide.isTouchable = true
        infoGuide.isFocusable = true
        infoGuide.isOutsideTouchable = true
        infoGuide.setClippingEnabled(false)
        infoGuide.animationStyle = R.style.popup_window_ease_in_and_out_anim_style
        infoGuide.setOnDismissListener {
            if (SettingsStore.getBoolean("show_game_collection_edit_guide", true)) {
                mGuidePopup = showSubmitGuide()
            }
        }

        // Showing the popup is delayed 100 ms after the call, so it happens after onCreate has
        // returned. The isFinishing check skips it if the screen is already closing.
        window.decorView.postDelayed({
            if (!isFinishing) {
                infoGuide.showAtLocation(window.decorView, Gravity.TOP, 0, 0)
            }
        }, 100)
        return infoGuide
    }


    /**
     * Removes the game from the live list in place, then reassigns the same list so observers
     * refresh the count and the adapter.
     */
    override fun onDelete(gameEntity: GameEntity) {
        val list = mChooseGamesViewModel.games.value
        list?.remove(gameEntity)
        mChooseGamesViewModel.games.value = list
    }

    /**
     * The only way a drag starts, because DragCallback turns off long-press dragging. The adapter
     * calls this from its rows.
     */
    override fun startDrag(viewHolder: RecyclerView.ViewHolder) {
        mItemTouchHelper.startDrag(viewHolder)
    }

    /**
     * Second guide, shown right away. Its dismiss listener stores false for the guide flag, so
     * neither guide appears on later launches, and clears mGuidePopup.
     */
    private fun showSubmitGuide(): PopupWindow {
        val layoutBinding =
            LayoutGameCollectionSubmitGuideBinding.inflate(
                layoutInflater
            )
        val submitGuide = BasePopupWindow(layoutBinding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        layoutBinding.apply {
            val layoutParams = submitImage.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.setMargins(
                0,
                ScreenUtil.getStatusBarHeight(resources),
                dpToPx(8f),
                0
            )
            submitImage.layoutParams = layoutParams

            guideContainer.setOnClickListener {
                submitGuide.dismiss()
            }
        }
        submitGuide.isTouchable = true
        submitGuide.isFocusable = true
        submitGuide.isOutsideTouchable = true
        submitGuide.setClippingEnabled(false)
        submitGuide.animationStyle = R.style.popup_window_ease_in_and_out_anim_style
        submitGuide.setOnDismissListener {
            SettingsStore.putBoolean("show_game_collection_edit_guide", false)
            mGuidePopup = null
        }
        // 没有被销毁
        if (!isFinishing) {
            submitGuide.showAtLocation(window.decorView, Gravity.TOP, 0, 0)
        }
        return submitGuide
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null && resultCode == RESULT_OK) {
            when (requestCode) {
                // Clearing posterUrl hides any old image until the crop upload finishes. An empty
                // crop path resets the label, and otherwise uploadPoster starts and its URL
                // returns through posterUrlLiveData.
                REQUEST_CROP_IMAGE -> {
                    mViewModel.posterUrl = ""
                    mViewModel.posterPath = data.getStringExtra("result_clip_path").orEmpty()
                    if (mViewModel.posterPath.isEmpty()) {
                        mBinding.uploadPictureTv.text = "点击上传图片"
                    } else {
                        mBinding.uploadPictureTv.text = "图片上传中..."
                        mViewModel.uploadPoster()
                    }
                    updatePosterViews()
                }
                // A missing extra becomes an empty list, which removes all tags and shows the hint
                // chip again.
                REQUEST_SELECT_TAGS -> {
                    val selectedTag =
                        data.getParcelableArrayListExtra<TagInfoEntity>("selected_tag")
                            ?: arrayListOf()
                    mViewModel.tags = selectedTag
                    updateTagViews(selectedTag)
                }
            }
        }
    }

    /**
     * Order matters. The binding and both view models must exist before the extras are applied,
     * and the adapter and layout manager must exist before fillEditFields, observeViewModel and
     * initListener use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
        mBinding = ActivityGameCollectionEditBinding.bind(contentView)
        mViewModel = ViewModelProviders.of(this, null).get(GameCollectionPublishViewModel::class.java)
        mChooseGamesViewModel = ViewModelProviders.of(this, ChooseGamesViewModel.ViewModelFactory())
            .get(ChooseGamesViewModel::class.java)
        inflateMenu(R.menu.menu_game_collection_edit)
        // The !! expects the inflated menu to contain the post item. refreshNightMode and the
        // real-name retry use this field later.
        mMenuPost = getMenuItem(R.id.menu_game_collection_post)!!
        setNavigationTitle("创建游戏单")
        // An extra collection means edit or draft mode. A null value makes fillEditFields load
        // local drafts instead.
        mViewModel.gamesCollection =
            intent.getParcelableExtra(GamesCollectionEntity::class.java.name)
        mIsCreateMode = intent.getBooleanExtra(
            "create_game_collection",
            false
        ) // 非编辑模式，既创建模式

        mEntrance = intent.getStringExtra("path").orEmpty()
        if (mEntrance.isNotEmpty()) {
            if (mIsCreateMode) {
                Analytics.trackEvent(
                    "GameCollectCreateClick",
                    "source_entrance",
                    mEntrance
                )
                EventTracker2.trackEntranceEventSimple(mEntrance)
            } else {
                mViewModel.gamesCollection?.let {
                    Analytics.trackJsonEvent(
                        "GameCollectEditClick",
                        json {
                            "source_entrance" to mEntrance
                            "is_self_only" to (mViewModel.gamesCollection?.display == "self_only")
                            "game_collect_title" to mViewModel.gamesCollection?.title
                            "game_collect_id" to mViewModel.gamesCollection?.id
                        }
                    )
                }
            }
        }

        mActivityId = intent.getStringExtra("activity_id").orEmpty()
        mActivityName = intent.getStringExtra("activityName").orEmpty()

        // Both the activity id and name are needed to build a label. If only one is given, neither
        // is applied, and server or draft labels are still not applied.
        if (mActivityId.isNotEmpty() && mActivityName.isNotEmpty()) {
            mViewModel.activityLabel = ActivityLabelEntity(mActivityId, mActivityName)
            mBinding.activityTipTv.text = mActivityName
        }

        val gameId = intent.getStringExtra("gameId").orEmpty()

        // When the digest arrives it is appended to the collection's existing games unless a game
        // with the same id is already there. With no collection the list becomes just this one
        // game. Either way mSelectedGame is set for the draft merge and analytics.
        if (gameId.isNotEmpty()) {
            mViewModel.loadGameDigest(gameId) { gameDigest ->
                gameDigest?.let {
                    val games = arrayListOf<GameEntity>()
                    val gc = mViewModel.gamesCollection?.games?.map { digest -> digest.toGameEntity() }
                    var alreadyContain = false
                    if (gc?.isNotEmpty() == true) {
                        for (game in gc) {
                            if (game.gameId == gameId) {
                                alreadyContain = true
                            }
                        }
                        games.addAll(gc)
                    }
                    mSelectedGame = it
                    if (!alreadyContain) {
                        games.add(it)
                    }
                    mChooseGamesViewModel.games.value = games
                }
            }
        }

        // Records whether the collapsed-title scrim is visible. The first time it appears, a
        // one-time hint about the title bar is shown and its settings flag is set to false.
        mBinding.collapsingToolbar.scrimShownAction = {
            mTitleScrimShown = it
            // 提示TitleBar可以双击滑动到顶
            if (it && SettingsStore.getBoolean(
                    "show_game_collection_double_tap_toast",
                    true
                )
            ) {
                showToast("双击标题栏返回页面顶部")
                SettingsStore.putBoolean(
                    "show_game_collection_double_tap_toast",
                    false
                )
            }
        }

        mAdapter = ChooseGamesAdapter(this, this)
        mBinding.gamesRv.apply {
            mLayoutManager = LinearLayoutManager(this@GameCollectionEditActivity)
            layoutManager = mLayoutManager
            adapter = mAdapter
        }
        // Attaching here lets startDrag and DragCallback.onMove act on this RecyclerView.
        mItemTouchHelper.attachToRecyclerView(mBinding.gamesRv)

        fillEditFields()
        observeViewModel()
        initListener()
        if (SettingsStore.getBoolean("show_game_collection_edit_guide", true)) {
            mGuidePopup = showInfoGuide()
        }

        val showAddGamesDialog =
            intent.getBooleanExtra(
                "show_add_games_dialog", false
            )
        // A new collection, or one opened with show_add_games_dialog, opens the add-games dialog
        // 500 ms later.
        if (showAddGamesDialog || mViewModel.gamesCollection == null) {
            mBinding.root.postDelayed({
                AddGamesDialogFragment.show(this)
            }, 500)
        }
    }

    /**
     * Empties the chooser's game list when the screen is destroyed. In create mode the cancel
     * event is sent on every destroy, including the finish after a successful submit.
     */
    override fun onDestroy() {
        super.onDestroy()
        mChooseGamesViewModel.games.value = arrayListOf()
        // 创建模式下，如果离开说明取消创建
        if (mIsCreateMode) {
            Analytics.trackEvent("GameCollectCreateCancel")
        }
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.menu_game_collection_post -> {
                // Repeated taps within 3000 ms for this item id do not submit again. The click is
                // still passed to super either way.
                runIfNotDebounced(R.id.menu_game_collection_post, 3000L) {
                    submitCollection()
                }
            }
        }
        return super.onMenuItemClick(item)
    }

    /**
     * Analytics for the submit attempt are sent before validation, so attempts that fail the
     * checks are counted too. The checks run in order: cover, then tags, then title, each with a
     * toast and an early return.
     */
    private fun submitCollection() {
        val games = mChooseGamesViewModel.games.value ?: arrayListOf()
        val title = mBinding.gameCollectionTitleEt.text.toString().trim()

        if (mIsCreateMode) {
            Analytics.trackJsonEvent("GameCollectCreateSubmit",
                json {
                    "is_self_only" to mBinding.selfOnlyCb.isChecked
                    "game_num" to games.size
                })
        } else {
            mViewModel.gamesCollection?.let {
                Analytics.trackJsonEvent(
                    "GameCollectEditSubmit",
                    json {
                        "is_self_only" to mBinding.selfOnlyCb.isChecked
                        "game_num" to games.size
                        "game_collect_title" to mViewModel.gamesCollection?.title
                        "game_collect_id" to mViewModel.gamesCollection?.id
                    }
                )
            }
        }

        if (mViewModel.posterUrl.isEmpty()) {
            showToast("请上传游戏单的封面")
            return
        }
        if (mViewModel.tags.isEmpty()) {
            showToast("请选择游戏单的标签")
            return
        }
        if (title.isEmpty()) {
            showToast("请填写游戏单的标题")
            return
        }

        val intro = mBinding.gameCollectionIntroduceEt.text.toString().trim()
        val selfOnly = mBinding.selfOnlyCb.isChecked
        val id = mViewModel.gamesCollection?.id.orEmpty()
        // Each game is sent as its id plus its recommend star and text, in the current list order,
        // so drag reordering decides the stored order.
        val mutableGames = games.map {
            hashMapOf(
                "_id" to it.gameId,
                "recommend_star" to it.recommendStar,
                "recommend_text" to it.recommendText
            )
        }.toMutableList()
        val mutableTagIds = mViewModel.tags.map { it.id }.toMutableList()
        // Server payload. A new collection sends an empty id, and display is "self_only" or an
        // empty string depending on the checkbox.
        val gamesCollection = hashMapOf<String, Any?>(
            "id" to id,
            "title" to title,
            "intro" to intro,
            "tag_ids" to mutableTagIds,
            "cover" to mViewModel.posterUrl,
            "display" to if (selfOnly) "self_only" else "",
            "games" to mutableGames
        )

        // The single chosen activity label is sent as a one-element list of ids.
        if (mViewModel.activityLabel != null) {
            gamesCollection["activity_tag_ids"] =
                listOf(mViewModel.activityLabel?.id)
        }

        // Only a published collection with self-only off needs at least 8 games. For example, with
        // 5 games the 1st and 2nd attempts show the count toast and scroll up, and the 3rd attempt
        // shows the self-only suggestion. The counter keeps rising and is never reset.
        val collection = mViewModel.gamesCollection
        if (collection != null && !collection.isLocalDraft) {
            if (!mBinding.selfOnlyCb.isChecked && games.size < 8) {
                // 没有开启仅自己可见，且收录游戏小于8个则不允许提交
                if (mSubmitRetryCount < 2) {
                    showToast("游戏单收录的游戏不能少于8款")
                    collapseAndScrollTop()
                    mSubmitRetryCount += 1
                } else {
                    showToast("没想好收录的游戏，开启仅自己可见试试")
                    mSubmitRetryCount += 1
                }
                return
            }
        }

        // Self-only submits need an explicit confirmation. Only "确定" uploads, and each button and
        // the outside-tap close send their own click event.
        if (selfOnly) {
            Analytics.trackJsonEvent("GameCollectSelfOnlyDialogShow",
                json {
                    "source_entrance" to mEntrance
                    "game_num" to games.size
                    "game_collect_title" to mViewModel.gamesCollection?.title
                    "game_collect_id" to mViewModel.gamesCollection?.id
                })

            CommonDialogs.buildAlertDialog(this, "温馨提示", "游戏单开启“仅自己可见”后，将不会对其他用户展示，是否继续提交",
                "确定", "取消",
                {
                    Analytics.trackJsonEvent("GameCollectSelfOnlyDialogClick",
                        json {
                            "source_entrance" to mEntrance
                            "game_num" to games.size
                            "game_collect_title" to mViewModel.gamesCollection?.title
                            "game_collect_id" to mViewModel.gamesCollection?.id
                            "button_name" to "确定"
                        })

                    mViewModel.checkLoginThenUpload(this, gamesCollection)
                }, {
                    Analytics.trackJsonEvent("GameCollectSelfOnlyDialogClick",
                        json {
                            "source_entrance" to mEntrance
                            "game_num" to games.size
                            "game_collect_title" to mViewModel.gamesCollection?.title
                            "game_collect_id" to mViewModel.gamesCollection?.id
                            "button_name" to "取消"
                        })
                }, {
                    Analytics.trackJsonEvent("GameCollectSelfOnlyDialogClick",
                        json {
                            "source_entrance" to mEntrance
                            "game_num" to games.size
                            "game_collect_title" to mViewModel.gamesCollection?.title
                            "game_collect_id" to mViewModel.gamesCollection?.id
                            "button_name" to "关闭弹窗"
                        })
                }, options = CommonDialogs.DialogOptions(
                    isCancelable = true, isCanceledOnTouchOutside = true
                )
            )
        } else {
            // A public submission with fewer than 8 games is offered as a draft save, and "添加游戏"
            // reopens the add-games dialog. With 8 or more games, a review notice is shown before
            // the upload.
            if (games.size < 8) {
                Analytics.trackEvent("GameCollectSaveDraftDialogShow")
                CommonDialogs.buildAlertDialog(this, "温馨提示", "游戏单需要收录至少8个游戏，才可以投稿至游戏单广场，是否在“我的星辰-我的游戏单”继续保存为草稿",
                    "继续保存", "添加游戏",
                    {
                        Analytics.trackEvent("GameCollectSaveDraftDialogClick",
                            "button_name", "继续保存")

                        mViewModel.checkLoginThenUpload(this, gamesCollection)
                    },
                    {
                        Analytics.trackEvent("GameCollectSaveDraftDialogClick",
                            "button_name", "添加游戏")

                        AddGamesDialogFragment.show(this)
                    },
                    {
                        Analytics.trackEvent("GameCollectSaveDraftDialogClick",
                            "button_name", "关闭弹窗")
                    },
                    options = CommonDialogs.DialogOptions(
                        isCancelable = true, isCanceledOnTouchOutside = true
                    ))
            } else {
                CommonDialogs.buildAlertDialog(this, "温馨提示", "游戏单会在1-2个工作日内审核完成，您可以在“我的星辰-我的游戏单”查看进度", "继续提交", "取消",
                    {
                        mViewModel.checkLoginThenUpload(this, gamesCollection)
                    },
                    options = CommonDialogs.DialogOptions(
                        isCancelable = true, isCanceledOnTouchOutside = true
                    ))
            }
        }

    }

    /**
     * Back handling in priority order: dismiss an open guide, confirm before leaving a published
     * collection, leave a server draft normally, and otherwise save a local draft.
     */
    override fun handleBackPress(): Boolean {
        if (mGuidePopup?.isShowing == true) {
            mGuidePopup?.dismiss()
            return true
        }
        // Edits to a published collection are thrown away on exit, so a confirmation dialog is
        // shown. Returning true here consumes the back press and leaves finish to the "确定" button.
        mViewModel.gamesCollection?.apply {
            if (status != "draft" && !isLocalDraft) {
                Analytics.trackJsonEvent("GameCollectExitEditDialogShow",
                    json {
                        "is_self_only" to mBinding.selfOnlyCb.isChecked
                        "game_collect_title" to this@apply.title
                        "game_collect_id" to this@apply.id
                    })

                CommonDialogs.buildAlertDialog(this@GameCollectionEditActivity, "温馨提示", "退出将不会保留本次游戏单编辑的内容，是否确定退出",
                    "确定", "取消",
                    {
                        Analytics.trackJsonEvent("GameCollectExitEditDialogClick",
                            json {
                                "is_self_only" to mBinding.selfOnlyCb.isChecked
                                "game_collect_title" to this@apply.title
                                "game_collect_id" to this@apply.id
                                "button_name" to "确定"
                            })

                        finish()
                    }, {
                        Analytics.trackJsonEvent("GameCollectExitEditDialogClick",
                            json {
                                "is_self_only" to mBinding.selfOnlyCb.isChecked
                                "game_collect_title" to this@apply.title
                                "game_collect_id" to this@apply.id
                                "button_name" to "取消"
                            })
                    }, {
                        Analytics.trackJsonEvent("GameCollectExitEditDialogClick",
                            json {
                                "is_self_only" to mBinding.selfOnlyCb.isChecked
                                "game_collect_title" to this@apply.title
                                "game_collect_id" to this@apply.id
                                "button_name" to "关闭弹窗"
                            })
                    }, options = CommonDialogs.DialogOptions(
                        isCancelable = true, isCanceledOnTouchOutside = true
                    )
                )
                return true
            }
        }

        // What remains after the check above is a server draft, which leaves without saving a
        // local draft. A local draft or a new collection continues to draft saving.
        mViewModel.gamesCollection?.apply {
            if (!isLocalDraft) {
                return super.handleBackPress()
            }
        }

        val games = mChooseGamesViewModel.games.value ?: arrayListOf()
        // Title and intro are not trimmed here, so text made only of spaces still counts as input
        // and still causes a draft to be saved.
        val title = mBinding.gameCollectionTitleEt.text.toString()
        val intro = mBinding.gameCollectionIntroduceEt.text.toString()

        // A form with no cover, tags, games, title, intro or label leaves without saving anything.
        if (mViewModel.posterUrl.isEmpty() &&
            mViewModel.tags.isEmpty() &&
            games.isEmpty() &&
            title.isEmpty() &&
            intro.isEmpty() &&
            mViewModel.activityLabel == null
        ) {
            return super.handleBackPress()
        }

        // The draft keeps the current tags, label, text, cover, visibility and games. Games are
        // stored as simple game entries, which the draft observer turns back into GameEntity on
        // the next launch.
        val draft = GameCollectionDraft()
        draft.tags = mViewModel.tags
        if (mViewModel.activityLabel != null) {
            draft.activityTags = arrayListOf(mViewModel.activityLabel!!)
        }
        draft.title = title
        draft.intro = intro
        draft.cover = mViewModel.posterUrl
        draft.display =
            if (mBinding.selfOnlyCb.isChecked) "self_only" else ""
        draft.games = arrayListOf()
        val list = draft.games
        for (game in games) {
            list?.add(game.toSimpleGame())
        }
        mViewModel.saveDraft(draft)
        return super.handleBackPress()
    }

    /**
     * Moves a row to index 0 by swapping it with the row above until it reaches the top. For
     * example, from position 3 it swaps (3,2), (2,1) and (1,0), and the rows that were at 0 to 2
     * each move down one place.
     */
    override fun moveToTop(viewHolder: RecyclerView.ViewHolder) {
        var pos = viewHolder.adapterPosition
        while (pos > 0) {
            Collections.swap(mAdapter.entityList, pos, pos - 1)
            Collections.swap(mChooseGamesViewModel.games.value ?: arrayListOf<GameEntity>(), pos, pos - 1)
            pos -= 1
        }
        mAdapter.notifyDataSetChanged()
        mBinding.gamesRv.scrollToPosition(0)
    }

    /**
     * The ItemTouchHelper callback for reordering games. It reaches the activity through
     * activityRef and keeps the adapter's list and the view model's list in step.
     */
    class DragCallback(val activity: GameCollectionEditActivity) : ItemTouchHelper.Callback() {
        var activityRef: WeakReference<GameCollectionEditActivity> = WeakReference(activity)

        /**
         * Long-press dragging is off, so drags only start through the activity's startDrag.
         */
        override fun isLongPressDragEnabled(): Boolean {
            return false
        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            activityRef.get()?.apply {
                val from = viewHolder.adapterPosition
                val to = target.adapterPosition
                // Dragging downward while the title scrim is hidden collapses the app bar to give
                // the list more room.
                if (to > from && !mTitleScrimShown) {
                    collapseAndScrollTop()
                }
                // The adapter is told about the move first, and then the same positions are
                // swapped in both the adapter's entityList and the view model's games list.
                mAdapter.notifyItemMoved(from, to)
                Collections.swap(mAdapter.entityList, from, to)
                Collections.swap(mChooseGamesViewModel.games.value ?: arrayListOf<GameEntity>(), from, to)
            }
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        }

        @Suppress("SameParameterValue")
        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ): Int {
            // Rows can only be dragged up or down. Swiping is off, which is why onSwiped is empty.
            val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
            val swipeFlags = 0
            return makeMovementFlags(dragFlags, swipeFlags)

        }

        override fun canDropOver(
            recyclerView: RecyclerView,
            current: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            return true
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_game_collection_edit
    }


    /**
     * Request codes shared by startActivityForResult, onActivityResult and handleSelectResult.
     */
    companion object {
        const val REQUEST_PICK_IMAGE = 100
        const val REQUEST_CROP_IMAGE = 101
        const val REQUEST_PREVIEW = 102
        const val REQUEST_SELECT_TAGS = 103
        const val REQUEST_SELECT_LABEL = 105

        /**
         * Starts create mode. The entrance extra joins the entrance with the path, and the path is
         * also kept on its own for analytics.
         */
        @JvmStatic
        fun createCreateIntent(context: Context, entrance: String = "", path: String = "") = Intent(context, GameCollectionEditActivity::class.java).apply {
            putExtra("create_game_collection", true)
            putExtra("entrance", BaseActivity.joinEntranceAndPath(entrance, path))
            putExtra("path", path)
        }

        /**
         * Create mode tied to an activity. A non-empty activity id and name preset the label, and
         * a non-empty gameId preloads that game into the list.
         */
        @JvmStatic
        fun createActivityIntent(context: Context, activityId: String = "", activityName: String = "", gameId: String = "", entrance: String = "", path: String = "") =
            Intent(context, GameCollectionEditActivity::class.java).apply {
                putExtra("activity_id", activityId)
                putExtra("activityName", activityName)
                putExtra("gameId", gameId)
                putExtra("entrance", BaseActivity.joinEntranceAndPath(entrance, path))
                putExtra("path", path)
                putExtra("create_game_collection", true)
            }

        /**
         * Edit mode for an existing collection. showAddGamesDialog opens the add-games dialog
         * after the screen starts.
         */
        @JvmStatic
        fun createEditIntent(context: Context, entity: GamesCollectionEntity, entrance: String = "", path: String = "", showAddGamesDialog: Boolean = false) =
            Intent(context, GameCollectionEditActivity::class.java).apply {
                putExtra(GamesCollectionEntity::class.java.name, entity)
                putExtra("entrance", BaseActivity.joinEntranceAndPath(entrance, path))
                putExtra("path", path)
                putExtra("show_add_games_dialog", showAddGamesDialog)
            }
    }


}
