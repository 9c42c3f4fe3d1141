/*
 * Sends comment actions (posting or replying, hiding, voting for or against, and reporting) to the
 * backend through the API object from RetrofitManager, and reports the outcome through a
 * ResultCallback. Each method builds one Retrofit observable, picking the endpoint from its
 * arguments where there is a choice, and subscribes with a Response or JSONObjectResponse
 * subscriber. That subscriber turns a reply into onSuccess and an HttpException into onError. The
 * class holds no state. Every call returns before the request finishes, and callbacks arrive later
 * on the main thread.
 */
package app.analytics3;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.gh.gamecenter.a1.R;
import com.gh.gamecenter.common.retrofit.JSONObjectResponse;
import com.gh.gamecenter.common.retrofit.Response;
import com.gh.gamecenter.feature.entity.CommentEntity;
import com.gh.gamecenter.retrofit.RetrofitManager;

import app.device.DeviceInfo;
import app.util.AppUtils;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MediaType;

import org.json.JSONObject;

import retrofit2.HttpException;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/*
 * 文件名：CommentActions.java
 * 描述：评论操作函数类
 */
public class CommentActions {
    /**
     * 直接通过API调用后台提交评论接口
     */
    public static void postComment(final Context context, String entityId, JSONObject json,
                                   final CommentEntity replyEntity, final ResultCallback callback) {
        // Adds a "device" object to the caller's own json, so the caller's JSONObject is changed
        // as a side effect.
        try {
            JSONObject deviceJson = new JSONObject();
            deviceJson.put("os", "Android");
            deviceJson.put("model", Build.MODEL);
            deviceJson.put("manufacturer", Build.MANUFACTURER);
            deviceJson.put("android_version", Build.VERSION.RELEASE);
            // The rom field is the ROM's name() followed by a space and its version name. For
            // example, name "ABC" and version "12" give "ABC 12".
            deviceJson.put("rom", DeviceInfo.INSTANCE.getRom().name() + " " + DeviceInfo.INSTANCE.getRom().getVersionName());
            json.put("device", deviceJson);
        } catch (Exception e) {
            // If any step above throws, the trace is printed and the comment is still sent,
            // possibly without the "device" field.
            e.printStackTrace();
        }
        // The body is serialized only after the device info is added, so the request carries it.
        // Later changes to json do not reach this request.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        // 有被回复的评论时提交回复，否则直接提交评论
        (replyEntity != null ? RetrofitManager.getInstance().getApi().replyArticleComment(replyEntity.getId(), body)
                : RetrofitManager.getInstance().getApi().postArticleComment(entityId, body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JSONObjectResponse() {
                    // An empty JSON object counts as a failed post: a toast is shown using the
                    // passed Context, and neither onSuccess nor onError is called. A non-empty
                    // reply is passed through unchanged.
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response.length() != 0) {
                            if (callback != null) {
                                callback.onSuccess(response);
                            }
                        } else {
                            AppUtils.showToastById(context, R.string.post_failure_hint);
                        }
                    }

                    // Only HTTP failures reach this path, and a null callback means the failure is
                    // dropped silently.
                    @Override
                    public void onFailure(HttpException error) {
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }
                });
    }

    /**
     * 删除评论
     */
    public static void deleteComment(String commentId, final ResultCallback callback) {
        // The request runs on the scheduler given by Schedulers.io() and results arrive on AndroidSchedulers.mainThread(); every
        // method in this class uses the same pair.
        RetrofitManager.getInstance().getApi().hideArticleComment(commentId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<ResponseBody>() {
                    // The hide endpoint's response body is not read, so callers get null on
                    // success and only learn that the request succeeded.
                    @Override
                    public void onResponse(ResponseBody json) {
                        if (callback != null) {
                            callback.onSuccess(null);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }
                });
    }

    /**
     * 赞文章评论
     */
    public static void voteComment(String commentId, final ResultCallback callback) {
        // Votes for a comment by id alone. The endpoint is fixed, unlike supportComment, which
        // picks one from the parent ids.
        RetrofitManager.getInstance().getApi().voteArticleComment(commentId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<ResponseBody>() {
                    @Override
                    public void onResponse(ResponseBody json) {
                        if (callback != null) {
                            callback.onSuccess(null);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }
                });
    }

    /**
     * 举报评论
     */
    public static void reportComment(String commentId, String text, final ResultCallback raw) {
        // text is sent as-is as the JSON body, so the caller must pass already-serialized JSON.
        // raw is used without a null check, so it must be non-null.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), text);
        RetrofitManager.getInstance().getApi().reportArticleComment(commentId, body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<ResponseBody>() {
                    @Override
                    public void onResponse(ResponseBody json) {
                        raw.onSuccess(null);
                    }
                    @Override
                    public void onFailure(HttpException e) {
                        raw.onError(e);
                    }
                });
    }

    /**
     * 点赞回复
     */
    public static void supportComment(String answerId, String articleId,String videoId, String questionId, String commentId, final ResultCallback callback) {
        (!TextUtils.isEmpty(answerId) ? RetrofitManager.getInstance().getApi().voteAnswerComment(answerId, commentId)
                : !TextUtils.isEmpty(articleId) ? RetrofitManager.getInstance().getApi().voteCommunityArticleComment(commentId)
                : !TextUtils.isEmpty(questionId) ? RetrofitManager.getInstance().getApi().voteQuestionComment(questionId,commentId)
                : RetrofitManager.getInstance().getApi().voteVideoComment(videoId, commentId))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<ResponseBody>() {
                    // The endpoint above is chosen by precedence: a non-empty answerId wins, then
                    // articleId, then questionId, else the video endpoint. For example, answerId
                    // "" and articleId "a1" select voteCommunityArticleComment(commentId),
                    // whatever questionId and videoId hold. articleId only selects the branch and
                    // is not sent.
                    @Override
                    public void onResponse(ResponseBody json) {
                        if (callback != null) {
                            callback.onSuccess(null);
                        }
                    }

                    // Shares the null-safe callback pattern of the vote and delete methods, unlike
                    // the report methods.
                    @Override
                    public void onFailure(HttpException e) {
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }
                });
    }

    /**
     * 举报回答的评论
     */
    public static void reportAnswerComment(String commentId, String answerId, String text, final ResultCallback r) {
        // The parameters arrive as (commentId, answerId) but are passed to the API as (answerId,
        // commentId). Keep this order if either signature changes.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), text);
        RetrofitManager.getInstance().getApi().reportAnswerComment(answerId, commentId, body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<ResponseBody>() {
                    @Override
                    public void onResponse(ResponseBody json) {
                        r.onSuccess(null);
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        // r must be non-null here as well, since both paths call it directly.
                        r.onError(e);
                    }
                });
    }

    /**
     * 举报综合评论
     */
    public static void reportGeneralComment(String commentId, String text, final ResultCallback r) {
        // Reports a community article comment by comment id only. It uses the same endpoint family
        // that supportComment picks when articleId is set.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), text);
        RetrofitManager.getInstance().getApi().reportCommunityArticleComment(commentId, body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<ResponseBody>() {
                    @Override
                    public void onResponse(ResponseBody json) {
                        r.onSuccess(null);
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        r.onError(e);
                    }
                });
    }

    /**
     * 举报专题评论
     */
    public static void reportGameCollectionComment(String collectionId, String commentId, String text, final ResultCallback r) {
        // collectionId comes first in both this method's parameters and the API call, followed by
        // commentId.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), text);
        RetrofitManager.getInstance().getApi().reportGameListComment(collectionId, commentId, body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<ResponseBody>() {
                    @Override
                    public void onResponse(ResponseBody json) {
                        r.onSuccess(null);
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        r.onError(e);
                    }
                });
    }

    /**
     * 举报问题评论
     */
    public static void reportQuestionComment(String questionId, String commentId, String text, final ResultCallback r) {
        // Like the other report methods, success yields null rather than the response content.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), text);
        RetrofitManager.getInstance().getApi().reportQuestionComment(questionId, commentId, body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<ResponseBody>() {
                    @Override
                    public void onResponse(ResponseBody json) {
                        r.onSuccess(null);
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        r.onError(e);
                    }
                });
    }

    /**
     * 举报视频评论
     */
    public static void reportVideoComment(String videoId, String commentId, String text, final ResultCallback r) {
        // videoId and commentId keep the same order here as in voteVideoComment and
        // unvoteVideoComment.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), text);
        RetrofitManager.getInstance().getApi().reportVideoComment(videoId, commentId, body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<ResponseBody>() {
                    @Override
                    public void onResponse(ResponseBody json) {
                        r.onSuccess(null);
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        r.onError(e);
                    }
                });
    }

    /**
     * 点踩回复
     */
    public static void dislikeComment(String articleId, String articleCommunityId, String videoId, String questionId, String commentId, final ResultCallback callback) {
        (!TextUtils.isEmpty(questionId) ? RetrofitManager.getInstance().getApi().unvoteQuestionComment(questionId, commentId)
                : !TextUtils.isEmpty(articleId) ? RetrofitManager.getInstance().getApi().unvoteArticleComment(commentId)
                : RetrofitManager.getInstance().getApi().unvoteVideoComment(videoId, commentId))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<ResponseBody>() {
                    // The endpoint above is chosen with questionId first, then articleId, else the
                    // video endpoint. This order differs from supportComment, which checks
                    // answerId and articleId before questionId. With questionId "q1" and articleId
                    // "a1", the question endpoint is used.
                    @Override
                    public void onResponse(ResponseBody json) {
                        if (callback != null) {
                            callback.onSuccess(null);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }
                });
    }



    /**
     * Receives the result of every action in this class on the main thread. onSuccess gets the
     * reply JSON only from postComment and null from every other method.
     */
    public interface ResultCallback {
        void onSuccess(JSONObject result);
        /**
         * The error passed here is the HttpException given to the subscriber's onFailure.
         */
        void onError(Throwable error);
    }
}
