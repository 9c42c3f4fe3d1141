/*
 * Recommends games to follow, based on the games installed on the device, and lists them as rows
 * with a follow button. The constructor starts loadRecommendGames at once. That method requests a
 * digest for each qualifying installed game in parallel and keeps the ones that pass filtering.
 * filterExcluded then drops games found in excludedGames and tells the listener when anything is
 * left. removeGame takes a row out by id and reports an empty list to the listener. Row binding
 * wires a login-gated follow action and a tap that opens the game detail screen; services are
 * looked up by route each time they are needed.
 */
package app.concern;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import androidx.annotation.Nullable;

import app.adapter.BaseRecyclerAdapter;
import app.holder.ConcernItemHolder;
import retrofit2.HttpException;
import app.platform.Analytics;
import app.platform.GameApkFilter;
import app.platform.InstallChecker;
import com.alibaba.android.arouter.launcher.ARouter;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.util.AppUtils;
import app.util2.ScreenUtil;
import app.util2.TextUtil;

import callback.ConcernListener;

import com.gh.gamecenter.common.retrofit.Response;
import com.gh.gamecenter.core.provider.ICheckLoginProvider;
import com.gh.gamecenter.feature.databinding.ConcernItemBinding;
import com.gh.gamecenter.feature.entity.GameEntity;
import com.gh.gamecenter.feature.entity.GameInstall;
import com.gh.gamecenter.feature.provider.IBindingAdaptersProvider;
import com.gh.gamecenter.feature.provider.IConfigSettingProvider;
import com.gh.gamecenter.feature.provider.IDataCollectionProvider;
import com.gh.gamecenter.feature.provider.IGameDetailProvider;
import com.gh.gamecenter.feature.provider.IPackagesManagerProvider;
import com.gh.gamecenter.feature.provider.IRegionSettingHelperProvider;
import com.gh.gamecenter.feature.retrofit.RetrofitManager;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import com.gh.gamecenter.R;

public class ConcernListAdapter extends BaseRecyclerAdapter<ConcernItemHolder> {
    /**
     * Starts as an empty list in the constructor and is filled on the main thread as digest
     * responses arrive.
     */
    public List<GameEntity> games;
    public ConcernListener listener;
    /**
     * Any game whose id matches one of these is dropped once loading ends; when this is null,
     * nothing is excluded.
     */
    public List<GameEntity> excludedGames;
    public String source;

    public ConcernListAdapter(Context context, ConcernListener listener, List<GameEntity> excludedGames, String source) {
        super(context);
        this.listener = listener;
        this.source = source;
        this.excludedGames = excludedGames;
        games = new ArrayList<>();
        // Loading starts as soon as the adapter is built, so games may arrive after it is attached
        // to a list.
        loadRecommendGames();
    }

    public GameEntity removeGame(String gameId) {
        // Linear search; only the first game with a matching id is removed.
        for (int i = 0; i < games.size(); i++) {
            GameEntity gameEntity = games.get(i);
            //判断游戏id
            if (gameEntity.getGameId().equals(gameId)) {
                //从列表移除游戏
                games.remove(i);
                //通知适配器某一项数据被移除
                notifyItemRemoved(i);
                if (games.size() == 0) {
                    //游戏为0时，通知空白页显示
                    if (listener != null) {
                        listener.onEmpty();
                    }
                }
                // Returns the removed game, or null when no game has that id.
                return gameEntity;
            }
        }
        return null;
    }

    public List<GameEntity> getGames() {
        return this.games;
    }

