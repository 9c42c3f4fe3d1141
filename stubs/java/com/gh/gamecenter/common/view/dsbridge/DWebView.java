// Stand-in for the DSBridge JS bridge (JitPack only): a WebView that exposes API objects to the page's
// dsbridge.js (window._dsbridge.call) and calls the page's registered handlers.
package com.gh.gamecenter.common.view.dsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {

    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    private final Map<Integer, OnReturnValue> handlerMap = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int callID = 0;

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DWebView(Context context) {
        super(context);
        init();
    }

    public static void setWebContentsDebuggingEnabled(boolean enabled) {
        WebView.setWebContentsDebuggingEnabled(enabled);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String call(String methodName, String argStr) {
                return callJava(methodName, argStr);
            }
        }, "_dsbridge");
        // Only returnValue is offered under _dsb here; the library's _dsb object also answers
        // hasNativeMethod, closePage and dsinit, among others.
        addJavascriptObject(new Object() {
            @JavascriptInterface
            public void returnValue(Object arg) {
                JSONObject json = (JSONObject) arg;
                int id = json.optInt("id");
                OnReturnValue handler = handlerMap.get(id);
                if (handler != null) {
                    Object data = json.opt("data");
                    mainHandler.post(() -> handler.onValue(data));
                    if (json.optBoolean("complete")) handlerMap.remove(id);
                }
            }
        }, "_dsb");
    }

    public void addJavascriptObject(Object object, String namespace) {
        javaScriptNamespaceInterfaces.put(namespace == null ? "" : namespace, object);
    }

    public void removeJavascriptObject(String namespace) {
        javaScriptNamespaceInterfaces.remove(namespace == null ? "" : namespace);
    }

    /**
     * Sends at once on the main thread; the library holds calls made before the page's dsbridge.js
     * has reported it is ready and sends them afterwards, so here an early call may find no
     * handler on the page.
     */
    public <T> void callHandler(String method, Object[] args, OnReturnValue<T> handler) {
        int id = callID++;
        if (handler != null) handlerMap.put(id, handler);
        JSONArray array = new JSONArray();
        if (args != null) {
            for (Object arg : args) array.put(arg);
        }
        JSONObject info = new JSONObject();
        try {
            info.put("method", method);
            info.put("callbackId", id);
            info.put("data", array.toString());
        } catch (Exception ignored) {
        }
        String script = "window._handleMessageFromNative(" + info + ")";
        mainHandler.post(() -> evaluateJavascript(script, null));
    }

    public <T> void callHandler(String method, OnReturnValue<T> handler) {
        callHandler(method, null, handler);
    }

    // JS calls "namespace.method" (or "method" for the default object) with {data, _dscbstub}; an
    // API method takes (Object) or (Object, CompletionHandler) and is marked @JavascriptInterface.
    private String callJava(String methodName, String argStr) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("code", -1);
            int dot = methodName.lastIndexOf('.');
            String namespace = dot < 0 ? "" : methodName.substring(0, dot);
            String name = dot < 0 ? methodName : methodName.substring(dot + 1);
            Object api = javaScriptNamespaceInterfaces.get(namespace);
            if (api == null) return ret.toString();
            JSONObject args = new JSONObject(argStr);
            Object data = args.opt("data");
            String callback = args.optString("_dscbstub", null);
            Method method = findMethod(api.getClass(), name, callback != null);
            if (method == null) return ret.toString();
            method.setAccessible(true);
            if (callback != null) {
                method.invoke(api, data, new CompletionHandler<Object>() {
                    @Override
                    public void complete(Object retValue) {
                        reply(callback, retValue, true);
                    }

                    @Override
                    public void complete() {
                        reply(callback, null, true);
                    }

                    @Override
                    public void setProgressData(Object value) {
                        reply(callback, value, false);
                    }
                });
                ret.put("code", 0);
            } else {
                ret.put("code", 0);
                ret.put("data", method.invoke(api, data));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret.toString();
    }

    private Method findMethod(Class<?> type, String name, boolean async) {
        for (Method method : type.getMethods()) {
            if (!method.getName().equals(name) || !method.isAnnotationPresent(JavascriptInterface.class)) continue;
            Class<?>[] params = method.getParameterTypes();
            if (async ? params.length == 2 && params[1] == CompletionHandler.class : params.length == 1) return method;
        }
        return null;
    }

    private void reply(String callback, Object value, boolean complete) {
        JSONObject result = new JSONObject();
        try {
            result.put("code", 0);
            result.put("data", value);
        } catch (Exception ignored) {
        }
        String script = callback + "(" + result + ");" + (complete ? "delete window." + callback : "");
        mainHandler.post(() -> evaluateJavascript(script, null));
    }
}
