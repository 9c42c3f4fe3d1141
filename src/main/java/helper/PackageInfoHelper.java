package helper;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.webkit.WebView;

/**
 * Finds the package info of the WebView that the system has installed for apps.
 */
public class PackageInfoHelper {

    /**
     * @return null when no WebView package can be found
     */
    public static PackageInfo getInstalledPackageInfo(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return WebView.getCurrentWebViewPackage();
        }
        try {
            // Before API 26 the package is only known to the hidden WebViewFactory.
            Class<?> factory = Class.forName("android.webkit.WebViewFactory");
            return (PackageInfo) factory.getMethod("getLoadedPackageInfo").invoke(null);
        } catch (Throwable e) {
            return null;
        }
    }
}
