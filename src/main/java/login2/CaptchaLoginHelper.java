/*
 * Handles the network side of phone-captcha login and its error messages. sendCaptcha posts the
 * mobile number with device info and hands the returned service id to a callback; logout calls the
 * logout endpoint and reports completion. Both run the request on the IO scheduler and deliver
 * results on the main thread. Failures become toasts: the error body's code field picks a message
 * in showErrorCode, except code 403202, whose nested detail object is read by
 * showBusinessLimitError. All methods are static and keep no state between calls.
 */
package login2;

import android.content.Context;

import com.gh.gamecenter.common.retrofit.JSONObjectResponse;
import com.gh.gamecenter.common.retrofit.Response;
import com.gh.gamecenter.login.retrofit.RetrofitManager;

import app.analytics.NetworkUtils3;
import app.util.AppUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

public class CaptchaLoginHelper {

    /**
     * Expects the error JSON to hold a detail object. When its sub_code equals
     * isv.BUSINESS_LIMIT_CONTROL a fixed local message is shown; otherwise the server-provided
     * sub_msg text is shown as is.
     */
    public static void showBusinessLimitError(Context context, JSONObject error) {
        try {
            JSONObject detail = error.getJSONObject("detail");
            if ("isv.BUSINESS_LIMIT_CONTROL".equals(detail.getString("sub_code"))) {
                AppUtils.showToastText(context, "获取验证码太频繁，请稍后再试");
            } else {
                AppUtils.showToastText(context, detail.getString("sub_msg"));
            }
        } catch (JSONException e1) {
            // If detail, sub_code or sub_msg is missing, the JSONException is only printed and no
            // toast appears.
            e1.printStackTrace();
        }
    }

    /**
     * Maps a server error code to a toast; each case shows one fixed string and does nothing else.
     */
    public static void showErrorCode(Context context, int code) {
        switch (code) {
            case 40000:
                AppUtils.showToastText(context, "参数不全");
                break;
            case 42000:
                AppUtils.showToastText(context, "无效的app_id");
                break;
            case 42001:
                AppUtils.showToastText(context, "无效的app_secret");
                break;
            case 42002:
                AppUtils.showToastText(context, "无效的Union_id");
                break;
            case 42003:
                AppUtils.showToastText(context, "无效的设备信息");
                break;
            case 42004:
                AppUtils.showToastText(context, "无效的请求");
                break;
            case 400001:
                AppUtils.showToastText(context, "验证码获取过快，请稍后重试");
                break;
            case 400002:
                AppUtils.showToastText(context, "请求第三方开放平台时发生错误");
                break;
            case 400003:
                AppUtils.showToastText(context, "上传用户头像时发生错误");
                break;
            case 400010:
                AppUtils.showToastText(context, "身份证无效，请重新输入");
                break;
            case 400011:
                AppUtils.showToastText(context, "请输入正确的身份信息");
                break;
            case 400101:
                AppUtils.showToastText(context, "缺少参数 app_id");
                break;
            case 400102:
                AppUtils.showToastText(context, "缺少签名验证的头信息");
                break;
            case 400104:
                AppUtils.showToastText(context, "缺少token");
                break;
            case 400105:
                AppUtils.showToastText(context, "缺少手机号码");
                break;
            case 400106:
                AppUtils.showToastText(context, "缺少用户名");
                break;
            case 400107:
                AppUtils.showToastText(context, "缺少密码参数");
                break;
            case 400202:
                AppUtils.showToastText(context, "无效的手机号码");
                break;
            case 400203:
                AppUtils.showToastText(context, "无效的用户名");
                break;
            case 400204:
                AppUtils.showToastText(context, "无效的头像地址");
                break;
            case 400205:
                AppUtils.showToastText(context, "无效的性别参数");
                break;
            case 400206:
                AppUtils.showToastText(context, "无效的地区参数");
                break;
            case 400208:
                AppUtils.showToastText(context, "无效的密码");
                break;
            case 400209:
                AppUtils.showToastText(context, "无效的URL 地址");
                break;
            case 400212:
                AppUtils.showToastText(context, "请输入正确的手机号");
                break;
            // These two codes fall through to the same message.
            case 400213:
            case 403016:
                AppUtils.showToastText(context, "内容违规，请修改后再保存");
                break;
            case 400301:
                AppUtils.showToastText(context, "签名验证失败");
                break;
            case 400302:
                AppUtils.showToastText(context, "验证码错误");
                break;
            case 400303:
                AppUtils.showToastText(context, "密码错误");
                break;
            case 400304:
                AppUtils.showToastText(context, "不支持该种方式登录");
                break;
            case 400305:
                AppUtils.showToastText(context, "错误的状态值(应用只有两种状态: working / stop)");
                break;
            case 400306:
                AppUtils.showToastText(context, "传递了无法识别的参数");
                break;
            case 400401:
                AppUtils.showToastText(context, "token过期");
                break;
            case 400402:
                AppUtils.showToastText(context, "Service_id过期,主要原因是:收到手机短信验证码后长时间没有进行登录操作");
                break;
            case 400403:
                AppUtils.showToastText(context, "验证码已过期");
                break;
            case 400501:
                AppUtils.showToastText(context, "同名应用已经存在");
                break;
            case 400502:
                AppUtils.showToastText(context, "昵称已存在");
                break;
            case 400503:
                AppUtils.showToastText(context, "名称已经存在");
                break;
            case 400601:
                AppUtils.showToastText(context, "应用不存在");
                break;
            case 400602:
                AppUtils.showToastText(context, "用户不存在");
                break;
            case 400603:
                AppUtils.showToastText(context, "用户系统不存在");
                break;
            case 400604:
                AppUtils.showToastText(context, "用户已被冻结");
                break;
            case 400605:
                AppUtils.showToastText(context, "用户没有冻结");
                break;
            case 400606:
                AppUtils.showToastText(context, "该应用被停止运行了");
                break;
            case 400801:
                AppUtils.showToastText(context, "访问过于频繁");
                break;
            case 403007:
                AppUtils.showToastText(context, "设备异常，获取验证码失败，请更换登陆方式或明天再试");
                break;
            case 403021:
                AppUtils.showToastText(context, "内容可能包含敏感信息，请修改后再提交");
                break;
            case 403202:
                AppUtils.showToastText(context, "403202");
                break;
            // 403204 and 403801 show the same text, which is also the text showBusinessLimitError
            // uses for its sub_code match.
            case 403204:
                AppUtils.showToastText(context, "获取验证码太频繁，请稍后再试");
                break;
            case 403801:
                AppUtils.showToastText(context, "获取验证码太频繁，请稍后再试");
                break;
            // Unknown codes are shown as the bare number; for example, code 500123 shows the text
            // 500123.
            default:
                AppUtils.showToastText(context, "" + code);
                break;
        }
    }

