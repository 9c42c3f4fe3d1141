/*
 * Wraps PackageManager, zip reading and X.509 parsing to answer questions about installed packages
 * and apk archives: versions, manifest meta-data, signing keys, native ABIs, launchability and
 * installer source. The signing checks work together: getCertInfo and parseCertInfo turn an
 * installed package's first signature into a public-key string and a serial string. isSignedBy
 * compares those with a key read from an archive, trying V1 entries, then the PackageManager
 * archive parser, then the V2 scheme. Update detection combines the installed package's gh_version
 * and gh_id meta-data with the version names, codes and md5 values of server apk entries, and
 * buildUpdateList turns the matches into GameUpdateEntity objects. Most lookups swallow failures
 * and return null, zero, false, an empty string or an empty collection instead of throwing.
 */
package app.analytics3;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;

import com.android.apksig.ApkVerifier;
import com.android.apksig.internal.apk.ApkSigningBlockUtilsLite;
import com.gh.gamecenter.entity.GameUpdateEntity;
import com.gh.gamecenter.feature.entity.ApkEntity;
import com.gh.gamecenter.feature.entity.GameEntity;
import com.gh.vspace.VHelper;
import com.gh.vspace.db.VGameEntity;
import com.fenrovio.assistant.HaloApp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.installed2.InstalledGameManager;
import app.platform.DownloadLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util2.Md5Util;
import app.analytics.ExtensionsKt;
import helper.PackageInfoHelper;
import meta.ApkInfo;
import parser.ApkParser;
import app.util.AppUtils;
import app.version.VersionComparator;

/**
 * Has only static members and keeps no fields besides TAG; where no Context is passed in, lookups
 * go through the application object from HaloApp.
 */
public class PackageUtils {

    public static final String TAG = "PackageUtils";

    /**
     * Returns the sourceDir of the PackageInfo that PackageInfoHelper supplies for this context,
     * or null when the helper returns none.
     */
    public static String getInstalledApkPath(Context context){
        PackageInfo packageInfo = PackageInfoHelper.getInstalledPackageInfo(context);
        return packageInfo != null ?
                packageInfo.applicationInfo.sourceDir
                :
                null;
    }

