/*
 * Declares the client's HTTP endpoints as a Retrofit service, so Retrofit builds the
 * implementation at run time and each method becomes one request. A relative path is resolved
 * against the configured base URL. A path starting with "/" resolves against the host root
 * instead. The "./" prefix stops a segment such as "app:activate" from being read as a URL scheme.
 * The @Url methods take a complete address. Single and Observable return types need an RxJava call
 * adapter, and Gson element types need a matching converter. Requests are only sent when the
 * returned stream is subscribed.
 */
package app.api;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.DELETE;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import com.gh.common.filter.RegionSetting;
import com.gh.gamecenter.common.entity.LaunchRedirectWrapper;
import com.gh.gamecenter.common.entity.LinkEntity;
import com.gh.gamecenter.common.entity.OssEntity;
import com.gh.gamecenter.common.entity.SignatureEntity;
import com.gh.gamecenter.common.entity.ToolBoxEntity;
import com.gh.gamecenter.common.entity.WechatConfigEntity;
import com.gh.gamecenter.entity.ActivityLabelEntity;
import com.gh.gamecenter.entity.AdConfig;
import com.gh.gamecenter.entity.AddonsUnreadEntity;
import com.gh.gamecenter.entity.BravimexCommentEntity;
import com.gh.gamecenter.entity.AppEntity;
import com.gh.gamecenter.entity.ApplyModeratorStatusEntity;
import com.gh.gamecenter.entity.ArchiveEntity;
import com.gh.gamecenter.entity.AvatarBorderCategoryEntity;
import com.gh.gamecenter.entity.BadgeEntity;
import com.gh.gamecenter.entity.BlockEntity;
import com.gh.gamecenter.entity.BottomTab;
import com.gh.gamecenter.entity.CarouselEntity;
import com.gh.gamecenter.entity.CategoryEntity;
import com.gh.gamecenter.entity.CommonCollectionContentEntity;
import com.gh.gamecenter.entity.CommonCollectionEntity;
import com.gh.gamecenter.entity.DataUnionEntity;
import com.gh.gamecenter.entity.DefaultAvatar;
import com.gh.gamecenter.entity.DeviceDialogEntity;
import com.gh.gamecenter.entity.DialogEntity;
import com.gh.gamecenter.entity.DiscoveryGameCardEntity;
import com.gh.gamecenter.entity.DiscoveryGameCardLabel;
import com.gh.gamecenter.entity.DiverterEntity;
import com.gh.gamecenter.entity.FloatWindowSettingEntity;
import com.gh.gamecenter.entity.FollowCommonContentCollection;
import com.gh.gamecenter.entity.FollowDynamicEntity;
import com.gh.gamecenter.entity.FollowUserEntity;
import com.gh.gamecenter.entity.FollowersOrFansEntity;
import com.gh.gamecenter.entity.ForumActivityCategoryEntity;
import com.gh.gamecenter.entity.ForumActivityEntity;
import com.gh.gamecenter.entity.ForumBannerEntity;
import com.gh.gamecenter.entity.ForumDetailEntity;
import com.gh.gamecenter.entity.ForumEntity;
import com.gh.gamecenter.entity.ForumUnreadEntity;
import com.gh.gamecenter.entity.GameCollectionCoverEntity;
import com.gh.gamecenter.entity.GameCollectionListEntity;
import com.gh.gamecenter.entity.GameCollectionPlayerCreationEntity;
import com.gh.gamecenter.entity.GameCollectionTagEntity;
import com.gh.gamecenter.entity.GameColumnCollection;
import com.gh.gamecenter.entity.GameData;
import com.gh.gamecenter.entity.GameDigestEntity;
import com.gh.gamecenter.entity.GameGuidePopupEntity;
import com.gh.gamecenter.entity.GameServerTestV2Entity;
import com.gh.gamecenter.entity.BraroRiaInfo;
import com.gh.gamecenter.entity.GamesCollectionDetailEntity;
import com.gh.gamecenter.entity.GamesCollectionEntity;
import com.gh.gamecenter.entity.HaloAddonEntity;
import com.gh.gamecenter.entity.HomeGameCollectionEntity;
import com.gh.gamecenter.entity.HomeItemTestV2Entity;
import com.gh.gamecenter.entity.ImageInfoEntity;
import com.gh.gamecenter.entity.InterestedGameEntity;
import com.gh.gamecenter.entity.DorsaniaDetailEntity;
import com.gh.gamecenter.entity.MultiTabNav;
import com.gh.gamecenter.entity.MyVideoEntity;
import com.gh.gamecenter.entity.NewApiSettingsEntity;
import com.gh.gamecenter.entity.NewSettingsEntity;
import com.gh.gamecenter.entity.NewsDetailEntity;
import com.gh.gamecenter.entity.PackageFilter;
import com.gh.gamecenter.entity.PackageGame;
import com.gh.gamecenter.entity.PersonalHistoryEntity;
import com.gh.gamecenter.entity.PullDownPush;
import com.gh.gamecenter.entity.Rating;
import com.gh.gamecenter.entity.RatingComment;
import com.gh.gamecenter.entity.RatingDraftEntity;
import com.gh.gamecenter.entity.RatingReplyEntity;
import com.gh.gamecenter.entity.RecommendPopupEntity;
import com.gh.gamecenter.entity.ReserveModifyEntity;
import com.gh.gamecenter.entity.ReserveReminderEntity;
import com.gh.gamecenter.entity.SearchSubjectEntity;
import com.gh.gamecenter.entity.ServerPublishEntity;
import com.gh.gamecenter.entity.ServerSubscriptionEntity;
import com.gh.gamecenter.entity.ServerTestEntity;
import com.gh.gamecenter.entity.ServersGameCategory;
import com.gh.gamecenter.entity.SidebarsEntity;
import com.gh.gamecenter.entity.SignEntity;
import com.gh.gamecenter.entity.SpecialCatalogEntity;
import com.gh.gamecenter.entity.StartPointEntity;
import com.gh.gamecenter.entity.SubjectEntity;
import com.gh.gamecenter.entity.SubjectRefreshEntity;
import com.gh.gamecenter.entity.SubjectSettingEntity;
import com.gh.gamecenter.entity.TagEntity;
import com.gh.gamecenter.entity.TimeEntity;
import com.gh.gamecenter.entity.ToolBoxBlockEntity;
import com.gh.gamecenter.entity.UnifiedUserTrendEntity;
import com.gh.gamecenter.entity.UserAuthEntity;
import com.gh.gamecenter.entity.ValidateCodeRequest;
import com.gh.gamecenter.entity.ValidateCodeResponse;
import com.gh.gamecenter.entity.CyraNoEntity;
import com.gh.gamecenter.entity.VideoDataOverViewEntity;
import com.gh.gamecenter.entity.PrivoRioEntity;
import com.gh.gamecenter.entity.VideoEntity;
import com.gh.gamecenter.entity.VideoTagEntity;
import com.gh.gamecenter.entity.VoteEntity;
import com.gh.gamecenter.entity.WhitePackageListEntity;
import com.gh.gamecenter.feature.entity.AnswerEntity;
import com.gh.gamecenter.feature.entity.ApkEntity;
import com.gh.gamecenter.feature.entity.ArticleDraftEntity;
import com.gh.gamecenter.feature.entity.ArticleEntity;
import com.gh.gamecenter.feature.entity.AvatarBorderEntity;
import com.gh.gamecenter.feature.entity.BackgroundImageEntity;
import com.gh.gamecenter.feature.entity.CommentEntity;
import com.gh.gamecenter.feature.entity.CommentnumEntity;
import com.gh.gamecenter.feature.entity.ConcernEntity;
import com.gh.gamecenter.feature.entity.FloatingWindowEntity;
import com.gh.gamecenter.feature.entity.SolmeRoEntity;
import com.gh.gamecenter.feature.entity.GameEntity;
import com.gh.gamecenter.feature.entity.DorsaniaEntity;
import com.gh.gamecenter.feature.entity.DorsaniaStatusEntity;
import com.gh.gamecenter.feature.entity.MessageDigestEntity;
import com.gh.gamecenter.feature.entity.MessageUnreadCount;
import com.gh.gamecenter.feature.entity.MessageUnreadEntity;
import com.gh.gamecenter.feature.entity.NewsEntity;
import com.gh.gamecenter.feature.entity.PersonalEntity;
import com.gh.gamecenter.feature.entity.CalbeTorEntity;
import com.gh.gamecenter.feature.entity.ReserveOnlineEntity;
import com.gh.gamecenter.feature.entity.PrideRaEntity;
import com.gh.gamecenter.feature.entity.PrideRaFormEntity;
import com.gh.gamecenter.feature.entity.PrideRaGame;
import com.gh.gamecenter.feature.entity.PrideRaNotifySetting;
import com.gh.gamecenter.feature.entity.SettingsEntity;
import com.gh.gamecenter.feature.entity.SimulatorEntity;
import com.gh.gamecenter.feature.entity.UserEntity;
import com.gh.gamecenter.feature.entity.ViewsEntity;
import com.gh.gamecenter.feature.entity.WXSubscribeMsgConfig;
import com.gh.gamecenter.gamedetail.entity.BigEvent;
import com.gh.gamecenter.gamedetail.entity.NewGameDetailEntity;
import com.gh.gamecenter.login.entity.UserInfoEntity;
import com.gh.gamecenter.personalhome.rating.MyRating;
import com.gh.gamecenter.qa.entity.AnswerDetailEntity;
import com.gh.gamecenter.qa.entity.ArticleDetailEntity;
import com.gh.gamecenter.qa.entity.AskSubjectEntity;
import com.gh.gamecenter.qa.entity.EditorInsertDefaultEntity;
import com.gh.gamecenter.qa.entity.InviteEntity;
import com.gh.gamecenter.qa.entity.QuestionsDetailEntity;
import com.gh.gamecenter.qa.entity.QuestionsIndexEntity;
import com.gh.gamecenter.qa.entity.TopCommunityCategory;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.custom.item.HomePageConfig;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Single;

public interface ApiService2 {

    /**
     * 获取首次启动后的跳转信息
     */
    @GET("app/first_jump")
    Single<LaunchRedirectWrapper> getLaunchRedirect(@Query("version") String version, @Query("channel") String channel);

    /**
     * 取消置顶问题
     */
    @POST("question/{question_id}:cancel-top")
    Observable<ResponseBody> cancelTopQuestion(@Path("question_id") String questionId, @Body RequestBody constraints);

    /**
     * 获取发现页游戏标签
     */
    @GET("home/explore/cards")
    Observable<ArrayList<DiscoveryGameCardLabel>> getDiscoveryGameCards();

    /**
     *  获取分区
     */
    @GET("communities/top_category")
    Observable<List<TopCommunityCategory>> getTopCommunityCategories();

    /**
     * 根据链接获取图片信息
     */
    @GET
    Observable<ImageInfoEntity> getImageInfoByUrl(@Url String url);


    /**
     * 置顶问题评论
     */
    @POST("bbses/questions/{question_id}/comments/{comment_id}:set-top")
    Observable<ResponseBody> setTopQuestionComment(@Path("question_id") String questionId, @Path("comment_id") String commentId, @QueryMap Map<String, Object> query);


    /**
     * 批量上报已玩游戏
     */
    @POST("users/{user_id}/played_games:batch_create")
    Single<ResponseBody> batchCreatePlayedGames(@Path("user_id") String userId, @Body RequestBody constraints);



    /**
     * 获取设备别名
     */
    @GET("devices/alias")
    Single<ResponseBody> getDeviceAlias(@Query("model") String model);

    /**
     * 查询礼仪考试开关状态
     */
    @GET("exam/etiquette/switch_status")
    Single<ResponseBody> getEtiquetteSwitchStatus();

    /**
     * 视频投稿-投票
     */
    @POST("videos/{video_id}:vote")
    Single<ResponseBody> voteVideo(@Path("video_id") String videoId);


    /**
     * 获取资讯信息
     */
    @GET
    Observable<List<NewsEntity>> getNewsByUrl(@Url String url);

    /**
     * 根据论坛id获取板块未读信息
     */
    @POST("bbses/unread")
    Single<List<ForumUnreadEntity>> postForumUnread(@Body RequestBody constraints);

    /**
     * 获取我安装的模拟器游戏
     */
    @GET("devices/{device_id}/download_simulator_games?page_size=40")
    Single<List<GameEntity>> getDownloadSimulatorGames(@Path("device_id") String deviceId, @Query("page") int page, @Query("filter") String filter);

    /**
     * 获取设备已玩游戏的更新时间
     */
    @GET("devices/{device_id}/played_update_time")
    Single<ResponseBody> getPlayedUpdateTime(@Path("device_id") String deviceId);


    /**
     * 上报活动页下载完成
     */
    @GET("activity_pages/download-done/{activity_id}")
    Single<ResponseBody> reportActivityDownloadDone(@Path("activity_id") String activityId);


    /**
     * 提交预约设置
     */
    @POST("users/appointments/settings")
    Single<ResponseBody> postAppointmentSettings(@Body RequestBody constraints);


    /**
     * 创建游戏档案
     */
    @POST("users/games/{game_id}/archives")
    Single<ResponseBody> createGameArchive(@Path("game_id") String id, @Body RequestBody constraints);

    /**
     * 回复游戏评论回复
     */
    @POST("games/{game_id}/comments/{comment_id}/replies/{reply_id}:reply")
    Observable<ResponseBody> replyToGameCommentReply(@Path("game_id") String gameId, @Path("comment_id") String commentId, @Path("reply_id") String replyId, @Body RequestBody constraints);

    /**
     * 创建文章草稿
     */
    @POST("users/{user_id}/communities/article_drafts")
    Observable<ResponseBody> createArticleDraft(@Path("user_id") String userId, @Body RequestBody constraints);

    /**
     * 新建视频
     */
    @POST("videos")
    Observable<ResponseBody> createVideo(@Body RequestBody constraints);

    /**
     * 搜索直玩小游戏
     */
    @GET("mini_game/search")
    Observable<List<GameEntity>> searchMiniGames(@Query("keyword") String keyword, @Query("page") int page, @Query("page_size") int pageSize);

    /**
     * 激活应用
     */
    @POST("./app:activate")
    Observable<ResponseBody> activateApp();


    /**
     * 置顶文章评论
     */
    @POST("communities/articles/comments/{comment_id}:set-top")
    Observable<ResponseBody> setTopArticleComment(@Path("comment_id") String commentId, @QueryMap Map<String, Object> query);


    /**
     * 绑定手机号
     */
    @POST("./mobile_auth:bind")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Single<ResponseBody> bindMobileAuth(@Query("step") int step, @Body RequestBody body);


    /**
     * 获取论坛问题列表
     */
    @GET("bbses/{bbs_id}/questions?view=digest")
    Observable<List<AnswerEntity>> getForumQuestionDigest(@Path(value = "bbs_id") String bbsId, @Query(value = "sort") String sort, @Query("page") int page);

    /**
     * 获取栏目下游戏列表
     */
    @GET("columns/{column_id}/games?page_size=30")
    Observable<List<GameEntity>> getColumnGames(@Path("column_id") String columnId);

    /**
     * 举报帖子内容
     */
    @POST("bbses/contents/{content_id}:report")
    Single<ResponseBody> reportForumContent(@Path("content_id") String contentId, @Body RequestBody body);

    /**
     * 上报推荐内容的浏览
     */
    @POST("bbses/contents:recommend")
    Single<ResponseBody> postContentRecommend(@Body RequestBody body);

    /**
     * 获取精选达人列表
     */
    @GET("questions/{question_id}/experts")
    Observable<List<InviteEntity>> getQuestionExperts(@Path("question_id") String questionId, @Query("channel") String experts, @Query("page") int page);

