/*
 * Holds the state of a forum detail screen. A mediator combines a checked flag with a selected
 * type resource id, so typeLive shows the type only while checked is true and null once it is
 * false. The load methods fetch an article, question or video through the Retrofit API. Each
 * result is flattened into one ArticleEntity by the matching convert method and posted to
 * articles. loadFilterTitle maps a filter tab index to a tracked label and emits the index wrapped
 * in an Event.
 */
package forum3

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import app.analytics.Analytics
import app.analytics.ForumTracker
import app.analytics.ioToMainTransformer
import app.analytics.removeInternalContent
import app.analytics.removePlaceholderVideo
import app.analytics.stripHtml
import app.api.ApiService2
import app.lifecycle.event.Event

import com.gh.gamecenter.common.entity.CommunityEntity
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.feature.entity.ArticleEntity
import com.gh.gamecenter.feature.entity.SolmeRoEntity
import com.gh.gamecenter.feature.entity.TimeEntity
import com.gh.gamecenter.feature.entity.UserEntity
import com.gh.gamecenter.qa.entity.ArticleDetailEntity
import com.gh.gamecenter.qa.entity.QuestionsDetailEntity
import com.gh.gamecenter.retrofit.RetrofitManager

class ForumDetailViewModel(application:Application):AndroidViewModel(application){

    /**
     * All three load methods post here, so the request that completes last sets the value.
     */
    val articles = MediatorLiveData<ArticleEntity>()

    private val checkedState = MutableLiveData<Boolean>()
    val checkedStateLive:LiveData<Boolean> = checkedState

    /**
     * Type resource id set through setTypeValue; typeLive forwards it only while the checked state
     * is true.
     */
    private val typeValue = MutableLiveData<Int?>()
    val typeLive = MediatorLiveData<Int?>()

    private val resultState = MutableLiveData<Event<Int>>()
    val resultLive:LiveData<Event<Int>> = resultState

    private val api:ApiService2 = RetrofitManager.getInstance().api

    /**
     * Either source changing recomputes typeLive, so once both are set the call order of
     * setChecked and setTypeValue gives the same final value.
     */
    init {
        typeLive.addSource(checkedStateLive,::onCheckedChanged)

        typeLive.addSource(typeValue,::onTypeChanged)

    }

    /**
     * Turning checked on republishes the last type value (null if none was set); turning it off
     * clears typeLive.
     */
    private fun onCheckedChanged(state:Boolean) {

        typeLive.value = if(state){
            typeValue.value
        }else{
            null
        }

    }

    fun setTypeValue(resId:Int?) {

        typeValue.value = resId

    }

    /**
     * With checked true the type passes through, e.g. res 5 gives 5 and null gives null; with
     * checked false the result is null. Before setChecked is first called, a null type clears
     * typeLive and a non-null type leaves it unchanged.
     */
    private fun onTypeChanged(res:Int?) {

        if(checkedStateLive.value==true){
            typeLive.value = res
        }else if(checkedStateLive.value==false){
            typeLive.value = null
        }
        if(res != null && checkedStateLive.value != false){
            if(checkedStateLive.value == true){
                typeLive.value = res
            }
        }else{
            typeLive.value = null
        }

    }

    /**
     * The brief is the body with placeholder videos, internal content and HTML removed. It also
     * writes communityId into the source's own community object and then shares that object with
     * the result, so the input is modified.
     */
    fun convertArticle(articleDetailEntity: ArticleDetailEntity): ArticleEntity {
        val article = ArticleEntity()
        article.id = articleDetailEntity.id
        article.brief = articleDetailEntity.content.removePlaceholderVideo().removeInternalContent().stripHtml()

        article.count = articleDetailEntity.count
        articleDetailEntity.community.id = articleDetailEntity.communityId
        article.community = articleDetailEntity.community
        article.community = articleDetailEntity.community
        article.time = articleDetailEntity.time
        article.title = articleDetailEntity.title
        article.user = articleDetailEntity.user
        article.images = articleDetailEntity.images
        article.imagesInfo = articleDetailEntity.imagesInfo
        article.videos = articleDetailEntity.videos
        article.status = articleDetailEntity.status ?: ""
        // The type tells the three conversions ("community_article", "question", "video") apart.
        article.type = "community_article"
        return article
    }

