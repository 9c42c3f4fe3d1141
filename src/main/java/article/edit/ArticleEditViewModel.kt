/*
 * Backs the forum post editor. It holds the title, content, forum, section, game, activity label
 * and selected tags, and turns them into one JSON body that is sent either as a publish request or
 * as a draft save. Publishing chooses create or update by whether articleDetail is set, and drafts
 * choose create or update by whether articleDraft has an id. After the first successful draft
 * save, the returned id is kept so later saves update the same draft. Network work runs on the IO
 * scheduler with callbacks on the main thread, and results reach the screen through LiveData
 * fields, while canSubmit and validateInput gate submission on length limits.
 */
package article.edit

import app.user.AccountManager
import app.analytics.Analytics
import app.analytics.ForumTracker
import android.app.Application
import android.text.TextUtils
import android.view.Gravity
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.gh.gamecenter.common.entity.CommunityEntity
import com.gh.gamecenter.common.eventbus.EBReuse
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.entity.ActivityLabelEntity
import com.gh.gamecenter.entity.ForumDetailEntity
import com.gh.gamecenter.feature.entity.ArticleDraftEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.qa.article.edit.ArticleEditActivity
import com.gh.gamecenter.qa.entity.ArticleDetailEntity
import com.gh.gamecenter.resources.R
import app.util2.TextUtil
import app.util2.ToastUtils
import app.ui3.LoadingDialog
import org.greenrobot.eventbus.EventBus
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.bbs.publish.BbsPublishViewModel
import app.bbs.publish.ContentType
import retrofit2.HttpException
import io.reactivex.schedulers.Schedulers
import app.util.AppUtils

class ArticleEditViewModel(application: Application) : BbsPublishViewModel(application) {
    /**
     * Forum the post belongs to; its id is the path for publishing and for loading tags, and while
     * it is null both canSubmit and validateInput reject.
     */
    var community: CommunityEntity? = null
    /**
     * When non-null the editor is changing an existing article: submit calls update instead of
     * create, the body gains article_id, and after success this object's title, content, tags and
     * edit time are overwritten locally.
     */
    var articleDetail: ArticleDetailEntity? = null
    /**
     * Draft being edited; once it has an id, saveDraft updates that draft and submitArticle adds
     * draft_id to the body.
     */
    var articleDraft: ArticleDraftEntity? = null
    var title: String? = null
    var content: String? = null
    var original: Boolean = false
    var activityLabel: ActivityLabelEntity? = null

    /**
     * Tells the shared publish logic that this editor produces articles.
     */
    override fun getPostType(): ContentType {
        return ContentType.ARTICLE
    }

    /**
     * Raw response text of a successful submit.
     */
    val postResult = MediatorLiveData<String>()
    /**
     * Pairs the requested save type with a success flag so the screen knows which save finished
     * and how.
     */
    val saveResult = MediatorLiveData<Pair<ArticleEditActivity.SaveType, Boolean>>()
    /**
     * Only the content field of a loaded draft.
     */
    val draftContent = MediatorLiveData<String>()
    /**
     * Error body text of a failed submit, or null when reading that body throws.
     */
    val errorMessage = MutableLiveData<String>()

    /**
     * Builds the fields shared by submit and draft save; optional keys are left out when their
     * source is null, and type is left out when bbsType is empty. JSONObject.put with a null value
     * removes the key, so a null title or content is absent rather than sent as null.
     */
    @Throws(JSONException::class)
    fun createArticleBody(): JSONObject {
        return JSONObject().apply {
            put("title", title)
            put("content", content)
            articleDetail?.let {
                put("article_id", it.id)
            }
            activityLabel?.let {
                put("tag_activity_id", it.id)
                put("tag_activity_name", it.name)
            }
            if (bbsType.isNotEmpty()) {
                put("type", bbsType)
            }
            game?.let {
                put("game_id", it.gameId)
            }
            section?.let {
                put("section_id", it.id)
            }
            // The selected tags are sent as an array. selectedTags is also copied onto the local
            // article after a successful submit.
            put("tags", JSONArray(selectedTags))
        }
    }