    /**
     * 取消收藏问答
     */
    @DELETE("users/{user_id}/favorites/answers/{answer_id}")
    Observable<ResponseBody> deleteFavoriteAnswer(@Path("user_id") String userId, @Path("answer_id") String id);

    /**
     * 收藏视频
     */
    @POST("users/{user_id}/favorites/videos/{video_id}")
    Single<ResponseBody> favoriteVideo(@Path("user_id") String userId, @Path(value = "video_id") String video);

    /**
     * 上报下载的模拟器游戏
     */
    @POST("devices/{device_id}/download_simulator_games")
    Single<ResponseBody> postDownloadSimulatorGames(@Path("device_id") String deviceId, @Body RequestBody body);

    /**
     * 获取未读消息数量
     */
    @GET("messages/count/unread")
    Single<MessageUnreadCount> getUnreadMessageCount();

    /**
     * 删除指定礼包兑换码
     */
    @DELETE("users/{user_id}/dorsania/codes/{code}")
    Observable<ResponseBody> deleteDorsaniaCode(@Path("user_id") String userId, @Path("code") String code);

    /**
     * 获取收藏的游戏单列表
     */
    @GET("users/{user_id}/favorites/game_list")
    Single<List<GamesCollectionEntity>> getFavoriteGameLists(@Path("user_id") String userId, @Query("page") int page);

    /**
     * 轮播图链接
     */
    @GET("index/slides")
    Observable<List<LinkEntity>> getIndexSlides();

    /**
     * 删除视频草稿
     */
    @DELETE("users/{user_id}/video_drafts/{draft_id}")
    Observable<ResponseBody> deletePrivoRio(@Path("user_id") String userId, @Path("draft_id") String draftId);

    /**
     * 提交活动任务
     */
    @POST("activity_pages/task/{game_id}")
    Single<ResponseBody> submitActivityTask(@Path("game_id") String gameId);


    /**
     * 提交论坛视频信息
     */
    @POST("bbses/videos/{video_id}")
    Observable<ResponseBody> postSolmeRo(@Path("video_id") String videoId, @Body RequestBody body);

    /**
     * 获取论坛内容列表
     */
    @GET("bbses/{bbs_id}/contents")
    Observable<List<AnswerEntity>> getForumContents(@Path(value = "bbs_id") String id, @Query(value = "sort") String sort, @Query(value = "page") int page, @QueryMap Map<String, Object> query);


    /**
     * 获取随机游戏单封面
     */
    @GET("game_lists/random-cover")
    Observable<List<GameCollectionCoverEntity>> getRandomGameCollectionCovers();


    /**
     * 获取板块版主列表
     */
    @GET("api_go/bbses/{bbs_id}/moderators")
    Observable<ArrayList<PersonalEntity>> getForumModerators(@Path("bbs_id") String bbsId);


    /**
     * 轮播图链接
     */
    @GET("bbses/slides")
    Observable<List<LinkEntity>> getForumSlides();

    /**
     * 标记已读问答
     */
    @POST("users/{user_id}/favorites/answers/{answer_id}:read")
    Single<ResponseBody> markFavoriteAnswerRead(@Path("user_id") String userId, @Path(value = "answer_id") String answerId);

    /**
     * 上报已玩游戏
     */
    @POST("users/{user_id}/played_games")
    Single<ResponseBody> postPlayedGames(@Path("user_id") String userId, @Body RequestBody constraints);
    /**
     * 获取游戏单tag列表
     */
    @GET("game_lists/tags")
    Single<ArrayList<GameCollectionTagEntity>> getGameCollectionTags();

    /**
     * 隐藏社区文章评论
     */
    @POST("communities/articles/comments/{comment_id}:hide")
    Observable<ResponseBody> hideCommunityComment(@Path("comment_id") String commentId);

    /**
     * 视频评论
     */
    @POST("videos/{video_id}/comments")
    Observable<ResponseBody> postVideoComment(@Path("video_id") String videoId, @Body RequestBody body);

    /**
     * 查询认证状态
     */
    @GET("certification")
    Single<UserInfoEntity> getCertificationInfo();

    /**
     * 获取实名认证开关
     */
    @GET("certification/switch")
    Single<JsonObject> getCertificationSwitch();

    /**
     * 重新设置关注的置顶顺序
     */
    @POST("community/user/{user_id}/my_follow/operate_top")
    Single<ResponseBody> operateFollowTop(@Path("user_id") String id, @Query("version") String version, @Query("channel") String channel, @Body RequestBody body);


    /**
     * 获取游戏摘要信息
     */
    @GET("games/{gh_id}?view=digest")
    Observable<GameEntity> getGameByGhId(@Path("gh_id") String ghId);

    /**
     * 获取视频活动标签
     */
    @GET("videos/activity_tags")
    Observable<ArrayList<ActivityLabelEntity>> getVideoActivityTags(@Query("location") String location, @Query("bbs_id") String bbsId);

    /**
     * 更新档案信息
     */
    @PATCH("users/games/{game_id}/archives/{archive_id}")
    Single<ResponseBody> updateGameArchive(@Path("game_id") String id, @Path("archive_id") String archiveId, @Body RequestBody constraints);


    /**
     * 获取问题评论列表
     */
    @GET("bbses/questions/{question_id}/comments")
    Observable<Response<JsonArray>> getQuestionComments(@Path("question_id") String questionId, @Query("sort") String sort, @Query("page") int page, @QueryMap Map<String, Object> query);


    /**
     * 新获取各种设置配置
     */
    @GET("new_settings")
    Single<NewSettingsEntity> getNewSettings(@Query("manufacture") String manufacture, @Query("model") String model,
                                             @Query("channel") String channel, @Query("systemVersion") int systemVersion,
                                             @Query("ghVersion") String ghVersion);

    /**
     * 获取游戏评论列表
     */
    @GET("games/{game_id}/comments")
    Observable<List<RatingComment>> getGameComments(@Path(value = "game_id") String gameId, @Query(value = "page") int page, @Query(value = "filter") String keyword, @Query("sort") String sort);

    /**
     * 删除已玩游戏记录
     */
    @DELETE("users/{user_id}/played_games/{game_id}")
    Single<ResponseBody> deletePlayedGame(@Path("user_id") String userId, @Path("game_id") String gameId);


    /**
     * 微信配置
     */
    @GET("messages/wechat/one_time/config")
    Single<WXSubscribeMsgConfig> getWechatSubscribeConfig(@Query("filter") String filter);

    /**
     * 置顶视频评论
     */
    @POST("videos/comments/{comment_id}:set-top")
    Observable<ResponseBody> setTopVideoComment(@Path("comment_id") String commentId, @QueryMap Map<String, Object> query);


    /**
     * 获取用户精选游戏
     */
    @GET("users/{user_id}/choice_games")
    Observable<List<EditorInsertDefaultEntity>> getUserChoiceGames(@Path("user_id") String userId);

    /**
     * 获取游戏栏目合集
     */
    @GET("columns/collections/{collection_id}")
    Observable<GameColumnCollection> getGameColumnCollection(@Path("collection_id") String collectionId);

    /**
     * 获取关注内容中的合集
     */
    @GET("community/follow_tab/common_collection")
    Single<List<FollowCommonContentCollection>> getFollowCommonCollections(@Query("version") String version, @Query("channel") String channel, @Query("page") int page);

    /**
     * 论坛进入时候调用
     */
    @POST("bbses/{bbs_id}/enter_logs")
    Single<ResponseBody> postForumEnterLog(@Path("bbs_id") String bbsId);

    /**
     * QQ小游戏获取专题样式设置
     */
    @GET("/games/qq_mini/columns/{column_id}/setting")
    Observable<SubjectSettingEntity> getQqMiniColumnSetting(@Path("column_id") String columnId);

    /**
     * 置顶社区文章
     */
    @POST("communities/{community_id}/articles/{article_id}:set-top")
    Observable<ResponseBody> setTopCommunityArticle(@Path("article_id") String articleId, @Path("community_id") String community_id, @Body RequestBody constraints);

    /**
     * 获取发现页游戏
     */
    @GET("home/explore/games")
    Observable<DiscoveryGameCardEntity> getDiscoveryGames(@Query("page") int page, @QueryMap Map<String, Object> query);

    /**
     * 获取是否已申请成为版主
     */
    @GET("api_go/bbses/{bbs_id}/moderators_apply_status")
    Observable<ApplyModeratorStatusEntity> getModeratorApplyStatus(@Path("bbs_id") String bbsId);

    /**
     * 开服表-获取订阅信息
     */
    @GET("games/{game_id}/servers/subscriptions")
    Single<ServerSubscriptionEntity> getServerSubscriptions(@Path("game_id") String gameId);


    /**
     * 收藏问题
     */
    @POST("users/{user_id}/favorites/bbses/questions/{question_id}")
    Single<ResponseBody> favoriteQuestion(@Path("user_id") String userId, @Path("question_id") String questionId);

    /**
     * 获取开服表提醒设置
     */
    @GET("games/{game_id}/server_calendar/{item_id_or_time}/notify_setting")
    Single<PrideRaNotifySetting> getPrideRaNotifySetting(@Path("game_id") String id, @Path("item_id_or_time") String item);

    /**
     * 置顶视频
     */
    @POST("video/{video_id}:set-top")
    Observable<ResponseBody> setTopVideo(@Path("video_id") String videoId, @Body RequestBody constraints);


    /**
     * 获取礼包信息
     */
    @GET("dorsania/{dorsania_id}?view=detail")
    Observable<DorsaniaDetailEntity> getDorsaniaDetail(@Path(value = "dorsania_id") String dorsaniaId);


    /**
     * 标记精选问答
     */
    @POST("answers/{answer_id}:choiceness")
    Observable<ResponseBody> markAnswerChoiceness(@Path(value = "answer_id") String answerId);


    /**
     * 获取QQ小游戏栏目
     */
    @GET("games/qq_mini/columns")
    Observable<List<SubjectEntity>> getQqMiniColumns();

    /**
     * 验证礼包验证码
     */
    @POST("dorsania/captcha")
    Observable<ResponseBody> postDorsaniaCaptcha();

    /**
     * 获取礼包状态信息
     */
    @GET("dorsania/status")
    Observable<List<DorsaniaStatusEntity>> getDorsaniaStatus(@Query("filter") String filter);

    /**
     * 校验包名是否存在
     */
    @POST("./packages:check")
    Single<PackageFilter> checkPackages(@Body RequestBody body);

    /**
     * 获取用户已玩游戏列表
     */
    @GET("users/{user_id}/played_games")
    Single<List<GameEntity>> getPlayedGames(@Path(value = "user_id") String userId, @Query("page") int page, @Query("timestamp") long timestamp, @QueryMap Map<String, Object> query);

    /**
     * 修改回答信息
     */
    @POST("answers/{answer_id}")
    Observable<ResponseBody> updateAnswer(@Body RequestBody constraints, @Path("answer_id") String answerId);

    /**
     * 获取关注的礼包
     */
    @GET("users/{user_id}/follows/dorsania")
    Observable<List<DorsaniaEntity>> getFollowedDorsania(@Path(value = "user_id") String userId, @Query(value = "page") int page);


    /**
     * 获取开启了开服提醒的游戏列表
     */
    @GET("games/servers/notify_games")
    Single<List<PrideRaGame>> getServerNotifyGames(@Query("page") int page, @Query("page_size") int pageSize);

    /**
     * QQ 小游戏上报用户
     */
    @POST("/games/qq_mini/{appid}/user/{user_id}")
    Single<ResponseBody> postQqMiniUser(@Path("appid") String appId, @Path("user_id") String userId);

    /**
     * 获取游戏评论草稿
     */
    @GET("games/{game_id}/comments/draft")
    Single<RatingDraftEntity> getRatingDraft(@Path(value = "game_id") String gameId);

    /**
     * 置顶问题
     */
    @POST("question/{question_id}:set-top")
    Observable<ResponseBody> setTopQuestion(@Path("question_id") String questionId, @Body RequestBody constraints);


    /**
     * 获取开服表数据
     */
    @GET("games/{game_id}/server_calendar")
    Single<List<PrideRaEntity>> getPrideRa(@Path(value = "game_id") String gameId, @Query(value = "view") String view, @Query(value = "refresh") boolean mine);

    /**
     * 实名认证: 查询审核状态
     */
    @GET("certification/review")
    Single<ResponseBody> getCertificationReview();


    /**
     * 删除社区文章草稿
     */
    @DELETE("users/{user_id}/communities/article_drafts/{draft_id}")
    Observable<ResponseBody> deleteArticleDraft(@Path("user_id") String userId, @Path("draft_id") String draftId);

    /**
     * 获取视频列表
     */
    @POST("videos/stream?page_size=20")
    Single<ArrayList<VideoEntity>> getVideoStream(@Query("type") String type, @Body RequestBody body, @Query("video_id") String videoId, @Query("game_id") String gameId, @Query("page") int page);

    /**
     * 获取游戏文章类型
     */
    @GET("games/{game_id}/article_types")
    Observable<List<String>> getArticleTypes(@Path("game_id") String gameId);

    /**
     * 获取所有安利墙评论
     */
    @GET("anliwall/comments")
    Single<List<BravimexCommentEntity>> getBravimexComments(@Query("page") int page, @Query("page_size") int pageSize);

    /**
     * 新获取开测表
     */
    @GET("columns/tests/{id}")
    Single<ServerTestEntity> getServerTest(@Path(value = "id") String id, @Query("view") String refresh);

    /**
     * 删除游戏评论回复
     */
    @DELETE("games/{game_id}/comments/{comment_id}/replies/{reply_id}")
    Observable<ResponseBody> deleteGameCommentReply(@Path("game_id") String gameId, @Path("comment_id") String commentId, @Path("reply_id") String replyId);

    /**
     * 取消赞社区文章评论
     */
    @POST("communities/articles/comments/{comment_id}:unvote")
    Observable<ResponseBody> unvoteArticleComment(@Path("comment_id") String commentId);


    /**
     * 获取当前评论列表
     */
    @GET("videos/{video_id}/comments/{comment_id}/trace")
    Observable<List<CommentEntity>> getVideoCommentTrace(@Path(value = "video_id") String videoId, @Path("comment_id") String commentId, @Query("page") int page);

    /**
     * 游戏开服表-取消订阅
     */
    @DELETE("games/{game_id}/servers/subscriptions")
    Observable<ResponseBody> unsubscribeServers(@Path("game_id") String gameId);

    /**
     * 提交点评
     */
    @POST("games/{game_id}/comments")
    Single<ResponseBody> postGameComment(@Path("game_id") String gameId, @Body RequestBody constraints);

    /**
     * 视频投稿-分享
     */
    @POST("videos/{video_id}:share")
    Single<JsonObject> shareVideo(@Path("video_id") String videoId);

    /**
     * 搜索精选达人列表
     */
    @GET("questions/{question_id}/experts:search")
    Observable<List<InviteEntity>> searchQuestionExperts(@Path("question_id") String questionId, @Query("keyword") String keyword, @Query("channel") String experts, @Query("page") int page);

    /**
     * 获取用户详细信息
     */
    @GET("users/{user_id}")
    Observable<PersonalEntity> getUserProfile(@Path(value = "user_id") String userId, @Query("channel") String detail, @Query("timestamp") long time);

    /**
     * 删除点评草稿
     */

    @DELETE("games/{game_id}/comments/draft")
    Single<ResponseBody> deleteRatingDraft(@Path("game_id") String gameId);

    /**
     * 取消收藏社区文章
     */
    @DELETE("users/favorites/communities/articles/{article_id}")
    Observable<ResponseBody> unfavoriteCommunityArticle(@Path("article_id") String articleId);

    /**
     * 取消赞回答
     */
    @POST("answers/{answer_id}:unvote")
    Observable<VoteEntity> unvoteAnswer(@Path("answer_id") String answerId);


