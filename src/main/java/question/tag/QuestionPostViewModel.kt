/*
 * Holds the state of a forum question being written or edited, and sends it through the inherited
 * api as a new question, an edit, a moderator update or a draft. The editor fields are gathered by
 * buildParams into one map, which postQuestion, saveDraft and the full form of sendQuestionUpdate
 * send. A tag-only moderator update sends just the tags array. Results reach the screen through
 * LiveData: uploadState drives the loading dialog, submitMessage and resultMessage carry request
 * outcomes, and saveResult and draftLoaded report draft traffic. validateQuestion may append a
 * question mark to title, so running it before posting changes what buildParams sends.
 */
package question.tag

import android.annotation.SuppressLint
import android.app.Application
import android.text.TextUtils
import android.view.Gravity
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.ForumTracker
import app.analytics.flowableIoToMainTransformer
import app.analytics.toJsonRequestBodyObject
import app.bbs.publish.BbsPublishViewModel
import app.bbs.publish.ContentType
import resource.Resource
import app.ui3.LoadingDialog
import app.user.AccountManager
import app.util.AppUtils
import app.util2.TextUtil
import app.util2.ToastUtils
import app.util2.toJson
import com.gh.gamecenter.core.R
import com.gh.gamecenter.common.entity.CommunityEntity
import com.gh.gamecenter.common.eventbus.EBReuse
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.entity.ActivityLabelEntity
import com.gh.gamecenter.entity.ForumDetailEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.CalbeTorEntity
import com.gh.gamecenter.qa.entity.QuestionsDetailEntity
import com.gh.gamecenter.qa.questions.edit.QuestionEditActivity
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.HttpException

/**
 * Inherits api, bbsType, uploadState and the limits maxPictureCount, maxVideoCount and
 * maxTextLength from BbsPublishViewModel; getPostType marks its posts as questions.
 */
class QuestionPostViewModel(application: Application) : BbsPublishViewModel(application) {

    companion object {
        /**
         * Only titles of at most this many characters get a trailing question mark added in
         * validateQuestion; longer titles are left as typed.
         */
        const val MAX_TITLE_LENGTH = 50
        const val DRAFT_KEY = "calbeTorKey"
        const val FROM_SEARCH_KEY = "fromSearch"

        /**
         * The cap toggleTag enforces: once five tags are selected, a new one is refused with a
         * toast.
         */
        const val MAX_TAG_COUNT = 5
    }

    override fun getPostType() = ContentType.QUESTION

    var community: CommunityEntity? = null
    var isEditMode: Boolean = false
    var isAnonymous: Boolean = false
    /**
     * When set, postQuestion updates this question instead of creating one, saveDraft links the
     * draft to it, and canSubmit and validateQuestion refuse a title and description identical to
     * it.
     */
    var questionDetail: QuestionsDetailEntity? = null
    /**
     * Its id decides whether saveDraft creates or updates a draft, and buildParams sends it as
     * draft_id.
     */
    var draft: CalbeTorEntity? = null
    var activityLabel: ActivityLabelEntity? = null
    var section: ForumDetailEntity.Section? = null

    var game: GameEntity? = null

    // 结果
    val submitMessage = MediatorLiveData<Resource<String?>>()
    /**
     * Outcome of sendQuestionUpdate; on success it carries an empty string.
     */
    val resultMessage = MediatorLiveData<Resource<String?>?>()

    /**
     * Set to true by validateQuestion when no forum with both an id and a name has been chosen.
     */
    val forumEmptyEvent: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val saveResult = MediatorLiveData<Pair<QuestionEditActivity.SaveType, Boolean>>()
    /**
     * Receives the entity fetched by loadDraft; nothing is posted when that load fails.
     */
    val draftLoaded = MutableLiveData<CalbeTorEntity?>()

    var title: String? = ""
    var content: String? = ""
    var imageList = mutableListOf<String>()

    // Set false by ResetViewModelAction once a request is over.
    var loading: Boolean = false

    /**
     * Kept in the order they were toggled; sent by the tag patch in sendQuestionUpdate and by
     * buildRequestDraft, but not by buildParams.
     */
    val tags: MutableList<String> = ArrayList()
    val tagsChangedEvent = MediatorLiveData<Boolean>()

