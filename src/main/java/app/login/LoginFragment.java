/*
 * Drives a login screen that signs the user in with a phone number and SMS code, or through QQ,
 * WeChat or Weibo. Clicks arrive in onClick. Sending a code, code login and each third-party login
 * first pass runAfterPrivacyCheck. Phone logins and third-party successes both end in doLogin,
 * which shows a loading dialog and hands the request to UserInfoViewModel. The view model's
 * LiveData calls back into onChanged, which closes the dialog, logs the result, may route to phone
 * binding and finishes the activity once an access token exists. A Handler countdown starts when a
 * captcha service id arrives and keeps the resend control disabled for sixty seconds.
 */
package app.login;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.analytics.Analytics;
import app.analytics.DebugTools;
import app.analytics.ExtensionsKt;

import login2.CaptchaLoginHelper;
import login2.LoginTracker;
import login2.PrivacyDialogHelper;
import login2.QuickLogin;
import login2.ThirdPartyLogin;


import com.gh.gamecenter.common.eventbus.EBReuse;
import com.gh.gamecenter.common.retrofit.ApiResponse;
import com.gh.gamecenter.core.provider.ILogUtilsProvider;
import com.gh.gamecenter.core.provider.IWebProvider;
import com.gh.gamecenter.login.databinding.FragmentLoginBinding;
import com.gh.gamecenter.login.entity.LoginTokenEntity;
import com.gh.gamecenter.login.entity.UserInfoEntity;


import compat.DrawableUtils;

import app.ui.DrawableFactory;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import app.config.AppHolder;

import org.jetbrains.annotations.NotNull;

import org.json.JSONObject;

import com.alibaba.android.arouter.launcher.ARouter;

import app.ui2.PageTracker;

import app.ui3.LoadingDialog;
import app.ui3.ToolbarFragment;

import app.user.AccountManager;
import app.user.LoginType;
import app.user.UserInfoViewModel;

import app.util2.ClickThrottle;
import app.util2.RegexUtils;
import app.util2.ScreenUtil;
import app.util2.VoidCallback;
import com.gh.gamecenter.R;

public class LoginFragment extends ToolbarFragment implements CaptchaLoginHelper.ServiceIdCallback, ThirdPartyLogin.LoginCallback, View.OnClickListener, Observer<ApiResponse<UserInfoEntity>> {
    public FragmentLoginBinding mBinding;
    public UserInfoViewModel mViewModel;
    /**
     * Non-null only from doLogin (when the fragment is started) until the next onChanged, which
     * dismisses it and clears the field.
     */
    public LoadingDialog loadingDialog;
    /**
     * Set by onServiceId after a captcha is sent. loginWithPhoneCode refuses to log in while it is
     * empty, so a code can only be submitted after a send succeeded.
     */
    public String serviceid;
    /**
     * Read from the "show_quick_login" argument in onCreate. When true, the privacy checkbox is
     * bypassed, the layout is trimmed and a successful login reopens quick login.
     */
    public boolean showQuickLogin = false;
    /**
     * Minimum gap passed to ClickThrottle for the three third-party icons, so a second tap within
     * 3000 ms on the same icon is ignored.
     */
    public final int clickIntervalMs = 3000;


    /**
     * Runs when the user accepts the privacy dialog. It ticks the checkbox so later actions skip
     * the dialog, then resumes the action that was waiting.
     */
    private void onPrivacyAgreed(VoidCallback callback) {
        mBinding.checkImage.setChecked(true);
        callback.onComplete();
    }

