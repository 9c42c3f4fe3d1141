/*
 * Declares the Retrofit endpoints for help categories, QA collections and contents, help videos,
 * game hints and suggestion submission, each returning an RxJava Single or Observable.
 * RetrofitManager builds two instances of this interface with different base settings. The QA
 * config and the two POST calls return a raw ResponseBody, so their callers parse the reply
 * themselves.
 */
package com.gh.gamecenter.feedback.retrofit

import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feedback.entity.HelpCategoryEntity
import com.gh.gamecenter.feedback.entity.HelpEntity
import com.gh.gamecenter.feedback.entity.HelpVideo
import com.gh.gamecenter.feedback.entity.SuggestionProblem
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {
    @GET("helps")
    fun getHelpCategory(): Single<List<HelpCategoryEntity>>

    @GET("qa")
    fun getQaCollection(@Query("collection_id") collectionId: String?): Single<List<HelpCategoryEntity>>

    /**
     * When called from Kotlin without pageSize, the default fills in 20 before Retrofit sees the
     * call, so each page asks for 20 items.
     */
    @GET("helps/contents")
    fun getSearchHelps(@Query("filter") filter: String?, @Query("page") page: Int, @Query("page_size") pageSize: Int = 20): Observable<List<HelpEntity>>

    @GET("helps/contents/others_search")
    fun getOthersSearch(): Single<List<HelpEntity>>

    @GET("games")
    fun getSuggestGameCollectHintData(@Query("filter") filter: String?): Observable<List<GameEntity>>

    @GET("help_videos")
    fun getHelpVideos(): Single<List<HelpVideo>>

    /**
     * The raw body is returned unparsed, so any JSON schema change must be handled by the caller.
     */
    @GET("qa/{qa_id}")
    fun getQaConfig(@Path("qa_id") qaId: String?): Single<ResponseBody>

    @GET("qa/contents")
    fun getQaContents(@Query("filter") filter: String?, @Query("page") page: Int): Observable<List<HelpEntity>>

    @POST("qa/contents/{content_id}/suggestions")
    fun qaSuggestions(@Path("content_id") contentId: String?, @Body body: RequestBody?): Single<ResponseBody>

    /**
     * Unlike qaSuggestions, this returns an Observable and declares JSON content and accept
     * headers.
     */
    @POST("suggestions")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun postSuggestion(@Body map: RequestBody?): Observable<ResponseBody>

    /**
     * Both problem queries take a non-null filter, unlike the other filter parameters in this
     * interface.
     */
    @GET("suggestions/problem/type")
    fun getSuggestionProblemType(@Query("filter") filter: String): Single<List<SuggestionProblem>>

    @GET("suggestions/problem/subtype")
    fun getSuggestionProblem(@Query("filter") filter: String): Single<List<SuggestionProblem>>
}
