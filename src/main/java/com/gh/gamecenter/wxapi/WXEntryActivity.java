/*
 * Receives WeChat SDK callbacks for shares, logins and messages opened from WeChat. onCreate and
 * onNewIntent hand the intent to the IWXAPI, which calls onReq or onResp on this handler. onResp
 * first routes by response type: share results adjust the qGame notification count, while some
 * auth results and type 18 go to a shared LiveData. It then switches on errCode to pick a message,
 * report share analytics or login errors, and finish. A successful login starts
 * WXAccessTokenThread, whose callbacks return here to complete the login through ThirdPartyLogin.
 */
package com.gh.gamecenter.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import app.analytics.Analytics;
import app.analytics.ShareEventLogger;
import app.analytics.ShareManager;
import app.analytics.ShareTracker;
import app.analytics.WXApiManager;
import app.util.AppUtils;

import com.gh.gamecenter.common.eventbus.EBShare;
import com.gh.gamecenter.core.provider.IAppProvider;
import com.gh.gamecenter.core.provider.IConfigProvider;
import com.gh.gamecenter.core.provider.IDefaultUrlHandlerProvider;
import com.gh.gamecenter.core.provider.IQGameProvider;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import common.R;

import com.alibaba.android.arouter.launcher.ARouter;

import login2.ThirdPartyLogin;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler, WXAccessTokenThread.AuthCallback {
    /**
     * Created in onCreate; onNewIntent relies on it already existing.
     */
    public IWXAPI wxApi;
    /**
     * These constants are compared with BaseResp.getType(), always together with an instanceof
     * check before any cast.
     */
    public static final int TYPE_AUTH = 1;
    public static final int TYPE_SHARE = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IConfigProvider configService = (IConfigProvider) ARouter.getInstance().build("/services/config").navigation();
        // Uses the same config value as the appid that WXAccessTokenThread sends.
        wxApi = WXAPIFactory.createWXAPI(this, configService.getMarket(), false);
        wxApi.handleIntent(getIntent(), this);
        TextView textView = new TextView(this);
        textView.setSingleLine(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IAppProvider appService = (IAppProvider) ARouter.getInstance().build("/services/app").navigation();
        if (appService != null) {
            // Debug mode is switched off each time this activity is destroyed, if the app service
            // resolves.
            appService.setDebugMode(false);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so getIntent returns it, then lets the SDK dispatch it like the
        // launching intent.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

        if (baseReq instanceof ShowMessageFromWX.Req) {
            //微信通知点击事件需要解析数据
            String url = ((ShowMessageFromWX.Req) baseReq).message.messageExt;
            // The activity finishes only when the message carries a URL; an empty messageExt
            // leaves it open.
            if (!TextUtils.isEmpty(url)) {
                IDefaultUrlHandlerProvider defaultUrlHandlerService = (IDefaultUrlHandlerProvider) ARouter.getInstance().build("/services/defaultUrlHandler").navigation();
                defaultUrlHandlerService.interceptUrl(this, url,
                        "\u6d4f\u89c8\u5668", true, "");
                finishActivity();
            }
        }
    }

    public final void finishActivity() {
        finish();
        // Passing 0 for both animations closes the activity without a transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onResp(BaseResp baseResp) {

        // Every branch of the errCode switch below assigns a message, so each response reaches
        // finishActivity at the end.
        String message = "";
        IQGameProvider qGameService = (IQGameProvider) ARouter.getInstance().build("/qGame/qGame").navigation();
        // A share response changes the qGame notification count: -1 on cancel, 1 on success and 0
        // for any other code.
        if (baseResp.getType() == TYPE_SHARE && baseResp instanceof SendMessageToWX.Resp) {
            SendMessageToWX.Resp sentReq = (SendMessageToWX.Resp) baseResp;

            if (qGameService != null) {
                switch (sentReq.errCode) {
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        qGameService.setNotificationCount(getApplicationContext(), -1);
                        break;
                    case BaseResp.ErrCode.ERR_OK:
                        qGameService.setNotificationCount(getApplicationContext(), 1);
                        break;
                    default:
                        qGameService.setNotificationCount(getApplicationContext(), 0);
                        break;
                }
            }
        } else if (baseResp.getType() == TYPE_AUTH && baseResp instanceof SendAuth.Resp) {
            SendAuth.Resp resp = (SendAuth.Resp) baseResp;
            String state = resp.state;
            // Auth responses whose state contains "qqminigame", or whose state is null, skip the
            // LiveData. The qqminigame ones are handled through qGameService in the switch below
            // and in handleLoginSuccess.
            if (state != null && !state.contains("qqminigame")) {
                WXApiManager.getResponseLiveData().postValue(baseResp);
            }
        } else if (baseResp.getType() == 18) {
            WXApiManager.getResponseLiveData().postValue(baseResp);
        }
        // This switch runs for every response, whichever type branch ran above.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                if (TYPE_SHARE == baseResp.getType()) {
                    message = "分享被拒绝";
                } else if (baseResp instanceof SendAuth.Resp) {
                    String authState = ((SendAuth.Resp) baseResp).state;
                    // A qqminigame login opens the mini game with an empty payload and the denial
                    // text.
                    if (qGameService != null && authState != null && authState.contains("qqminigame")) {
                        qGameService.openGame(this, "", true, "登录被拒绝");
                    }
                    message = "登录被拒绝";
                } else {
                    message = "登录被拒绝";
                }
                // Share denials are reported through onWechatError as well as login denials.
                ThirdPartyLogin.onWechatError(message);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if (TYPE_SHARE == baseResp.getType()) {
                    message = getString(R.string.l1_01_fail_chat);
                    // Reads ShareManager.entrance and shareEntity directly, so both must be set
                    // when a share result arrives; a null one throws here.
                    ShareTracker.reportShareResult(ShareManager.channelTag, ShareManager.entrance.getName(), "cancel", ShareManager.shareEntity.getShareUrl(), ShareManager.shareEntity.getShareTitle(), ShareManager.shareEntity.getSummary(), ShareManager.shareId);
                    //询问弹窗分享、社区文章分享、视频分享回调通知
                    if (ShareManager.entrance == ShareManager.ShareEntrance.askNormal || ShareManager.entrance == ShareManager.ShareEntrance.communityArticle || ShareManager.entrance == ShareManager.ShareEntrance.video) {
                        ShareEventLogger.logShareResult(ShareManager.additionalParams, false);
                    }
                } else if (baseResp instanceof SendAuth.Resp) {
                    String authState = ((SendAuth.Resp) baseResp).state;
                    if (qGameService != null && authState != null && authState.contains("qqminigame")) {
                        qGameService.openGame(this, "", true, "登录已取消");
                    }
                    message = "登录已取消";
                } else {
                    message = "登录已取消";
                }
                ThirdPartyLogin.onWechatError(message);
                break;
            case BaseResp.ErrCode.ERR_OK:
                if (TYPE_SHARE == baseResp.getType()) {
                    message = "分享成功";
                    // Any channelTag other than "wechat_friend" is labeled as the moments share
                    // type.
                    String shareType = "wechat_friend".equals(ShareManager.channelTag) ? "微信好友" : "朋友圈";
                    AppUtils.showToastText(this, "分享成功");
                    EventBus.getDefault().post(new EBShare(ShareManager.entrance, shareType));
                    ShareTracker.reportShareResult(ShareManager.channelTag, ShareManager.entrance.getName(), "success", ShareManager.shareEntity.getShareUrl(), ShareManager.shareEntity.getShareTitle(), ShareManager.shareEntity.getSummary(), ShareManager.shareId);
                    //询问弹窗分享、社区文章分享、视频分享回调通知
                    if (ShareManager.additionalParams != null && (ShareManager.entrance == ShareManager.ShareEntrance.askNormal || ShareManager.entrance == ShareManager.ShareEntrance.communityArticle || ShareManager.entrance == ShareManager.ShareEntrance.video)) {
                        ShareEventLogger.logShareResult(ShareManager.additionalParams, true);
                        Analytics.logShareOutcome(ShareManager.additionalParams.getCustomerType(), ShareManager.additionalParams.getContentId(), ShareManager.additionalParams.getBbsId(), ShareManager.additionalParams.getBbsType(), ShareManager.additionalParams.getActivityTagName(), ShareManager.additionalParams.getGameForumType(), ShareManager.additionalParams.getContentType(), shareType, "分享成功");
                        //分享游戏合集，回调通知
                    } else if (ShareManager.entrance == ShareManager.ShareEntrance.gameCollection) {
                        ShareEventLogger.logCollectEvent("click_game_collect_detail_favorite_success", ShareManager.shareEntity.getShareTitle(), ShareManager.shareId, shareType);
                        Analytics.trackEvent("GameCollectDetailShareClickSuccess", "game_collect_title", ShareManager.shareEntity.getShareTitle(), "game_collect_id", ShareManager.shareId, "share_type", shareType);
                    }
                } else if (baseResp instanceof SendAuth.Resp) {
                    SendAuth.Resp res = (SendAuth.Resp) baseResp;
                    //开线程用code换取access_token
                    new WXAccessTokenThread(this, res, this).start();
                    message = "登录成功，即将获取用户信息";
                } else {
                    // An ERR_OK that is neither a share nor a SendAuth response counts as a failed
                    // login.
                    ThirdPartyLogin.onWechatError("登录失败");
                    message = "登录失败";
                }
                break;
            default:
                // Covers every error code not matched above.
                if (TYPE_SHARE == baseResp.getType()) {
                    ShareTracker.reportShareResult(ShareManager.channelTag, ShareManager.entrance.getName(), "fail", ShareManager.shareEntity.getShareUrl(), ShareManager.shareEntity.getShareTitle(), ShareManager.shareEntity.getSummary(), ShareManager.shareId);
                    //询问弹窗分享、社区文章分享、视频分享回调通知
                    if (ShareManager.entrance == ShareManager.ShareEntrance.askNormal || ShareManager.entrance == ShareManager.ShareEntrance.communityArticle || ShareManager.entrance == ShareManager.ShareEntrance.video) {
                        ShareEventLogger.logShareResult(ShareManager.additionalParams, false);
                    }
                    if (ShareManager.additionalParams != null && (ShareManager.entrance == ShareManager.ShareEntrance.video || ShareManager.entrance == ShareManager.ShareEntrance.communityArticle || ShareManager.entrance == ShareManager.ShareEntrance.askNormal)) {
                        String shareType = "wechat_friend".equals(ShareManager.channelTag) ? "微信好友" : "朋友圈";
                        Analytics.logShareOutcome(ShareManager.additionalParams.getCustomerType(), ShareManager.additionalParams.getContentId(), ShareManager.additionalParams.getBbsId(), ShareManager.additionalParams.getBbsType(), ShareManager.additionalParams.getActivityTagName(), ShareManager.additionalParams.getGameForumType(), ShareManager.additionalParams.getContentType(), shareType, "分享失败");
                    }
                    message = "分享错误";
                } else if (baseResp instanceof SendAuth.Resp) {
                    String authState = ((SendAuth.Resp) baseResp).state;
                    if (qGameService != null && authState != null && authState.contains("qqminigame")) {
                        // Passes false here, where the denied and cancel cases pass true.
                        qGameService.openGame(this, "", false, "登录错误");
                    }
                    message = "登录错误";
                } else {
                    message = "登录错误";
                }
                ThirdPartyLogin.onWechatError(message);
                break;
        }

        if (!TextUtils.isEmpty(message)) {
            finishActivity();
        }
    }

    /**
     * Runs on the UI thread via onAuthSuccess. It hands the token JSON to ThirdPartyLogin, and for
     * a qqminigame state also opens the game with that JSON as a string.
     */
    private void handleLoginSuccess(JSONObject res, SendAuth.Resp resp) {
        ThirdPartyLogin.onWechatSuccess(res);
        String authState = resp.state;
        if (authState != null && authState.contains("qqminigame")) {
            IQGameProvider qGameService = (IQGameProvider) ARouter.getInstance().build("/qGame/qGame").navigation();
            if (qGameService != null) {
                qGameService.openGame(this, res.toString(), false, "登录成功");
            }
        }
        finishActivity();
    }

    @Override
    public void onAuthSuccess(SendAuth.Resp resp, JSONObject res) {
        // Called on the token thread, so the login result is moved to the UI thread before it is
        // handled.
        runOnUiThread(() -> handleLoginSuccess(res, resp));
    }

    @Override
    public void onAuthFailed(SendAuth.Resp resp) {
        // Runs directly on the calling thread, which is the token thread when WXAccessTokenThread
        // reports a failure.
        ThirdPartyLogin.onWechatError("登录失败");
        finishActivity();
    }
}