    /**
     * Sends a captcha request for mobile; the callback receives the service id on success or null
     * on an HTTP or network failure, on the main thread.
     */
    public static void sendCaptcha(Context context, String mobile, ServiceIdCallback callback) {
        final JSONObject object = new JSONObject();
        try {
            object.put("mobile", mobile);
            object.put("device", NetworkUtils3.buildDeviceInfo(context.getApplicationContext()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());
        // The network call runs on Schedulers.io(), and its results come back on
        // AndroidSchedulers.mainThread(), where the toasts and the callback run.
        RetrofitManager.getInstance().getApi().loginByCaptcha(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JSONObjectResponse() {
                    @Override
                    public void onFailure(HttpException error) {
                        // The base handler runs first, then the callback is told there is no
                        // service id before any toast, so callers get null whatever the error body
                        // holds.
                        super.onFailure(error);
                        callback.onServiceId(null);
                        // A null error is treated as having no server response and gets the
                        // generic network message.
                        if (error == null) {
                            AppUtils.showToastText(context, "无法获取验证码，请检查你的网络状态");
                            return;
                        }
                        try {
                            // Reads the raw error body; a missing response or body, non-JSON text,
                            // or a body without an integer code raises an exception caught below,
                            // which falls back to the network message.
                            String content = error.response().errorBody().string();
                            JSONObject jsonObject = new JSONObject(content);
                            int code = jsonObject.getInt("code");
                            // 403202 carries a detail object and is handled separately; every
                            // other code goes to the fixed table.
                            if (code == 403202) {
                                showBusinessLimitError(context, jsonObject);
                            } else {
                                showErrorCode(context, code);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtils.showToastText(context, "无法获取验证码，请检查你的网络状态");
                        }
                    }

                    @Override
                    public void onResponse(JSONObject response) {
                        // On success the callback gets service_id and a sent-confirmation toast
                        // follows; if service_id is absent, getString throws, the exception is
                        // printed, and neither the callback nor the toast runs.
                        super.onResponse(response);
                        try {
                            callback.onServiceId(response.getString("service_id"));
                            AppUtils.showToastText(context, "验证码短信已发送，请注意查收");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public static void logout(LogoutCallback callback) {
        // The server's answer is not inspected: onFinished runs on the main thread after either
        // success or failure, so callers carry on the same way whatever the outcome.
        RetrofitManager.getInstance().getApi().logout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<ResponseBody>() {
                    @Override
                    public void onFailure(HttpException error) {
                        super.onFailure(error);
                        callback.onFinished();
                    }

                    @Override
                    public void onResponse(ResponseBody response) {
                        super.onResponse(response);
                        callback.onFinished();
                    }
                });
    }

    /**
     * Receives the service id from sendCaptcha, or null when the request failed.
     */
    public interface ServiceIdCallback {
        void onServiceId(String serviceId);
    }

    /**
     * Called when the logout request completes, whether it succeeded or failed.
     */
    public interface LogoutCallback {
        void onFinished();
    }
}