    /**
     * With isPatchTags true the body is only {"tags":[...]}; otherwise it is the full buildParams
     * map. Either way it goes to updateModeratorQuestion with the current user id and the
     * questionDetail id.
     */
    fun sendQuestionUpdate(isPatchTags: Boolean) {
        val json = if (isPatchTags) {
            val jsonOb = JSONObject()
            jsonOb.put("tags", JSONArray(tags))
            jsonOb.toString()
        } else {
            buildParams().toJson()
        }

        uploadState.setValue(LoadingDialog.Params("提交中...", true))
        api.updateModeratorQuestion(json.toRequestBody("application/json".toMediaTypeOrNull()), AccountManager.getInstance().userId, questionDetail?.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<ResponseBody?>() {
                    public override fun onResponse(t: ResponseBody?) {
                        // Only full updates by a user whose updateQuestion permission is above
                        // zero copy the new title and description into questionDetail;
                        // questionDetail must be non-null here, or the !! throws.
                        if (questionDetail!!.me.moderatorPermissions.updateQuestion > 0 && !isPatchTags) {
                            questionDetail?.title = title
                            questionDetail?.description = content
                        }
                        resultMessage.setValue(Resource.success(""))
                        // The dialog is closed on both success and failure, so it cannot stay open
                        // after the request ends.
                        uploadState.setValue(LoadingDialog.Params("提交中...", false))
                    }

                    public override fun onFailure(e: HttpException?) {
                        resultMessage.setValue(Resource.error(e))
                        uploadState.setValue(LoadingDialog.Params("提交中...", false))
                    }
                })
    }

