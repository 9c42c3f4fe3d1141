/*
 * Holds the state of one forum screen, keyed by bbsId, and fills LiveData that the UI observes
 * from network calls. Construction starts four requests (visit log, forum detail, moderator-apply
 * status and section list). Each subscribes on the io scheduler and delivers on the main thread,
 * so their results arrive in no fixed order. A non-null forum detail is also stored through the
 * forum DAO and posted on the EventBus. Article, question and video details are each turned into
 * an AnswerEntity by a convert method and posted to answers, so one observer sees all three kinds.
 */
package forum2

import android.annotation.SuppressLint
import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import app.analytics.ioToMainTransformer
import app.analytics.removePlaceholderVideo
import app.analytics.singleIoToMainTransformer
import app.analytics.stripHtml
import app.config.runOnIoThread

import resource.Resource

import com.gh.gamecenter.common.entity.CommunityEntity
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.common.retrofit.EmptyResponse
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.entity.ApplyModeratorStatusEntity
import com.gh.gamecenter.entity.ForumDetailEntity
import com.gh.gamecenter.eventbus.EBForumRecordChange
import com.gh.gamecenter.feature.entity.AnswerEntity
import com.gh.gamecenter.feature.entity.Questions
import com.gh.gamecenter.feature.entity.SolmeRoEntity
import com.gh.gamecenter.feature.entity.UserEntity
import com.gh.gamecenter.qa.entity.ArticleDetailEntity
import com.gh.gamecenter.qa.entity.QuestionsDetailEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.gh.gamecenter.room.AppDatabase
import com.fenrovio.assistant.HaloApp

import okhttp3.ResponseBody

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

import org.greenrobot.eventbus.EventBus

import retrofit2.HttpException

/**
 * bbsId stays fixed for the life of the model; every forum-level request uses it, while the three
 * detail loads take their own id.
 */
class ForumViewModel(application: Application, val bbsId: String) : AndroidViewModel(application) {

    private val api = RetrofitManager.getInstance().api
    private val newApi = RetrofitManager.getInstance().newApi
    /**
     * Used only to store the forum returned by loadForumDetail.
     */
    private val dao = AppDatabase.getDatabase().forumDao

    // 基本数据
    var forumDetail = MutableLiveData<Resource<ForumDetailEntity>>()
    /**
     * Fed only by postValue from loadArticle, loadQuestion and loadVideo, so its value is
     * whichever of those finished last.
     */
    val answers = MediatorLiveData<AnswerEntity>()
    /**
     * Holds null after a failed request as well as after a null response, so observers cannot tell
     * the two apart.
     */
    val applyModeratorStatus = MutableLiveData<ApplyModeratorStatusEntity?>()
    /**
     * Index 0 is always the "全部" entry with an empty id that loadSections inserts, and the
     * server's sections follow it.
     */
    val sections = MutableLiveData<List<ForumDetailEntity.Section>>()

    // 当前选中的板块
    var selectedSection = ForumDetailEntity.Section("", "全部")

    /**
     * The four calls only subscribe here, so this order sets when each request starts, not when
     * its result lands.
     */
    init {
        recordVisit()
        loadForumDetail()
        loadApplyModeratorStatus()
        loadSections()
    }