    private void loginWithPhoneCode(String code, String phone) {
        if (TextUtils.isEmpty(code)) {
            showToast("验证码不能为空");
        } else {
            // An empty service id means no captcha request has succeeded yet, so the server would
            // have nothing to match the code against.
            if (TextUtils.isEmpty(serviceid)) {
                showToast("验证码错误，请重新获取");
                return;
            }
            Map<String, String> loginMap = new HashMap<>();
            loginMap.put("mobile", phone);
            loginMap.put("code", code);
            loginMap.put("service_id", serviceid);

            // The request body carries exactly three keys: mobile, code and service_id.
            JSONObject jsonObject = new JSONObject(loginMap);
            doLogin(jsonObject, LoginType.phone);
            // Tracking runs right after the request is handed off, so it records an attempt, not a
            // success. A null source (no entrance matched) skips only the source event.
            String loginSource = resolveLoginSource();
            if (loginSource != null) {
                LoginTracker.INSTANCE.trackLoginSource(loginSource);
            }
            Analytics.track("Login", "login_type", LoginType.phone.toChinese());
        }
    }

    private void sendVerifyCode(String phone) {
        // 禁用重发，60秒内不可点击
        mBinding.forgotText.setEnabled(false);
        // 弹出键盘
        ExtensionsKt.showKeyboard(mBinding.inputEdit);

        CaptchaLoginHelper.sendCaptcha(requireContext(), phone, this);
    }

    private void loginWithQq() {
        ThirdPartyLogin.loginQq(this, requireActivity());
    }

    private void loginWithWechat() {
        ThirdPartyLogin.loginWechat(this);
    }

    private void loginWithWeibo() {
        ThirdPartyLogin.loginWeibo(this, requireActivity());
    }