    /**
     * 获取栏目游戏列表接口：筛选与排序
     */
    @GET("columns/{column_id}/games?sort=publish%3A-1&filter=type:全部,tags:全部")
    Observable<Response<JsonArray>> getColumnGamesFiltered(@Path("column_id") String columnId, @Query(value = "page") int page);


    /**
     * 获取自己的关注用户列表
     */
    @GET("community/user/{user_id}/my_follow")
    Single<List<FollowUserEntity>> getMyFollowUsers(@Path("user_id") String userId, @Query("version") String version, @Query("channel") String channel, @Query("page") int page, @Query("refresh") boolean option, @QueryMap Map<String, Object> query);

    /**
     * 获取游戏档案列表
     */
    @GET("games/{game_id}/archives")
    Single<List<ArchiveEntity>> getGameArchives(@Path(value = "game_id") String gameId, @Query(value = "page") int page, @QueryMap Map<String, Object> query);


    /**
     * 标记已读
     */
    @POST("mark")
    Single<ResponseBody> markRead(@Body RequestBody constraints);

    /**
     * 获取未读消息中的事件相关信息
     */
    @GET("messages/unread/event")
    Observable<List<MessageDigestEntity>> getMessageUnreadEvents(@Query("page") int page, @Query("page_size") int pageSize);

    /**
     * 获取开服列表
     */
    @GET("games/servers")
    Single<ServerPublishEntity> getServerPublish(@Query("filter") String filter);

    /**
     * 回复问题评论
     */
    @POST("bbses/questions/{question_id}/comments/{comment_id}:reply")
    Observable<ResponseBody> replyToQuestionComment(@Path("question_id") String questionId, @Path("comment_id") String commentId, @Body RequestBody constraints);

    /**
     * 获取推荐论坛
     */
    @POST("recommends/bbses")
    Observable<List<ForumEntity>> getRecommendedForums(@Body RequestBody constraints);
    /**
     * 修改青少年模式密码、以及重置青少年模式密码
     */
    @PUT("api_go/teen_mode/password")
    Single<ResponseBody> updateTeenModePassword(@Body RequestBody constraints);

    /**
     * 淘号礼包
     */
    @POST("dorsania/{dorsania_id}:tao")
    Observable<ResponseBody> submitDorsaniaTao(@Path(value = "dorsania_id") String dorsaniaId);


    /**
     * 获取游戏标签
     */
    @GET("games/tags")
    Single<ArrayList<TagEntity>> getGameTags(@Query("filter") String filter);

    /**
     * 获取游戏下的视频信息
     */
    @GET("games/{game_id}/video_infos")
    Single<BraroRiaInfo> getBraroRiaInfo(@Path("game_id") String gameId);

    /**
     * 获取帖子相关内容
     */
    @GET("bbses/contents/{content_id}/related_contents")
    Observable<List<ArticleEntity>> getRelatedArticles(@Path(value = "content_id") String id);

    /**
     * 创建游戏预约
     */
    @POST("games/{game_id}/appointment")
    Single<ReserveReminderEntity> createGameAppointment(@Path(value = "game_id") String gameId, @Body RequestBody constraints);

    /**
     * 获取工具箱列表
     */
    @GET("toolkits")
    Observable<List<ToolBoxEntity>> getToolkits(@Query("page") int page, @Query("filter") String keyword);

    /**
     * 获取礼包摘要
     */
    @GET("dorsania/{dorsania_id}?view=digest")
    Observable<DorsaniaEntity> getDorsaniaDigest(@Path(value = "dorsania_id") String dorsaniaId);


    /**
     * 删除视频
     */
    @DELETE("videos/{video_id}")
    Observable<ResponseBody> deleteVideo(@Path("video_id") String videoId);

    /**
     * 获取评论更新记录
     */
    @GET("games/{game_id}/comments/{comment_id}/update_logs")
    Single<List<RatingComment>> getCommentUpdateLogs(@Path(value = "game_id") String gameId, @Path("comment_id") String commentId, @Query("page") int page);

    /**
     * 删除档案
     */
    @DELETE("users/games/{game_id}/archives/{archive_id}")
    Single<ResponseBody> deleteGameArchive(@Path(value = "game_id") String gameId, @Path("archive_id") String archiveId);

    /**
     * 更新感兴趣的游戏
     */

    @PUT("user/_interested_game")
    Single<ResponseBody> updateInterestedGame(@Body RequestBody constraints);

    /**
     * 获取广告信息
     */
    @GET("ad_spaces")
    Single<ArrayList<AdConfig>> getAdSpaces(@QueryMap Map<String, Object> query);

    /**
     * 获取动态流
     */
    @GET("community/user/{user_id}/follow_data")
    Single<List<FollowDynamicEntity>> getFollowDynamics(@Path(value = "user_id") String userId, @Query("type") String type, @Query("page") int page, @Query("version") String version, @Query("channel") String channel);

    /**
     * 获取回答评论
     */
    @GET("answers/{answer_id}/comments")
    Observable<List<CommentEntity>> getAnswerComments(@Path("answer_id") String answerId, @Query("page") int page);


    /**
     * 编辑提交点评
     */
    @PUT("games/{game_id}/comments/{comment_id}")
    Single<ResponseBody> updateGameComment(@Path(value = "game_id") String gameId, @Path("comment_id") String commentId, @Body RequestBody constraints);

    /**
     * 提交历史浏览记录
     */
    @POST("browses")
    Single<ResponseBody> postBrowseRecord(@Body RequestBody constraints);


    /**
     * 获取合集信息
     */
    @GET("home/common_collection/{collection_id}")
    Observable<CommonCollectionEntity> getCommonCollection(@Path(value = "collection_id") String collectionId);

    /**
     * 标记视频精选
     */
    @POST("bbses/videos/{video_id}:choiceness")
    Observable<ResponseBody> markVideoChoiceness(@Path(value = "video_id") String videoId);

    /**
     * 获取板块版主信息
     */
    @GET("api_go/bbses/{bbs_id}/moderators_info")
    Single<JsonObject> getModeratorInfo(@Path("bbs_id") String bbsId);


    /**
     * 取消置顶视频
     */
    @POST("video/{video_id}:cancel-top")
    Observable<ResponseBody> cancelTopVideo(@Path("video_id") String videoId, @Body RequestBody constraints);

    /**
     * 获取礼包列表
     */
    @GET("dorsania")
    Observable<List<DorsaniaEntity>> getDorsaniaList(@Query("filter") String filter, @Query(value = "page") int page);


    /**
     * 替换档案信息
     */
    @POST("/users/games/{gameId}/archives/{archiveId}/replace")
    Single<ResponseBody> replaceGameArchive(@Path("gameId") String gameId, @Path("archiveId") String archiveId, @Body RequestBody body);

    /**
     * 创建游戏单
     */
    @POST("game_lists")
    Observable<ResponseBody> createGameList(@Body RequestBody constraints);


    /**
     * 关注用户
     */
    @POST("users/{user_id}/following")
    Observable<ResponseBody> followUser(@Path("user_id") String userId);


    /**
     * 获取统一用户动态信息
     */
    @POST("users/{user_id}/me")
    Single<UnifiedUserTrendEntity> postUnifiedUserTrend(@Path("user_id") String id, @Body RequestBody constraints);


    /**
     * 获取专栏内容列表
     */
    @GET("communities/{community_id}/columns/{column_id}/contents")
    Observable<List<AnswerEntity>> getCommunityColumnContents(@Path("community_id") String communityId, @Path("column_id") String columnId, @Query("page") int page, @Query("view") String contents, @Query("page_size") int pageSize);


    /**
     * 获取问题草稿列表
     */

    @GET("users/{user_id}/bbses/question_drafts")
    Observable<List<CalbeTorEntity>> getQuestionDrafts(@Path(value = "user_id") String userId);


    /**
     * 获取文章图文详情
     */
    @GET("articles/{article_id}?view=rich")
    Observable<ConcernEntity> getArticleRichDetail(@Path("article_id") String articleId);

    /**
     * 更新社区文章
     */
    @PUT("communities/{community_id}/articles/{article_id}")
    Observable<ResponseBody> updateCommunityArticle(@Path("community_id") String communityId, @Path("article_id") String articleId, @Body RequestBody constraints);


    /**
     * 提交用户认证
     */

    @POST("users/{user_id}/authentication/{auth_id}")
    Single<ResponseBody> postUserAuthentication(@Path(value = "user_id") String userId, @Path(value = "auth_id") String authId);


    /**
     * 解锁青少年模式
     */
    @POST("api_go/teen_mode/unlock")
    Single<ResponseBody> unlockTeenMode(@Body RequestBody body);

    /**
     * 取消置顶视频评论
     */

    @POST("videos/comments/{comment_id}:unset-top")
    Observable<ResponseBody> unsetTopVideoComment(@Path("comment_id") String commentId);

    /**
     * 创建游戏评论草稿
     */
    @POST("games/{game_id}/comments/draft")
    Single<ResponseBody> postRatingDraft(@Path(value = "game_id") String gameId, @Body RequestBody constraints);

    /**
     * 回复视频评论
     */
    @POST("videos/{video_id}/comments/{comment_id}:reply")
    Observable<ResponseBody> replyToVideoComment(@Path("video_id") String videoId, @Path("comment_id") String commentId, @Body RequestBody constraints);

    /**
     * 回复回答评论
     */
    @POST("answers/{answer_id}/comments/{comment_id}:reply")
    Observable<ResponseBody> replyToAnswerComment(@Path("answer_id") String answerId, @Path("comment_id") String commentId, @Body RequestBody constraints);

    /**
     * 校验手机验证码正确性
     */
    @POST("mobile/validate")
    Single<ResponseBody> validateMobileCode(@Body ValidateCodeRequest body);


    /**
     * 删除档案下载记录
     */
    @DELETE("/users/games/{game_id}/archives/{archive_id}/download")
    Single<ResponseBody> deleteArchiveDownloadRecord(@Path("game_id") String gameId, @Path("archive_id") String archiveId);

    /**
     * 删除游戏单
     */
    @DELETE("game_lists/{game_list_id}")
    Observable<ResponseBody> deleteGameList(@Path("game_list_id") String gameListId);

    /**
     * 获取分类下的游戏
     */
    @GET("categories_v2/{category_id}/games")
    Single<List<GameEntity>> getCategoryGames(@Path(value = "category_id") String id, @Query(value = "filter") String type, @Query(value = "sort") String sort, @Query(value = "page") int page);

    /**
     * 新建社区文章
     */
    @POST("communities/{community_id}/articles")
    Observable<ResponseBody> createCommunityArticle(@Path("community_id") String communityId, @Body RequestBody constraints);

    /**
     * 赞游戏评论回复
     */
    @POST("games/{game_id}/comments/{comment_id}/replies/{reply_id}:vote")
    Observable<ResponseBody> voteGameCommentReply(@Path("game_id") String gameId, @Path("comment_id") String commentId, @Path("reply_id") String replyId);


    /**
     * 获取指定圈子内的标签
     */
    @GET("communities/{community_id}/tags")
    Observable<List<String>> getCommunityTags(@Path("community_id") String community);

    /**
     * 获取指定圈子内的图片（路径按 getCommunityTags 推定）
     */
    @GET("communities/{community_id}/images")
    Observable<List<String>> getImageList(@Path("community_id") String community);

    /**
     * 提交游戏单
     */
    @POST("game_lists/{game_list_id}:submit")
    Observable<ResponseBody> submitGameList(@Path("game_list_id") String gameListId);


    /**
     * 赞文章评论
     */
    @POST("articles/comments/{comment_id}:vote")
    Observable<ResponseBody> voteArticleComment(@Path("comment_id") String commentId);

    /**
     * 新获取游戏详情
     */
    @GET("games/{gameId}?view=new_detail")
    Single<NewGameDetailEntity> getNewGameDetail(@Path("gameId") String gameId);

    /**
     * 赞问题评论
     */
    @POST("bbses/questions/{question_id}/comments/{comment_id}:vote")
    Observable<ResponseBody> voteQuestionComment(@Path("question_id") String questionId, @Path("comment_id") String commentId);

    /**
     * 反对社区文章
     */
    @POST("communities/{community_id}/articles/{article_id}:oppose")
    Observable<ResponseBody> opposeCommunityArticle(@Path("community_id") String bbsId, @Path("article_id") String contentId);


    /**
     * 取消关注论坛
     */
    @POST("bbses/{bbs_id}:unfollow")
    Single<ResponseBody> unfollowForum(@Path(value = "bbs_id") String bbsId);

    /**
     * 获取用户未读消息数量
     */
    @GET("users/{user_id}/messages:unread_count")
    Observable<MessageUnreadEntity> getUserUnreadMessageCount(@Path("user_id") String userId);

    /**
     * 赞游戏平台请求
     */
    @POST("games/platform_requests/{platform_id}:vote")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<ResponseBody> voteGamePlatformRequest(@Path(value = "platform_id") String platformId);

    /**
     * 解绑手机号
     */
    @POST("mobile_auth/{user_id}:unbind")
    Single<ResponseBody> unbindMobileAuth(@Path("user_id") String userId);

    /**
     * 取消赞当前视频评论
     */
    @POST("videos/{video_id}/comments/{comment_id}:unvote")
    Observable<ResponseBody> unvoteVideoComment(@Path(value = "video_id") String videoId, @Path("comment_id") String commentId);


    /**
     * 获取游戏栏目合集内容
     */
    @GET("games/columns/collections/{collection_id}/contents")
    Single<List<HomePageConfig.LinkColumnCollection.CustomSubject>> getGameCollectionContents(@Path(value = "collection_id") String collectionId, @Query(value = "view") String view, @Query(value = "page") int page, @Query(value = "page_size") int pageSize);


    /**
     * 获取智能栏目
     */
    @GET("blocks/smart_column")
    Observable<SubjectEntity> getSmartColumn();


    /**
     * 游戏开服表-获取已订阅的游戏列表
     */
    @GET("games/servers/subscribe_games")
    Observable<List<GameEntity>> getSubscribedServerGames();

    /**
     * 获取指定页面的所有悬浮窗
     */
    @GET("app/custom_page/{page_id}/suspended_window")
    Single<List<FloatingWindowEntity>> getFloatingWindows(@Path(value = "page_id") String pageId, @Query(value = "version") String version, @Query(value = "channel") String refresh);


    /**
     * 获取推荐视频列表
     */
    @GET("videos/{video_id}/scroll")
    Single<ArrayList<VideoEntity>> getVideoScroll(@Path(value = "video_id") String videoId, @Query("type") String scroll, @Query("act_id") String actId, @Query("filter") String filter);


    /**
     * 获取开测表起始位置
     */
    @GET("columns/tests/v2/start_point")
    Observable<StartPointEntity> getStartPoint(@Query("filter") String filter);

    /**
     * 根据游戏单ID获取游戏单详情
     */
    @GET("game_lists/{game_list_id}")
    Single<GamesCollectionDetailEntity> getGameListDetail(@Path(value = "game_list_id") String gameListId);

    /**
     * 赞游戏评论
     */
    @POST("games/{game_id}/comments/{comment_id}:vote")
    Observable<ResponseBody> voteGameComment(@Path(value = "game_id") String gameId, @Path("comment_id") String commentId);

    /**
     * 获取感兴趣的游戏
     */
    @GET("user/_interested_game")
    Single<InterestedGameEntity> getInterestedGame();


    /**
     * 举报社区文章评论
     */
    @POST("communities/articles/comments/{comment_id}:report")
    Observable<ResponseBody> reportCommunityArticleComment(@Path("comment_id") String commentId, @Body RequestBody constraints);