    public final void loadRecommendGames() {
        List<Observable<GameEntity>> requests = new ArrayList<>();
        // Ids already requested, so that installed entries sharing a game id produce only one
        // request.
        Set<String> gameIds = new HashSet<>();
        /* 根据已安装的游戏获取推荐游戏，推荐时过滤掉：
        * 同一款游戏；
        * 被区域设置屏蔽的游戏；
        * 配置中需要过滤的包名对应的游戏。*/
        IPackagesManagerProvider iPackagesManagerProvider = (IPackagesManagerProvider) ARouter.getInstance().build("/services/packagesManager").navigation();
        IRegionSettingHelperProvider iRegionSettingHelperProvider = (IRegionSettingHelperProvider) ARouter.getInstance().build("/services/regionSettingHelper").navigation();
        IConfigSettingProvider configSettingProvider = (IConfigSettingProvider) ARouter.getInstance().build("/services/configSetting").navigation();

        if (iPackagesManagerProvider != null) {
            //获取已安装的游戏
            List<GameInstall> installedGames = iPackagesManagerProvider.getInstalledGames();
            for (GameInstall game : installedGames) {
                String gameId = game.getId();
                String pkg = game.getPackageName();
                //过滤同一款游戏
                if (gameIds.contains(gameId)) {
                    continue;
                }
                //是否被区域设置屏蔽
                if (iRegionSettingHelperProvider == null) continue;
                if (iRegionSettingHelperProvider.isGameBlocked(gameId)) {
                    continue;
                }
                //包名是否在配置中被过滤
                if (configSettingProvider == null) continue;
                // Null settings filter out no package.
                if (configSettingProvider.getSettings() != null &&
                        configSettingProvider.getSettings().getPackageNames().contains(pkg)) {
                    continue;
                }
                // A game with a null id is neither requested nor recorded in gameIds.
                if (gameId != null) {
                    requests.add(RetrofitManager.Companion.getInstance().getApi().getGameDigest(gameId));
                    gameIds.add(gameId);
                }
            }
        }
        // All digest requests run in parallel on the IO scheduler and are handled on the main
        // thread as they arrive, so the list follows response order rather than install order. An
        // empty request list produces no items.
        Observable.merge(requests)
                .map(GameApkFilter.gameFilter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<GameEntity>() {
                    @Override public void onNext(GameEntity gameEntity) {
                        // Only games whose isNewsExists is true are kept, and their uninstalled
                        // APK entries are filtered before the game is added.
                        if (gameEntity.isNewsExists()) {
                            GameApkFilter.filterUninstalledApks(gameEntity);
                            games.add(gameEntity);
                        }
                    }

                    // Completion and failure both end in filterExcluded, so games that arrived
                    // before an error are still filtered and reported.
                    @Override public void onComplete() {
                        filterExcluded();
                    }

                    @Override public void onFailure(@Nullable HttpException e) {
                        filterExcluded();
                    }
                });
    }

    public final void filterExcluded() {
        if (excludedGames != null) {
            // After a removal the index steps back so the element that shifted into slot i is
            // checked too. Example: games [A, B, C] with A and B excluded: A is removed at i=0, i
            // returns to 0, B is removed, and C stays.
            for (int i = 0; i < games.size(); i++) {
                String gameId = games.get(i).getGameId();
                for (int j = 0; j < excludedGames.size(); j++) {
                    if (gameId.equals(excludedGames.get(j).getGameId())) {
                        games.remove(i);
                        i -= 1;
                        break;
                    }
                }
            }
        }
        //显示推荐游戏内容一次
        if (games != null && games.size() != 0) {
            if (listener != null) {
                listener.onLoaded();
            }
        }
    }

