/*
 * Declares the Retrofit calls for the message module: followed games and articles, paged message
 * lists and their folded groups, private messages, game messages, article comment counts and
 * visits, and combined-message settings. Retrofit fills each {placeholder} from its @Path argument
 * and adds @Query and @QueryMap values to the URL. Suffixes such as :inactivate and :read are part
 * of the literal path, so the id goes just before them. Fourteen calls return Observable, and the
 * three combined-message writes return Single.
 */
package com.gh.gamecenter.message.retrofit

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

import com.gh.gamecenter.feature.entity.CommentnumEntity
import com.gh.gamecenter.feature.entity.ConcernEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.MessageEntity
import com.gh.gamecenter.feature.entity.ViewsEntity
import com.gh.gamecenter.message.entity.MessageFold
import com.gh.gamecenter.message.entity.MessageGameEntity
import com.gh.gamecenter.message.entity.MessageKeFuEntity
import com.gh.gamecenter.message.entity.SortedMessageEntity

import okhttp3.RequestBody
import okhttp3.ResponseBody

import io.reactivex.Observable
import io.reactivex.Single

interface ApiService {

    /**
     * Returns the whole list in one response, with no page parameter, unlike the article list
     * below.
     */
    @GET("users/{user_id}/follows/games")
    fun getConcern(@Path("user_id") userId: String): Observable<List<GameEntity>>

    @GET("users/{user_id}/follows/articles")
    fun getZiXunConcern(@Path("user_id") userId: String, @Query("page") page: Int): Observable<List<ConcernEntity>>

    @GET("users/{user_id}/messages")
    fun getMessage(@Path("user_id") userId: String, @Query("view") type: String? = null, @Query("timestamp") tomstamp: Long, @Query("page") page: Int): Observable<List<MessageEntity>>
    /**
     *  获取消息分组的列表
     */
    @GET("users/{user_id}/messages/{resource_id}/fold-list")
    fun getMessageFoldList(@Path("user_id") userId: String, @Path("resource_id") questionId: String): Observable<List<MessageFold>>

    /**
     * 删除消息合集
     */
    @POST("users/{user_id}/messages/{message_id}:inactivate")
    fun deleteMessage(
        @Path("user_id")
        userId: String,
        @Path("message_id")
        messageId: String,
    ): Observable<ResponseBody>

    /**
     * Each entry of params becomes its own query parameter next to page, so the caller decides
     * which filters the server receives.
     */
    @GET("messages/game")
    fun getMessageGameList(@QueryMap params: Map<String, String>, @Query("page") page: Int): Observable<List<MessageGameEntity>>

    /**
     * Unlike deleteMessage, which posts :inactivate under the user, this removes a content message
     * by id with an HTTP DELETE and no user in the path.
     */
    @DELETE("messages/contents/{message_id}")
    fun deleteContentMessage(
        @Path("message_id")
        messageId: String,
    ): Observable<ResponseBody>


    /**
     * page is sent as a query value alongside the entries of params.
     */
    @GET("users/{user_id}/private_messages")
    fun getMessageKeFuData(
        @Path("user_id") userId: String, @Query("page") page: Int,
        @QueryMap params: Map<String, String>? = null,
    ): Observable<List<MessageKeFuEntity>>

    /**
     * 删除私信消息
     */
    @POST("users/{user_id}/private_messages/{message_id}:inactivate")
    fun deletePrivateMessage(
        @Path("user_id")
        userId: String,
        @Path("message_id")
        messageId: String,
    ): Observable<ResponseBody>

    /**
     * The body is sent as the caller builds it, so its content type and encoding come from that
     * RequestBody.
     */
    @POST("users/{user_id}/messages/{message_id}:read")
    fun postMessageRead(
        @Path("user_id")
        userId: String,
        @Path("message_id")
        messageId: String,
        @Body
        body: RequestBody?,
    ): Observable<ResponseBody>

    /**
     * 获取文章评论数
     */
    @GET("articles/{article_id}/comments:count")
    fun getNewsCommentnum(
        @Path("article_id") questionId: String,
        @Query("timestamp") timestamp: Long): Observable<List<CommentnumEntity>>

    /**
     * articleIds goes out as a single filter string, which Retrofit URL-encodes, so the caller
     * builds the whole filter expression.
     */
    @GET("articles/visits")
    fun getArticlesVisits(@Query("filter") articleIds: String): Observable<List<ViewsEntity>>

    /**
     * 每篇文章访问统计，参数：文章id
     */
    @POST("articles/{article_id}:stat_visit")
    fun postArticleVisit(
        @Path("article_id")
        id: String?,
    ): Observable<ResponseBody>


    /**
     * 获取合成消息配置
     */
    @GET("messages")
    fun getSortedMessage(): Observable<List<SortedMessageEntity>>

    /**
     * 保存合成消息配置
     */
    @PATCH("messages/{id}/setting")
    fun patchSortedMessageSetting(@Path("id") id: String, @Body body: RequestBody): Single<ResponseBody>

    /**
     * 删除合成消息
     */
    @DELETE("messages/{id}")
    fun deleteSortedMessage(@Path("id") id: String): Single<ResponseBody>

    /**
     * 已读合成消息
     */
    @POST("messages/{id}/read")
    fun postSortedMessageRead(@Path("id") id: String): Single<ResponseBody>
}