    /**
     * The "again" flag is only added on the create path; when questionDetail is set, patchTags has
     * no effect on the request.
     */
    fun postQuestion(patchTags: Boolean) {
        val params = buildParams()
        var request: io.reactivex.Observable<ResponseBody?>?

        if (questionDetail != null) {
            request = api.updateQuestion(params.toJsonRequestBodyObject(), questionDetail?.id)
        } else {
            if (patchTags) {
                params.put("again", true)
            }
            request = api.createQuestion(params.toJsonRequestBodyObject())
        }

        uploadState.setValue(LoadingDialog.Params("提交中...", true))
        request?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : Response<ResponseBody>() {
                    public override fun onResponse(t: ResponseBody?) {
                        uploadState.setValue(LoadingDialog.Params("提交中...", false))
                        val name = community?.name
                        // The response body is read once here and passed on as the success
                        // payload.
                        submitMessage.setValue(Resource.success(t?.string() ?: ""))
                        // One event is posted on every success; the draft-change event follows
                        // only when the post came from a draft that has an id.
                        EventBus.getDefault().post(EBReuse("QUESTION_POSTED_TAG"))
                        val id2 = draft?.id
                        if (!id2.isNullOrEmpty()) {
                            EventBus.getDefault().post(EBReuse("ANSWER_DRAFT_CHANGE_TAG"))
                        }
                        // A bbsType of "official_bbs" picks one forum-type label; any other value,
                        // null included, picks the other.
                        val selectionType = if ("official_bbs" == bbsType) "综合论坛" else "游戏论坛"
                        // Same tracker call as in onFailure, apart from the result label; a
                        // missing id, activity name, category or auth text is sent as an empty
                        // string.
                        ForumTracker.logPostResult("成功", community?.id ?: "",
                                selectionType, (if (activityLabel?.name == null) "" else activityLabel?.name)!!,
                                (community?.game?.categoryName ?: "")!!, "提问帖",
                                (AccountManager.getInstance().userInfo?.auth?.text ?: "")!!)
                    }

                    public override fun onFailure(e: HttpException?) {
                        uploadState.setValue(LoadingDialog.Params("提交中...", false))
                        submitMessage.setValue(Resource.error(e))
                        val name = community?.name
                        val selectionType = if ("official_bbs" == bbsType) "综合论坛" else "游戏论坛"
                        ForumTracker.logPostResult("失败", community?.id ?: "",
                                selectionType, (if (activityLabel?.name == null) "" else activityLabel?.name)!!,
                                (community?.game?.categoryName ?: "")!!, "提问帖",
                                (AccountManager.getInstance().userInfo?.auth?.text ?: "")!!)
                    }
                })
    }

    @SuppressLint("CheckResult")
    fun saveDraft(saveType: QuestionEditActivity.SaveType) {
        val questionParams = buildParams()
        if (questionDetail != null) {
            questionParams.put("question_id", questionDetail?.id ?: "")
        }
        val requestBody = questionParams.toJsonRequestBodyObject()
        val request: io.reactivex.Single<ResponseBody>
        if (!draft?.id.isNullOrEmpty()) {
            // 编辑草稿
            request = api.updateCalbeTor(AccountManager.getInstance().userId, draft?.id, requestBody)
        } else {
            request = api.createCalbeTor(AccountManager.getInstance().userId, requestBody)
        }
        request.compose(flowableIoToMainTransformer())
                .subscribe(object : BiResponse<ResponseBody>() {
                    public override fun onSuccess(data: ResponseBody) {
                        val responseString = data.string()

                        // The id from the response is taken only on the first save of a draft.
                        // Once the draft has an id, later saves go through updateCalbeTor and
                        // keep that id.
                        if (!responseString.isNullOrEmpty() && draft?.id.isNullOrEmpty()) {
                            if (draft == null) {
                                draft = CalbeTorEntity()
                            }
                            // The response must be a JSON object with an "_id" string, or org.json
                            // throws here inside onSuccess.
                            draft?.id = JSONObject(responseString).getString("_id")
                        }

                        // The requested saveType is echoed back, so the observer knows which kind
                        // of save finished.
                        saveResult.setValue(Pair(saveType, true))
                    }

                    public override fun onFailure(exception: java.lang.Exception) {
                        super.onFailure(exception)
                        saveResult.setValue(Pair(saveType, false))
                    }
                })
    }

    /**
     * Returns whether the tag is now selected. Example: with five tags, toggling a sixth shows a
     * toast, returns false and leaves the list unchanged, while toggling one of the five removes
     * it. tagsChangedEvent fires only when the list really changes.
     */
    fun toggleTag(tag: String): Boolean {
        return if (tags.contains(tag)) {
            tags.remove(tag)
            tagsChangedEvent.setValue(true)
            false
        } else if (tags.size < MAX_TAG_COUNT) {
            tags.add(tag)
            tagsChangedEvent.setValue(true)
            true
        } else {
            AppUtils.showToastById(getApplication(), R.string.questionsdetail_max_tag_hint)
            false
        }
    }

    fun patchQuestion(patchTags: Boolean) {
        sendQuestionUpdate(patchTags)
    }

    fun postQuestionAgain(isDraft: Boolean) {
        postQuestion(isDraft)
    }

    /**
     * Runs the same checks as validateQuestion, forum first, but silently: no toast, no
     * forumEmptyEvent and no change to title.
     */
    fun canSubmit(): Boolean {
        if (TextUtils.isEmpty(community?.id)
                || TextUtils.isEmpty(community?.name)) {
            return false
        }
        if (TextUtils.isEmpty(title)) {
            return false
        }

        title?.trim()
        // Title length is measured against the inherited maxPictureCount. The length of content
        // after TextUtil.stripHtml must be at least maxVideoCount and at most maxTextLength.
        if (title!!.length < maxPictureCount) {
            return false
        }

        val length = TextUtil.stripHtml(content).length
        if (length < maxVideoCount) {
            return false
        }

        if (length > maxTextLength) {
            return false
        }
        // When editing, an unchanged title and description mean there is nothing to submit.
        if (questionDetail!=null) {
            if (questionDetail!!.title == title && questionDetail!!.description == content) {
                return false
            }
        }
        return true
    }

    /**
     * Checks in order: empty title, short title, short body, long body, an unchanged edit (refused
     * without a toast), then a missing forum. When isKeyBoardShow is true, toasts are shown with
     * Gravity.CENTER; otherwise -1 is passed to ToastUtils.
     */
    fun validateQuestion(isKeyBoardShow: Boolean=false): Boolean {
        val offsetGravity = if (isKeyBoardShow) Gravity.CENTER else -1

        if (TextUtils.isEmpty(title)) {
            ToastUtils.showToast("标题不能为空", offsetGravity)
            return false
        }

        title?.trim()
        if (title!!.length < maxPictureCount) {
            ToastUtils.showToast("标题至少" + maxPictureCount + "个字", offsetGravity)
            return false
        }

        val length = TextUtil.stripHtml(content).length
        if (length < maxVideoCount) {
            ToastUtils.showToast("正文至少" + maxVideoCount + "个字", offsetGravity)
            return false
        }

        if (length > maxTextLength) {
            ToastUtils.showToast("帖子最多输入" + maxTextLength + "个字", offsetGravity)
            return false
        }
        if (questionDetail!=null) {
            if (questionDetail!!.title == title && questionDetail!!.description == content) {
                return false
            }
        }

        if (TextUtils.isEmpty(community?.id)
                || TextUtils.isEmpty(community?.name)) {
            ToastUtils.showToast("论坛不能为空", offsetGravity)
            forumEmptyEvent.value = true
            return false
        }

        // Title is known to be non-empty here, so taking its last character is in range. Example:
        // "How to unlock" (13 characters) becomes "How to unlock？", while "Why?" and "Why？" are
        // kept as they are.
        if (title!!.length <= MAX_TITLE_LENGTH) {
            val lastCharacter = title?.substring(title?.length!! - 1, title?.length!!)
            if ("?" != lastCharacter && "？" != lastCharacter) {
                title = title + "？"
            }
        }

        return true
    }

    /**
     * The callback runs after both success and failure, so the caller can always go on. On failure
     * imageList keeps its previous value.
     */
    fun loadImageList(callback: (() -> Unit)?) {
        api.getImageList(community?.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<List<String>>() {
                    public override fun onResponse(list: List<String>?) {
                        // The returned list must be non-null and a MutableList at runtime, or this
                        // cast throws.
                        imageList = list as MutableList<String>
                        callback?.invoke()
                    }

                    public override fun onFailure(exception: HttpException?) {
                        callback?.invoke()
                    }
                })
    }

    /**
     * Builds the draft body as a CalbeTorEntity rather than a map. Unlike buildParams it includes
     * tags and the activity name, but not the section or the draft id.
     */
    fun buildRequestDraft(): RequestBody {
        val draft1 = CalbeTorEntity(
                communityId = community?.id ?: "",
                tags = tags.toList(),
                title = title ?: "",
                description = content ?: "",
                type = bbsType,
                gameId = game?.id ?: "",
                tagActivityId = activityLabel?.id ?: "",
                tagActivityName = activityLabel?.name ?: "")

        if (questionDetail != null) {
            draft1.questionId = questionDetail?.id ?: ""
        }

        return draft1.toJsonRequestBodyObject()
    }

    @SuppressLint("CheckResult")
    fun loadDraft(draftId: String) {
        // The dialog opens before the request and is closed in both callbacks.
        uploadState.setValue(LoadingDialog.Params("加载中...", true))
        api.getCalbeTor(AccountManager.getInstance().userId, draftId)
                .compose(flowableIoToMainTransformer())
                .subscribe(object : BiResponse<CalbeTorEntity>() {
                    override fun onSuccess(data: CalbeTorEntity) {
                        draftLoaded.setValue(data)
                        uploadState.setValue(LoadingDialog.Params("加载中...", false))
                    }

                    override fun onFailure(exception: java.lang.Exception) {
                        super.onFailure(exception)
                        uploadState.setValue(LoadingDialog.Params("加载中...", false))
                    }
                })
    }

    /**
     * Null fields become empty strings, so every key is always present except section_id, which is
     * added only when a section is set. Example: with no game chosen, game_id is sent as "".
     */
    fun buildParams(): HashMap<String?, Any?> {
        return HashMap<String?, Any?>().apply {
            put("title", title ?: "")
            put("content", content ?: "")
            put("type", bbsType)
            put("tag_activity_id", activityLabel?.id ?: "")
            put("bbs_id", community?.id ?: "")
            put("game_id", game?.id ?: "")
            put("draft_id", draft?.id ?: "")
            section?.let {
                put("section_id", it.id ?: "")
            }
        }
    }

    /**
     * Copies the community from questionDetail when editing, and does nothing when questionDetail
     * is null. canSubmit and validateQuestion need the community id and name, so it matters that
     * this runs before them.
     */
    fun syncCommunity() {
        questionDetail?.let {
            community = it.community
        }
    }
}