    @Override
    public void onBindViewHolder(ConcernItemHolder holder, int position) {
        //赋值操作
        GameEntity game = games.get(position);
        // Each service is fetched by route on every bind and handed to the click handlers below.
        IBindingAdaptersProvider iBindingAdaptersProvider = (IBindingAdaptersProvider) ARouter.getInstance().build("/services/bindingAdapters").navigation();
        ICheckLoginProvider iCheckLoginProvider = (ICheckLoginProvider) ARouter.getInstance().build("/services/checkLogin").navigation();
        IDataCollectionProvider iDataCollectionProvider = (IDataCollectionProvider) ARouter.getInstance().build("/services/dataCollection").navigation();
        IGameDetailProvider IGameDetailProvider = (IGameDetailProvider) ARouter.getInstance().build("/services/gameDetail").navigation();
        if (iBindingAdaptersProvider != null) {
            iBindingAdaptersProvider.bindGameToView(holder.binding.ivGame, game);
        }
        // Only the last row gets 16dp of padding above and below.
        if (position == getItemCount() - 1) {
            holder.itemView.setPadding(0, ScreenUtil.dpToPx(16), 0, ScreenUtil.dpToPx(16));
        }
        holder.binding.tvGameName.setText(game.getDisplayName()); //游戏名字
        // The server-name view doubles as the follow button, with its own padding, follow text and
        // accent colour.
        holder.binding.tvServerName.setPadding(ScreenUtil.dpToPx(12), ScreenUtil.dpToPx(4), ScreenUtil.dpToPx(12), ScreenUtil.dpToPx(4));
        holder.binding.tvServerName.setText(R.string.FOLLOW); //关注
        holder.binding.tvServerName.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.ACCENT)); //字体颜色
        //点击关注游戏
        holder.binding.tvServerName.setOnClickListener(v -> onFollowClick(iCheckLoginProvider, holder, game, iDataCollectionProvider, v));
        //点击跳转游戏详情
        holder.itemView.setOnClickListener(v -> onItemClick(holder, iDataCollectionProvider, IGameDetailProvider, v));
        //条目背景
        holder.itemView.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.concern_item_background));
        //文本显示颜色
        holder.binding.tvGameName.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.SECONDARY_TEXT));
    }

    private void onFollowClick(ICheckLoginProvider iCheckLoginProvider,  ConcernItemHolder holder, GameEntity game, IDataCollectionProvider iDataCollectionProvider, View v) {
        //登录检查
        if (iCheckLoginProvider != null) {
            // tryFollowGame runs only as the login check's callback; without a login service the
            // tap does nothing.
            iCheckLoginProvider.checkLogin(mContext, "我的关注-热门游戏推荐-[关注]", () -> tryFollowGame(holder, game, iDataCollectionProvider));
        }
    }

    // 关注游戏，请求期间禁用点击
    private Unit tryFollowGame(ConcernItemHolder holder, GameEntity game, IDataCollectionProvider iDataCollectionProvider) {
        // After a successful follow, the button and the row stay unclickable; only onError makes
        // them clickable again.
        holder.binding.tvServerName.setClickable(false);
        holder.itemView.setClickable(false);
        InstallChecker.INSTANCE.follow(game.getGameId(), new InstallChecker.InstallCheckCallback() {
            @Override
            public void onSuccess() {

                iDataCollectionProvider.logEvent(mContext, game.getDisplayName(), game.getGameId(), mContext.getString(R.string.FOLLOW));

                AppUtils.showToastById(mContext, R.string.FOLLOW_SUCCESS);
            }

            @Override
            public void onError() {
                AppUtils.showToastById(mContext, R.string.FOLLOW_ERROR);
                holder.binding.tvServerName.setClickable(true);
                holder.itemView.setClickable(true);
            }
        }, false);
        // The return type is Unit so this method can serve as the login check's Kotlin callback;
        // it returns null.
        return null;
    }

    private void onItemClick(ConcernItemHolder holder, IDataCollectionProvider iDataCollectionProvider, IGameDetailProvider gameDetailProvider, View view) {
        // The position is read at tap time instead of captured at bind, because removeGame shifts
        // later rows. A negative or out-of-range value, such as for a row no longer in the list,
        // ends the tap with no effect.
        int position = holder.getPosition();
        if (position < 0 || position >= games.size()) return;
        GameEntity game = games.get(position);

        //关注-热门游戏推荐-游戏名
        iDataCollectionProvider.logEvents(mContext, "推荐", "我的关注", game.getDisplayName());
        Analytics.trackHotRecommendClick("游戏详情", game.getGameId(), game.getDisplayName());

        // The detail screen gets the adapter's source with a fixed suffix for this recommendation
        // entry appended.
        gameDetailProvider.startGameDetailActivityByEntity(mContext, game, TextUtil.concat(source, "+(我的关注-推荐)"), null);
    }

    @Override
    public ConcernItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is a single view type, so every row is a ConcernItemHolder inflated from the same
        // binding.
        return new ConcernItemHolder(ConcernItemBinding.inflate(mLayoutInflater, parent, false));
    }

    @Override
    public int getItemCount() {
        // Guards against games being reassigned to null, since the field is public; the
        // constructor sets it to an empty list.
        if (games == null) return 0;
        return games.size();
    }
}