    /**
     * 更新社区文章草稿
     */
    @PUT("users/{user_id}/communities/article_drafts/{draft_id}")
    Observable<ResponseBody> updateArticleDraft(@Path("user_id") String userId, @Path("draft_id") String draftId, @Body RequestBody constraints);


    /**
     * 邀请回答问题
     */
    @POST("bbses/questions/{question_id}:invite")
    Observable<ResponseBody> inviteQuestionExpert(@Body RequestBody constraints, @Path("question_id") String questionId);


    /**
     * 取消标记精选问答
     */
    @POST("answers/{answer_id}:cancel_choiceness")
    Observable<ResponseBody> cancelAnswerChoiceness(@Path(value = "answer_id") String answerId);


    /**
     * 获取社区文章评论列表
     */
    @GET("communities/articles/{article_id}/comments")
    Observable<Response<JsonArray>> getArticleComments(@Path("article_id") String articleId, @Query("sort") String sort, @Query("page") int page, @QueryMap Map<String, Object> query);


    /**
     * 获取评论之间关系
     */
    @GET("answers/{answer_id}/comments/{comment_id}/trace")
    Observable<List<CommentEntity>> getAnswerCommentTrace(@Path("answer_id") String answerId, @Path("comment_id") String commentId, @Query("page") int page);


    /**
     * 领取礼包
     */
    @POST("dorsania/{dorsania_id}:ling")
    Observable<ResponseBody> claimDorsania(@Path(value = "dorsania_id") String dorsaniaId);

    /**
     * 带验证码领取礼包
     */
    @POST("dorsania/{dorsania_id}:ling")
    Observable<ResponseBody> claimDorsaniaWithCode(@Header("CODE") String code, @Path("dorsania_id") String dorsaniaId);


    /**
     * 获取视频详情
     *
     * @param id 视频的id
     */
    @GET("videos/{video_id}")
    Single<ArrayList<VideoEntity>> getVideoDetail(@Path(value = "video_id") String id, @Query("filter") String filter);

    /**
     * 获取视频流
     */
    @GET("videos/stream?page_size=20")
    Single<ArrayList<VideoEntity>> getVideoStreamList(@Query("page") int skip);

    /**
     * 上报"档案"使用情况
     */
    @POST("/games/{game_id}/archives/{archive_id}/usage")
    Single<ResponseBody> postGameArchiveUsage(@Path("game_id") String gameId, @Path("archive_id") String archiveId);

    /**
     * 取消标记精选视频
     */
    @POST("bbses/videos/{video_id}:cancel_choiceness")
    Observable<ResponseBody> cancelVideoChoiceness(@Path(value = "video_id") String videoId);

    /**
     * 获取社区文章评论
     */

    @GET("communities/articles/comments/{comment_id}")
    Single<CommentEntity> getArticleComment(@Path("comment_id") String commentId);


    /**
     * 上报游戏可玩时长
     */
    @POST("users/{user_id}/played_times:batch_create")
    Single<ResponseBody> batchCreatePlayedTimes(@Body RequestBody constraints, @Path("user_id") String userId);


    /**
     * 添加文章评论
     */
    @POST("articles/{article_id}/comments")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<ResponseBody> postArticleComment(@Path("article_id") String articleId, @Body RequestBody constraints);

    /**
     * 获取下拉push配置
     */
    @GET("app/custom_page/{page_id}/pull_down_push")
    Single<PullDownPush> getPullDownPush(@Path(value = "page_id") String pageId, @Query(value = "version") String version, @Query(value = "channel") String keyword);

    /**
     * 退出青少年模式
     */
    @POST("api_go/teen_mode/logout")
    Single<ResponseBody> logoutTeenMode(@Body RequestBody body);

    /**
     * 举报帖子评论
     */
    @POST("bbses/questions/{question_id}/comments/{comment_id}:report")
    Observable<ResponseBody> reportQuestionComment(@Path("question_id") String questionId, @Path("comment_id") String commentId, @Body RequestBody constraints);


    /**
     * 提交游戏平台版本请求
     */
    @POST("games/{game_id}/platform_requests")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<ResponseBody> createGamePlatformRequest(@Body RequestBody body, @Path("game_id") String gameId);


    /**
     * 获取资讯摘要
     */
    @GET("articles?view=digest")
    Observable<List<NewsEntity>> getNewsDigest(@Query("filter") String filter, @Query("page") int page);

    /**
     * 取消反对问答
     */
    @POST("answers/{answer_id}:unoppose")
    Observable<ResponseBody> unopposeAnswer(@Path(value = "answer_id") String answerId);

    /**
     * 用户请求加速服务
     */

    @POST("users/{user_id}/game/{game_id}/request_speed")
    Observable<ResponseBody> requestGameSpeed(@Path("user_id") String userId, @Path("game_id") String gameId);

    /**
     * 获取热门游戏单榜单
     */
    @GET("game_lists/collections/hot_list/{collection_id}")
    Observable<List<GamesCollectionEntity>> getHotGameCollection(@Path("collection_id") String collectionId);

    /**
     * 获取游戏栏目合集内容
     */
    @GET("columns/collections/{collection_id}/contents")
    Observable<List<LinkEntity>> getCollectionContents(@Path(value = "collection_id") String collectionId, @Query(value = "page") int page);

    /**
     * 版主标记社区文章精选
     */
    @POST("communities/articles/{article_id}:moderator_choiceness")
    Observable<ResponseBody> markArticleModeratorChoiceness(@Path(value = "article_id") String articleId);

    /**
     * 点赞社区文章（路径按同类接口推定）
     */
    @POST("communities/articles/{article_id}:like")
    Observable<ResponseBody> likeArticle(@Path(value = "article_id") String articleId);

    /**
     * 订阅社区文章（路径按同类接口推定）
     */
    @POST("communities/articles/{article_id}:subscribe")
    Observable<ResponseBody> subscribeArticle(@Path(value = "article_id") String articleId);

    /**
     * 屏蔽社区文章（路径按同类接口推定）
     */
    @POST("communities/articles/{article_id}:block")
    Observable<ResponseBody> blockArticle(@Path(value = "article_id") String articleId);

    /**
     * 获取安利墙栏目配置
     */
    @GET("anliwall/columns")
    Single<List<SubjectEntity>> getAnliwallColumns();


    /**
     * 搜索指定圈子下的问题列表
     */
    @GET("communities/{community_id}/questions:search?view=digest")
    Observable<List<QuestionsIndexEntity>> searchCommunityQuestions(@Path("community_id") String bbsId, @Query("keyword") String tag, @Query("page") int page);

    /**
     * 上报分流页访问时长
     */
    @PATCH("app/{module}/diverter_visit_time")
    Single<ResponseBody> reportDiverterVisitTime(@Path("module") String module, @Body RequestBody body);


    /**
     * 获取帖子评论回复
     */
    @GET("bbses/questions/{question_id}/comments/{comment_id}/replies")
    Single<List<CommentEntity>> getQuestionCommentReplies(@Path("question_id")String questionId,@Path("comment_id")String commentId,@Query("sort")String sort,@Query("page")int page,@QueryMap Map<String, Object> query);

    /**
     * 获取游戏单评论列表
     */
    @GET("api_go/game_list/{game_list_id}/comment")
    Single<Response<JsonArray>> getGameListComments(@Path("game_list_id") String gameListId, @Query("page") int page, @QueryMap Map<String, Object> query);

    /**
     * 游戏单评论详情
     */
    @GET("api_go/game_list/{game_list_id}/comment/{comment_id}")
    Single<CommentEntity> getGameListComment(@Path("game_list_id") String gameListId, @Path("comment_id") String commentId);

    /**
     * 获取游戏的摘要
     */
    @GET("games?view=digest")
    Observable<List<GameDigestEntity>> getGameDigests(@Query("filter") String filter);

    /**
     * 获取有档案的游戏列表
     */
    @GET("columns/game_archive/games")
    Single<List<GameEntity>> getGameArchiveGames(@Query("page") int page);

    /**
     * 提交关注的视频数据（不返回内容）
     */
    @POST("users/{user_id}/followers/videos?view=no_return")
    Single<ResponseBody> postFollowersVideos(@Path("user_id") String userId, @Body RequestBody constraints);


    /**
     * 获取游戏引导弹窗
     */
    @GET("api_go/games/guide_popup")
    Single<GameGuidePopupEntity> getGuidePopup(@Query("manufacture") String manufacture, @Query("android_version") String androidVersion,
                                               @Query("model") String model, @Query("channel") String channel,
                                               @Query("api_version") String locationChannel);

    /**
     * 根据安装包类型获取游戏列表
     */
    @GET("packages/keys/{key}")
    Single<ArrayList<PackageGame>> getPackageGames(@Path("key") String key, @Query("page") int page, @Query("page_size") int pageSize);

    /**
     * 获取文章评论
     *
     * @param articleId 文章id
     */
    @GET("articles/{article_id}/comments")
    Observable<List<CommentEntity>> getArticleCommentsPaged(@Path("article_id") String articleId, @Query("page_size") int size, @Query("page") int page, @Query("timestamp") long timestamp);

    /**
     * 赞社区文章
     */
    @POST("communities/articles/{article_id}:vote")
    Observable<VoteEntity> voteArticle(@Path(value = "article_id") String articleId);

    /**
     * 获取用户个人可使用徽章
     */

    @GET("users/{user_id}/available_badges")
    Observable<List<BadgeEntity>> getAvailableBadges(@Path("user_id") String userId);


    /**
     * 设置回答是否可评论
     */

    @POST("answers/{answer_id}:commentable")
    Observable<ResponseBody> setAnswerCommentable(@Path(value = "answer_id") String answerId, @Body RequestBody constraints);


    /**
     * 验证手机号验证码
     */
    @POST("mobile/validate/code")
    Single<ValidateCodeResponse> verifyValidateCode(@Body HashMap<String, String> jsonBody);

    /**
     * 收藏文章
     */

    @POST("users/{user_id}/favorites/articles/{article_id}")
    Observable<ResponseBody> favoriteArticle(@Path(value = "user_id") String userId, @Path(value = "article_id") String articleId);


    /**
     * 获取游戏相关视频列表
     */
    @GET("games/{game_id}/videos")
    Observable<List<MyVideoEntity>> getGameVideos(@Path(value = "game_id") String gameId, @Query("sort") String sort, @Query("page") int page, @Query("page_size") int pageSize);

    /**
     * 取消赞视频评论
     */
    @POST("videos/{video_id}/comments/{comment_id}:unvote")
    Observable<ResponseBody> cancelVideoCommentVote(@Path("video_id") String videoId, @Path("comment_id") String commentId);

    /**
     * 实名认证: 提交审核资料
     */
    @POST("./certification:review")
    Single<ResponseBody> submitCertificationReview(@Body RequestBody constraints);

    /**
     * 获取视频活动列表
     */
    @GET("videos/activities")
    Single<List<ForumActivityEntity>> getForumActivities(@Query("category_id") String category_id, @Query("page") int page);

    /**
     * 删除模拟器游戏
     */
    @DELETE("devices/{device_id}/download_simulator_games/{game_id}")
    Single<ResponseBody> deleteSimulatorGame(@Path("device_id") String deviceId, @Path("game_id") String gameId);

    /**
     * 分享游戏单更新分享数
     */
    @POST("game_lists/{game_list_id}:share")
    Single<ResponseBody> shareGameList(@Path("game_list_id") String gameListId);


    /**
     * 举报用户
     */
    @POST("users/{user_id}:report")
    Single<ResponseBody> reportUser(@Path("user_id") String userId, @Body RequestBody constraints);

    /**
     * 获取用户视频列表
     */
    @GET("users/{user_id}/videos")
    Observable<List<MyVideoEntity>> getUserVideos(@Path(value = "user_id") String userId, @Query("page") int page, @Query("page_size") int pageSize);

    /**
     * 获取个人背景图列表
     */
    @GET("users/background_images")
    Observable<ArrayList<BackgroundImageEntity>> getBackgroundImages();

    /**
     * 获取游戏档案状态
     */
    @GET("games/{game_id}/archives/status")
    Single<ResponseBody> getGameArchiveStatus(@Path("game_id") String gameId);


    /**
     * 举报文章评论
     */
    @POST("articles/comments/{comment_id}:report")
    Observable<ResponseBody> reportArticleComment(@Path("comment_id") String commentId, @Body RequestBody constraints);


    /**
     * 获取用户视频播放统计
     */
    @GET("users/{user_id}/video_play")
    Observable<LinkedHashMap<String, Integer>> getVideoPlayStats(@Path(value = "user_id") String userId);

    /**
     * 获取游戏列表
     */
    @GET("games")
    Observable<List<GameEntity>> getGamesByFilter(@Query(value = "filter") String filter);


    /**
     * 查询用户是否评论过游戏
     */

    @GET("./users/{user_id}/games/{game_id}:has_comment")
    Single<ResponseBody> hasUserCommentedGame(@Path(value = "user_id") String userId, @Path(value = "game_id") String gameId);

    /**
     * 获取用户收藏文章列表
     */
    @GET("users/{user_id}/favorites/articles")
    Observable<List<NewsEntity>> getFavoriteArticles(@Path(value = "user_id") String userId, @Query("page") int page);

    /**
     * 举报游戏评论
     */

    @POST("games/{game_id}/comments/{comment_id}:report")
    Observable<ResponseBody> reportGameComment(@Path(value = "game_id") String gameId, @Path("comment_id") String commentId, @Body RequestBody constraints);

    /**
     * 获取广告位对应游戏
     */
    @GET("ad_spaces/{ad_id}/games")
    Single<List<GameEntity>> getAdSpaceGames(@Path(value = "ad_id") String id, @QueryMap Map<String, Object> query);

    /**
     * 批量删除已安装的模拟器游戏
     */
    @POST("devices/{device_id}/download_simulator_games:batch_delete")
    Single<ResponseBody> batchDeleteSimulatorGames(@Path("device_id") String deviceId, @Body RequestBody constraints);

    /**
     * 获取论坛搜索热门内容
     */

    @GET("bbses/search/hot_content")
    Observable<ArrayList<SettingsEntity.Search.RankList.RankContent>> getSearchHotContents();

    /**
     * 创建回答评论
     */

    @POST("answers/{answer_id}/comments")
    Observable<ResponseBody> postAnswerComment(@Path("answer_id") String answerId, @Body RequestBody constraints);

    /**
     * 获取模块联合配置
     */
    @GET("blocks/{block_id}/union")
    Single<BlockEntity> getBlockUnion(@Path("block_id") String blockId);

    /**
     * 删除开服提醒设置
     */
    @DELETE("games/{game_id}/server_calendar/{item_id_or_time}/notify_setting")
    Single<ResponseBody> deletePrideRaNotifySetting(@Path("game_id") String id, @Path("item_id_or_time") String time);


    /**
     * 获取头像挂件列表
     */

    @GET("users/icon_borders")
    Single<ArrayList<AvatarBorderEntity>> getAvatarBorders(@Query("filter") String show);

    /**
     * 给游戏单评论点赞或取消点赞
     */
    @POST("api_go/game_list/{game_list_id}/comment/{comment_id}/like")
    Single<ResponseBody> likeGameListComment(@Path("game_list_id") String gameListId, @Path("comment_id") String commentId);

    /**
     * 创建问题评论
     */
    @POST("bbses/questions/{question_id}/comments")
    Observable<ResponseBody> postQuestionComment(@Path("question_id") String questionId, @Body RequestBody constraints);


    /**
     * 收藏工具箱
     */
    @POST("users/{user_id}/favorites/toolkits/{toolkit_id}")
    Observable<ResponseBody> favoriteToolkit(@Path(value = "user_id") String userId, @Path(value = "toolkit_id") String toolkitId);


    /**
     * 获取游戏评分
     */
    @GET("games/{game_id}/rating")
    Observable<Rating> getGameRating(@Path(value = "game_id") String gameId, @Query(value = "model") String model);