    fun submitArticle(isOriginal: Boolean = false) {
        uploadState.postValue(LoadingDialog.Params("提交中...", true))

        // The original field is "yes" only when isOriginal is true, otherwise an empty value is
        // sent.
        val jsonBody = createArticleBody().apply {
            put("original", if (isOriginal) "yes" else "")
            if (articleDraft?.id != null) {
                put("draft_id", articleDraft?.id)
            }
        }

        val payload = jsonBody.toString().toRequestBody("application/json".toMediaTypeOrNull())
        // No articleDetail means a new post is created; otherwise the existing article id is
        // updated under the same forum id.
        val observable = if (articleDetail == null) {
            api.createCommunityArticle(community?.id, payload)
        } else {
            api.updateCommunityArticle(community?.id, articleDetail?.id, payload)
        }

        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<ResponseBody>() {
                // Hides the loading dialog that was opened at the start, reports the server's
                // error body and logs a failed result with the same fields as the success path.
                override fun onFailure(error: HttpException?) {
                    uploadState.postValue(LoadingDialog.Params("上传中...", false))
                    try {
                        // Reading the error body can throw; the catch still posts null so
                        // observers get a signal either way.
                        errorMessage.postValue(error?.response()?.errorBody()?.string())
                    } catch (e: Exception) {
                        e.printStackTrace()
                        errorMessage.postValue(null)
                    }
                    ForumTracker.logPostResult(
                        "失败",
                        community?.id ?: "",
                        if (bbsType == "official_bbs") "综合论坛" else "游戏论坛",
                        activityLabel?.name ?: "",
                        community?.game?.categoryName ?: "",
                        "帖子",
                        AccountManager.getInstance().userInfo?.auth?.text ?: ""
                    )
                }

                // Copies the submitted title, content and tags onto articleDetail so the caller
                // sees the edit without reloading the article.
                override fun onResponse(response: ResponseBody?) {
                    articleDetail?.let {
                        it.content = content!!
                        it.title = title!!
                        it.tags = selectedTags
                        it.time?.edit = AppUtils.getServerTime(getApplication())
                    }
                    uploadState.postValue(LoadingDialog.Params("上传中...", false))

                    val responseString = response?.string()
                    postResult.postValue(responseString)
                    // The post event is broadcast on every success, while the draft change event
                    // is added only when a draft id was sent with the post.
                    EventBus.getDefault().post(EBReuse("ARTICLE_POSTED_TAG"))
                    if (articleDraft?.id != null) {
                        EventBus.getDefault().post(EBReuse("ANSWER_DRAFT_CHANGE_TAG"))
                    }
                    ForumTracker.logPostResult(
                        "成功",
                        community?.id ?: "",
                        if (bbsType == "official_bbs") "综合论坛" else "游戏论坛",
                        activityLabel?.name ?: "",
                        community?.game?.categoryName ?: "",
                        "帖子",
                        AccountManager.getInstance().userInfo?.auth?.text ?: ""
                    )
                }
            })
    }

    /**
     * Same body as submit plus community_id, which is added only when a forum with a non-empty id
     * is chosen; the user id from AccountManager goes in the path.
     */
    fun saveDraft(saveType: ArticleEditActivity.SaveType) {
        val jsonBody = createArticleBody().apply {
            community?.let {
                if (it.id.length > 0) {
                    put("community_id", it.id)
                }
            }
        }

        val payload = jsonBody.toString().toRequestBody("application/json".toMediaTypeOrNull())

        val observable = if (articleDraft?.id != null) {
            api.updateArticleDraft(AccountManager.getInstance().userId, articleDraft?.id, payload)
        } else {
            api.createArticleDraft(AccountManager.getInstance().userId, payload)
        }

        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<ResponseBody>() {
                override fun onFailure(error: HttpException?) {
                    // Failure posts only the save type and false, with no error detail.
                    saveResult.postValue(Pair(saveType, false))
                }

                override fun onResponse(response: ResponseBody?) {
                    val responseString = response?.string()
                    // Only the first save of a new draft reads the returned _id; after that, saves
                    // go to updateArticleDraft. An empty or null response leaves the id unset, so
                    // the next save creates another draft.
                    if (!responseString.isNullOrEmpty() && articleDraft?.id == null) {
                        if (articleDraft == null) articleDraft = ArticleDraftEntity()
                        articleDraft?.apply {
                            this.id = JSONObject(responseString).getString("_id")
                        }
                    }
                    saveResult.postValue(Pair(saveType, true))
                }
            })
    }

    /**
     * Ordered tag names, kept to at most five by toggleTag, sent as a JSON array and copied onto
     * the article after a successful edit.
     */
    val selectedTags = mutableListOf<String>()

    // 标签选项列表
    var tagOptions: MediatorLiveData<List<String>> = MediatorLiveData()

    // 标签变化事件
    var tagsChanged: MediatorLiveData<Boolean> = MediatorLiveData()

    val recommendedTags = MediatorLiveData<List<String>>()

    /**
     * Returns true only when a tag was added. With five selected, an unselected tag is refused
     * with a hint toast and false is returned, while toggling a selected one removes it, leaves
     * four, and also returns false.
     */
    fun toggleTag(tag: String): Boolean {
        var isTagPreview = false
        if (selectedTags.contains(tag)) {
            selectedTags.remove(tag)
            tagsChanged.postValue(true)
        } else {
            if (selectedTags.size < 5) {
                selectedTags.add(tag)
                tagsChanged.postValue(true)
                isTagPreview = true
            } else {
                AppUtils.showToastById(getApplication(), R.string.questionsdetail_max_tag_hint)
            }
        }
        return isTagPreview
    }

    // 圈子选择框是否错误
    val communityError = MutableLiveData<Boolean>()

    /**
     * Sent as section_id when set.
     */
    var section: ForumDetailEntity.Section? = null
    /**
     * Sent as game_id when set.
     */
    var game: GameEntity? = null

    /**
     * Posts the loaded detail, or null on failure so observers can stop waiting.
     */
    fun loadArticle(articleId: String) {
        api.getArticleDetail(articleId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<ArticleDetailEntity>() {
                override fun onResponse(response: ArticleDetailEntity?) {
                    super.onResponse(response)
                    articleDetailLiveData.postValue(response)
                }

                override fun onFailure(e: HttpException?) {
                    super.onFailure(e)
                    articleDetailLiveData.postValue(null)
                }
            })
    }

    // 帖子详细信息
    var articleDetailLiveData = MutableLiveData<ArticleDetailEntity>()


    /**
     * Shows a loading dialog that is closed on both success and failure; only the draft's content
     * field is restored here.
     */
    fun loadDraft(draftId: String) {
        uploadState.postValue(LoadingDialog.Params("加载中...", true))
        api.getArticleDraft(AccountManager.getInstance().userId, draftId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<ResponseBody>() {
                override fun onFailure(error: HttpException?) {
                    uploadState.postValue(LoadingDialog.Params("加载中...", false))
                }

                override fun onResponse(response: ResponseBody?) {
                    val responseString = response?.string()
                    responseString?.let {
                        val content = JSONObject(responseString).getString("content")
                        draftContent.postValue(content)
                    }
                    uploadState.postValue(LoadingDialog.Params("加载中...", false))
                }
            })
    }

    /**
     * Only success is handled; on failure tagOptions keeps its previous value.
     */
    fun loadTags() {
        api.getCommunityTags(community?.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<List<String>>() {
                override fun onResponse(response: List<String>?) {
                    tagOptions.postValue(response)
                }
            })
    }

    // 是否满足提交条件（不弹提示）
    fun canSubmit(): Boolean {
        // Runs the same checks as validateInput without any toast, but checks the forum first
        // instead of last.
        if (community == null) return false
        if (title.isNullOrEmpty()) return false
        // Newline removal is written back to title, so it also changes what a later submit sends;
        // for example "ab\ncd" becomes "abcd", length 4.
        title = title?.replace("\n", "")
        if (title!!.length < maxPictureCount) {
            return false
        }
        // Lengths are counted on text with HTML removed, so markup does not count toward the
        // minimum or maximum.
        val mainContent = TextUtil.stripHtml(content)
        if (mainContent.length < maxVideoCount) {
            return false
        }
        if (mainContent.length > maxTextLength) {
            return false
        }
        // An edit that changes neither title nor content is rejected; for a new post articleDetail
        // is null, and null never equals the non-empty title, so this check passes.
        if (articleDetail?.title == title && articleDetail?.content == content) {
            return false
        }
        return true
    }

    /**
     * Toasts are centred when the keyboard is shown and use gravity -1 otherwise; each failing
     * check shows its own message and stops.
     */
    fun validateInput(isKeyBoardShow: Boolean = false): Boolean {
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showToast("标题不能为空", if (!isKeyBoardShow) -1 else Gravity.CENTER)
            return false
        }
        title?.trim()
        title = title?.replace("\n", "")
        if (title!!.length < maxPictureCount) {
            ToastUtils.showToast("标题至少" + maxPictureCount + "个字", if (!isKeyBoardShow) -1 else Gravity.CENTER)
            return false
        }
        val mainContent = TextUtil.stripHtml(content)
        if (mainContent.length < maxVideoCount) {
            ToastUtils.showToast("正文至少" + maxVideoCount + "个字", if (!isKeyBoardShow) -1 else Gravity.CENTER)
            return false
        }
        if (mainContent.length > maxTextLength) {
            ToastUtils.showToast("帖子最多输入" + maxTextLength + "个字", if (!isKeyBoardShow) -1 else Gravity.CENTER)
            return false
        }
        // An unchanged edit returns false without any toast.
        if (articleDetail?.title == title && articleDetail?.content == content) {
            return false
        }
        if (community == null) {
            ToastUtils.showToast("请选择论坛", if (!isKeyBoardShow) -1 else Gravity.CENTER)
            // Besides the toast, flags the forum picker so the screen can mark it as in error.
            communityError.postValue(true)
            return false
        }
        return true
    }
}
