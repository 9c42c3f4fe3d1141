package com.gh.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gh.gamecenter.common.utils.ImageUtils;
import com.gh.gamecenter.entity.MyVideoEntity;
import com.gh.gamecenter.qa.entity.EditorInsertEntity;
import com.fenrovio.assistant.HaloApp;

import androidx.annotation.Nullable;

import app.analytics.CommonDialogs;
import app.analytics.BitmapUtils;
import app.analytics.DebugTools;
import app.analytics.ExtensionsKt;
import app.analytics.NetworkUtils2;
import app.util.AppUtils;
import app.util2.JsonUtils;
import app.util2.ScreenUtil;
import util.SectionItemViewHolder;
import app.util2.SettingsStore;
import app.util2.VoidCallback;
import app.analytics3.PackageUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class RichEditor extends WebView {

    public InitialLoadListener initialLoadListener;
    public TextChangeListener textChangeListener;
    public DecorationChangeListener decorationChangeListener;
    public ChromeClientListener chromeClientListener;
    public ImageListener imageListener;
    public RequestInterceptor requestInterceptor;
    public LinkClickListener linkClickListener;
    public PageFinishedListener pageFinishedListener;
    /**
     * Read by the page through NativeCallBack.isContentOwner; set with setContentOwner.
     */
    public boolean contentOwner;
    /**
     * Mirrors the last value given to setInputEnabled so the page can query it through
     * NativeCallBack.isInputEnabled.
     */
    public boolean inputEnabled;
    /**
     * One-shot callback fired from invalidate the first time the view has a non-zero height, then
     * cleared.
     */
    public VoidCallback layoutCallback;

    /**
     * Last HTML reported by the page (or set by setHtmlByVideoStatus); null until the first
     * report, which getHtml turns into an empty string.
     */
    private String html;
    public String currentContent = "";

    /**
     * URL prefix the page navigates to when it reports its HTML; the rest of the decoded URL is
     * the content.
     */
    public static final String CALLBACK_PREFIX = "re-callback://";
    /**
     * URL prefix the page navigates to when the formatting at the caret changes; the rest names
     * the active decorations.
     */
    public static final String STATE_PREFIX = "re-state://";

    public static final String EDITOR_URL = "file:///android_asset/editor.html";
    public static final String PARAGRAPH_SEPARATOR = "p";

    /**
     * Width for video thumbnails: a third of the usable screen width. Set only by the two-argument
     * constructor, so it stays 0 when the three-argument constructor is called directly.
     */
    public int thumbWidth;
    public int maxWidth;

    /**
     * Names are matched as substrings of the upper-cased state text in notifyDecorationChange, so
     * each constant must match the word the page uses.
     */
    public enum DecorationType {
        BOLD, ITALIC, SUBSCRIPT, SUPERSCRIPT, STRIKETHROUGH, UNDERLINE, H1, H2, H3, H4, H5, H6, ORDEREDLIST, UNORDEREDLIST, JUSTIFYCENTER, JUSTIFYFULL, JUSTIFYLEFT, JUSTIFYRIGHT
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public RichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        // The page URL is requested last, after the bridges, JavaScript, DOM storage and clients
        // are in place, so that the first page load already sees all of them.
        super(context, attrs, defStyleAttr);
        ExtensionsKt.syncNightMode(this);
        // Each object is exposed to page scripts under the given global name; only its
        // @JavascriptInterface methods can be called from the page.
        addJavascriptInterface(new NativeJsInterface(), "NativeCallBack");
        addJavascriptInterface(new LinkJsInterface(), "OnLinkClickListener");
        addJavascriptInterface(new ImageJsInterface(), "imagelistener");
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebChromeClient(new WebChromeClient());
        setWebViewClient(createWebViewClient());
        // Turns on remote debugging of the page only when the app's channel equals the one checked
        // here and the platform supports the call.
        if ("GH_TEST3".equals(HaloApp.getInstance().getChannel()) && Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            // Enable debugging web page by chrome
            WebView.setWebContentsDebuggingEnabled(true);
        }
        loadUrl(EDITOR_URL);
        // Runs before the page has loaded, so the alignment scripts it issues wait in runScript
        // until onPageFinished sets pageLoaded.
        applyGravity(context, attrs);
    }

    public EditorWebViewClient createWebViewClient() {
        return new EditorWebViewClient();
    }

    public RichEditor(Context context, AttributeSet attrs) {
        // web_view_style
        this(context, attrs, android.R.attr.webViewStyle);
        // Usable width is the screen width minus 40 dp. For example, 1080 px at density 3 gives
        // 1080 - 120 = 960, so maxWidth is 960 and thumbWidth is 320.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenWidth -= ScreenUtil.dpToPx(40F);
        thumbWidth = screenWidth / 3;
        maxWidth = screenWidth;
    }

    /**
     * Set only by onPageFinished. While it is false, runScript keeps deferring scripts instead of
     * sending them.
     */
    public boolean pageLoaded = false;

    public RichEditor(Context context) {
        this(context, null);
    }

    // Applies the view's android:gravity attribute to the editor page
    public final void applyGravity(Context context, AttributeSet attrs) {
        // Reads only android:gravity; -1 is returned when the attribute is absent, which falls to
        // the default branch and sends nothing.
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.gravity});
        int gravity = array.getInt(0, -1);
        // Values are matched exactly, so combined gravities such as LEFT|TOP match no case and
        // leave the page's alignment unchanged; CENTER sets both axes.
        switch (gravity) {
            case Gravity.CENTER_HORIZONTAL:
                runScript("javascript:RE.setTextAlign(\"center\")");
                break;
            case Gravity.LEFT:
                runScript("javascript:RE.setTextAlign(\"left\")");
                break;
            case Gravity.RIGHT:
                runScript("javascript:RE.setTextAlign(\"right\")");
                break;
            case Gravity.TOP:
                runScript("javascript:RE.setVerticalAlign(\"top\")");
                break;
            case Gravity.BOTTOM:
                runScript("javascript:RE.setVerticalAlign(\"bottom\")");
                break;
            case Gravity.CENTER_VERTICAL:
                runScript("javascript:RE.setVerticalAlign(\"middle\")");
                break;
            case Gravity.CENTER:
                runScript("javascript:RE.setVerticalAlign(\"middle\")");
                runScript("javascript:RE.setTextAlign(\"center\")");
                break;
            default:
                break;
        }
        array.recycle();
    }

    public class EditorWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            // True only when the finished URL is the editor asset, compared ignoring case.
            // Navigating elsewhere resets it to false, so later scripts wait again.
            pageLoaded = url.equalsIgnoreCase(EDITOR_URL);
            if (pageLoaded) {
                // The default paragraph tag is set on every load of the editor page, before
                // listeners hear about it, so their first edits already use it.
                setDefaultParagraphSeparator(PARAGRAPH_SEPARATOR);
            }

            if (initialLoadListener != null) {
                initialLoadListener.onInitialLoad(pageLoaded);
            }

            if (chromeClientListener != null) {
                chromeClientListener.onPageFinished(view,url);
            }


        }

        @Override
        @Nullable
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // The interceptor's answer is returned even when it is null; a null response lets the
            // web view load the resource itself.
            if (requestInterceptor != null) {
                return requestInterceptor.interceptRequest(view, url);
            }
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String decode;
            try {
                // The page's payload is URL-encoded. A URL that fails to decode is not overridden,
                // so the web view navigates to it normally.
                decode = URLDecoder.decode(url, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                //No handling
                return false;
            }

            // The prefixes are checked on the raw URL, but the handlers get the decoded text. Both
            // editor schemes are consumed (true) so the web view never tries to load them; any
            // other URL is left to the chrome listener when one is set.
            if (TextUtils.indexOf(url, CALLBACK_PREFIX) == 0) {
                handleCallback(decode);
                return true;
            } else if (TextUtils.indexOf(url, STATE_PREFIX) == 0) {
                notifyDecorationChange(decode);
                return true;
            }else if (chromeClientListener!=null){
                return chromeClientListener.shouldOverrideUrl(view,url);
            }

            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    /**
     * Scripts start with "javascript:". In evaluateJavascript the engine reads that prefix as a
     * statement label, so the same string works both there and through loadUrl, which is the
     * fallback on older platforms or when evaluation throws IllegalStateException.
     */
    public final void evaluateScript(String javascriptMethodBody) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                evaluateJavascript(javascriptMethodBody, null);
            } catch (IllegalStateException e) {
                loadUrl(javascriptMethodBody);
            }
        } else {
            loadUrl(javascriptMethodBody);
        }
    }

    /**
     * Sends the script at once when the page is loaded. Otherwise it reposts itself every 100 ms
     * and checks again, so scripts issued during construction or before load run once
     * onPageFinished sets pageLoaded. Scripts queued together, such as prepareInsert followed by
     * an insert, are posted in that order.
     */
    public void runScript(final String script) {
        if (pageLoaded) {
            evaluateScript(script);
        } else {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    runScript(script);
                }
            }, 100);
        }
    }

    public final void handleCallback(String content) {
        html = content.replaceFirst(CALLBACK_PREFIX, "");
        if (textChangeListener != null) {
            textChangeListener.onTextChanged(html);
        }
    }

    private static String escapeJs(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length() + 16);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                default:
                    if (c < 0x20 || c == '\u2028' || c == '\u2029' || c == '<' || c == '>') {
                        sb.append(String.format("\\u%04X", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.toString();
    }

    public static String formatDuration(long duration) {
        // Splits the magnitude into whole sixties and remainder, each padded to two digits, then
        // puts the sign back: 125 gives 02:05, -65 gives -01:05, and 3600 gives 60:00 because the
        // first field is not capped.
        String time = String.format("%02d:%02d", Math.abs(duration) / 60, Math.abs(duration) % 60);
        return duration < 0 ? "-" + time : time;
    }

    public void insertCustomVideo(MyVideoEntity myVideo) {
        // Any failure while building or sending the JSON is printed and otherwise dropped, so
        // nothing is inserted.
        try {
            JSONObject object = new JSONObject();
            object.put("poster", myVideo.getPoster());
            object.put("url", myVideo.getUrl());
            object.put("duration", formatDuration(myVideo.getLength()));
            object.put("id", myVideo.getId());
            object.put("status", myVideo.getStatus());
            // The JSON text is escaped again because it is embedded in a single-quoted script
            // literal; the quotes inside the JSON would otherwise end that literal.
            runScript("javascript:RE.insertCustomVideo('" + escapeJs(object.toString()) + "');");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void changePoster(String id, String poster) {
        runScript("javascript:RE.changePoster('" + escapeJs(id) + "','" + escapeJs(poster) + "');");
    }

    public void insertCustomStyleLink(EditorInsertEntity builder) {
        if (builder == null) {
            return;
        }
        String brief = builder.getBrief(), title = builder.getTitle();
        String newBrief = "";
        String newTitle = "";
        // Matches ASCII control characters (0x00-0x1F and DEL). They and all backslashes are
        // removed before HTML-encoding, e.g. a title of A<tab>B\< becomes AB< and then AB&lt;.
        String regex = "[\\x00-\\x1F\\x7F]";
        if (!TextUtils.isEmpty(brief)) {
            newBrief = brief.replaceAll(regex, "");
            newBrief = newBrief.replace("\\", "");
        }
        if (!TextUtils.isEmpty(title)) {
            newTitle = title.replaceAll(regex, "");
            newTitle = newTitle.replace("\\", "");
        }
        // The builder passed in is modified in place, so after this call the caller sees the
        // encoded brief, title and icon link.
        builder.setBrief(TextUtils.htmlEncode(newBrief));
        builder.setTitle(TextUtils.htmlEncode(newTitle));
        builder.setIcon(TextUtils.htmlEncode(builder.getIcon()));

        // The entity is serialized with its encoded fields and then escaped, so the page receives
        // one JSON string argument.
        runScript("javascript:RE.insertCustomStyleLink('" + escapeJs(JsonUtils.toJson(builder)) + "');");
    }

    public String getCurrentContent() {
        return currentContent;
    }

    /**
     * 监听装饰的改变
     * @param listener
     */
    public void setOnDecorationChangeListener(DecorationChangeListener listener) {
        decorationChangeListener = listener;
    }

    /**
     * 初次载入监听
     * @param listener
     */
    public void setOnInitialLoadListener(InitialLoadListener listener) {
        initialLoadListener = listener;
    }

    /**
     * 内容监听
     * @param listener
     */
    public void setOnTextChangeListener(TextChangeListener listener) {
        textChangeListener = listener;
    }

    public void setOnLinkClickListener(LinkClickListener linkClickListener) {
        this.linkClickListener = linkClickListener;
    }

    /**
     * 网页加载结束接口
     */
    public void setPageFinishedListener(PageFinishedListener pageFinishedListener) {
        this.pageFinishedListener = pageFinishedListener;
    }

    public void insertPlaceholderImage(String placeHolderId) {
        // prepareInsert is sent before every insertion so the page can ready the insert position
        // first; both scripts go through runScript, so their order is kept.
        runScript("javascript:RE.prepareInsert();");
        runScript("javascript:RE.insertPlaceholderImage('" + escapeJs(placeHolderId) + "');");
    }

    public void replacePlaceholderImage(String imageJsonArray) {
        runScript("javascript:RE.replacePlaceholderImage('" + escapeJs(imageJsonArray) + "');");
    }

    public void deletePlaceholderVideo(String videoId) {
        runScript("javascript:RE.delPlaceholderVideo('" + escapeJs(videoId) + "');");
    }

    public void insertPlaceholderVideo(String videoId, String videoPath) {
        runScript("javascript:RE.insertPlaceholderVideo('" + escapeJs(videoId) + "','" + escapeJs(videoPath) + "');");
    }

    public void updateVideoInfo(String videoId, String videoUrl, String videoInfo) {
        runScript("javascript:RE.updateVideoInfo('" + escapeJs(videoId) + "','" + escapeJs(videoUrl) + "','" + escapeJs(videoInfo) + "');");
    }

    public void updateVideoProgress(String videoId,String percentage){
        runScript("javascript:RE.updateVideoProgress('" + escapeJs(videoId) + "','" + escapeJs(percentage) + "');");
    }

    public void videoUploadFinished(String videoId,String videoPath,String posterPath){
        runScript("javascript:RE.videoUploadFinished('" + escapeJs(videoId) + "','" + escapeJs(videoPath) + "','"+escapeJs(posterPath)+"');");
    }

    public void videoUploadFailed(String videoId){
        runScript("javascript:RE.videoUploadFailed('" + escapeJs(videoId) + "');");
    }

    public void notifyVideoPlayed(String id, int position) {
        // The position is sent quoted, so the page receives it as a string, not a number.
        runScript("javascript:RE.onVideoPlayedCallback('" + escapeJs(id) + "', '" + position + "')");
    }

    public void replaceDefaultImageByUrl(String src) {
        // Along with the image source, sends the resize suffix for the full editor width and the
        // image host.
        runScript("javascript:RE.replaceDfImageByUrl('" + escapeJs(src) + "','" + ImageUtils.getResizeSuffix(maxWidth) + "','" + ImageUtils.getImageHost() + "');");
    }

    /**
     * Asks the page to send its current HTML back through the re-callback:// URL; handleCallback
     * then refreshes html, so getHtml() reads it a moment later.
     */
    public void requestHtml() {
        runScript("javascript:RE.callback();");
    }

    public String getHtml() {
        // Never returns null. A page that has not reported yet gives an empty string.
        return TextUtils.isEmpty(html) ? "" : html;
    }

    public String getText() {
        // Works on the cached HTML, so it is as stale as the last callback.
        return ExtensionsKt.stripHtmlOf(html);
    }

    public void setEditorFontColor(int color) {
        // Alpha is dropped: 0xFF336699 becomes #336699.
        String hex = colorToHex(color);
        runScript("javascript:RE.setBaseTextColor('" + hex + "');");
    }

    public void setEditorFontSize(int px) {
        // Sizes are always sent in CSS pixels, e.g. 16 becomes '16px'.
        runScript("javascript:RE.setBaseFontSize('" + px + "px');");
    }

    public void setEditorBackgroundColor(int color) {
        // Only the native view background changes; the page's own background is not touched.
        setBackgroundColor(color);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Keeps the native padding and the page's CSS padding in step. Calls made while the
        // WebView constructor is still running are deferred like any other script.
        super.setPadding(left, top, right, bottom);
        runScript("javascript:RE.setPadding('" + left + "px', '"
                + top + "px', '" + right + "px', '" + bottom + "px');");
    }

    @Override
    public void setPaddingRelative(int start, int top, int end, int bottom) {
        // Start and end are mapped to left and right whatever the layout direction, so
        // right-to-left layouts get the same values as left-to-right ones.
        setPadding(start, top, end, bottom);
    }

    public void replaceAllDefaultImages() {
        runScript("javascript:RE.replaceAllDfImage('" + ImageUtils.getResizeSuffix(maxWidth) + "','" + ImageUtils.getImageHost() + "')");
    }

    public void replaceAllDefaultThumbs() {
        // Uses the same page function as replaceAllDefaultImages, but the second argument is the
        // video suffix for thumbWidth instead of the image host.
        runScript("javascript:RE.replaceAllDfImage('" + ImageUtils.getResizeSuffix(maxWidth) + "','" + ImageUtils.getVideoSuffix(thumbWidth) + "')");
    }

    public void setEditorWidth(int px) {
        runScript("javascript:RE.setWidth('" + px + "px');");
    }

    public void setEditorHeight(int px) {
        runScript("javascript:RE.setHeight('" + px + "px');");
    }

    public void setHtmlByVideoStatus(String contents, boolean isLoadTbImage) {
        // A null value is treated as empty content, which clears the page.
        if (contents == null) {
            contents = "";
        }
        try {
            // URL-encoding leaves only letters, digits, a few symbols, '+' and %XX escapes, so
            // quotes and line breaks in the HTML cannot close the quoted literal; a space, for
            // example, arrives as '+'.
            runScript("javascript:RE.setHtmlByVideoStatus('" + URLEncoder.encode(contents, "UTF-8") + "');");
            if (isLoadTbImage) {
                replaceAllDefaultImages();
                // Image loading and the image click hookup are requested only when isLoadTbImage
                // is true, and always after the new HTML has been sent.
                runScript("javascript:RE.ImageClickListener()");
            }
            // Notifies the text-change listener with the new content just as a page report would.
            handleCallback(contents);
        } catch (UnsupportedEncodingException e) {

        }
        // Set outside the try, so the cache holds the new content even if encoding failed and
        // nothing was sent.
        html = contents;
        showLinkStyle();
    }

    public void removeFormat() {
        runScript("javascript:RE.removeFormat();");
    }

    public void formatBlock() {
        runScript("javascript:RE.formatBlock();");
    }

    public void showLinkStyle() {
        runScript("javascript:RE.showLinkStyle();");
    }

    public void hideLinkStyle() {
        runScript("javascript:RE.hideLinkStyle();");
    }

    public void setImageListener(ImageListener imageListener) {
        this.imageListener = imageListener;
    }

    /**
     * 设置是否允许编辑
     */
    public void setInputEnabled(Boolean enable) {
        inputEnabled = enable;
        // A null Boolean throws on unboxing in the line above, before any script is sent;
        // otherwise it is sent as the bare literal true or false.
        runScript("javascript:RE.setInputEnabled(" + enable + ")");
    }

    public interface ImageListener {
        void onImageClick(String url);

        void onImageArray(String urls);
    }

    public void setPlaceholder(String placeholder) {
        runScript("javascript:RE.setPlaceholder('" + escapeJs(placeholder) + "');");
    }

    public boolean hasPlaceholderImage() {
        String content = getHtml();
        // Looks for the placeholder marker in the cached HTML only, so a placeholder inserted
        // since the last report is not seen.
        return content.contains("placeholder-image-container");
    }

    public void setBold() {
        runScript("javascript:RE.setBold();");
    }

    public void setItalic() {
        runScript("javascript:RE.setItalic();");
    }

    public void setSubscript() {
        runScript("javascript:RE.setSubscript();");
    }

    public void setSuperscript() {
        runScript("javascript:RE.setSuperscript();");
    }

    public void setStrikeThrough() {
        runScript("javascript:RE.setStrikeThrough();");
    }

    public void setUnderline() {
        runScript("javascript:RE.setUnderline();");
    }

    public void setTextColor(int color) {
        String hex = colorToHex(color);
        runScript("javascript:RE.prepareInsert();");
        runScript("javascript:RE.setTextColor('" + hex + "');");
    }

    public void setHeading(int heading) {
        // The level is sent as a quoted string, e.g. 2 becomes '2'.
        runScript("javascript:RE.setHeading('" + heading + "');");
    }

    public void setIndent() {
        runScript("javascript:RE.setIndent();");
    }

    public void setOutdent() {
        runScript("javascript:RE.setOutdent();");
    }

    public void setJustifyLeft() {
        runScript("javascript:RE.setJustifyLeft();");
    }

    public void setEditorFocus() {
        runScript("javascript:RE.setEditorFocus();");
    }

    public void setJustifyCenter() {
        runScript("javascript:RE.setJustifyCenter();");
    }

    public void setJustifyRight() {
        runScript("javascript:RE.setJustifyRight();");
    }

    public final String colorToHex(int color) {
        // Masks off the alpha byte and prints six upper-case hex digits, e.g. 0x80FF0000 becomes
        // #FF0000 and 0x0000FF becomes #0000FF.
        return String.format("#%06X", (0xFFFFFF & color));
    }

    public void setBullets() {
        runScript("javascript:RE.setBullets();");
    }

    public void setNumbers() {
        runScript("javascript:RE.setNumbers();");
    }

    public void setBlockquote() {
        runScript("javascript:RE.setBlockquote();");
    }

    public void insertImage(String url) {
        runScript("javascript:RE.prepareInsert();");
        runScript("javascript:RE.insertImage('" + escapeJs(url) + "');");
    }

    public void insertLink(String href, String title) {
        runScript("javascript:RE.prepareInsert();");
        runScript("javascript:RE.insertLink('" + escapeJs(href) + "', '" + escapeJs(title) + "');");
    }

    public void insertHorizontalRule() {
        runScript("javascript:RE.prepareInsert();");
        runScript("javascript:RE.insertHorizontalRule();");
    }

    public void insertHtml(String html) {
        runScript("javascript:RE.prepareInsert();");
        runScript("javascript:RE.insertHTML('" + escapeJs(html) + "');");
    }

    public void undo() {
        runScript("javascript:RE.undo();");
    }

    public void redo() {
        runScript("javascript:RE.redo();");
    }

    public void focus() {
        requestFocus();
        runScript("javascript:RE.focus();");
    }

    public void setBackground(String url) {
        // The URL is escaped for the single-quoted literal but placed unquoted inside the CSS
        // url(...).
        runScript("javascript:RE.setBackgroundImage('url(" + escapeJs(url) + ")');");
    }

    @Override
    public void setBackground(Drawable image) {
        // Load image as Bitmap
        Bitmap bitmap = BitmapUtils.drawableToBitmap(image, true);

        // Convert Bitmap to base64
        String base64 = SectionItemViewHolder.bitmapToBase64(bitmap);

        // 回收
        bitmap.recycle();

        // Create CSS URL schema
        runScript("javascript:RE.setBackgroundImage('url(data:image/png;base64," + base64 + ")');");
    }

    @Override
    public void invalidate() {
        super.invalidate();
        // Fires once, the first time the view is invalidated with a non-zero height, and then
        // clears itself so later invalidations do nothing.
        if (layoutCallback != null && getHeight() > 0) {
            layoutCallback.onComplete();
            layoutCallback = null;
        }
    }

    public void setLayoutCallback(VoidCallback callback) {
        layoutCallback = callback;
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
    }

    public void setChromeClientListener(ChromeClientListener listener) {
        this.chromeClientListener = listener;
    }

    @Override
    public void setBackgroundResource(int resId) {
        // Load image as Bitmap
        Bitmap bitmap = SectionItemViewHolder.loadBitmapResource(getContext(), resId);

        // Convert Bitmap to base64
        String base64 = SectionItemViewHolder.bitmapToBase64(bitmap);

        // 回收
        bitmap.recycle();

        // Create CSS URL schema
        runScript("javascript:RE.setBackgroundImage('url(data:image/png;base64," + base64 + ")');");
    }

    public void injectStylesheet(String stylesheet) {
        // Builds an immediately invoked function that adds a stylesheet link to the page head. The
        // href is escaped because it sits inside a double-quoted literal.
        String javascript = "(function() {" +
                "    var head  = document.getElementsByTagName(\"head\")[0];" +
                "    var link  = document.createElement(\"link\");" +
                "    link.rel  = \"stylesheet\";" +
                "    link.type = \"text/css\";" +
                "    link.href = \"" + escapeJs(stylesheet) + "\";" +
                "    link.media = \"all\";" +
                "    head.appendChild(link);" +
                "}) ();";

        runScript("javascript:" + javascript);
    }

    public void setDefaultParagraphSeparator(String tag) {
        runScript("javascript:RE.setDefaultParagraphSeparator('" + escapeJs(tag) + "')");
    }

    public interface TextChangeListener {
        void onTextChanged(String text);
    }

    public interface InitialLoadListener {
        void onInitialLoad(boolean isReady);
    }

    public interface ChromeClientListener {
        boolean shouldOverrideUrl(WebView webView, String url);

        void onPageFinished(WebView webView, String url);
    }

    public interface RequestInterceptor {
        WebResourceResponse interceptRequest(WebView webView, String url);
    }

    public interface DecorationChangeListener {
        void onDecorationChanged(String text, List<DecorationType> types);
    }

    public interface LinkClickListener {
        void onLinkClick(String name);

        void onVideoClick(String url, String id);

        void onVideoClickWithPosition(String url, String id, long position);

        void onVideoContentClick(String url);
    }

    public interface PageFinishedListener {
        void onPageFinished();
    }

    public final void notifyDecorationChange(String stateUrl) {
        // Strips the prefix and upper-cases the rest with an English locale, so the match against
        // constant names does not depend on the device language.
        String state = stateUrl.replaceFirst(STATE_PREFIX, "").toUpperCase(Locale.ENGLISH);
        List<DecorationType> types = new ArrayList<>();
        // Each constant whose name appears anywhere in the state text is added, in declaration
        // order. For example, text containing BOLD and H2 gives [BOLD, H2]; text with no known
        // name gives an empty list.
        for (DecorationType type : DecorationType.values()) {
            if (TextUtils.indexOf(state, type.name()) != -1) {
                types.add(type);
            }
        }

        if (decorationChangeListener != null) {
            // The listener gets the upper-cased state text as well as the parsed list.
            decorationChangeListener.onDecorationChanged(state, types);
        }
    }


    /**
     * 监听JS事件的接口
     */
    public class LinkJsInterface {

        /**
         * Called by page scripts on a background thread owned by the web view, not the UI thread;
         * listeners that touch views must switch threads themselves.
         */
        @JavascriptInterface
        public void onClick(String name) {
            if (linkClickListener != null) {
                linkClickListener.onLinkClick(name);
            }
        }

        /**
         * The three onVideoClick overloads are chosen by how many arguments the page passes: one
         * argument goes to onVideoContentClick, two to onVideoClick and three to
         * onVideoClickWithPosition.
         */
        @JavascriptInterface
        public void onVideoClick(String url) {
            if (linkClickListener != null) {
                linkClickListener.onVideoContentClick(url);
            }
        }

        @JavascriptInterface
        public void onVideoClick(String url, String id) {
            if (linkClickListener != null) {
                linkClickListener.onVideoClick(url, id);
            }
        }

        @JavascriptInterface
        public void onVideoClick(String url, String id, long position) {
            if (linkClickListener != null) {
                linkClickListener.onVideoClickWithPosition(url, id, position);
            }
        }
    }

    /**
     * 监听图片点击的JS
     */
    public class ImageJsInterface {
        /**
         * Click on a single image, passing its URL to the image listener if one is set.
         */
        @JavascriptInterface
        public void imageClick(String url) {
            if (imageListener != null) {
                imageListener.onImageClick(url);
            }
        }

        /**
         * Passes the page's list of image URLs as one string, as the page sends it.
         */
        @JavascriptInterface
        public void imageArr(String urls) {
            if (imageListener != null) {
                imageListener.onImageArray(urls);
            }
        }
    }

    /**
     * Exposed to the page as NativeCallBack: lets page scripts query network state, app info and
     * flags, show dialogs and read or store string values.
     */
    public class NativeJsInterface {
        @JavascriptInterface
        public void onPageFinished() {
            if (pageFinishedListener != null) {
                pageFinishedListener.onPageFinished();
            }
        }

        @JavascriptInterface
        public String getNetworkStatus() {
            // Returns whatever NetworkUtils2 reports as the network type, for the page to use.
            return NetworkUtils2.getNetworkType(HaloApp.getInstance().getApplication());
        }

        @JavascriptInterface
        public boolean isContentOwner() {
            return contentOwner;
        }

        @JavascriptInterface
        public boolean isNativeBuildDebug() {
            return DebugTools.isDevEnv();
        }

        @JavascriptInterface
        public boolean isNetworkConnected() {
            return NetworkUtils2.isNetworkAvailable(HaloApp.getInstance());
        }

        @JavascriptInterface
        public boolean isWifiConnected() {
            return NetworkUtils2.isWifi(HaloApp.getInstance());
        }

        @JavascriptInterface
        public void logMtaEvent(String eventEntry) {
        }

        @JavascriptInterface
        public void showDialog(final String title, final String message, final String postiveText, final String negativeText, final String jscode) {

            CommonDialogs.showMtaConfirmDialog(getContext(), title, message, postiveText, negativeText,
                    () -> postCallTrue(jscode),
                    () -> postCallFalse(jscode),
                    false, "", "");

        }

        private void callJsTrue(final String jscode) {
            // Appends (true) to the page-supplied function name, so jscode must be an expression
            // that can be called, e.g. onConfirm becomes onConfirm(true).
            loadUrl("javascript:" + jscode + "(true)");
        }

        private void postCallTrue(final String jscode) {
            post(new Runnable() {
                @Override
                public void run() {
                    callJsTrue(jscode);
                }
            });
        }

        private void callJsFalse(final String jscode) {
            loadUrl("javascript:" + jscode + "(false)");

        }

        private void postCallFalse(final String jscode) {
            post(new Runnable() {
                @Override
                public void run() {
                    callJsFalse(jscode);
                }
            });
        }

        @JavascriptInterface
        public String getDataFromNative(String dataName, boolean isPermanent) {
            // Keys are namespaced by suffix: draft is stored as draft-RichEditor. isPermanent
            // picks SettingsStore; otherwise the app-level extras from HaloApp are used, and a
            // missing extra gives an empty string.
            String realName = dataName + "-RichEditor";
            String value = "";
            if (TextUtils.isEmpty(realName)) {
                return value;
            }
            if (isPermanent) {
                value = SettingsStore.getString(realName);
            } else {
                Object valueObj = HaloApp.getExtra(realName, false);
                if (valueObj != null) {
                    value = valueObj.toString();
                }
            }
            return value;
        }

        @JavascriptInterface
        public void setDataToNative(String dataName, String value, boolean isPermanent) {
            // Uses the same suffixed key as getDataFromNative. A null value removes the key from
            // the chosen store instead of storing it.
            String realName = dataName + "-RichEditor";
            if (TextUtils.isEmpty(realName))
                return;
            if (isPermanent) {
                if (value == null) {
                    SettingsStore.remove(realName);
                } else {
                    SettingsStore.putString(realName, value);
                }
            } else {
                if (value == null) {
                    HaloApp.removeExtra(realName);
                } else {
                    HaloApp.putExtra(realName, value);
                }
            }
        }

        @JavascriptInterface
        public void toast(String content) {
            // Shows the text with the application context, so it does not depend on this view's
            // activity.
            AppUtils.showToastText(HaloApp.getInstance().getApplication(), content);
        }

        @JavascriptInterface
        public String getAppVersion() {
            return "5.38.4";
        }

        @JavascriptInterface
        public int getAppVersionCode() {
            // Comes from PackageUtils, unlike getAppVersion, which returns a fixed string.
            return PackageUtils.getAppVersionCode();
        }

        @JavascriptInterface
        public boolean isInputEnabled() {
            // Lets the page read back the state last set by setInputEnabled.
            return inputEnabled;
        }

    }

    public void setContentOwner(boolean isOwner) {
        // Only updates the flag; the page sees it the next time it calls isContentOwner.
        contentOwner = isOwner;
    }

    public void setWebResourceRequestInterceptor(RequestInterceptor interceptor) {
        // Takes effect for later resource requests, including ones for the editor page itself if
        // it is reloaded.
        requestInterceptor = interceptor;
    }

}
