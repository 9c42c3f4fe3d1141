/*
 * Keeps three maps keyed by platform code: display names, aliases and colours. loadPlatforms
 * rebuilds them from built-in colours plus either the "platform" string set in SharedPreferences
 * or, when that set is absent, the bundled platform.properties, whose entries are then saved to
 * preferences. refreshPlatforms fetches platforms from the network, stores them, reloads the maps
 * and posts a PlatformChanged event, and the refreshing flag blocks overlapping requests. The icon
 * helpers skip files that already exist on disk and download the rest on the IO executor.
 */
package app.platform;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;

import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import com.gh.gamecenter.common.eventbus.EBReuse;
import com.gh.gamecenter.common.retrofit.Response;
import com.gh.gamecenter.core.utils.PluginRedirectHelper;
import com.gh.gamecenter.feature.entity.PlatformEntity;
import com.gh.gamecenter.feature.retrofit.RetrofitManager;

import commonres.R;

import app.config.AppExecutors;

import app.analytics.FileUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.config.AppHolder;

import org.greenrobot.eventbus.EventBus;
import retrofit2.HttpException;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;

public class PlatformManager {

    /**
     * Each map is replaced as a whole by setPlatformMaps and never changed in place.
     */
    public ArrayMap<String, String> platformNames;
    public ArrayMap<String, String> platformAliases;
    public ArrayMap<String, String> platformColors;

    public static PlatformManager instance;
    public Context appContext;

    /**
     * True from the start of downloadMissingIcons until the download finishes or nothing is left
     * to fetch.
     */
    public boolean iconDownloading = false;
    /**
     * Blocks a second request while one is running; both response callbacks clear it.
     */
    public boolean refreshing = false;

    /**
     * Created on the first call; later calls ignore the context argument.
     */
    public static PlatformManager getInstance(Context context) {
        if (instance == null)
            instance = new PlatformManager(context);
        return instance;
    }

    public static void notifyPlatformChanged() {
        EventBus.getDefault().post(new EBReuse("PlatformChanged"));
    }

    public PlatformManager(Context context) {
        // Keeping the application context means the singleton holds no reference to an activity.
        appContext = context.getApplicationContext();
        loadPlatforms();
    }



    /**
     * Runs on the IO executor. Each URL is saved under its last path segment, and only HTTP 200
     * counts as success. For example, with 3 URLs and 2 successes no event is posted, but the flag
     * is cleared either way.
     */
    private void downloadIcons(final ArrayList<String> urls) {
        int completedNumber = 0;
        for (int i = 0; i < urls.size(); i++) {
            final String url = urls.get(i);
            int ret = FileUtils.downloadFileDirect(url, FileUtils.getPlatformPicDir(appContext) + File.separator + url.substring(url.lastIndexOf("/") + 1));
            if (ret == HttpURLConnection.HTTP_OK) {
                completedNumber += 1;
            }
        }

        if (completedNumber == urls.size()) // 所有图片下载完毕，通知图片变化了
            new Handler(appContext.getMainLooper()).post(() -> notifyPlatformChanged());
        iconDownloading = false;
    }

    /**
     * Changes the caller's list by removing each URL whose file name already exists locally. For
     * each local file only the first matching URL is removed, because of the break.
     */
    public final void downloadMissingIcons(ArrayList<String> urls) {
        iconDownloading = true;

        // 本地存在的图片就不下载了
        File platformDir = new File(FileUtils.getPlatformPicDir(appContext));
        if (platformDir.isDirectory()) {
            for (File f : platformDir.listFiles()) {
                for (int i = 0; i < urls.size(); i++) {
                    String url = urls.get(i);
                    String filename = url.substring(url.lastIndexOf("/") + 1);
                    if (f.getName().equals(filename)) {
                        urls.remove(i);
                        break;
                    }
                }
            }
        }

        if (urls.size() != 0) {
            AppExecutors.ioExecutor.execute(() -> downloadIcons(urls));
        } else {
            iconDownloading = false; // 所有的图片都存在本地了
        }
    }