    public final void doLogin(JSONObject params, LoginType loginType) {
        // The log service is looked up through ARouter on each call rather than held in a field.
        ILogUtilsProvider logUtilsProvider = (ILogUtilsProvider) ARouter.getInstance()
                .build("/services/logUtils")
                .navigation();
        // Phone logins are logged under the fixed label "mobile". Every other type uses its enum
        // name, for example "qq".
        if (loginType.equals(LoginType.phone)) {
            logUtilsProvider.logEvent("logging", "mobile", entrance);
        } else {
            logUtilsProvider.logEvent("logging", loginType.name(), entrance);
        }
        // The dialog is shown only when the fragment is at least STARTED, so a login triggered
        // while it is in the background still runs, just without the loading indicator.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            loadingDialog = LoadingDialog.newInstance(getString(R.string.loading));
            loadingDialog.show(getChildFragmentManager(), null);
        }
        mViewModel.login(params, loginType);
    }

    @Override
    public void onLoginSuccess(@NotNull LoginType loginType, @NotNull JSONObject params) {
        doLogin(params, loginType);
        Analytics.track("Login",
                "login_type", loginType.toChinese(),
                "request_result", "成功"
        );
    }

    public final void submitCodeLogin() {

        String authCode = mBinding.inputEdit.getText().toString().trim();
        // Spaces are stripped because InputTextWatcher formats the field as "138 1234 5678".
        String phone = mBinding.phoneEdit.getText().toString().trim().replaceAll(" ", "");
        if (TextUtils.isEmpty(phone)) {
            showToast("手机号码不能为空");
        } else {
            runAfterPrivacyCheck(() -> loginWithPhoneCode(authCode, phone));

        }
    }

    @Override
    public void onLoginError(@NotNull LoginType loginType, @NotNull String message) {
        showToast(message);
        Analytics.track("Login",
                "login_type", loginType.toChinese(),
                "request_result", "失败"
        );
    }

    @Override
    public int getLayoutId() {
        // Returns 0 because the view is created in getContentView by inflating the binding, not
        // from a layout id.
        return 0;
    }

    @Override
    public void onChanged(@Nullable ApiResponse<UserInfoEntity> userInfoEntityApiResponse) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }

        if (userInfoEntityApiResponse != null) {
            UserInfoEntity data = userInfoEntityApiResponse.getData();
            if (data != null) {
                LoginTokenEntity loginTokenEntity = AccountManager.getInstance().getLoginToken();
                if (loginTokenEntity != null) {
                    String loginType = loginTokenEntity.getLoginType();
                        ILogUtilsProvider logUtilsProvider = (ILogUtilsProvider) ARouter.getInstance()
                            .build("/services/logUtils")
                            .navigation();
                    // The login type comes from the stored token, not from the request. qq,
                    // wechat, weibo, douyin and oauth are logged under their own names; anything
                    // else counts as "mobile".
                    if (LoginType.qq.name().equals(loginType) || LoginType.wechat.name().equals(loginType) || LoginType.weibo.name().equals(loginType) || LoginType.douyin.name().equals(loginType) || LoginType.oauth.name().equals(loginType)) {
                        logUtilsProvider.logEvent("success", loginType, entrance);
                    } else {
                        logUtilsProvider.logEvent("success", "mobile", entrance);
                    }
                    // oauth is left out here, so only the four social types are sent to bind a
                    // phone when the account has no login mobile.
                    boolean isOtherLogin = LoginType.qq.name().equals(loginType) || LoginType.wechat.name().equals(loginType) || LoginType.weibo.name().equals(loginType) || LoginType.douyin.name().equals(loginType);
                    if (isOtherLogin && TextUtils.isEmpty(userInfoEntityApiResponse.getData().getLoginMobile())) {
                        ARouter.getInstance().build("/security/BindPhoneActivity")
                                .withBoolean("fromLogin", true) // 第三方登录后未绑定手机号
                                .withBoolean("changePhone", false)
                                .navigation();
                    }
                }

                // If data arrived but no access token is stored, the view model is asked to
                // restore the login before the token check below.
                if (TextUtils.isEmpty(AccountManager.getInstance().getAccessToken())){
                    mViewModel.restoreLogin();
                }
                // The activity closes only once a token exists. In quick-login mode the
                // quick-login flow is then reopened.
                if (getActivity() != null && AccountManager.getInstance().hasAccessToken()) {
                    getActivity().finish();
                    if (showQuickLogin) {
                        QuickLogin.openQuickLogin();
                    }
                }
            }
        }
    }


    public final void updateCheckIcon() {
        // Rebuilds the checkbox drawable from the current context so it follows the day/night
        // theme.
        mBinding.checkImage.setImageDrawable(DrawableFactory.createSelectorDrawable(requireContext()));
    }

    @Override
    public View getContentView() {
        mBinding = FragmentLoginBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    /**
     * Countdown step for the resend control. Each message carries the remaining seconds in arg1,
     * and the handler reposts itself one second later with one less. Example: onServiceId posts
     * 60, which shows "59s"; the message holding 1 shows "0s"; the message holding 0 drops to -1
     * and restores "重新获取" and the enabled state, about 60 seconds after the first message.
     */
    @Override
    public void onHandleMessage(Message msg) {
        if (msg.what == 0) {
            int seconds = msg.arg1;
            seconds--;
            if (seconds >= 0) {
                Message message = new Message();
                message.what = 0;
                message.arg1 = seconds;
                handler.sendMessageDelayed(message, 1000);
                mBinding.forgotText.setText(seconds + "s");
            } else {
                mBinding.forgotText.setText("重新获取");
                mBinding.forgotText.setTextColor(ExtensionsKt.getColorById(R.color.textColorEnabled));
                mBinding.forgotText.setEnabled(true);
            }
        }
    }

    @Override
    public void onNightModeChanged() {
        super.onNightModeChanged();
        // Only quick-login mode shows the toolbar (see initViews), so only then are its background
        // and back icon recoloured for the new theme.
        if (showQuickLogin) {
            mBinding.toolbar.getRoot().setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.backgroundColor));
            mBinding.toolbar.backBtn.setImageDrawable(DrawableUtils.getDrawable(requireContext(), R.drawable.nav_back_icon));
        }
        updateCheckIcon();
    }

    @Override
    public void onServiceId(String serviceId) {
        if (!TextUtils.isEmpty(serviceId)) {
            this.serviceid = serviceId;
            Message message = new Message();
            message.what = 0;
            message.arg1 = 60;
            handler.sendMessage(message);
            mBinding.forgotText.setTextColor(ExtensionsKt.getColorById(R.color.textColorDisabled));
            mBinding.forgotText.setEnabled(false);
        } else {
            mBinding.forgotText.setEnabled(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only these two request codes are forwarded, to the QQ and Weibo result handlers
        // respectively. Other results reach only the superclass.
        if (requestCode == 11101) {
            ThirdPartyLogin.onQqActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 32973) {
            ThirdPartyLogin.onWeiboActivityResult(requireActivity(), requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // The checkbox toggles freely; runAfterPrivacyCheck reads its state later.
        if (id == R.id.login_check_image) {
            mBinding.checkImage.setChecked(!mBinding.checkImage.isChecked());
        } else if (id == R.id.login_forgot_text) {
            // 发送验证码
            String phone = mBinding.phoneEdit.getText().toString().trim().replaceAll(" ", "");
            // Both checks must pass; the number is taken without the display spaces.
            if (RegexUtils.isPhone(phone) && phone.length() == 11) {
                runAfterPrivacyCheck(() -> sendVerifyCode(phone));
            } else {
                showToast("请输入正确的手机号");
            }
        } else if (id == R.id.login_text) {
            submitCodeLogin();
        } else if (id == R.id.login_qq_icon) {
            // Proceeds only when checkThrottle returns false for this icon's id within
            // clickIntervalMs. The privacy check then runs before the SDK login starts.
            if (!ClickThrottle.checkThrottle(id, clickIntervalMs)) {
                runAfterPrivacyCheck(this::loginWithQq);
            }
        } else if (id == R.id.login_wechat_icon) {
            if (!ClickThrottle.checkThrottle(id, clickIntervalMs)) {
                runAfterPrivacyCheck(this::loginWithWechat);
            }
        } else if (id == R.id.login_weibo_icon) {
            if (!ClickThrottle.checkThrottle(id, clickIntervalMs)) {
                runAfterPrivacyCheck(this::loginWithWeibo);
            }
        } else if (id == R.id.login_password_toggle || id == R.id.back_container) {
            requireActivity().finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            showQuickLogin = getArguments().getBoolean("show_quick_login", false);
        }
        // The view model is scoped to this fragment and built by its own factory with the
        // application object.
        mViewModel = ViewModelProviders
                .of(this, new UserInfoViewModel.ViewModelFactory(AppHolder.getApp()))
                .get(UserInfoViewModel.class);
        // The fragment is both lifecycle owner and observer, so login results arrive in onChanged
        // only while it is active.
        mViewModel.getUserInfoLiveData().observe(this, this);
        // All these views share onClick, which tells them apart by view id.
        View[] views = {mBinding.forgotText, mBinding.loginText, mBinding.wechatIcon, mBinding.weiboIcon, mBinding.qqIcon, mBinding.passwordToggle, mBinding.toolbar.backContainer, mBinding.checkImage, mBinding.policyText};
        for (View view : Arrays.asList(views)) {
            view.setOnClickListener(this);
        }
        initViews();
        // Records the page shown together with the id, name and business id of the page the user
        // came from.
        Analytics.track("LoginPageShow",
                "last_page_name", PageTracker.getPreviousPage().getPageName(),
                "last_page_id", PageTracker.getPreviousPage().getPageId(),
                "last_page_business_id", PageTracker.getPreviousPage().getPageBusinessId());
    }

    /**
     * A single watcher class serves both inputs and picks its behaviour by comparing the EditText
     * it was built with against the binding's fields.
     */
    public class InputTextWatcher implements TextWatcher {
        public final EditText editText;

        public InputTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            int len = charSequence.length();
            // Rebuilds the phone text in 3-4-4 groups. Spaces are dropped except at positions 3
            // and 8, and a space is inserted before the 4th and 9th kept characters. Example:
            // typing "13812345678" yields "138 1234 5678". setText re-enters this method with the
            // formatted text, which rebuilds to the same string, so the loop stops there.
            if (editText == mBinding.phoneEdit) {
                StringBuilder sb = new StringBuilder();
                for (int n = 0; n < charSequence.length(); n++) {
                    if (n == 3 || n == 8 || charSequence.charAt(n) != ' ') {
                        sb.append(charSequence.charAt(n));
                        if (sb.length() == 4 || sb.length() == 9) {
                            if (sb.charAt(sb.length() - 1) != ' ') {
                                sb.insert(sb.length() - 1, ' ');
                            }
                        }
                    }
                }
                if (!sb.toString().equals(charSequence.toString())) {
                    mBinding.phoneEdit.setText(sb.toString());
                    // Moves the cursor to the end, because setText would otherwise leave it at the
                    // start.
                    mBinding.phoneEdit.setSelection(mBinding.phoneEdit.getText().toString().length());
                }
            }

            if (editText == mBinding.inputEdit) {
                // The login button is enabled only when the code field holds at least six
                // characters; otherwise it is dimmed to 40% opacity.
                if (len > 5) {
                    mBinding.loginText.setEnabled(true);
                    mBinding.loginText.setAlpha(1.0f);
                } else {
                    mBinding.loginText.setEnabled(false);
                    mBinding.loginText.setAlpha(0.4f);
                }
            }

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the callback registered through this fragment so ThirdPartyLogin does not call it
        // after destruction.
        ThirdPartyLogin.clearLoginCallback();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears any pending countdown messages, so the handler does not touch the released
        // binding.
        handler.removeCallbacksAndMessages(null);
        // Leaving without an access token posts "quit_login" so subscribers know the login was
        // abandoned.
        if (!AccountManager.getInstance().hasAccessToken()) {
            EventBus.getDefault().post(new EBReuse("quit_login"));
        }
    }

    public final void runAfterPrivacyCheck(VoidCallback callback) {
        // Runs the action at once when the box is ticked or in quick-login mode. Otherwise it
        // shows the privacy dialog, and the action runs only if the user agrees, through
        // onPrivacyAgreed.
        if (mBinding.checkImage.isChecked() || showQuickLogin) {
            callback.onComplete();
        } else {
            PrivacyDialogHelper.showPrivacyDialog(requireContext(), requireContext(), false, "", () -> onPrivacyAgreed(callback));
            LoginTracker.INSTANCE.trackEvent("login_privacy_policy_pop_show");
        }
    }

    public String resolveLoginSource() {
        // Maps the entrance string to a source label by substring tests in a fixed order; the
        // first match wins. Example: "论坛详情-发布" gives "社区内容发布按钮". "意见反馈" returns the entrance
        // itself, and no match gives null.
        String resolve;
        if (showQuickLogin) {
            resolve = "一键登录";
        } else if (entrance.contains("立即登录")) {
            resolve = "立即登录";
        } else if (entrance.contains("我的光环")) {
            resolve = "我的光环相关功能按钮";
        } else if (entrance.contains("论坛首页-发布") || entrance.contains("论坛详情-发布")) {
            resolve = "社区内容发布按钮";
        } else if ((entrance.contains("社区") || entrance.contains("论坛") || entrance.contains("帖子") || entrance.contains("视频详情"))
                && (entrance.contains("点赞") || entrance.contains("赞同"))) {
            resolve = "社区Tab点赞功能";
        } else if (entrance.contains("游戏详情") || (entrance.contains("安利墙") && entrance.contains("点赞"))) {
            resolve = "游戏评价点赞功能";
        } else if (entrance.contains("视频流详情-点赞")) {
            resolve = "视频Tab点赞功能";
        } else if ((entrance.contains("文章详情") || entrance.contains("问题详情") || entrance.contains("视频详情"))
                && (entrance.contains("评论") || entrance.contains("回复"))) {
            resolve = "社区内容评论/回复";
        } else if ((entrance.contains("视频流")) && (entrance.contains("评论") || entrance.contains("回复"))) {
            resolve = "视频流评论/回复";
        } else if (entrance.contains("游戏详情")
                && (entrance.contains("我来评论") || entrance.contains("我要安利") || entrance.contains("评论详情-评论") || entrance.contains("评论详情-回复"))) {
            resolve = "游戏评价/回复";
        } else if (entrance.contains("意见反馈")) {
            resolve = entrance;
        } else {
            resolve = null;
        }
        return resolve;
    }

    public final SpannableStringBuilder buildAgreementText() {
        // The text is 18 chars long. This first span covers indexes 5 to 11, 《用户协议》.
        SpannableStringBuilder content = new SpannableStringBuilder("阅读并同意《用户协议》和《隐私政策》");
        content.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent webIntent = ((IWebProvider) ARouter.getInstance()
                        .build("/services/webActivity")
                        .navigation())
                        .getWebIntentWithTitle(requireContext(),
                                requireContext().getString(R.string.userAgreementTitle),
                                requireContext().getString(R.string.userAgreementUrl));
                if (webIntent != null) startActivity(webIntent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.linkColor));
                ds.setUnderlineText(true);
            }
        }, content.length() - 13, content.length() - 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The second span runs from index 12 (length minus 6) to the end, covering 《隐私政策》. Like
        // the first, it opens the routed web page when tapped.
        content.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent webIntent = ((IWebProvider) ARouter.getInstance()
                        .build("/services/webActivity")
                        .navigation())
                        .getWebIntentWithTitle(requireContext(),
                                requireContext().getString(R.string.privacyPolicyTitle),
                                requireContext().getString(R.string.privacyPolicyUrl));
                if (webIntent != null) startActivity(webIntent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.linkColor));
                ds.setUnderlineText(true);
            }
        }, content.length() - 6, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return content;
    }

    public final void initViews() {
        // Quick-login mode keeps only the phone and code inputs: it shows the toolbar, hides the
        // close image, content and button layouts, and opens the keyboard on the phone field.
        if (showQuickLogin){
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mBinding.switchText.getLayoutParams();
            layoutParams.topMargin = ScreenUtil.dpToPx(68f);
            mBinding.switchText.setLayoutParams(layoutParams);
            mBinding.toolbar.getRoot().setVisibility(View.VISIBLE);
            mBinding.closeImage.setVisibility(View.GONE);
            mBinding.contentLayout.setVisibility(View.GONE);
            mBinding.buttonLayout.setVisibility(View.GONE);
            //quick login show keyboard
            ExtensionsKt.showKeyboard(mBinding.phoneEdit);
        }
        // Debug builds hide the button layout whatever the mode.
        if (DebugTools.isDebugBuild()) {
            mBinding.buttonLayout.setVisibility(View.GONE);
        }
        mBinding.inputEdit.addTextChangedListener(new InputTextWatcher(mBinding.inputEdit));
        mBinding.phoneEdit.addTextChangedListener(new InputTextWatcher(mBinding.phoneEdit));
        mBinding.agreementText.setText(buildAgreementText());
        mBinding.agreementText.setHighlightColor(getResources().getColor(R.color.highlightColor));
        // The movement method lets the ClickableSpans from buildAgreementText receive taps.
        mBinding.agreementText.setMovementMethod(new LinkMovementMethod());
        // Runs after the quick-login adjustment, so on tablets the 20dp top margin replaces the
        // 68dp one.
        if (ScreenUtil.isTablet(getActivity())){
            // 平板适配
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBinding.switchText.getLayoutParams();
            layoutParams.topMargin = ScreenUtil.dpToPx(20f);
            mBinding.switchText.setLayoutParams(layoutParams);
        }
        updateCheckIcon();
    }
}
