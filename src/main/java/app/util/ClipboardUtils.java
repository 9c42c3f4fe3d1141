/*
 * Reads and writes plain text on the system clipboard through the application context. Below
 * Honeycomb it uses the legacy android.text clipboard, and from Honeycomb on it uses the
 * ClipData-based one. Both methods swallow every exception, so a failure shows up only as a null
 * result or false.
 */
package app.util;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.os.Build;
import android.text.ClipboardManager;

/**
 * 剪贴板管理工具类
 */

public class ClipboardUtils {

    /**
     * 获取剪贴板的文本
     *
     * @return 获取剪贴板文本
     */
    public static String getClipboardText(Context context) {
        if (context == null) {
            return null;
        }

        Context appContext = null;
        try {
            appContext = context.getApplicationContext();
        } catch (Exception e) {
            // ignore
        }
        if (appContext == null)
            return null;

        // Below Honeycomb only the single-string legacy clipboard exists, so no clip items or MIME
        // types are checked.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            try {
                android.text.ClipboardManager cm = (android.text.ClipboardManager) appContext.getSystemService(Context.CLIPBOARD_SERVICE);

                if (cm.hasText()) {
                    return cm.getText().toString();
                }
            } catch (Exception e1) {
                // ignore
            }
            return null;
        }

        try {
            android.content.ClipboardManager cm = (android.content.ClipboardManager) appContext.getSystemService(Context.CLIPBOARD_SERVICE);
            // Returns null unless a primary clip exists and its description includes the
            // plain-text MIME type.
            if (!(cm.hasPrimaryClip() && cm.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN))) {
                return null;
            }
            StringBuilder sb = new StringBuilder();
            ClipData data = cm.getPrimaryClip();
            // Joins the text of every item in order with no separator, so items "ab" and "cd" read
            // back as "abcd".
            for (int ii = 0; ii < data.getItemCount(); ++ii) {
                sb.append(data.getItemAt(ii).getText());
            }
            return sb.toString();
        } catch (Exception ee) {
            // ignore
        }
        return null;
    }

    /**
     * 从文本复制内容到剪贴板
     *
     * @param context 上下文
     * @param text    需要拷贝的文本
     * @return 复制成功或者失败
     */
    public static boolean copyText(Context context, String text) {
        if (context == null) {
            return false;
        }

        Context appContext = null;
        try {
            appContext = context.getApplicationContext();
        } catch (Exception e) {
            // ignore
        }
        if (appContext == null)
            return false;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            try {
                // ClipboardManager here is the imported android.text class, matching the legacy
                // branch of getClipboardText.
                ClipboardManager cm = (ClipboardManager) appContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(text);
                return true;
            } catch (Exception e) {
                return false;
            }

        }
        try {
            android.content.ClipboardManager cm = (android.content.ClipboardManager) appContext.getSystemService(Context.CLIPBOARD_SERVICE);
            // The label only describes the clip; getClipboardText reads back the text alone.
            cm.setPrimaryClip(ClipData.newPlainText("simple text", text));
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