    /**
     * 查询指定栏目的名称和样式
     */
    @GET("columns/{column_id}/setting")
    Observable<SubjectSettingEntity> getColumnSetting(@Path("column_id") String columnId);


    /**
     * 查询已登记的游戏平台请求列表
     */
    @GET("games/elasticsearch/{game_id}/platform_requests")
    Observable<List<CyraNoEntity>> getElasticPlatformRequests(@Path(value = "game_id") String gameId, @Query(value = "page") int page, @Query(value = "keyword") String keyword);

    /**
     * 获取视频评论列表
     */
    @GET("videos/{video_id}/comments")
    Observable<Response<JsonArray>> getVideoComments(@Path(value = "video_id") String videoId, @Query(value = "page") int page, @QueryMap Map<String, Object> query);

    /**
     * 获取微信小游戏栏目下的游戏
     */
    @GET("wechat_game/columns/{column_id}/games?page=2&page_size=30")
    Observable<List<GameEntity>> getWechatColumnGames(@Path(value = "column_id") String columnId);


    /**
     * 获取文章信息
     */
    @GET("articles")
    Observable<List<NewsEntity>> getNewsList(@Query("filter") String filter, @Query("page_size") int pageSize, @Query(value = "page") int page);


    /**
     * 提交预约游戏下载日志
     */
    @POST("users/appointments/games/log_download")
    Single<ResponseBody> postAppointmentLogDownload(@Body HashMap<String, Object> body);


    /**
     * 获取用户预约游戏id列表
     */
    @GET("users/{user_id}/appointment?view=simple&page_size=500")
    Single<List<String>> getUserAppointments(@Path("user_id") String userId, @Query("timestamp") long timestamp);


    /**
     * 获取最新的附加功能
     */
    @GET("halo_addons/new")
    Single<ArrayList<HaloAddonEntity>> getNewHaloAddons();

    /**
     * 插入论坛视频
     */
    @POST("bbses/insert_videos")
    Observable<JsonObject> insertVideos(@Body RequestBody constraints);


    /**
     * 修改游戏服务器信息
     */
    @POST("games/{game_id}/servers/{server_id}")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<ResponseBody> updateGameServer(@Body RequestBody constraints, @Path("game_id") String gameId, @Path("server_id") String serverId);


    /**
     * 根据栏目id获取栏目名称信息
     */

    @GET("columns/{column_id}?fields=name")
    Observable<ResponseBody> getColumnName(@Path(value = "column_id") String columnId);


    /**
     * 取消赞游戏评论回复
     */

    @POST("games/{game_id}/comments/{comment_id}/replies/{reply_id}:unvote")
    Observable<ResponseBody> unvoteGameCommentReply(@Path("game_id") String gameId, @Path("comment_id") String commentId, @Path("reply_id") String replyId);


    /**
     * 隐藏回答
     */
    @POST("answers/{answer_id}:hide")
    Observable<ResponseBody> hideAnswer(@Path(value = "answer_id") String answerId);


    /**
     * 赞社区文章评论
     */
    @POST("communities/articles/comments/{comment_id}:vote")
    Observable<ResponseBody> voteCommunityArticleComment(@Path("comment_id") String commentId);

    /**
     * 获取用户视频数据概览
     */
    @GET("users/{user_id}/video_data")
    Observable<VideoDataOverViewEntity> getUserVideoData(@Path("user_id") String userId);


    /**
     * 更新游戏单
     */
    @PUT("game_lists/{game_list_id}")
    Observable<ResponseBody> updateGameList(@Body RequestBody constraints, @Path(value = "game_list_id") String gameListid);


    /**
     * 获取社区文章评论的子回复
     */
    @GET("communities/articles/comments/{comment_id}/replies")
    Single<List<CommentEntity>> getCommunityCommentReplies(@Path("comment_id") String commentId, @Query("sort") String sort, @Query("page") int page, @QueryMap Map<String, Object> query);


    /**
     * QQ小游戏获取专题内的游戏列表，支持筛选
     */

    @GET("games/qq_mini/columns/{column_id}/games")
    Single<List<GameEntity>> getQqMiniColumnGames(@Path(value = "column_id") String columnId, @Query(value = "filter") String filter, @Query(value = "page") int page, @Query(value = "page_size") int pageSize);


    /**
     * 发布问题
     */
    @POST("bbses/questions")
    Observable<ResponseBody> createQuestion(@Body RequestBody constraints);


    /**
     * 修改游戏预约
     */
    @PATCH("games/{game_id}/appointment")
    Single<ReserveModifyEntity> updateGameAppointment(@Path("game_id") String id, @Body RequestBody constraints);

    /**
     * 搜索栏目列表
     */

    @GET("./columns:search")
    Observable<List<SearchSubjectEntity>> searchColumns(@Query("keyword") String keyword, @Query("page") int page);

    /**
     * 创建社区文章评论
     */
    @POST("communities/articles/{article_id}/comments")
    Observable<ResponseBody> postCommunityArticleComment(@Path("article_id") String articleid, @Body RequestBody constraints);


    /**
     * 设置开服提醒规则
     */
    @POST("games/{game_id}/server_calendar/{item_id_or_time}/notify_setting")
    Single<ResponseBody> setPrideRaNotify(@Path("game_id") String id, @Path("item_id_or_time") String time, @Body RequestBody constraints);

    /**
     * 取消游戏平台投票
     */
    @POST("games/platform_requests/{platform_id}:vote-cancel")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<ResponseBody> cancelGamePlatformVote(@Path(value = "platform_id") String platformId);

    /**
     * 获取签名
     */

    @GET("signs")
    Single<ArrayList<SignatureEntity>> getSignatures();

    /**
     * 获取共享档案
     */
    @GET("users/games/{game_id}/archives/share")
    Observable<List<ArchiveEntity>> getSharedArchives(@Path("game_id") String gameId, @Query("page") int page, @Query("sort") String sort);


    /**
     * 获取用户收藏文章问答列表
     */
    @GET("users/{user_id}/favorites/communities/articles?type=article-question")
    Observable<List<AnswerEntity>> getFavoriteArticleQuestions(@Path(value = "user_id") String userId, @Query("page") int page);

    /**
     * 实名认证: 校验认证信息
     */
    @POST("./certification:check")
    Single<ResponseBody> checkCertification(@Body RequestBody constraints);


    /**
     * 回复文章的评论
     */
    @POST("articles/comments/{comment_id}:reply")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<ResponseBody> replyArticleComment(@Path("comment_id") String commentId, @Body RequestBody constraints);

    /**
     * 申请成为版主
     */
    @POST("api_go/bbses/{bbs_id}/moderators_apply")
    Observable<ResponseBody> applyForModerator(@Path("bbs_id") String bbsId);


    /**
     * 获取多层 Tab 导航
     */
    @GET("app/multi_tab_nav/{nav_id}")
    Single<MultiTabNav> getMultiTabNav(@Path(value = "nav_id") String navId);


    /**
     * 版主隐藏问题
     */
    @POST("moderators/{moderator_id}/questions/{question_id}:hide")
    Observable<ResponseBody> hideModeratorQuestion(@Path(value = "moderator_id") String moderatorId, @Path(value = "question_id") String questionId);

    /**
     * 结束问题
     */
    @POST("questions/{question_id}/finish_question")
    Observable<ResponseBody> finishQuestion(@Path("question_id") String questionId, @Body RequestBody body);


    /**
     * 获取用户发布的社区文章
     */
    @GET("users/{user_id}/communities/articles?view=home_page")
    Observable<List<ArticleEntity>> getUserHomeArticles(@Path("user_id") String userId, @Query("page") int page);

    /**
     * 获取相关文章链接
     */
    @GET("articles/{article_id}/suggestions")
    Observable<List<NewsEntity>> getArticleSuggestions(@Path(value = "article_id") String articleId);

    /**
     * 获取视频评论的详情
     */
    @GET("videos/comments/{comment_id}")
    Single<CommentEntity> getVideoComment(@Path("comment_id") String commentId);

    /**
     * 上报模拟器已玩游戏
     */
    @POST("devices/{device_id}/played_simulator_games")
    Single<ResponseBody> postPlayedSimulatorGames(@Path("device_id") String deviceId, @Body RequestBody constraints);

    /**
     * 获取关注用户的视频列表
     */
    @POST("users/{user_id}/followers/videos?page_size=20")
    Single<Response<ArrayList<VideoEntity>>> getFollowersVideos(@Path("user_id") String userId, @Body RequestBody constraints, @Query("page") int page);


    /**
     * 获取视频标签
     */
    @GET("videos/tags")
    Single<List<VideoTagEntity>> getVideoTags();

    /**
     * 获取游戏历史安装包列表
     * 根据游戏id获取对应游戏的游戏历史的安装包列表
     */
    @GET("games/{game_id}/history_apks")
    Single<List<ApkEntity>> getGameHistoryApks(@Path("game_id") String gameId, @Query("page") int page);

    /**
     * 获取新的配置
     */
    @GET("settings")
    Single<NewApiSettingsEntity> getNewApiSettings(@Query("version") String version, @Query("channel") String channel, @Query("device") String device);


    /**
     * 获取单条安利墙评论
     */

    @GET("anliwall/comments/{comment_id}")
    Single<BravimexCommentEntity> getBravimexComment(@Path("comment_id") String commentId);


    /**
     * 获取论坛视频详情
     */
    @GET("bbses/videos/{video_id}?view=detail")
    Observable<SolmeRoEntity> getSolmeRoDetail(@Path("video_id") String videoId);


    /**
     * 回复评论
     */
    @POST("communities/articles/comments/{comment_id}:reply")
    Observable<ResponseBody> replyCommunityComment(@Path("comment_id") String commentId, @Body RequestBody constraints);

    /**
     * 获取游戏单草稿
     */
    @GET("game_lists/{game_list_id}?view=draft")
    Observable<GamesCollectionEntity> getGameListDraft(@Path("game_list_id") String gameListId);


    /**
     * 获取开服提醒列表
     */

    @GET("games/servers/notify_servers")
    Single<List<PrideRaFormEntity>> getNotifyServers(@Query("page") int page, @Query("page_size") int pageSize);


    /**
     * 获取文章详情
     */
    @GET("articles/{article_id}?view=detail")
    Observable<NewsDetailEntity> getNewsDetail(@Path("article_id") String articleId);


    /**
     * 获取问题详情
     */
    @GET("bbses/questions/{question_id}?view=detail")
    Observable<QuestionsDetailEntity> getQuestionDetail(@Path("question_id") String questionId);

    /**
     * 获取专区目录内容
     */
    @GET("catalogs/{catalog_id}/special")
    Single<List<SpecialCatalogEntity>> getSpecialCatalogs(@Path("catalog_id") String catalogId, @Query("page") int page);

    /**
     * 获取评论详情
     */
    @GET("bbses/questions/{question_id}/comments/{comment_id}")
    Single<CommentEntity> getQuestionComment(@Path("question_id") String questionId, @Path("comment_id") String commentId);

    /**
     * 取消赞游戏单
     */
    @POST("game_lists/{game_list_id}:unvote")
    Single<ResponseBody> unvoteGameList(@Path("game_list_id") String gameListId);

    /**
     * 获取评论之间的关系
     */
    @GET("communities/articles/comments/{comment_id}/trace")
    Observable<List<CommentEntity>> getCommunityCommentTrace(@Path("comment_id") String commentId, @Query(value = "page") int page);


    /**
     * 上报视频日志
     */
    @POST("videos/logs")
    Single<ResponseBody> postVideoLogs(@Body RequestBody constraints);

    /**
     * 获取论坛详情
     */
    @GET("bbses/{bbs_id}")
    Observable<ForumDetailEntity> getForumDetail(@Path("bbs_id") String bbsId, @Query(value = "refresh") boolean refresh);


    /**
     * 用户上传已有游戏接口
     */
    @POST("users/{user_id}/upload_games")
    Observable<ResponseBody> uploadUserGames(@Path("user_id") String userId, @Body RequestBody constraints);


    /**
     * 获取认证文案
     */
    @GET("users/auth_text")
    Observable<ResponseBody> getAuthText();

    /**
     * 获取联系客服文案（路径由调用处推断，待与接口核对）
     */
    @GET("users/contact_hint")
    Observable<ResponseBody> getContactHint();

    /**
     * 获取合集下的内容
     */
    @GET("home/common_collection/{collection_id}/contents")
    Observable<List<CommonCollectionContentEntity>> getCommonCollectionContents(@Path("collection_id") String collectionId, @Query("page") int page);


    /**
     * 回复游戏单评论
     */

    @POST("api_go/game_list/{game_list_id}/comment/{comment_id}")
    Observable<ResponseBody> updateGameListComment(@Path("game_list_id") String gameListId, @Path("comment_id") String commentId, @Body RequestBody constraints);


    /**
     * 获取回答详情
     */
    @GET("answers/{answer_id}?view=detail")
    Observable<AnswerDetailEntity> getAnswerDetail(@Path(value = "answer_id") String answerId, @Query("timestamp") long timestamp);


    /**
     * 新获取开测表
     */
    @GET("columns/tests/v2")
    Observable<GameServerTestV2Entity> getGameServerTestV2(@Query("filter") String filter);


    /**
     * 档案下载历史
     */
    @GET("/users/games/{game_id}/archives/download/histories")
    Single<List<ArchiveEntity>> getArchiveDownloadHistories(@Path("game_id") String gameId, @Query("page") int page, @Query("page_size") int size);


    /**
     * 视频稿件活动标签
     */
    @POST("bbses/{bbsId}/videos/{video_id}/activity_tags")
    Observable<ResponseBody> postVideoActivityTags(@Path(value = "bbsId") String bbsId, @Path(value = "video_id") String videoId, @Body RequestBody constraints);

    /**
     * 获取用户的回答列表
     */
    @GET("users/{user_id}/answers")
    Observable<List<AnswerEntity>> getUserAnswers(@Path("user_id") String userId, @Query("page") int page, @Query("channel") String channel, @Query("timestamp") long timestamp);

    /**
     * 获取头像挂件分类
     */
    @GET("users/icon_borders/categories")
    Single<ArrayList<AvatarBorderCategoryEntity>> getAvatarBorderCategories();

    /**
     * 取消收藏问题
     */
    @DELETE("users/{user_id}/favorites/bbses/questions/{question_id}")
    Single<ResponseBody> unfavoriteQuestion(@Path("user_id") String userId, @Path("question_id") String questionId);

    /**
     * 收藏社区文章
     */
    @POST("users/favorites/communities/articles/{article_id}")
    Observable<ResponseBody> favoriteCommunityArticle(@Path("article_id") String articleId);

    /**
     * 微信小游戏获取栏目下的游戏列表，支持筛选
     */
    @GET("wechat_game/columns/{column_id}/games")
    Single<List<GameEntity>> getWechatColumnGamesFiltered(@Path("column_id") String columnId, @Query("filter") String filter, @Query("page") int page, @Query("page_size") int pageSize);

    /**
     * 获取游戏摘要列表（支持排序）
     */
    @GET("games?view=digest")
    Single<List<GameEntity>> getGamesDigestSorted(@Query("filter") String filter, @Query("sort") String sort, @Query("page") int page);

    /**
     * 获取收藏的回答列表
     */
    @GET("users/{user_id}/favorites/answers")
    Observable<List<AnswerEntity>> getFavoriteAnswers(@Path("user_id") String userId, @Query("page") int page);

    /**
     * 搜索工具箱
     */
    @GET("toolkit/search")
    Observable<List<ToolBoxEntity>> searchToolkits(@Query("keyword") String keyword);

    /**
     * 获取文章浏览量
     */
    @GET("articles/visits")
    Observable<List<ViewsEntity>> getArticlesVisits(@Query("filter") String filter);

