/*
 * Drives one captcha verification through a process-wide singleton. startVerify shows a cancelable
 * loading dialog, stores the caller's callback and requests a challenge from the server. A
 * response whose success field is 1 builds a GeeTestDialog from that JSON and loads it. The
 * dialog's listener then swaps the loading dialog for the captcha once it is ready, re-requests a
 * challenge on error up to maxRetries times, and on a successful result closes the captcha and
 * passes the validate string to the callback. The loading dialog, callback and retry count are
 * shared fields, so starting a new verification replaces those of any earlier one.
 */
package com.gh.gamecenter.geetest;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;

import com.gh.gamecenter.common.retrofit.JSONObjectResponse;
import com.gh.gamecenter.retrofit.RetrofitManager;

import app.config.AppExecutors;
import app.util.MainThread;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import org.json.JSONObject;
import retrofit2.HttpException;

/**
 * 极验验证处理类
 */
  
public class GeeTestVerifier {

    /**
     * Counts re-requests after a captcha error; reset to zero whenever a new verification starts or
     * the captcha reports ready.
     */
    private int retryCount = 0;
    /**
     * Counting from zero, consecutive errors trigger at most three further challenge requests. For
     * example, counts 0, 1 and 2 each retry, and at count 3 the fourth error only dismisses the
     * loading dialog.
     */
    private final int maxRetries = 3;

    private ProgressDialog loadingDialog; // 加载中提示框
    private GeeTestCallback listener;
    /**
     * True while a challenge request is in flight. It is set in requestChallenge and cleared by
     * either response callback.
     */
    private boolean verifying;

    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * guarantees that only one instance is created.
     */
    public static GeeTestVerifier getInstance() {
        return InstanceHolder.getInstance();
    }

    private static class InstanceHolder {
        private final static GeeTestVerifier instance = new GeeTestVerifier();

        public static GeeTestVerifier getInstance() {
            return instance;
        }
    }

    /**
     * 开启验证控件
     *
     * @param context 传入Context或者Activity
     */
    public void startVerify(Context context, GeeTestCallback listener) {
        // Indeterminate and cancelable by the user. Every later path in this class dismisses it
        // only if it is still showing.
        loadingDialog = ProgressDialog.show(context, null, "Loading", true, true);
        this.listener = listener;
        // Reset so that a new verification gets the full retry budget regardless of earlier
        // errors.
        retryCount = 0;
        requestChallenge(context);
    }

    /**
     * 向服务器发送一条建立连接的请求
     */
    private void requestChallenge(final Context context) {
        // 设置开始请求服务器
        verifying = true;

        // The request runs on the io scheduler and its callbacks run on the Android main thread,
        // so the dialog and toast work below happens on the UI thread.
        RetrofitManager.getInstance()
                .getApi()
                .postDorsaniaCaptcha()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JSONObjectResponse() {
                    /**
                     * 错误回调
                     */
                    @Override
                    public void onFailure(HttpException exception) {
                        super.onFailure(exception);
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        showToast(context, "服务器返回错误/网络错误");
                        verifying = false;
                    }

                    /**
                     * 正确回调
                     */
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        super.onResponse(jsonObject);
                        verifying = false;

                        // A response without an integer success field throws from getInt and lands
                        // in the catch, which dismisses the loading dialog and shows the
                        // invalid-JSON toast.
                        try {
                            if (jsonObject.toString().length() > 0) {
                                // 开启核心验证

                                if (jsonObject.getInt("success")  == 1) {
                                    // 正常进行加载
                                    showCaptchaDialog(context, jsonObject);
                                } else {
                                    // 正常请求但是内容不符合要求
                                    if (loadingDialog.isShowing()) {
                                        loadingDialog.dismiss();
                                    }
                                    showToast(context, "从服务器不接受的验证");
                                }
                            }
                        } catch (Exception e) {
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            showToast(context, "从API接收到无效的JSON参数");
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void showCaptchaDialog(final Context context, JSONObject jsonObject) {

        // The dialog receives the whole challenge JSON. When the context is an Activity, it
        // becomes the owner that handleReady checks before showing.
        final GeeTestDialog captchaDialog = new GeeTestDialog(context, jsonObject);
        if (context instanceof Activity) {
            captchaDialog.setOwnerActivity((Activity) context);
        }
        // The back key does not cancel the captcha. It is closed through the close and result
        // paths of the listener below.
        captchaDialog.setCancelable(Boolean.FALSE);

        captchaDialog.setListener(new GeeTestListener() {
            @Override
            public void onReady(Boolean ready) {
                AppExecutors.uiExecutor.execute(() -> handleReady(ready, captchaDialog, context));
            }

            private void handleReady(Boolean ready, GeeTestDialog captchaDialog, Context context) {
                // Any ready report, true or false, restores the full retry budget.
                retryCount = 0;
                // If the user cancelled the loading dialog in the meantime, the captcha is never
                // shown. The loading dialog thus also marks whether verification is still wanted.
                if (!loadingDialog.isShowing()) {
                    return;
                }
                loadingDialog.dismiss();

                if (ready) {
                    // 显示验证框
                    Activity activity = captchaDialog.getOwnerActivity();
                    // A finishing or destroyed owner cannot host the dialog, so a timeout toast is
                    // shown instead. isDestroyed is only checked from API 17, where it exists.
                    // Without an owner, the dialog is shown directly.
                    if (activity != null && (activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()))) {
                        showToast(context, "验证加载超时，请重新尝试");
                    } else {
                        captchaDialog.show();
                    }
                } else {
                    showToast(context, "验证加载超时，请重新尝试");
                }
            }

            @Override
            public void onError() {
                AppExecutors.ioExecutor.execute(() -> retryOnError(context));
            }

            private void retryOnError(Context context) {
                if (retryCount < maxRetries) {
                    retryCount++;
                    // The new challenge goes back through onResponse, so a successful retry builds
                    // and loads a fresh GeeTestDialog with its own listener.
                    requestChallenge(context);
                } else {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            }

            @Override
            public void onResult(boolean success, String validate) {
                AppExecutors.uiExecutor.execute(() -> handleResult(success, validate, captchaDialog));
            }

            private void handleResult(boolean success, String validate, GeeTestDialog captchaDialog) {
                // A failed result does nothing here: the captcha dialog stays open and the
                // callback is not called.
                if (success) {
                    // 关闭验证框
                    if (captchaDialog != null && captchaDialog.isShowing()) {
                        captchaDialog.dismiss();
                    }
                    if (listener != null) {
                        // The validate string from the page reaches the caller unchanged.
                        listener.onVerified(validate);
                    }
                }
            }

            @Override
            public void onClose() {
                // Closing only dismisses the captcha dialog and never calls the callback, so the
                // caller receives nothing when the user closes it.
                AppExecutors.ioExecutor.execute(() -> dismissDialog(captchaDialog));
            }

            private void dismissDialog(GeeTestDialog captchaDialog) {
                if (captchaDialog != null && captchaDialog.isShowing()) {
                    captchaDialog.dismiss();
                }
            }
        });

        captchaDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        // Within this class, the captcha dialog is shown only from handleReady, after ready
        // arrives.
        captchaDialog.load();
    }

    private void showToast(Context context, String message) {
        MainThread.getInstance().showShortToast(context, message);
    }
}