    /**
     * On failure only the flag is reset, and the stored data and maps stay as they were.
     */
    public void refreshPlatforms() {
        if (refreshing) return;
        refreshing = true;

        RetrofitManager.Companion.getInstance().getApi()
                .getGamePlatform()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<PlatformEntity>>() {
                    @Override
                    public void onResponse(List<PlatformEntity> response) {
                        Set<String> set = new HashSet<>();

                        for (PlatformEntity p : response) {
                            // Entries are stored as toString output, which loadPlatforms splits on
                            // '=' into code, name and optional alias and colour.
                            set.add(p.toString());
                        }

                        SharedPreferences preferences = appContext.getSharedPreferences("gh_platform", Context.MODE_PRIVATE);
                        preferences.edit().putStringSet("platform", set).apply();

                        // 加载平台的配置信息
                        loadPlatforms();

                        // 通知业务层数据已从网络重新拉回，需要重新加载 UI
                        EventBus.getDefault().post(new EBReuse("PlatformChanged"));

                        // 重新获取一遍之后记录获取的时间
                        String lastTime = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                        preferences.edit().putString("refresh_time", lastTime).apply();

                        refreshing = false;
                    }

                    @Override
                    public void onFailure(HttpException exception) {
                        refreshing = false;
                    }
                });
    }

    /**
     * An empty code or the official label gets a fixed colour, then the map is checked, and then
     * the default resource colour is used. Masking drops alpha, so 0xFF123456 becomes "#123456".
     */
    public String getPlatformColor(String platform) {
        if ("".equals(platform) || "官方版".equals(platform)) {
            return "#BB3D42";
        }

        String color = platformColors.get(platform);
        if (color != null) {
            return color;
        }

        int colorInt = ContextCompat.getColor(AppHolder.getApp(), R.color.platform_default) & 0xffffff;
        return String.format("#%06X", colorInt);
    }

    /**
     * On a miss a refresh is started and the raw code is returned, so the refreshed name reaches
     * only later calls.
     */
    public String getPlatformName(String platform) {
        if ("".equals(platform) || "官方版".equals(platform))
            return "官方版";
        String _n = platformNames.get(platform);
        if (TextUtils.isEmpty(_n))
            refreshPlatforms();
        return !TextUtils.isEmpty(_n) ? _n : platform;
    }

    /**
     * Returns null for unknown codes; aliases are filled only from stored four-part entries.
     */
    public String getPlatformAlias(String platform) {
        return platformAliases.get(platform);
    }

    /**
     * The built-in colours below can be overridden by colours in stored entries.
     */
    public final void loadPlatforms() {
        ArrayMap<String, String> colors = new ArrayMap<>();

        colors.put("360", "#218FA4");
        colors.put("37wan", "#F5BD20");
        colors.put("91", "#6A63CB");
        colors.put("9u", "#E17237");
        colors.put("anzhi", "#58BB3D");
        colors.put("baidu", "#537CB3");
        colors.put("dangle", "#E1842B");
        colors.put("ewan", "#36A3DC");
        colors.put("gf", "#BB3D42");
        colors.put("gf-w", "#BB3D42");
        colors.put("huawei", "#EB2526");
        colors.put("mi", "#DC552B");
        colors.put("oppo", "#2A8A64");
        colors.put("ouwan", "#E6D66D");
        colors.put("pps", "#FF8C27");
        colors.put("vivo", "#3FA5E3");
        colors.put("wdj", "#5ABA3F");

        ArrayMap<String, String> names = new ArrayMap<>();
        ArrayMap<String, String> aliases = new ArrayMap<>();

        SharedPreferences preferences = appContext.getSharedPreferences("gh_platform", Context.MODE_PRIVATE);
        Set<String> platformData = preferences.getStringSet("platform", null);

        if (platformData == null) {
            Properties properties = new Properties();
            try {
                properties.load(PluginRedirectHelper.openAsset(appContext.getAssets(), "platform.properties"));
                Set<String> dataSet = new HashSet<>();
                for (Object key : properties.keySet()) {
                    names.put(key.toString(), (String) properties.get(key));
                    // Entries are written as "key=value==". Because split drops trailing empty
                    // strings, they reload as two parts, so they give a name only and no alias or
                    // colour.
                    dataSet.add(key.toString() + "=" + properties.get(key) + "==");
                }
                SharedPreferences.Editor editor = preferences.edit();
                editor.putStringSet("platform", dataSet);
                editor.apply();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            ArrayList<String> iconPaths = new ArrayList<>();
            for (String value : platformData) {
                // For example, "x=N=A=#112233" gives name N, alias A and colour #112233. The third
                // and fourth parts are used only when there are exactly four parts, and an entry
                // with no '=' throws on array[1].
                String[] array = value.split("=");
                names.put(array[0], array[1]);

                if (array.length == 4 && !TextUtils.isEmpty(array[2])) {
                    aliases.put(array[0], array[2]);
                    iconPaths.add(array[2]);
                }

                if (array.length == 4 && !TextUtils.isEmpty(array[3])) {
                    colors.put(array[0], array[3]);
                }
            }
            iconPaths.size();
        }
        // All three maps are swapped in together, so getters never mix old and new data.
        setPlatformMaps(names, aliases, colors);
    }

    public final void setPlatformMaps(ArrayMap<String, String> platformNames, ArrayMap<String, String> platformAliases, ArrayMap<String, String> platformColors) {
        this.platformNames = platformNames;
        this.platformAliases = platformAliases;
        this.platformColors = platformColors;
    }

}
