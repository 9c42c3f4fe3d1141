/*
 * Wraps the WX API so that each wrapper exposes its own responses as LiveData. A single static
 * responseLiveData is the shared channel, and whatever code sets it feeds every wrapper. Each
 * wrapper's MediatorLiveData observes that channel, passes each response through its handler and
 * republishes only non-null results. The handler built by createApi stamps requests with a
 * transaction string and accepts only responses that carry the same string.
 */
package app.analytics;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.opensdk.utils.ILog;

public final class WXApiManager {
    /**
     * Shared by all wrappers and holds only the latest response.
     */
    private static final MutableLiveData<BaseResp> responseLiveData = new MutableLiveData<>();

    /**
     * prepareRequest runs on each request before it is sent, and handleResponse returns the
     * response to publish, or null to drop it.
     */
    public interface WXResponseHandler<T extends BaseReq, R extends BaseResp> {
        void prepareRequest(T req);
        R handleResponse(BaseResp resp);
    }

    public static final class WXApiWrapper<T extends BaseReq, R extends BaseResp> {
        private final IWXAPI api;

        private WXResponseHandler<T, R> handler;

        /**
         * A MediatorLiveData observes its sources only while it has active observers.
         */
        private final androidx.lifecycle.MediatorLiveData<R> liveData = new androidx.lifecycle.MediatorLiveData<R>() {
            {
                addSource(responseLiveData, this::onResponse); // 监听全局微信回调相应
            }
            private void onResponse(BaseResp resp) {
                R targetResp = handler.handleResponse(resp);
                if (targetResp != null) {
                    // setValue is called on the outer field, which is this same object once construction
                    // is done.
                    liveData.setValue(targetResp);
                }
            }
        };

        private WXApiWrapper(Context context, String appId, WXResponseHandler<T, R> handler) {
            this.handler = handler;
            this.api = WXAPIFactory.createWXAPI(context, appId);
        }

        public boolean registerApp(String appId) {
            return api.registerApp(appId);
        }

        public boolean registerAppWithCheck(String appId, long checkSum) {
            return api.registerApp(appId, checkSum);
        }

        /**
         * The handler changes the request first, for example stamping its transaction, and only
         * then is it sent.
         */
        public boolean sendRequest(T req) {
            handler.prepareRequest(req);
            return api.sendReq(req);
        }

        public boolean sendResponse(R resp) {
            return api.sendResp(resp);
        }

        public boolean isInstalled() {
            return api.isWXAppInstalled();
        }

        public boolean openApp() {
            return api.openWXApp();
        }

        public int getSupportApi() {
            return api.getWXAppSupportAPI();
        }

        public void setLog(ILog log) {
            api.setLogImpl(log);
        }

        public void unregister() {
            api.unregisterApp();
        }

        public void detach() {
            api.detach();
        }

        public boolean handleIntent(Intent intent, IWXAPIEventHandler eventHandler) {
            return api.handleIntent(intent, eventHandler);
        }

        public LiveData<R> getLiveData() {
            return liveData;
        }
    }
    public static <T extends BaseReq, R extends BaseResp> WXApiWrapper<T, R> createApi(Context context, String appId) {
        // Each wrapper gets one transaction string taken from the current time in milliseconds,
        // e.g. "1234" for a wrapper made at 1,234 ms, and every request it sends carries that
        // string.
        String transaction = String.valueOf(System.currentTimeMillis());
        return createApiWithHandler(context, appId, new WXResponseHandler<T, R>() {

            @Override
            public void prepareRequest(T req) {
                req.transaction = transaction;
            }

            @Override
            @SuppressWarnings("unchecked")
            public R handleResponse(BaseResp resp) {
                // Responses with another transaction return null and are not published. The
                // unchecked cast requires the caller's R to match the actual response class.
                if (transaction.equals(resp.transaction)) {
                    return (R) resp;
                }
                return null;
            }
        });
    }

    public static <T extends BaseReq, R extends BaseResp> WXApiWrapper<T, R> createApiWithHandler(Context context, String appId, WXResponseHandler<T, R> handler) {
        return new WXApiWrapper<>(context, appId, handler);
    }

    /**
     * Returned as mutable so the code that receives responses can set values into the shared
     * channel.
     */
    public static MutableLiveData<BaseResp> getResponseLiveData() {
        return responseLiveData;
    }
}