    /**
     * 获取用户关注的游戏
     */
    @GET("users/{user_id}/follows/games")
    Observable<List<GameEntity>> getConcern(@Path("user_id") String userId);

    /**
     * 获取游戏摘要
     */
    @GET("games/{game_id}?view=digest")
    Observable<GameEntity> getGameDigest(@Path("game_id") String gameId);

    /**
     * 获取文章评论数
     */
    @GET("articles/{article_id}/comments:count")
    Observable<List<CommentnumEntity>> getNewsCommentnum(@Path("article_id") String articleId, @Query("timestamp") long timestamp);

    /**
     * 获取上传配置
     */
    @GET("sts/tos?type=user")
    Single<OssEntity> getOssUpdateConfig();

    /**
     * 获取服务器时间
     */
    @GET("time")
    Observable<TimeEntity> getTime();

    /**
     * 获取用户关注的资讯
     */
    @GET("users/{user_id}/follows/articles")
    Observable<List<ConcernEntity>> getZiXunConcern(@Path("user_id") String userId, @Query("page") int page);

    /**
     * 取消关注用户
     */
    @DELETE("users/{user_id}/following")
    Observable<ResponseBody> unfollowUser(@Path("user_id") String userId);

    /**
     * 获取浏览器安装帮助
     */
    @GET("install_method/browser_help")
    Single<ResponseBody> getBrowserInstallHelp(@Query("manufacturer") String manufacturer);

    /**
     * 获取游戏单评论回复
     */
    @GET("api_go/game_list/{game_list_id}/comment/{comment_id}/reply")
    Single<List<CommentEntity>> getGameListCommentReplies(@Path("game_list_id") String gameListId, @Path("comment_id") String commentId, @Query("page") int page, @QueryMap Map<String, Object> query);

    /**
     * 获取收藏的社区文章
     */
    @GET("users/{user_id}/favorites/communities/articles")
    Observable<List<ArticleEntity>> getFavoriteCommunityArticles(@Path("user_id") String userId, @Query("page") int page);

    /**
     * 采纳回答
     */
    @POST("questions/{question_id}/answers/{answer_id}:accept")
    Observable<ResponseBody> acceptAnswer(@Path("question_id") String questionId, @Path("answer_id") String answerId, @Body RequestBody constraints);

    /**
     * 搜索论坛内容
     */
    @GET("./bbses:search")
    Observable<Response<List<AnswerEntity>>> searchForumContents(@QueryMap HashMap<String, String> query, @Query("page") int page, @Query("page_size") int pageSize);

    /**
     * 带验证码淘号礼包
     */
    @POST("dorsania/{dorsania_id}:tao")
    Observable<ResponseBody> submitDorsaniaTaoWithCode(@Header("CODE") String code, @Path("dorsania_id") String dorsaniaId);

    /**
     * 获取附加功能未读数
     */
    @GET("halo_addons/unread_count")
    Single<AddonsUnreadEntity> getAddonsUnreadCount();

    /**
     * 获取分类侧边栏
     */
    @GET("categories_v2/{category_id}/sidebars")
    Single<SidebarsEntity> getCategorySidebars(@Path("category_id") String categoryId);

    /**
     * 版主修改问题
     */
    @POST("moderators/{moderator_id}/questions/{question_id}")
    Observable<ResponseBody> updateModeratorQuestion(@Body RequestBody constraints, @Path("moderator_id") String moderatorId, @Path("question_id") String questionId);

    /**
     * 隐藏文章评论
     */
    @POST("articles/comments/{comment_id}:hide")
    Observable<ResponseBody> hideArticleComment(@Path("comment_id") String commentId);

    /**
     * 版主标记视频精选
     */
    @POST("bbses/videos/{video_id}:moderator_choiceness")
    Observable<ResponseBody> markVideoModeratorChoiceness(@Path("video_id") String videoId);

    /**
     * 隐藏社区视频评论
     */
    @POST("communities/{community_id}/videos/{video_id}/comments/{comment_id}:hide")
    Single<ResponseBody> hideCommunityVideoComment(@Path("community_id") String communityId, @Path("video_id") String videoId, @Path("comment_id") String commentId);

    /**
     * 获取设备提示弹窗
     */
    @GET("games/device_dialogs")
    Single<List<DeviceDialogEntity>> getDeviceDialogs();

    /**
     * 修改视频
     */
    @POST("videos/{video_id}")
    Observable<ResponseBody> updateVideo(@Body RequestBody constraints, @Path("video_id") String videoId);

    /**
     * 发布回答
     */
    @POST("questions/{question_id}/answers")
    Observable<ResponseBody> postAnswer(@Body RequestBody constraints, @Path("question_id") String questionId);

    /**
     * 获取游戏档案配置
     */
    @POST("games/archives/configs")
    Observable<List<ArchiveEntity>> getArchiveConfigs(@Body RequestBody constraints);

    /**
     * 获取用户浏览记录
     */
    @GET("users/{user_id}/histories")
    Single<Response<ResponseBody>> getUserHistories(@Path("user_id") String userId, @Query("channel") String channel, @Query("filter") String filter);

    /**
     * 获取问题的回答列表
     */
    @GET("questions/{questions_id}/answers?view=digest")
    Observable<List<AnswerEntity>> getQuestionAnswers(@Path("questions_id") String questionsId, @Query("filter") String filter, @Query("page") int page);

    /**
     * 获取游戏评论回复列表
     */
    @GET("games/{game_id}/comments/{comment_id}/replies")
    Observable<List<RatingReplyEntity>> getGameCommentReplies(@Path("game_id") String gameId, @Path("comment_id") String commentId, @Query("sort") String sort, @Query("page") int page, @QueryMap Map<String, Object> query);

    /**
     * 创建问题草稿
     */
    @POST("users/{user_id}/bbses/question_drafts")
    Single<ResponseBody> createCalbeTor(@Path("user_id") String userId, @Body RequestBody constraints);

    /**
     * 获取上传游戏提示
     */
    @GET("users/upload_games/tip")
    Single<JsonObject> getUploadGamesTip();

    /**
     * 视频投稿-取消投票
     */
    @POST("videos/{video_id}:unvote")
    Single<ResponseBody> unvoteVideo(@Path("video_id") String videoId);

    /**
     * 发表游戏单评论
     */
    @POST("api_go/game_list/{game_list_id}/comment")
    Observable<ResponseBody> postGameListComment(@Path("game_list_id") String gameListId, @Body RequestBody constraints);

    /**
     * 获取用户的粉丝列表
     */
    @GET("users/{user_id}/fans")
    Observable<List<FollowersOrFansEntity>> getUserFans(@Path("user_id") String userId, @Query("channel") String channel, @Query("page") int page);

    /**
     * 按名称搜索论坛
     */
    @GET("./bbses:search_name")
    Observable<List<ForumEntity>> searchForumsByName(@Query("keyword") String keyword, @Query("page") int page);

    /**
     * 提交游戏平台请求的安装包
     */
    @POST("games/platform_requests/{platform_requests_id}/apk")
    Observable<ResponseBody> postPlatformRequestApk(@Path("platform_requests_id") String platformRequestsId, @Body RequestBody constraints);

    /**
     * 获取论坛内容列表（带置顶内容）
     */
    @GET("bbses/{bbs_id}/contents")
    Observable<List<AnswerEntity>> getForumContentsWithTop(@Path("bbs_id") String bbsId, @Query("top_id") String topId, @Query("sort") String sort, @Query("page") int page, @QueryMap Map<String, Object> query);

    /**
     * 赞回答评论
     */
    @POST("answers/{answer_id}/comments/{comment_id}:vote")
    Observable<ResponseBody> voteAnswerComment(@Path("answer_id") String answerId, @Path("comment_id") String commentId);

    /**
     * 取消关注内容的提示
     */
    @POST("community/user/{user_id}/cancel_tip/{type}/{type_id}")
    Single<ResponseBody> cancelFollowTip(@Path("user_id") String userId, @Path("type") String type, @Path("type_id") String typeId);

    /**
     * 获取推荐关注的用户
     */
    @GET("community/follow_tab/recommend_user")
    Single<List<UserEntity>> getRecommendUsers(@Query("version") String version, @Query("channel") String channel);

    /**
     * 获取预约的游戏
     */
    @GET("users/appointments")
    Single<List<GameEntity>> getAppointmentGames(@Query("page") int page, @Query("timestamp") long timestamp);

    /**
     * 获取文章热门评论
     */
    @GET("articles/{article_id}/comments?filter=order:hot")
    Observable<List<CommentEntity>> getHotArticleComments(@Path("article_id") String articleId, @Query("page_size") int pageSize, @Query("page") int page);

    /**
     * 获取社区专栏
     */
    @GET("communities/{community_id}/columns/{column_id}")
    Observable<AskSubjectEntity> getCommunityColumn(@Path("community_id") String communityId, @Path("column_id") String columnId);

    /**
     * 获取热门游戏单
     */
    @GET("game_lists?view=hot")
    Single<List<GamesCollectionEntity>> getHotGameLists(@Query("random") String random, @Query("page") int page, @Query("page_size") int pageSize);

    /**
     * 用户签到
     */
    @GET("users/{user_id}:sign-in")
    Observable<SignEntity> signIn(@Path("user_id") String userId);

    /**
     * 未登录提交活动任务
     */
    @POST("activity_pages/no-login/task/{game_id}")
    Single<ResponseBody> submitNoLoginActivityTask(@Path("game_id") String gameId);

    /**
     * 获取论坛版块
     */
    @GET("bbses/{bbs_id}/sections")
    Observable<List<ForumDetailEntity.Section>> getForumSections(@Path("bbs_id") String bbsId);

    /**
     * 获取弹窗
     */
    @GET("dialog")
    Single<DialogEntity> getDialog(@Query("channel") String channel, @Query("prev_id") String prevId, @Query("prev_time") Long prevTime, @Query("open_type") String openType);

    /**
     * 创建视频草稿
     */
    @POST("users/{user_id}/video_drafts")
    Single<ResponseBody> createPrivoRio(@Path("user_id") String userId, @Body RequestBody constraints);

    /**
     * 赞回答
     */
    @POST("answers/{answer_id}:vote")
    Observable<VoteEntity> voteAnswer(@Path("answer_id") String answerId);

    /**
     * 提交发现页游戏反馈
     */
    @POST("home/explore/games/{game_id}/feedback")
    Single<ResponseBody> postDiscoveryGameFeedback(@Path("game_id") String gameId, @Body RequestBody constraints);

    /**
     * 获取礼包列表
     */
    @GET("dorsania")
    Observable<List<DorsaniaEntity>> getDorsaniaPage(@Query("page") int page);

    /**
     * 获取视频分类
     */
    @GET("videos/categories")
    Single<List<VideoTagEntity>> getVideoCategories();

    /**
     * 获取游戏大事件
     */
    @GET("games/{gameId}/events")
    Observable<List<BigEvent>> getGameEvents(@Path("gameId") String gameId);

    /**
     * 获取用户徽章
     */
    @GET("users/{user_id}/badges?page=1&page_size=20")
    Observable<List<BadgeEntity>> getUserBadges(@Path("user_id") String userId);

    /**
     * 获取悬浮窗设置
     */
    @GET("float_window_game/settings")
    Single<FloatWindowSettingEntity> getFloatWindowSettings();

    /**
     * 刷新附加功能未读数
     */
    @POST("halo_addons/unread_count:refresh")
    Single<ResponseBody> refreshAddonsUnreadCount(@Body RequestBody constraints);

    /**
     * 微信小游戏上报用户
     */
    @POST("/wechat_game/{appid}/user/{gid}")
    Single<ResponseBody> postWechatGameUser(@Path("appid") String appId, @Path("gid") String gid);

    /**
     * 刷新关注用户的视频列表
     */
    @POST("users/{user_id}/followers/videos?page_size=20&view=refresh")
    Single<Response<ArrayList<VideoEntity>>> refreshFollowersVideos(@Path("user_id") String userId, @Body RequestBody constraints, @Query("page") int page);

    /**
     * 发布论坛视频
     */
    @POST("bbses/videos")
    Observable<JsonObject> postForumVideos(@Body RequestBody constraints);

    /**
     * 隐藏社区文章
     */
    @POST("communities/articles/{article_id}:hide")
    Observable<ResponseBody> hideCommunityArticle(@Path("article_id") String articleId);

    /**
     * 删除游戏评论
     */
    @DELETE("games/{game_id}/comments/{comment_id}")
    Observable<ResponseBody> deleteGameComment(@Path("game_id") String gameId, @Path("comment_id") String commentId);

    /**
     * 赞游戏单
     */
    @POST("game_lists/{game_list_id}:vote")
    Single<ResponseBody> voteGameList(@Path("game_list_id") String gameListId);

    /**
     * 游戏开服表-订阅
     */
    @POST("games/{game_id}/servers/subscriptions")
    Observable<ResponseBody> subscribeServers(@Path("game_id") String gameId);

    /**
     * 上报档案下载
     */
    @POST("/users/games/{game_id}/archives/download")
    Single<ResponseBody> postArchiveDownload(@Path("game_id") String gameId, @Body RequestBody constraints);

    /**
     * 取消赞社区文章
     */
    @POST("communities/articles/{article_id}:unvote")
    Observable<VoteEntity> unvoteArticle(@Path("article_id") String articleId);

    /**
     * 取消赞问题评论
     */
    @POST("bbses/questions/{question_id}/comments/{comment_id}:unvote")
    Observable<ResponseBody> unvoteQuestionComment(@Path("question_id") String questionId, @Path("comment_id") String commentId);

    /**
     * 反对回答
     */
    @POST("answers/{answer_id}:oppose")
    Observable<ResponseBody> opposeAnswer(@Path("answer_id") String answerId);

    /**
     * 社区文章活动标签
     */
    @POST("communities/articles/{article_id}/activity_tags")
    Observable<ResponseBody> postArticleActivityTags(@Path("article_id") String articleId, @Body RequestBody constraints);

    /**
     * 下载档案
     */
    @POST("/users/games/{game_id}/archives/{archive_id}/download")
    Single<ResponseBody> downloadArchive(@Path("game_id") String gameId, @Path("archive_id") String archiveId);

    /**
     * 获取视频评论的子回复
     */
    @GET("videos/{video_id}/comments/{comment_id}/replies?page_size=3")
    Observable<ArrayList<CommentEntity>> getVideoCommentReplies(@Path(value = "video_id") String videoId, @Path(value = "comment_id") String commentId, @Query("page") int page);

    /**
     * 获取用户礼包列表
     */
    @GET("users/{user_id}/dorsania/codes")
    Observable<List<DorsaniaEntity>> getUserDorsaniaCodes(@Path("user_id") String userId, @Query("page") int page, @Query("filter") String filter);

    /**
     * 游戏单列表
     */
    @GET("game_lists")
    Single<List<GamesCollectionEntity>> getGameLists(@Query("view") String view, @Query("page") int page, @Query("page_size") int pageSize, @QueryMap Map<String, Object> query);

    /**
     * 获取合集下的内容
     */
    @GET("home/common_collection/{collection_id}/contents")
    Observable<List<HomePageConfig.RecommendCard>> getCommonCollectionItems(@Path(value = "collection_id") String collectionId, @Query(value = "page") int page);


    /**
     * 锁定青少年模式
     */
    @POST("api_go/teen_mode/lock")
    Single<ResponseBody> lockTeenMode(@Body RequestBody body);


    /**
     * 获取预约专栏列表
     */
    @GET("reserve_columns")
    Observable<ResponseBody> getReserveColumns();

    /**
     * 获取视频流缓存
     */
    @POST("videos/stream?page_size=20")
    Single<ArrayList<VideoEntity>> getVideoStreamCached(@Query("type") String type, @Body RequestBody body, @Query("video_id") String videoId, @Query("cache_id") String cacheId, @Query("page") int page);