    /**
     * Same mapping for a question: a null id, description or title falls back to an empty string,
     * and the description is cleaned like an article body.
     */
    fun convertQuestion(questionDetailEntity: QuestionsDetailEntity): ArticleEntity {
        val article = ArticleEntity()
        article.id = questionDetailEntity.id ?: ""
        article.brief = questionDetailEntity.description?.removePlaceholderVideo()?.removeInternalContent()?.stripHtml() ?: ""
        article.count = questionDetailEntity.count
        article.community = questionDetailEntity.community
        article.community = questionDetailEntity.community
        article.time = questionDetailEntity.time
        article.title = questionDetailEntity.title ?: ""
        article.user = questionDetailEntity.user
        article.images = questionDetailEntity.images
        article.imagesInfo = questionDetailEntity.imagesInfo
        article.videos = questionDetailEntity.videos
        article.status = questionDetailEntity.status
        article.type = "question"
        return article
    }

    /**
     * The community comes from bbs, or an empty CommunityEntity when that is missing, and the user
     * is rebuilt as a new UserEntity from six fields of the source user.
     */
    fun convertVideo(solmeRoEntity: SolmeRoEntity):ArticleEntity {
        val article = ArticleEntity()

        article.id = solmeRoEntity.id
        article.title = solmeRoEntity.title
        article.des = solmeRoEntity.des
        article.url = solmeRoEntity.url
        article.status = solmeRoEntity.status
        article.poster = solmeRoEntity.poster
        article.length = solmeRoEntity.length
        article.videoInfo = solmeRoEntity.videoInfo
        article.count = solmeRoEntity.count
        article.community = solmeRoEntity.bbs ?: CommunityEntity()
        // Only the upload time is carried over from the video's time.
        article.time = TimeEntity(upload = solmeRoEntity.time.upload)
        val user = solmeRoEntity.user
        article.user = UserEntity(
            icon = user.icon,
            name = user.name,
            id = user.id,
            auth = user.auth,
            badge = user.badge,
            border = user.border
        )
        article.type = "video"
        return article

    }

    /**
     * Index 0 and 1 have their own labels, and any other index, negative included, gets the third;
     * the label is tracked before the index is posted.
     */
    fun loadFilterTitle(currentIndex:Int) {

        val title = when(currentIndex){
            0->{
                "全部"
            }
            1->{
                "关注的人"
            }
            else->{
                "关注的游戏"
            }
        }
        ForumTracker.trackFilter(title)
        resultState.value = Event(currentIndex)

    }

    /**
     * Each load method runs the request through ioToMainTransformer, ignores a null body and posts
     * the converted entity to articles.
     */
    fun loadArticle(articleId: String) {

        api.getArticleDetail(articleId)
            .compose(ioToMainTransformer())
            .subscribe(object : Response<ArticleDetailEntity>() {
                override fun onResponse(response: ArticleDetailEntity?) {
                    if (response != null) {
                        articles.postValue(convertArticle(response))
                    }
                }

            })
    }

    fun loadQuestion(questionId: String) {
        api.getQuestionDetail(questionId)
            .compose(ioToMainTransformer())
            .subscribe(object : Response<QuestionsDetailEntity>() {
                override fun onResponse(response: QuestionsDetailEntity?) {
                    if (response != null) {
                        articles.postValue(convertQuestion(response))
                    }
                }
            })
    }

    fun loadVideo(videoId: String) {
        api.getSolmeRoDetail(videoId)
            .compose(ioToMainTransformer())
            .subscribe(object : Response<SolmeRoEntity>() {
                override fun onResponse(response: SolmeRoEntity?) {
                    if (response != null) {
                        articles.postValue(convertVideo(response))
                    }
                }
            })
    }

    /**
     * Feeds checkedStateLive, which drives typeLive through onCheckedChanged; setting the value
     * this way must happen on the main thread.
     */
    fun setChecked(state:Boolean) {

        checkedState.value = state

    }

}