    /**
     * cacheFirst is passed straight to the API call and defaults to false. A null response still
     * posts Resource.success(null), but nothing is stored or broadcast.
     */
    fun loadForumDetail(cacheFirst: Boolean = false) {
        api.getForumDetail(bbsId, cacheFirst).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Response<ForumDetailEntity>() {
            override fun onResponse(response: ForumDetailEntity?) {
                super.onResponse(response)
                forumDetail.postValue(Resource.success(response))
                // The database insert is handed to runOnIoThread, while the event is posted
                // directly from this callback; toForumEntity is called separately for each.
                response?.let { forum ->
                    runOnIoThread { dao.insertForum(forum.toForumEntity()) }
                    EventBus.getDefault().post(EBForumRecordChange(forum.toForumEntity()))
                }
            }

            override fun onFailure(e: HttpException?) {
                super.onFailure(e)
                // The HttpException is kept in the Resource, so observers can read the failure
                // cause.
                forumDetail.postValue(Resource.error(e))
            }
        })
    }

    fun loadApplyModeratorStatus() {
        RetrofitManager.getInstance().api.getModeratorApplyStatus(bbsId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Response<ApplyModeratorStatusEntity>() {
            override fun onResponse(response: ApplyModeratorStatusEntity?) {
                super.onResponse(response)
                applyModeratorStatus.postValue(response)
            }

            override fun onFailure(e: HttpException?) {
                super.onFailure(e)
                applyModeratorStatus.postValue(null)
            }
        })
    }

    @SuppressLint("CheckResult")
    fun recordVisit() {
        // The returned subscription is not kept, which is why CheckResult is suppressed. No
        // LiveData is touched, so the visit log has no visible effect on this model.
        api.postForumEnterLog(bbsId).compose(singleIoToMainTransformer()).subscribe(EmptyResponse())
    }

    @SuppressLint("CheckResult")
    fun followForum(onSuccess: () -> Unit) {
        // The caller's callback runs only from onSuccess, on the main thread. No LiveData changes
        // here, so the caller has to update follow state itself.
        RetrofitManager.getInstance().api.followForum(bbsId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : BiResponse<ResponseBody>() {
            override fun onSuccess(data: ResponseBody) {
                onSuccess()
            }
        })
    }

    @SuppressLint("CheckResult")
    fun unfollowForum(onSuccess: () -> Unit) {
        RetrofitManager.getInstance().api.unfollowForum(bbsId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : BiResponse<ResponseBody>() {
            override fun onSuccess(data: ResponseBody) {
                onSuccess()
            }
        })
    }

    /**
     * A null response is ignored, and there is no failure override, so answers keeps its previous
     * value when this fails.
     */
    fun loadArticle(articleId: String) {
        api.getArticleDetail(articleId).compose(ioToMainTransformer()).subscribe(object : Response<ArticleDetailEntity>() {
            override fun onResponse(response: ArticleDetailEntity?) {
                response?.let { answers.postValue(convertArticle(it)) }
            }
        })
    }

    fun loadQuestion(questionId: String) {
        api.getQuestionDetail(questionId).compose(ioToMainTransformer()).subscribe(object : Response<QuestionsDetailEntity>() {
            override fun onResponse(response: QuestionsDetailEntity?) {
                response?.let { answers.postValue(convertQuestion(it)) }
            }
        })
    }

    fun loadVideo(videoId: String) {
        api.getSolmeRoDetail(videoId).compose(ioToMainTransformer()).subscribe(object : Response<SolmeRoEntity>() {
            override fun onResponse(response: SolmeRoEntity?) {
                response?.let { answers.postValue(convertVideo(it)) }
            }
        })
    }

    fun loadSections() {
        newApi.getForumSections(bbsId).compose(ioToMainTransformer()).subscribe(object : Response<List<ForumDetailEntity.Section>>() {
            override fun onResponse(response: List<ForumDetailEntity.Section>?) {
                response?.let { 
                    // 列表首位插入“全部”板块
                    val allSections = ArrayList(it)
                    // Inserting at 0 shifts the server's entries down by one. For example, [A, B]
                    // becomes [全部, A, B], and an empty response gives just [全部].
                    allSections.add(0, ForumDetailEntity.Section("", "全部"))
                    sections.postValue(allSections)
                }
            }
        })
    }

    /**
     * Unlike the other two conversions, this takes its time from time.upload rather than
     * time.create. It also replaces a null bbs with an empty CommunityEntity and builds a new
     * UserEntity from six of the user's fields.
     */
    fun convertVideo(solmeRoEntity: SolmeRoEntity): AnswerEntity {
        val entity = AnswerEntity()
        entity.id = solmeRoEntity.id
        entity.title = solmeRoEntity.title
        entity.des = solmeRoEntity.des
        entity.url = solmeRoEntity.url
        entity.status = solmeRoEntity.status
        entity.poster = solmeRoEntity.poster
        entity.length = solmeRoEntity.length
        entity.videoInfo = solmeRoEntity.videoInfo
        entity.count = solmeRoEntity.count
        entity.bbs = solmeRoEntity.bbs ?: CommunityEntity()
        entity.time = solmeRoEntity.time.upload
        solmeRoEntity.user.let {
            entity.user = UserEntity(id = it.id, name = it.name, icon = it.icon, auth = it.auth, badge = it.badge, border = it.border)
        }
        // The type tells the three conversions ("video", "question", "community_article") apart.
        entity.type = "video"
        return entity
    }

    fun convertQuestion(questionDetailEntity: QuestionsDetailEntity): AnswerEntity {
        val entity = AnswerEntity()
        entity.id = questionDetailEntity.id ?: ""
        entity.title = questionDetailEntity.title ?: ""
        // The description is cleaned in two steps: placeholder video markup is removed first, then
        // HTML is stripped, and a null description becomes "".
        entity.description = questionDetailEntity.description?.removePlaceholderVideo()?.stripHtml() ?: ""
        // Questions gets the same cleaned text, computed again. Its id and title are passed
        // through possibly null, while entity.id and entity.title fall back to "".
        entity.questions = Questions(
            questionDetailEntity.id,
            questionDetailEntity.title,
            questionDetailEntity.description?.removePlaceholderVideo()?.stripHtml() ?: ""
        )
        entity.count = questionDetailEntity.count
        entity.bbs = questionDetailEntity.community
        entity.time = questionDetailEntity.time.create
        entity.user = questionDetailEntity.user
        entity.images = questionDetailEntity.images
        entity.imagesInfo = questionDetailEntity.imagesInfo
        entity.videos = questionDetailEntity.videos
        entity.status = questionDetailEntity.status
        entity.type = "question"
        return entity
    }

    fun convertArticle(articleDetailEntity: ArticleDetailEntity): AnswerEntity {
        val answerEntity = AnswerEntity()
        answerEntity.id = articleDetailEntity.id
        answerEntity.title = articleDetailEntity.title
        answerEntity.description = articleDetailEntity.content.removePlaceholderVideo().stripHtml()
        answerEntity.count = articleDetailEntity.count
        // This writes communityId into the input's own community object before sharing it, so the
        // caller's ArticleDetailEntity is changed too.
        articleDetailEntity.community.id = articleDetailEntity.communityId
        answerEntity.bbs = articleDetailEntity.community
        answerEntity.time = articleDetailEntity.time.create
        answerEntity.user = articleDetailEntity.user
        answerEntity.images = articleDetailEntity.images
        answerEntity.imagesInfo = articleDetailEntity.imagesInfo
        answerEntity.videos = articleDetailEntity.videos
        // A null status becomes "", matching the empty-string fallbacks in convertQuestion.
        answerEntity.status = articleDetailEntity.status ?: ""
        answerEntity.type = "community_article"
        // Section ids are copied only for articles; the video and question conversions leave
        // sectionIdList unset.
        answerEntity.sectionIdList = articleDetailEntity.sectionIdList
        return answerEntity
    }

    /**
     * modelClass is ignored, and each call builds a new ForumViewModel for the bbsId given here,
     * using the application taken from the app singleton.
     */
    class Factory(private val bbsId: String) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ForumViewModel(HaloApp.getInstance().application, bbsId) as T
        }
    }
}
