/*
 * Removes from each game's APK list every entry that is neither active nor installed, editing the
 * list in place and returning the same objects. The two static Function fields wrap this for
 * RxJava map steps. Any exception stops the pass silently and can leave the list partly filtered.
 */
package app.platform;

import com.gh.gamecenter.feature.entity.ApkEntity;
import com.gh.gamecenter.feature.entity.GameEntity;
import com.gh.gamecenter.feature.provider.IPackagesManagerProvider;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

import io.reactivex.functions.Function;

public class GameApkFilter {

    public static Function<List<GameEntity>, List<GameEntity>> gameListFilter = gameEntities -> filterGameList(gameEntities);

    public static Function<GameEntity, GameEntity> gameFilter = gameEntity -> filterGame(gameEntity);

    public static List<GameEntity> filterGameList(List<GameEntity> list) throws Exception {

        for (GameEntity gameEntity : list) {
            filterUninstalledApks(gameEntity);
        }

        return list;
    }

    public static GameEntity filterGame(GameEntity game) throws Exception {
        filterUninstalledApks(game);

        return game;
    }

    /**
     * Does nothing for a null game or an empty APK list.
     */
    public static void filterUninstalledApks(GameEntity game) {

        try {

            if (game != null && game.getApkList().size() != 0) {

                // 移除未激活且未安装的apk
                List<ApkEntity> apkList = game.getApkList();
                for (int i = 0; i < apkList.size(); i++) {
                    ApkEntity apk = apkList.get(i);
                    String packageName = apk.getPackageName();
                    String gameIdCode = game.getGameId();

                    // 判断是否已安装
                    IPackagesManagerProvider pmProvider = (IPackagesManagerProvider) ARouter.getInstance().build("/services/packagesManager").navigation();
                    if (!apk.isActive() && !pmProvider.isGameInstalled(gameIdCode, packageName)) {
                        apkList.remove(i);
                        // Stepping i back means the element that shifted into slot i is checked
                        // next; after removing index 1 from [a, b, c], c moves to index 1.
                        i -= 1;
                    }
                }
            }

        } catch (Exception ignore) {

        }
    }

}