    /**
     * 获取青少年模式状态
     */
    @GET("api_go/teen_mode/status")
    Single<ResponseBody> getTeenModeStatus(@Query("android_id") String keyword);

    /**
     * 取消置顶问题评论
     */

    @POST("bbses/questions/{question_id}/comments/{comment_id}:unset-top")
    Observable<ResponseBody> unsetTopQuestionComment(@Path(value = "question_id") String questionId, @Path("comment_id") String commentId);

    /**
     * 获取是否展示【活动标签】功能开关状态
     */
    @GET("videos/activity_tags/switch_status")
    Single<JsonObject> getActivityTagsSwitch();

    /**
     * 举报视频评论
     */
    @POST("videos/{video_id}/comments/{comment_id}:report")
    Observable<ResponseBody> reportVideoComment(@Path("video_id") String videoId, @Path("comment_id") String commentId, @Body RequestBody constraints);

    /**
     * 标记社区文章精选
     */

    @POST("communities/articles/{article_id}:choiceness")
    Observable<ResponseBody> markArticleChoiceness(@Path("article_id") String articleId);


    /**
     * 删除游戏单评论
     */
    @DELETE("api_go/game_list/{game_list_id}/comment/{comment_id}")
    Observable<ResponseBody> deleteGameListComment(@Path(value = "game_list_id") String gameListId, @Path("comment_id") String commentEntityId);


    /**
     * 数据联盟接口
     */
    @GET("app/data_union")
    Single<DataUnionEntity> getDataUnion(@Query("diverter")String diverter);


    /**
     * 隐藏问题评论
     */
    @POST("bbses/questions/{question_id}/comments/{comment_id}:hide")
    Single<ResponseBody> hideQuestionComment(@Path(value = "question_id") String questionId, @Path(value = "comment_id") String commentId);


    /**
     * 获取精华信息列表
     */
    @GET("bbses/{bbs_id}/jinghua")
    Observable<List<AnswerEntity>> getForumEssence(@Path(value = "bbs_id") String bbsId, @Query(value = "page") int page);

    /**
     * 获取推荐弹窗游戏
     */
    @GET("games/recommend_popup")
    Single<ArrayList<RecommendPopupEntity>> getRecommendPopups(@Query("gameId") String gameId);

    /**
     * 获取礼包列表
     */
    @GET("dorsania")
    Observable<List<DorsaniaEntity>> getDorsaniaByFilter(@Query("filter") String dorsaniaId, @Query("page") int page);

    /**
     * 获取底部 Tab
     */
    @GET("app/bottom_tab")
    Single<List<BottomTab>> getBottomTabs();

    /**
     * 获取已安装游戏白名单
     */
    @GET("/settings/game_installed/whitelist")
    Single<WhitePackageListEntity> getWhitePackageList();


    /**
     * 获取热门论坛
     */
    @GET("./bbses:hot")
    Observable<List<ForumEntity>> getHotForums(@Query("page") int page);


    /**
     * 获取某个模块的分流信息
     */
    @GET("app/{module}/diverter")
    Single<List<DiverterEntity>> getDiverters(@Header("Install-First-Access") String installFirstAccess, @Path("module")String module);

    /**
     * 删除所有的安装的模拟器游戏
     */
    @POST("devices/{device_id}/download_simulator_games:batch_delete?type=all")
    Single<ResponseBody> deleteAllSimulatorGames(@Path("device_id") String deviceId);

    /**
     * 取消收藏游戏单
     */
    @DELETE("users/{user_id}/favorites/game_list/{game_list_id}")
    Single<ResponseBody> unfavoriteGameList(@Path(value = "user_id") String userId, @Path(value = "game_list_id") String gameListId);

    /**
     * 获取用户问题草稿信息
     */
    @GET("users/{user_id}/bbses/question_drafts/{draft_id}")
    Single<CalbeTorEntity> getCalbeTor(@Path(value = "user_id") String userId, @Path(value = "draft_id") String questionId);

    /**
     * QQ小游戏获取栏目下的游戏
     */
    @GET("games/qq_mini/columns/{column_id}/games?page=2&page_size=30")
    Observable<List<GameEntity>> getQqMiniColumnGamesPage2(@Path(value = "column_id") String columnId);


    /**
     * 获取论坛视频
     */
    @GET("bbses/{bbs_id}/videos")
    Observable<List<AnswerEntity>> getForumVideos(@Path(value = "bbs_id") String bbsId, @Query(value = "sort") String sort, @Query(value = "page") int page);

    /**
     * 获取热门游戏单栏目
     */

    @GET("game_lists/hot_columns")
    Single<List<SubjectEntity>> getHotColumns();


    /**
     * 取消赞游戏评论
     */
    @POST("games/{game_id}/comments/{comment_id}:unvote")
    Observable<ResponseBody> unvoteGameComment(@Path(value = "game_id") String gameId, @Path("comment_id") String commentId);

    /**
     * 上报文章访问
     */
    @POST("articles/{article_id}:stat_visit")
    Observable<ResponseBody> postArticleVisit(@Path("article_id") String articleId);

    /**
     * 标记消息已读
     */
    @POST("users/{user_id}/messages/{message_id}:read")
    Observable<ResponseBody> postMessageRead(@Path("user_id") String userId, @Path("message_id") String messageId, @Body RequestBody constraints);

    /**
     * 提交意见反馈
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("suggestions")
    Observable<ResponseBody> postSuggestion(@Body RequestBody constraints);

    /**
     * 回复游戏评论
     */
    @POST("games/{game_id}/comments/{comment_id}/replies")
    Observable<ResponseBody> postGameCommentReply(@Path(value = "game_id") String gameId, @Path("comment_id") String commentId, @Body RequestBody constraints);


    /**
     * 获取热搜
     */
    @GET("bbses/hot_searches")
    Observable<ArrayList<SettingsEntity.HotSearch>> getHotSearches();

    /**
     * 获取最近玩过的小游戏
     */


    @GET("mini_game/recently_played/{game_type}")
    Single<List<GameEntity>> getRecentlyPlayedGames(@Path(value = "game_type") String gameType);


    /**
     * 举报游戏评论回复
     */
    @POST("games/{game_id}/comments/{comment_id}/replies/{reply_id}:report")
    Observable<ResponseBody> reportGameCommentReply(@Path(value = "game_id") String gameId, @Path("comment_id") String commentId, @Path("reply_id") String replyId, @Body RequestBody constraints);


    /**
     * 获取各种设置
     */
    @GET("settings")
    Observable<SettingsEntity> getSettings(@Query("version") String version, @Query("channel") String channel);

    /**
     * 获取模块下的栏目
     */

    @GET("blocks/{block_id}/columns")
    Observable<List<SubjectEntity>> getBlockColumns(@Path("block_id") String blockId, @Query("page") int page);

    /**
     * 删除问题草稿
     */
    @DELETE("users/{user_id}/bbses/question_drafts/{draft_id}")
    Observable<ResponseBody> deleteCalbeTor(@Path("user_id") String userId, @Path("draft_id") String questionId);

    /**
     * 获取开服游戏分类
     */
    @GET("games/servers/filter_tag")
    Single<List<ServersGameCategory>> getServersFilterTags();

    /**
     * 取消收藏工具箱
     */
    @DELETE("users/{user_id}/favorites/toolkits/{toolkit_id}")
    Observable<ResponseBody> deleteFavoriteToolkit(@Path(value = "user_id") String userId, @Path(value = "toolkit_id") String toolkitId);


    /**
     * 取消置顶社区文章
     */
    @POST("communities/{community_id}/articles/{article_id}:cancel-top")
    Observable<ResponseBody> cancelTopCommunityArticle(@Path("article_id") String articleId, @Path("community_id") String community_id, @Body RequestBody constraints);


    /**
     * 获取栏目游戏列表
     */
    @GET("columns/{column_id}/games")
    Single<List<GameEntity>> getColumnGamesSorted(@Path("column_id") String columnId, @Query("sort") String sort, @Query("filter") String filter, @Query("page") int page);


    /**
     * 获取文章评论关系
     */
    @GET("articles/comments/{comment_id}/traces")
    Observable<List<CommentEntity>> getArticleCommentTrace(@Path("comment_id") String commentId, @Query(value = "page") int page);

    /**
     * 获取视频活动分类
     */
    @GET("videos/activities/category")
    Single<List<ForumActivityCategoryEntity>> getForumActivityCategories();

    /**
     * 获取游戏评论的引导标签
     */

    @GET("games/comments/guide_tags")
    Observable<List<String>> getCommentGuideTags();

    /**
     * 取消收藏文章
     */
    @DELETE("users/{user_id}/favorites/articles/{article_id}")
    Observable<ResponseBody> deleteUserFavoriteArticle(@Path(value = "user_id") String userId, @Path(value = "article_id") String articleId);

    /**
     * 领取个人徽章
     */

    @POST("badges/{badge_id}:receive")
    Single<ResponseBody> receiveBadge(@Path(value = "badge_id") String badgeId);


    /**
     * 提交游戏开服信息
     */
    @POST("games/{game_id}/servers")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<List<String>> getGameServers(@Body RequestBody constraints, @Path("game_id") String gameId);

    /**
     * 取消标记社区文章精选
     */

    @POST("communities/articles/{article_id}:cancel_choiceness")
    Observable<ResponseBody> cancelArticleChoiceness(@Path(value = "article_id") String articleId);

    /**
     * 获取游戏单合集中的游戏单
     */
    @GET("game_lists/collections/{collection_id}")
    Observable<List<HomeGameCollectionEntity>> getGameListCollection(@Path(value = "collection_id") String collectionId, @Query("view") String view, @Query("page") int page, @Query("page_size") int pageSize);

    /**
     * 获取用户的关注列表
     */
    @GET("users/{user_id}/followers")
    Observable<List<FollowersOrFansEntity>> getUserFollowers(@Path(value = "user_id") String userId, @Query("channel") String followers, @Query("page") int page);


    /**
     * 获取模拟器列表
     */
    @GET("games/simulators")
    Single<List<SimulatorEntity>> getSimulators();


    /**
     * 折叠回答
     */

    @POST("answers/{answer_id}:fold")
    Observable<ResponseBody> foldAnswer(@Path(value = "answer_id") String answerId);


    /**
     * 标记收藏文章已读
     */

    @POST("users/{user_id}/favorites/communities/{community_id}/articles/{article_id}:read")
    Single<ResponseBody> markFavoriteArticleRead(@Path(value = "user_id") String userId, @Path(value = "community_id") String communityId, @Path(value = "article_id") String articleId);


    /**
     * 修改问题基本信息
     */
    @PUT("bbses/questions/{question_id}")
    Observable<ResponseBody> updateQuestion(@Body RequestBody constraints, @Path("question_id") String questionId);


    /**
     * 获取工具箱列表
     */
    @GET("toolkits?view=digest")
    Observable<List<ToolBoxEntity>> getToolkitsDigest(@Query("page") int page, @Query("filter") String keyword);

    /**
     * 停用视频评论
     */
    @POST("videos/comments/{comment_id}:inactivate")
    Single<ResponseBody> inactivateVideoComment(@Path("comment_id") String commentId);

    /**
     * 取消收藏视频
     */
    @DELETE("users/{user_id}/favorites/videos/{video_id}")
    Single<ResponseBody> deleteFavoriteVideo(@Path(value = "user_id") String userId, @Path(value = "video_id") String videoId);


    /**
     * 赞视频评论
     */
    @POST("videos/{video_id}/comments/{comment_id}:vote")
    Observable<ResponseBody> voteVideoComment(@Path(value = "video_id") String videoId, @Path("comment_id") String commentId);

    /**
     * 获取游戏单活动标签
     */

    @GET("game_lists/activity/tags")
    Single<ArrayList<ActivityLabelEntity>> getGameListActivityTags();

    /**
     * 获取用户的社区文章草稿
     */
    @GET("users/{user_id}/communities/article_drafts")
    Observable<List<ArticleDraftEntity>> getArticleDrafts(@Path(value = "user_id") String userId, @Query(value = "filter") String filter, @Query(value = "page") int page);

    /**
     * 根据链接获取游戏列表
     */
    @GET
    Observable<List<GameEntity>> getGamesByUrl(@Url String url);

    /**
     * 用户端——获取推荐论坛
     */
    @POST("users/{user_id}/recommends/bbses")
    Observable<List<ForumEntity>> postUserRecommendedForums(@Path(value = "user_id") String userId, @Body RequestBody constraints);


    /**
     * 搜索用户
     */

    @GET("./users:search")
    Observable<List<FollowersOrFansEntity>> searchUsers(@Query("keyword") String keyword, @Query("page") int page);


    /**
     * 获取游戏第三方地址
     */
    @GET("games/{game_id}/third_party_address")
    Observable<JsonObject> getThirdPartyAddress(@Path(value = "game_id") String gameId);

    /**
     * 获取用户认证状态
     */
    @GET("users/{user_id}/authentication")
    Single<List<UserAuthEntity>> getUserAuthentications(@Path(value = "user_id") String userId, @Query("refresh") boolean readMore);


    /**
     * 获取文章摘要
     */
    @GET("articles/{article_id}?view=digest")
    Observable<NewsEntity> getNewsDigestById(@Path(value = "article_id") String articleId);

    /**
     * 获取可投票的游戏列表
     */

    @GET("users/{user_id}/request_versions/vote/popup")
    Observable<List<GameEntity>> getCyraNoPopupGames(@Path(value = "user_id") String userId);

    /**
     * 获取游戏详情筛选标签
     */
    @GET("games/filter_detail_tags")
    Observable<ArrayList<String>> getFilterDetailTags();


    /**
     * 收藏问答
     */
    @POST("users/{user_id}/favorites/answers/{answer_id}")
    Observable<ResponseBody> favoriteAnswer(@Path(value = "user_id") String userId, @Path(value = "answer_id") String answerId);

    /**
     * 获取用户的游戏单草稿
     */

    @GET("users/{user_id}/game_lists?view=draft")
    Observable<List<GamesCollectionEntity>> getUserGameListDrafts(@Path(value = "user_id") String userId, @Query(value = "page") int page);

    /**
     * 获取视频推荐列表
     */

    @GET("bbses/videos/{video_id}/recommends")
    Observable<List<SolmeRoEntity>> getVideoRecommends(@Path(value = "video_id") String videoId, @Query(value = "page") int page);


    /**
     * 获取视频详情（按版块）
     */
    @GET("videos/{video_id}")
    Single<ArrayList<VideoEntity>> getVideoDetailBySection(@Path(value = "video_id") String videoId, @Query("filter") String filter, @Query("field_id") String id, @Query("section_name") String sec);

    /**
     * 举报回答评论
     */
    @POST("answers/{answer_id}/comments/{comment_id}:report")
    Observable<ResponseBody> reportAnswerComment(@Path(value = "answer_id") String answerId, @Path(value = "comment_id") String commentId, @Body RequestBody constraints);

    /**
     * 更新草稿视频信息
     */

    @POST("users/{user_id}/video_drafts/{draft_id}")
    Single<ResponseBody> updatePrivoRio(@Path(value = "user_id") String userId, @Body RequestBody constraints, @Path(value = "draft_id") String id2);

    /**
     * 获取自定义的页面配置
     */
    @GET("app/custom_page/{page_id}")
    Single<HomePageConfig> getCustomPage(@Path(value = "page_id") String pageId, @Query(value = "page") int page);


    /**
     * 获取个人游戏单
     */
    @GET("users/{user_id}/game_lists")
    Single<List<GamesCollectionEntity>> getUserGameLists(@Path(value = "user_id") String userId, @QueryMap Map<String, Object> query);


    /**
     * 取消预约
     */