    /**
     * Any failure, including a package that isn't installed, yields null; versionName itself can
     * also be null for a package that declares none.
     */
    public static String getVersionName(String packageName) {
        String versionName = null;
        try {
            PackageManager packageManager = HaloApp.getInstance().getApplication().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Starts the package's launcher activity with the given context. When there is no launcher
     * intent, or starting it throws, it shows the same failure toast instead, so callers get no
     * result to check.
     */
    @Deprecated
    public static void launchApp(Context context, String packageName) {
        try {
            PackageManager packageManager = context.getApplicationContext().getPackageManager();
            Intent launcherIntent = packageManager.getLaunchIntentForPackage(packageName);
            if (launcherIntent != null) {
                context.startActivity(launcherIntent);
            } else {
                AppUtils.showToastText(context, "启动失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showToastText(context, "启动失败");
        }
    }

    /**
     * Returns null when the package isn't found or loading its icon throws.
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        try {
            PackageManager packageManager = context.getApplicationContext().getPackageManager();
            return packageManager.getApplicationIcon(packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Resolves the package name declared in an archive. Normally it calls
     * PackageManager.getPackageArchiveInfo without flags and returns null when the file can't be
     * parsed. When isOversizedOnOldVivo holds, it uses ApkParser through getXapkPackageName
     * instead.
     */
    public static String getArchivePackageName(Context context, String apkFilePath) {
        String packageName = null;
        // large files on old vivo devices are parsed directly instead of through the PackageManager
        if (isOversizedOnOldVivo(apkFilePath)) {
            // On that path, a file path containing the text xapk anywhere returns null at once,
            // and only other paths reach the parser.
            if (apkFilePath.contains("xapk")) {
                return null;
            }
            return getXapkPackageName(apkFilePath);
        }
        PackageManager packageManager = context.getApplicationContext().getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageArchiveInfo(apkFilePath, 0);
            if (packageInfo != null) {
                packageName = packageInfo.applicationInfo.packageName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageName;
    }

    /**
     * @return 读不到返回 null
     */
    public static String getXapkPackageName(String xapkFilePath) {
        // getApkInfo runs before close, and any Throwable from opening, parsing or reading the
        // name gives null.
        try {
            ApkParser apkParser = new ApkParser(new File(xapkFilePath));
            ApkInfo apkInfo = apkParser.getApkInfo();
            apkParser.close();
            return apkInfo.getPackageName();
        } catch (Throwable ignore) {
            return null;
        }
    }

    /**
     * Returns the first-install time in milliseconds since the epoch, or 0 for a null context or a
     * package that isn't installed; other exceptions are not caught here.
     */
    public static long getFirstInstallTime(Context context, String packageName) {
        if (context == null) {
            return 0L;
        }
        try {
            PackageManager packageManager = context.getApplicationContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            return packageInfo.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Decides whether a gh-version update exists for one apk entry by reading two meta-data values
     * of the installed package: gh_version, cast to String, and gh_id. If either value or the
     * entry's gh version is null, the answer is false.
     */
    public static boolean isUpdateAvailable(ApkEntity installedApk, String gameId) {
        String initialVersionCode = (String) getMetaData(HaloApp.getInstance().getApplication(), installedApk.getPackageName(), "gh_version");
        Object gameIdInApk = getMetaData(HaloApp.getInstance().getApplication(), installedApk.getPackageName(), "gh_id");
        if (initialVersionCode != null && installedApk.getGhVersion() != null && gameIdInApk != null) {
            // The first two characters of gh_version are dropped before parsing. For example, a
            // value ab120 gives 120, so an entry gh version of 125 passes the numeric comparison.
            String rawInitialVersionCode = initialVersionCode.substring(2);
            try {
                long apkInitialVersionCode = Long.parseLong(rawInitialVersionCode);
                long installedApkVersionCode = Long.parseLong(installedApk.getGhVersion());
                // True only when the installed number is strictly lower, the entry is active and
                // gh_id equals gameId by Object.equals; equal numbers give false. A non-numeric
                // value on either side is caught and ends in false.
                return apkInitialVersionCode < installedApkVersionCode
                        && installedApk.isActive()
                        && gameIdInApk.equals(gameId);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Whether this app may install packages from unknown sources (API 26 and up).
     */
    public static boolean isInstallPermissionGranted(Context context) {
        // Reads this app's own unknown-sources permission through the given context's
        // PackageManager; it takes no package name.
        return context.getPackageManager().canRequestPackageInstalls();
    }

    /**
     * Whether the package is launchable, has no gh_id meta-data, has a gh version and a verified signature.
     */
    public static boolean isPlainInstalledApk(ApkEntity apkEntity) {
        // Evaluation short-circuits, so the signature lookup runs only for launchable packages
        // without gh_id whose entry has a gh version.
        String gameId = (String) PackageUtils.getMetaData(HaloApp.getInstance().getApplication(), apkEntity.getPackageName(), "gh_id");
        return PackageUtils.canLaunch(HaloApp.getInstance().getApplication(), apkEntity.getPackageName()) && gameId == null && !TextUtils.isEmpty(apkEntity.getGhVersion()) && !PackageUtils.isSignatureUnverified(HaloApp.getInstance().getApplication(), apkEntity.getPackageName());
    }

    /**
     * Reads the deprecated int versionCode field, which holds only the lower 32 bits of the long
     * version code; 0 means either a failure or a package reporting code 0.
     */
    public static int getVersionCode(String packageName) {
        int versionCode = 0;
        try {
            PackageManager packageManager = HaloApp.getInstance().getApplication().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    /**
     * Compares an archive's signing key with the installed package's certificate, deciding on the
     * first of three sources that yields a non-empty key. A V1 key may match either the installed
     * public key or the second cert field: the serial number or, for DSA keys, the hex-encoded key
     * string from parseCertInfo. The other two sources match the public key only.
     */
    public static boolean isSignedBy(Context context, String packageName, String apkFilePath) {
        try {
            // For a package that isn't installed both fields are null, and equals against null
            // then gives false.
            String[] infos = getCertInfo(context, packageName);
            String installedAppPublicKey = infos[0];
            String installedAppSerialNumber = infos[1];

            String v1CertKey = getV1CertKey(apkFilePath);
            if (!TextUtils.isEmpty(v1CertKey)) {
                return v1CertKey.equals(installedAppPublicKey) || v1CertKey.equals(installedAppSerialNumber);
            }

            //noinspection deprecation
            String archiveCertKey = getArchiveCertKey(apkFilePath);
            if (!TextUtils.isEmpty(archiveCertKey)) {
                return archiveCertKey.equals(installedAppPublicKey);
            }

            String v2CertKey = getV2CertKey(apkFilePath);
            return v2CertKey.equals(installedAppPublicKey);
        } catch (Throwable throwable) {
            return false;
        }
    }

    /**
     * Finds the first zip entry whose name contains META-INF and ends in .RSA, parses its X.509
     * certificates and returns the first certificate's public key as text. The match is
     * case-sensitive, so .DSA or .EC signature blocks and lowercase names are skipped.
     */
    public static String getV1CertKey(String apkFilePath) {
        try (ZipFile zipFile = new ZipFile(apkFilePath)) {
            for (Enumeration<? extends ZipEntry> enumEntries = zipFile.entries(); enumEntries.hasMoreElements(); ) {
                ZipEntry zipEntry = enumEntries.nextElement();
                String entryName = zipEntry.getName();
                // Only the first matching entry is read; the loop returns after its first
                // certificate, so any further signers are ignored.
                if (entryName.contains("META-INF") && entryName.endsWith(".RSA")) {
                    InputStream inputStream = zipFile.getInputStream(zipEntry);
                    Collection<? extends Certificate> certificates =
                            CertificateFactory.getInstance("X.509").generateCertificates(inputStream);
                    Certificate certificate = (Certificate) certificates.toArray()[0];
                    return ((X509Certificate) certificate).getPublicKey().toString();
                }
            }
            // 获取V1 Only签名
            //noinspection rawtypes
            ApkVerifier.Result.V1SchemeSignerInfo v1SchemeSigners = new ApkVerifier.Builder(new File(apkFilePath))
                    .build().verify().getV1SchemeSigners().get(0);
            // Without an .RSA entry, apksig verifies the archive and the first V1 signer's
            // certificate is used. An archive with no V1 signers throws from get(0), and like any
            // other failure this gives an empty string.
            return v1SchemeSigners.getCertificate().getPublicKey().toString();
        } catch (Throwable throwable) {
            return "";
        }
    }

    /**
     * Lets PackageManager parse the archive with GET_SIGNATURES and runs the first signature
     * through parseCertInfo, returning only the public-key text. It catches nothing: an
     * unparseable archive makes getPackageArchiveInfo return null and the next line throws to the
     * caller, where isSignedBy catches it.
     */
    @SuppressWarnings("deprecation")
    public static String getArchiveCertKey(String apkFilePath) {
        PackageManager packageManager = HaloApp.getInstance().getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageArchiveInfo(apkFilePath, PackageManager.GET_SIGNATURES);
        // Only the first signature is used, so an archive with several signers is compared on that
        // one alone.
        Signature signature = packageInfo.signatures[0];
        return parseCertInfo(signature.toByteArray())[0];
    }

    /**
     * Verifies the archive with apksig and returns the first V2 signer's public key as text, or an
     * empty string when verification throws or there is no V2 signer.
     */
    public static String getV2CertKey(String apkFilePath) {
        try {
            //noinspection rawtypes
            ApkVerifier.Result.V2SchemeSignerInfo v2SchemeSigners = new ApkVerifier.Builder(new File(apkFilePath))
                    .build().verify().getV2SchemeSigners().get(0);
            return v2SchemeSigners.getCertificate().getPublicKey().toString();
        }catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Compares a supplied md5 string with Md5Util's digest of the installed package's apk. A null
     * expected value or an uninstalled package counts as no mismatch, and the comparison is exact,
     * so letter case must match what Md5Util produces.
     */
    public static boolean isMd5Mismatch(String packageName, String apkMd5) {
        if (apkMd5 == null) {
            return false;
        }
        String apkSourceDir = getApkSourceDir(packageName);
        if (apkSourceDir == null) {
            return false;
        }
        File file = new File(apkSourceDir);
        String localMd5 = Md5Util.fileMd5(file);
        return !apkMd5.equals(localMd5);
    }

    /**
     * Returns null only on NameNotFoundException; other exceptions propagate.
     */
    public static String getApkSourceDir(String packageName) {
        String apkSourceDir = null;
        try {
            PackageManager packageManager = HaloApp.getInstance().getApplication().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            apkSourceDir = packageInfo.applicationInfo.sourceDir;
        } catch (PackageManager.NameNotFoundException e) {
            // ignore
        }

        return apkSourceDir;
    }

    /**
     * True when the installed certificate yields no public key (missing package or unparseable
     * certificate), when SignDigestCache reports no digests, or when it reports containing this
     * key text. Only a key absent from a non-empty cache gives false.
     */
    public static boolean isSignatureUnverified(Context context, String packageName) {
        String publicKey = getCertInfo(context, packageName)[0];
        if (publicKey == null
                || SignDigestCache.isSignDigestsEmpty()
                || SignDigestCache.containsSignDigest(publicKey)) {
            return true;
        }
        return false;
    }

    /**
     * getLaunchIntentForPackage returns null for a package without a launchable main activity or
     * one that isn't installed; only IllegalArgumentException is caught.
     */
    public static boolean canLaunch(Context context, String packageName) {
        Intent launcherIntent;
        try {
            PackageManager packageManager = context.getApplicationContext().getPackageManager();
            launcherIntent = packageManager.getLaunchIntentForPackage(packageName);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }

        return (launcherIntent != null);
    }

    /**
     * Whether the file is larger than 1 GB on a vivo device running API 22 or lower.
     */
    public static boolean isOversizedOnOldVivo(String apkFilePath) {
        // The threshold is 1024 * 1024 * 1024 = 1,073,741,824 bytes, which fits in an int; a file
        // of exactly that size doesn't qualify. The manufacturer match is case-sensitive, and a
        // missing file has length 0, so it never qualifies.
        return "vivo".equals(Build.MANUFACTURER)
                && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1
                && new File(apkFilePath).length() > 1024 * 1024 * 1024;
    }

    /**
     * Returns the raw gh_id meta-data object, whose type depends on how the manifest declares the
     * value, or null when it is absent.
     */
    @Nullable
    public static Object getGameId(String packageName) {
        return getMetaData(HaloApp.getInstance().getApplication(), packageName, "gh_id");
    }

    /**
     * Returns meta-data value if found, or <code>null</code> otherwise
     */
    public static Object getMetaData(Context context, String packageName, String metaKey) {
        // Bundle.get returns the stored object as is, so callers that cast it to String assume the
        // manifest value is text. A missing package, a package without meta-data and a missing key
        // all give null.
        try {
            PackageManager packageManager = context.getApplicationContext().getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            Bundle metaData = applicationInfo.metaData;
            if (metaData != null) {
                return metaData.get(metaKey);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the first signing certificate of an installed package through the deprecated
     * GET_SIGNATURES flag and parses it. Returns {null, null} when the package isn't found or the
     * first signature slot is null.
     */
    @NonNull
    public static String[] getCertInfo(Context context, String packageName) {
        try {
            PackageManager packageManager = context.getApplicationContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;
            if (signatures[0] != null) {
                byte[] signature = signatures[0].toByteArray();
                return parseCertInfo(signature);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // ignore
        }
        return new String[] {null, null};
    }

    /**
     * @param signature 签名数据byte[]
     * @return 下标 0 为公钥，下标 1 为序列号（DSA 公钥时为编码后的公钥）
     */
    public static String[] parseCertInfo(byte[] signature) {
        String[] infos;
        try {
            // The key text is PublicKey.toString output, not an encoded form, so every key
            // comparison in this class is between strings produced this same way.
            CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
            X509Certificate cert = (X509Certificate) certFactory.generateCertificate(new ByteArrayInputStream(signature));
            String pubKey = cert.getPublicKey().toString();
            String signNumber = cert.getSerialNumber().toString();
            infos = new String[]{pubKey, signNumber};
            // DSA 公钥用十六进制编码的公钥代替序列号
            if (infos[0].startsWith("DSA")) {
                infos[1] = "DSAPublicKey{" + ApkSigningBlockUtilsLite.toHex(cert.getPublicKey().getEncoded()) + "}";
            }
        } catch (CertificateException e) {
            infos = new String[]{null, null};
            e.printStackTrace();
        }
        return infos;
    }

    /**
     * On API 33 and up it calls the PackageInfoFlags overload, and below that the int-flag one;
     * either way, no exception means installed. When the lookup fails, the answer falls back to
     * the set InstalledPackageFilter returns, and a hit there is logged as
     * CHECK_INSTALLED_CONFLICT because the two sources then disagree.
     */
    public static boolean isInstalled(Context context, String packageName) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.getPackageManager().getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0L));
            } else {
                context.getPackageManager().getPackageInfo(packageName, 0);
            }
            return true;
        } catch (Exception e) {
            boolean match = InstalledPackageFilter.INSTANCE.getInstalledPackageSet().contains(packageName);
            if (match) {
                DownloadLogger.INSTANCE.logEvent("CHECK_INSTALLED_CONFLICT", "packageName", packageName);
            }
            return match;
        }
    }

    /**
     * Builds {name, package, version} for an installed non-system app. System apps, packages that
     * aren't found and other failures give an empty object, and a failure part-way can leave some
     * keys set.
     */
    public static JSONObject getAppInfoJson(String packageName) {
        JSONObject dataJson = new JSONObject();
        boolean isSupported = true;
        Context context = HaloApp.getInstance().getApplication();
        PackageManager packageManager = context.getPackageManager();

        try {
            PackageManager manager = HaloApp.getInstance().getApplication().getPackageManager();
            PackageInfo info = manager.getPackageInfo(packageName, 0);

            int flags = info.applicationInfo.flags;
            // FLAG_SYSTEM is also set on updated system apps, so those are excluded as well.
            if ((flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                isSupported = false;
            }

            if (isSupported) {
                String packageSystemName = packageManager.getApplicationLabel(info.applicationInfo).toString();
                dataJson.put("name", packageSystemName);
                dataJson.put("package", packageName);
                dataJson.put("version", info.versionName);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return dataJson;
    }

    /** Whether the system WebView can be used: false when its provider is missing or fails to load. */
    public static boolean isWebViewUsable(Context context) {
        try {
            // CookieManager.getInstance loads the WebView provider, so a missing or broken
            // provider throws here.
            android.webkit.CookieManager.getInstance();
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Returns a fixed number written in the code rather than reading this package's PackageInfo.
     */
    public static int getAppVersionCode() {
        return 1114;
    }

    /**
     * Returns fixed text written in the code, not the versionName from the manifest.
     */
    public static String getAppVersionName() {
        return "5.38.4";
    }

    /**
     * Wraps each name from InstalledPackageFilter.getPackageNames with flag 0 as an object with
     * one package key, in list order. A JSONException stops the loop and returns the entries added
     * so far.
     */
    public static JSONArray getInstalledPackagesJson(Context context) {
        JSONArray jsonArray = new JSONArray();
        try {
            List<String> packageNames = InstalledPackageFilter.INSTANCE.getPackageNames(context, 0);
            for (String packageName : packageNames) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("package", packageName);
                jsonArray.put(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * Lists the native-library ABI directories in an apk by scanning zip entry names, in order of
     * first appearance and without duplicates. Reading the zip is file I/O, hence the
     * worker-thread annotation. A missing file gives an empty list, and an IOException returns
     * whatever was collected so far.
     */
    @WorkerThread
    public static List<String> getLibAbis(String apkPath) {
        File dxFile = new File(apkPath);

        List<String> cpuAbis = new ArrayList<>();
        ZipEntry zipEntry;

        if (!dxFile.exists()) {
            return cpuAbis;
        }

        try (ZipFile zipFile = new ZipFile(dxFile)) {
            Enumeration<?> entryEnumeration = zipFile.entries();
            while (entryEnumeration.hasMoreElements()) {
                zipEntry = (ZipEntry) entryEnumeration.nextElement();
                if (zipEntry.isDirectory()) {
                    continue;
                }
                String path = zipEntry.getName();
                // Matching is by prefix, so lib/armeabi also accepts lib/armeabi-v7a entries and
                // lib/x86 accepts lib/x86_64 ones. The ABI recorded comes from the path itself,
                // not from the prefix that matched.
                if (path.startsWith("lib/armeabi-v7a") ||
                        path.startsWith("lib/arm64-v8a") ||
                        path.startsWith("lib/x86") ||
                        path.startsWith("lib/armeabi") ||
                        path.startsWith("lib/x86_64")) {
                    // Takes everything between lib/ and the last slash: lib/arm64-v8a/libgame.so
                    // gives arm64-v8a, while a nested lib/x86/sub/a.so gives x86/sub.
                    String cpuAbi = path.substring(4, path.lastIndexOf("/"));
                    if (!cpuAbis.contains(cpuAbi)) {
                        cpuAbis.add(cpuAbi);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return cpuAbis;
    }

    /**
     * Checks whether the ABIs of the app can run on the current device.
     *
     * @param context current context
     * @return whether the current device is supported
     */
    public static boolean isSupportedAbi(Context context) {
        // Decides from the ABI list HaloApp holds and the device's primary ABI. The lists [x86],
        // [x86_64] or the two together pass, as does any device whose primary ABI isn't arm64-v8a;
        // on an arm64-v8a device the list must contain arm64-v8a. For example, [armeabi-v7a] fails
        // on an arm64-v8a device but passes on an armeabi-v7a one.
        List<String> abisDx = HaloApp.getInstance().getAbiList();
        if (abisDx == null || abisDx.isEmpty()) {
            // With no list, devices below API 21 pass, and newer ones pass only when
            // PackageInfoHelper returns package info for the context.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                return true;
            }

            PackageInfo packageInfo = PackageInfoHelper.getInstalledPackageInfo(context);
            if (packageInfo == null) {
                return false;
            }

            return true;
        } else if (abisDx.size() == 2 && abisDx.contains("x86") && abisDx.contains("x86_64")) {
            return true;
        } else if (abisDx.size() == 1 && (abisDx.contains("x86") || abisDx.contains("x86_64"))) {
            return true;
        } else if (!Build.CPU_ABI.equals("arm64-v8a")) {
            return true;
        } else {
            return abisDx.contains(Build.CPU_ABI);
        }
    }

    /**
     * Whether an apk without gh version has a newer version name than the installed one.
     */
    public static boolean isVersionNameUpdateAvailable(ApkEntity apkEntity, GameEntity gameEntity) {
        // Only entries with an empty gh version qualify. The answer is true when the entry is
        // active, both version names are non-empty and VersionComparator ranks the entry's name
        // above the installed one.
        if (TextUtils.isEmpty(apkEntity.getGhVersion())) {
            String newestApkNameVersion = apkEntity.getVersion();
            String installedApkNameVersion = getVersionName(apkEntity.getPackageName());
            if (apkEntity.isActive()
                    && !TextUtils.isEmpty(newestApkNameVersion)
                    && !TextUtils.isEmpty(installedApkNameVersion)
                    && new VersionComparator(newestApkNameVersion).isHigherThan(installedApkNameVersion)) {
                GameUpdateEntity gameUpdateEntity = new GameUpdateEntity();
                gameUpdateEntity.setId(gameEntity.getId());
                gameUpdateEntity.setName(gameEntity.getName());
                gameUpdateEntity.setIcon(gameEntity.getIcon());
                gameUpdateEntity.setPackageName(apkEntity.getPackageName());
                gameUpdateEntity.setSize(apkEntity.getSize());
                gameUpdateEntity.setVersion(apkEntity.getVersion());
                gameUpdateEntity.setGhVersion(apkEntity.getGhVersion());
                gameUpdateEntity.setUrl(apkEntity.getUrl());
                gameUpdateEntity.setPlatform(apkEntity.getPlatformOrDefault());
                gameUpdateEntity.setEtag(apkEntity.getEtag());
                gameUpdateEntity.setBrief(gameEntity.getBrief());
                gameUpdateEntity.setTagStyle(gameEntity.getTagStyle());
                gameUpdateEntity.setIndexPlugin(gameEntity.getIndexPlugin());
                gameUpdateEntity.setPluginDesc(gameEntity.getPluginDesc());
                gameUpdateEntity.setFormat(apkEntity.getFormat());
                return true;
            }
        }
        return false;
    }

    /**
     * Collects update entries for one game in two passes over its apk list. The first pass uses
     * isUpdateAvailable on gh_version meta-data; the second handles entries with an empty gh
     * version by version name, version code or, for v-apps, md5. An entry is added at most once,
     * because isUpdateAvailable returns true only after parsing a non-empty gh version. Only the
     * first pass sets the server label, and only the second sets md5, download status and the
     * v-game flag.
     */
    public static List<GameUpdateEntity> buildUpdateList(GameEntity gameEntity, boolean isVApp) {
        List<GameUpdateEntity> gameUpdateList = new ArrayList<>();
        for (ApkEntity apkEntity : gameEntity.getApk()) {
            boolean isUpdateAvailable = PackageUtils.isUpdateAvailable(apkEntity, gameEntity.getId());

            if (isUpdateAvailable) {
                GameUpdateEntity gameUpdateEntity = new GameUpdateEntity();

                gameUpdateEntity.setId(gameEntity.getId());
                gameUpdateEntity.setName(gameEntity.getName());
                gameUpdateEntity.setIcon(gameEntity.getIcon());
                gameUpdateEntity.setRawIcon(gameEntity.getRawIcon());
                gameUpdateEntity.setIconSubscript(gameEntity.getIconSubscript());
                gameUpdateEntity.setIconFloat(gameEntity.getIconFloat());
                gameUpdateEntity.setPackageName(apkEntity.getPackageName());
                gameUpdateEntity.setSize(apkEntity.getSize());

                gameUpdateEntity.setVersion(apkEntity.getVersion());
                gameUpdateEntity.setGhVersion(apkEntity.getGhVersion());
                gameUpdateEntity.setUrl(apkEntity.getUrl());
                gameUpdateEntity.setPlatform(apkEntity.getPlatformOrDefault());
                gameUpdateEntity.setEtag(apkEntity.getEtag());

                gameUpdateEntity.setBrief(gameEntity.getBrief());
                gameUpdateEntity.setTagStyle(gameEntity.getTagStyle());
                gameUpdateEntity.setServerLabel(gameEntity.getServerLabel());
                gameUpdateEntity.setIndexPlugin(gameEntity.getIndexPlugin());
                gameUpdateEntity.setPluginDesc(gameEntity.getPluginDesc());
                gameUpdateEntity.setFormat(apkEntity.getFormat());
                gameUpdateEntity.setSignature(apkEntity.getSignature());
                gameUpdateEntity.setCategory(gameEntity.getCategory());
                // currentVersion is the installed versionName, or null when the package isn't
                // installed.
                gameUpdateEntity.setCurrentVersion(PackageUtils.getVersionName(apkEntity.getPackageName()));
                if (gameEntity.isShowLandPageAddressDialog()) {
                    gameUpdateEntity.setLandPageAddressDialog(gameEntity.getLandPageAddressDialog());
                }
                gameUpdateList.add(gameUpdateEntity);
            }
        }
        for (ApkEntity apkEntity : gameEntity.getApk()) {
            // Null or empty gh versions only; the first pass rejected exactly these, since an
            // empty value can't be parsed.
            if (TextUtils.isEmpty(apkEntity.getGhVersion())) {
                int newestApkCodeVersion = apkEntity.getVersionCode();
                int installedApkCodeVersion = PackageUtils.getVersionCode(apkEntity.getPackageName());
                String newestApkNameVersion = apkEntity.getVersion();
                String installedApkNameVersion = PackageUtils.getVersionName(apkEntity.getPackageName());

                // Outside v-apps both version names must be non-empty; for v-apps this gate
                // requires only that the entry be active.
                boolean isUpdateAvailable = apkEntity.isActive()
                        && (isVApp || (!TextUtils.isEmpty(newestApkNameVersion) && !TextUtils.isEmpty(installedApkNameVersion)));

                if (isUpdateAvailable) {
                    // Names are compared first. When isHigherThan returns false and the entry's
                    // code is non-zero, the codes decide: an entry code of 120 against an
                    // installed 110 gives true.
                    isUpdateAvailable = new VersionComparator(newestApkNameVersion).isHigherThan(installedApkNameVersion);

                    if (!isUpdateAvailable && newestApkCodeVersion != 0) {
                        isUpdateAvailable = newestApkCodeVersion > installedApkCodeVersion;
                    }

                    // For v-apps the version result above is replaced entirely. An update exists
                    // only when a VGameEntity is found for this game and package, the entry has an
                    // md5, and that md5 differs from the apk_md5 meta value of the entity's
                    // download record.
                    if (isVApp) {
                        // v-app，用与下载表中 md5 对比值，判断 md5 是否相同再决策是否覆盖安装
                        VGameEntity vGameEntity = VHelper.findVGameEntity(gameEntity.getId(), apkEntity.getPackageName());
                        if (vGameEntity != null) {
                            String md5Meta = ExtensionsKt.getMetaValue(vGameEntity.getDownloadEntity(), "apk_md5");
                            String newestMd5 = apkEntity.getMd5();
                            if (newestMd5 != null) {
                                isUpdateAvailable = !newestMd5.equals(md5Meta);
                            } else {
                                isUpdateAvailable = false;
                            }
                        } else {
                            isUpdateAvailable = false;
                        }
                    }
                }

                if (isUpdateAvailable) {
                    GameUpdateEntity gameUpdateEntity = new GameUpdateEntity();

                    gameUpdateEntity.setId(gameEntity.getId());
                    gameUpdateEntity.setName(gameEntity.getName());
                    gameUpdateEntity.setIcon(gameEntity.getIcon());
                    gameUpdateEntity.setRawIcon(gameEntity.getRawIcon());
                    gameUpdateEntity.setIconSubscript(gameEntity.getIconSubscript());
                    gameUpdateEntity.setIconFloat(gameEntity.getIconFloat());
                    gameUpdateEntity.setPackageName(apkEntity.getPackageName());
                    gameUpdateEntity.setSize(apkEntity.getSize());

                    gameUpdateEntity.setVersion(apkEntity.getVersion());
                    gameUpdateEntity.setGhVersion(apkEntity.getGhVersion());
                    gameUpdateEntity.setUrl(apkEntity.getUrl());
                    gameUpdateEntity.setPlatform(apkEntity.getPlatformOrDefault());
                    gameUpdateEntity.setEtag(apkEntity.getEtag());

                    gameUpdateEntity.setMd5(apkEntity.getMd5());
                    gameUpdateEntity.setDownloadStatus(gameEntity.getDownloadStatus());
                    gameUpdateEntity.setBrief(gameEntity.getBrief());
                    gameUpdateEntity.setTagStyle(gameEntity.getTagStyle());
                    gameUpdateEntity.setIndexPlugin(gameEntity.getIndexPlugin());
                    gameUpdateEntity.setPluginDesc(gameEntity.getPluginDesc());
                    gameUpdateEntity.setFormat(apkEntity.getFormat());
                    gameUpdateEntity.setSignature(apkEntity.getSignature());
                    gameUpdateEntity.setCategory(gameEntity.getCategory());
                    gameUpdateEntity.setVGameUpdate(isVApp);
                    gameUpdateEntity.setCurrentVersion(PackageUtils.getVersionName(apkEntity.getPackageName()));
                    if (gameEntity.isShowLandPageAddressDialog()) {
                        gameUpdateEntity.setLandPageAddressDialog(gameEntity.getLandPageAddressDialog());
                    }
                    gameUpdateList.add(gameUpdateEntity);
                }
            }
        }

        return gameUpdateList;
    }

    /**
     * Returns the lastUpdateTime, in milliseconds, of one fixed package name, or 0 when that
     * package isn't installed.
     */
    public static long getHostUpdateTime() {
        long updateTime = 0;
        try {
            updateTime = HaloApp.getInstance().getApplication().getPackageManager().getPackageInfo("com.gh.gamecenter.a1", 0).lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            // ignore
        }
        return updateTime;
    }

    /**
     * Reports how this app itself was installed, using string values. A known installer gives
     * is_side_loaded false plus installer_store, and no installer gives is_side_loaded true. Any
     * exception yields null rather than an empty map.
     */
    @Nullable
    public static Map<String, String> getInstallerInfo() {
        Context context = HaloApp.getInstance().getApplicationContext();
        Map<String, String> installerInfo = null;

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            PackageManager pkgManager = context.getPackageManager();

            if (packageInfo != null && pkgManager != null) {
                // getInstallerPackageName is deprecated from API 30 but still returns the
                // installing package name or null.
                String installerPackageName = pkgManager.getInstallerPackageName(packageInfo.packageName);

                installerInfo = new HashMap<>();
                if (installerPackageName != null) {
                    installerInfo.put("is_side_loaded", "false");
                    installerInfo.put("installer_store", installerPackageName);
                } else {
                    installerInfo.put("is_side_loaded", "true");
                }
            }
        } catch (Exception ignored) { }

        return installerInfo;
    }

    /**
     * Builds an ACTION_DELETE intent with a package: URI for the package declared in the apk at
     * apkPath. The name comes from getArchivePackageName, so the archive must still be readable.
     * PackageWatcher is marked when the intent is built, before the caller starts it or the user
     * confirms.
     */
    public static Intent createUninstallIntent(Context context, String apkPath) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DELETE);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        String packageName = getArchivePackageName(context, apkPath);
        intent.setData(Uri.parse("package:" + packageName));

        PackageWatcher.getInstance().markUninstalled(packageName);
        return intent;
    }

    /**
     * Requires three things: the system services exist, the screen is interactive, and a running
     * process named exactly like this app's package has IMPORTANCE_FOREGROUND. A process whose
     * name carries a suffix after a colon doesn't match, so only the main process counts.
     */
    public static boolean isAppOnForeground(Context context) {
        try {
            ActivityManager activityManager = (ActivityManager) context.getApplicationContext()
                    .getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager == null) {
                return false;
            }
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            if (appProcesses == null) {
                return false;
            }
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (powerManager == null) {
                return false;
            }
            // isInteractive exists from API 20, so KITKAT (API 19) and below fall back to
            // isScreenOn.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                if (!powerManager.isInteractive()) {
                    return false;
                }
            } else if (!powerManager.isScreenOn()) {
                return false;
            }
            String packageName = context.getApplicationContext().getPackageName();
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.processName.equals(packageName)
                        && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
            return false;
        } catch (NullPointerException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns true unless the package of the apk is installed with a verified signature that differs from the apk's.
     */
    public static boolean canInstall(Context context, String apkPath) {
        // Each early return treats the apk as installable: no readable package name, a package
        // InstalledGameManager doesn't list, one without a launch intent, or one that
        // isSignatureUnverified flags. Only a listed, launchable package whose key is absent from
        // a non-empty SignDigestCache reaches isSignedBy.
        String packageName = getArchivePackageName(context, apkPath);
        if (TextUtils.isEmpty(packageName)) {
            return true;
        }
        if (!InstalledGameManager.isInstalledPackage(packageName)) {
            return true;
        }
        if (!canLaunch(context, packageName)) {
            return true;
        }
        if (isSignatureUnverified(context, packageName)) {
            return true;
        }
        return isSignedBy(context, packageName, apkPath);
    }
}