    @POST("games/{game_id}/appointment/cancel")
    Single<ResponseBody> cancelGameAppointment(@Path(value = "game_id") String gameId, @Body RequestBody constraints);

    /**
     * 获取地区设置
     */

    @GET("region_setting")
    Single<RegionSetting> getRegionSetting(@Query("channel") String channel);

    /**
     * 获取论坛推荐内容
     */

    @GET("bbses/recommends")
    Observable<List<ArticleEntity>> getRecommendedArticles(@Query("sort") String sort, @Query(value = "page") int page);


    /**
     * 获取微信配置
     */

    @GET("users/wechat/config")
    Single<WechatConfigEntity> getWechatConfig();

    /**
     * 获取栏目测试游戏数据
     */
    @GET("app/column_test_v2/{link_id}/games")
    Observable<List<ServerTestEntity.SliceData>> getColumnTestGames(@Path(value = "link_id") String linkId, @Query(value = "category") String category);


    /**
     * 更新问题草稿信息
     */
    @PUT("users/{user_id}/bbses/question_drafts/{draft_id}")
    Single<ResponseBody> updateCalbeTor(@Path("user_id") String userId, @Path("draft_id") String draftId, @Body RequestBody constraints);


    /**
     * 获取用户已玩游戏
     */
    @GET("users/{user_id}/played_games")
    Single<Response<ResponseBody>> getPlayedGamesPaged(@Path("user_id") String userId, @Query(value = "timestamp") long timestamp);


    /**
     * 获取收藏工具箱
     */

    @GET("users/{user_id}/favorites/toolkits")
    Observable<List<ToolBoxEntity>> getFavoriteToolkits(@Path(value = "user_id") String userId, @Query(value = "page") int page);

    /**
     * 获取视频草稿列表
     */

    @GET("users/{user_id}/video_drafts")
    Observable<List<PrivoRioEntity>> getVideoDrafts(@Path(value = "user_id") String userId, @Query(value = "page") int page, @Query(value = "page_size") int size);

    /**
     * 获取已上传视频列表
     */

    @GET("users/{user_id}/videos?view=uploaded_page")
    Observable<List<VideoEntity>> getUploadedVideos(@Path(value = "user_id") String userId, @Query(value = "page") int page, @Query(value = "page_size") int size);

    /**
     * 取消置顶社区文章评论
     */
    @POST("communities/articles/comments/{comment_id}:unset-top")
    Observable<ResponseBody> unsetTopArticleComment(@Path("comment_id") String commentId);

    /**
     * 获取用户的游戏档案
     */
    @GET("users/games/{game_id}/archives")
    Observable<List<ArchiveEntity>> getUserGameArchives(@Path(value = "game_id") String gameId, @Query(value = "page") int page, @Query(value = "sort") String sort);

    /**
     * 获取社区文章详情
     */
    @GET("communities/articles/{article_id}?view=detail")
    Observable<ArticleDetailEntity> getArticleDetail(@Path(value = "article_id") String articleId);

    /**
     * 获取视频流（活动视频同款）
     */
    @GET("activities/videos/{video_id}/stream?page_size=20")
    Single<ArrayList<VideoEntity>> getActivityVideoStream(@Path(value = "video_id") String videoId, @Query(value = "page") int page, @Query(value = "type") String type, @Query(value = "act")String act);

    /**
     * 获取此设备ID的支持模拟器列表
     */
    @GET("devices/{device_id}/simulator_types")
    Single<List<String>> getSimulatorTypes(@Path(value = "device_id") String deviceId);


    /**
     * 获取创建文章草稿
     */
    @GET("users/{user_id}/communities/article_drafts?view=create")
    Observable<List<ArticleDraftEntity>> getCreateArticleDrafts(@Path(value = "user_id") String userId,@Query(value = "page") int page);

    /**
     * 获取收藏视频
     */

    @GET("users/{user_id}/favorites/videos")
    Observable<List<MyVideoEntity>> getFavoriteVideos(@Path(value = "user_id") String userId, @Query(value = "page") int page, @Query(value = "page_size") int size);

    /**
     * 取消反对社区文章
     */

    @POST("communities/{community_id}/articles/{article_id}:unoppose")
    Observable<ResponseBody> unopposeCommunityArticle(@Path("community_id") String community_id, @Path("article_id") String articleId);


    /**
     * 获取预约弹窗
     */
    @GET("users/appointment_popup")
    Single<ReserveOnlineEntity> getAppointmentPopup();


    /**
     * 获取用户个人的浏览信息
     */
    @GET("users/{user_id}/histories")
    Observable<List<PersonalHistoryEntity>> getUserBrowsingHistories(@Path(value = "user_id") String userId, @Query("page") int page, @Query("channel") String history, @Query("filter") String filter);


    /**
     * 检测app是否更新
     */
    @GET("upgrade")
    Observable<AppEntity> checkAppUpgrade(@Query("version") String version,
                                          @Query("version_code") int versionCode,
                                          @Query("channel") String channel,
                                          @Query("android_sdk_version") int sdkVersion);


    /**
     * 搜索游戏单
     */
    @GET("game_lists/search")
    Single<List<HomePageConfig.LinkColumnCollection.CustomSubject>> searchGameLists(@Query("keyword") String id, @Query("page") int page);


    /**
     * 获取工具箱模块
     */
    @GET("toolkit")
    Observable<List<ToolBoxBlockEntity>> getToolkitBlocks();

    /**
     * 获取热门游戏单榜单的tab栏
     */
    @GET("game_lists/collections/hot_list/tab")
    Observable<List<GameCollectionListEntity>> getHotListTabs();

    /**
     * 微信小游戏获取专题样式设置
     */

    @GET("/wechat_game/columns/{column_id}/setting")
    Observable<SubjectSettingEntity> getWechatColumnSetting(@Path(value = "column_id") String columnId);

    /**
     * 绑定微信
     */

    @POST("users/wechat/bind")
    Single<ResponseBody> bindWechat(@Body RequestBody constraints);


    /**
     * 获取栏目测试数据
     */

    @GET("app/column_test_v2/{link_id}")
    Observable<List<GameData>> getColumnTestData(@Path("link_id") String link_id, @QueryMap Map<String, Object> query);


    /**
     * 微信流程跳转回调
     */
    @POST("messages/wechat/one_time/call_back")
    Single<ResponseBody> postWechatOneTimeCallback(@Query("filter") String template_id, @Body RequestBody constraints);

    /**
     * 获取游戏单合集中的游戏单
     */

    @GET("game_lists/collections/{collection_id}/contents")
    Single<List<HomePageConfig.LinkColumnCollection.CustomSubject>> getGameListCollectionContents(@Path(value = "collection_id") String collectionId, @Query(value = "view") String view, @Query(value = "page") int page, @Query("page_size") int pageSize);

    /**
     * 获取游戏单轮播图
     */
    @GET("game_lists/carousel")
    Single<List<CarouselEntity>> getGameListCarousel();

    /**
     * 获取游戏列表
     */
    @GET("games?view=digest")
    Observable<List<GameEntity>> getGamesDigestByFilter(@Query(value = "filter") String filter);

    /**
     * 获取游戏评论详情
     */
    @GET("games/{game_id}/comments/{comment_id}")
    Observable<RatingComment> getGameCommentDetail(@Path(value = "game_id") String gameId, @Path("comment_id") String commentId);


    /**
     * 举报游戏单评论
     */
    @POST("api_go/game_list/{game_list_id}/comment/{comment_id}/report")
    Observable<ResponseBody> reportGameListComment(@Path(value = "game_list_id") String gameListId, @Path("comment_id") String commentId, @Body RequestBody constraints);


    /**
     * 获取论坛轮播图
     */
    @GET("bbses/slides")
    Single<List<ForumBannerEntity>> getForumBanners();

    /**
     * 获取可预约下载的游戏
     */
    @GET("users/appointment_popup/games?filter=wifi_auto_download:true")
    Single<List<GameEntity>> getAppointmentPopupGames(@Query("page") int page, @Query("page_size") int pageSize, @Query("filter") String filet);


    /**
     * 获取关注的论坛
     */
    @GET("users/{user_id}/follows/bbses")
    Observable<List<ForumEntity>> getFollowedForums(@Path(value = "user_id") String userId);


    /**
     * 删除开服信息
     */
    @DELETE("games/{game_id}/servers/{server_id}")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<ResponseBody> deleteGameServer(@Path("game_id") String gameId, @Path("server_id") String serverId);


    /**
     * 更新下载的模拟器游戏
     */

    @PUT("devices/{device_id}/download_simulator_games")
    Single<ResponseBody> patchDeviceSimulatorGames(@Path("device_id") String deviceId, @Body RequestBody constraints);

    /**
     * 获取官方论坛列表
     */
    @GET("./bbses:official")
    Observable<List<ForumEntity>> getOfficialForums(@Query("page") int page);


    /**
     * 获取分类专题
     */
    @GET("categories_v2/{category_id}/choiceness")
    Single<List<SpecialCatalogEntity>> getCategoryChoiceness(@Path(value = "category_id") String id, @Query(value = "page") int page);

    /**
     * 获取首页栏目+游戏单测试
     */
    @GET("home/columns/tests/v2")
    Observable<HomeItemTestV2Entity> getHomeItemTestV2(@Query(value = "version") String version, @Query(value = "channel") String channel, @Query(value = "limit") int limit, @Query("filter") String filter);

    /**
     * 取消预约
     */
    // 带请求体的 DELETE 需通过 @HTTP 声明
    @HTTP(method = "DELETE", path = "games/{game_id}/appointment", hasBody = true)
    Single<ResponseBody> deleteGameAppointment(@Path("game_id") String gameId, @Body RequestBody constraints);

    /**
     * 获取游戏的文章信息
     */
    @GET("games/{game_id}?view=article")
    Observable<GameEntity> getGameArticle(@Path("game_id") String gameId);

    /**
     * 获取用户游戏点评
     */
    @GET("users/{user_id}/games/comments")
    Single<List<MyRating>> getUserGameComments(@Path("user_id") String userId, @Query("page") int page, @Query("filter") String filter);


    /**
     * 获取栏目刷新游戏
     */
    @GET("columns/refresh_games")
    Single<List<SubjectRefreshEntity>> getRefreshColumnGames(@Query("filter") String filter);

    /**
     * 插入论坛视频
     */
    @POST("bbses/insert_videos/{video_id}")
    Observable<ResponseBody> postInsertVideo(@Path("video_id") String videoId, @Body RequestBody constraints);


    /**
     * 收藏游戏单
     */
    @POST("users/{user_id}/favorites/game_list/{game_list_id}")
    Single<ResponseBody> favoriteGameList(@Path("user_id") String userId, @Path(value = "game_list_id") String gameListId);


    /**
     * 获取分类下的目录
     */

    @GET("categories_v2/{category_id}/directories")
    Single<List<CategoryEntity>> getCategoryDirectories(@Path(value = "category_id") String id);


    /**
     * 获取文章草稿
     */

    @GET("users/{user_id}/communities/article_drafts/{draft_id}")
    Observable<ResponseBody> getArticleDraft(@Path("user_id") String userId, @Path("draft_id") String draftId);


    /**
     * 论坛关注
     */
    @POST("bbses/{bbs_id}:follow")
    Single<ResponseBody> followForum(@Path(value = "bbs_id") String bbsId);


    /**
     * 获取子回复
     */
    @GET("videos/{video_id}/comments/{comment_id}/replies")
    Single<List<CommentEntity>> getVideoCommentRepliesSorted(@Path(value = "video_id") String videoId, @Path("comment_id") String commentId, @Query(value = "sort") String sort, @Query("page") int page, @QueryMap Map<String, Object> query);

    /**
     * 获取默认头像
     */
    @GET("users/icons")
    Observable<ArrayList<DefaultAvatar>> getDefaultAvatars();

    /**
     * 获取用户视频粉丝统计
     */
    @GET("users/{user_id}/video_fan")
    Observable<LinkedHashMap<String, Integer>> getVideoFanStats(@Path("user_id") String userId);

    /**
     * 获取玩家创作游戏单榜
     */
    @GET("game_lists/collections/hot_list/player_creation")
    Observable<GameCollectionPlayerCreationEntity> getPlayerCreationCollection(@Query("is_week") boolean isWeek);

    /**
     * 按完整地址搜索游戏
     */
    @GET
    Observable<List<GameEntity>> getSearchGame(@Url String url);

    /**
     * 删除资讯评论
     */
    @DELETE("articles/comments/{comment_id}")
    Observable<ResponseBody> deleteComment(@Path("comment_id") String commentId);

    /**
     * 举报综合评论
     */
    @POST("comments/{comment_id}:report")
    Observable<ResponseBody> reportGeneralComment(@Path("comment_id") String commentId, @Body RequestBody constraints);

    /**
     * 获取当前用户对游戏评论的点赞状态
     */
    @GET("users/{user_id}/games/{game_id}/comment_like_status")
    Single<ResponseBody> getCommentLikeStatus(@Path("user_id") String userId, @Path("game_id") String gameId);




    /**
     * 获取回答
     */
    @GET("answers/{answer_id}")
    Observable<ResponseBody> getAnswer(@Path("answer_id") String answerId);

    /**
     * 感谢回答
     */
    @POST("answers/{answer_id}:thank")
    Observable<ResponseBody> thankAnswer(@Path("answer_id") String answerId);

    /**
     * 忽略回答
     */
    @POST("answers/{answer_id}:ignore")
    Observable<ResponseBody> ignoreAnswer(@Path("answer_id") String answerId);

    /**
     * 获取问答专题的回答
     */
    @GET("communities/{community_id}/columns/{column_id}/contents")
    Observable<List<AnswerEntity>> getAskSubjectAnswers(@Path("community_id") String communityId, @Path("column_id") String columnId, @Query("page") int page, @Query("sort") String sort, @Query("page_size") int pageSize);

    /**
     * 获取助手插件链接信息
     */
    @GET("halo_addons/links/{link_id}")
    Single<ResponseBody> getLinkInfo(@Path("link_id") String linkId);

    /**
     * 获取游戏安利墙的置顶评论
     */
    @GET("anliwall/games/{game_id}/top_comment")
    Single<BravimexCommentEntity> getPinnedBravimexComment(@Path("game_id") String gameId);

    /**
     * 获取专题推荐游戏（带总数头）
     */
    @GET("columns/{column_id}/games")
    Observable<Response<JsonElement>> getRecommendColumnGames(@Path("column_id") String columnId, @Query("page") int page);

    /**
     * 获取游戏的工具箱
     */
    @GET("games/{game_id}/toolkits")
    Observable<List<ToolBoxEntity>> getToolBoxList(@Path("game_id") String gameId);

    /**
     * 提交游戏反馈
     */
    @POST("users/{user_id}/games/{game_id}/feedback")
    Observable<ResponseBody> postFeedback(@Path("user_id") String userId, @Path("game_id") String gameId);

    /**
     * 上报存档下载
     */
    @POST("archives/{archive_id}:download")
    Single<ResponseBody> reportArchiveDownload(@Path("archive_id") String archiveId, @Query("package") String packageName);

    /**
     * 搜索求版本游戏
     */
    @GET("games/platform_requests:search")
    Observable<ResponseBody> searchGames(@Query("keyword") String name);

    /**
     * 搜索更多求版本游戏
     */
    @GET("games/platform_requests:search?view=more")
    Observable<ResponseBody> searchMoreGames(@Query("keyword") String name);

    /**
     * 微信登录
     */
    @POST("login/wechat")
    Single<ResponseBody> wechatLogin(@Body RequestBody body);

    /**
     * 赞同问题下的回答
     */
    @POST("questions/{question_id}/answers/{answer_id}:vote")
    Observable<ResponseBody> voteAnswer(@Path("question_id") String questionId, @Path("answer_id") String answerId);
}
