/*
 * Lists the device's user-installed apps as selectable rows in a RecyclerView. Every constructor
 * stores the listener and progress bar, then calls loadGames. loadGames scans packages on an io
 * thread, adds the results to entities on the main thread, then refreshes the list once and hides
 * the progress bar. Tapping a row passes its entity to listener.onSelected, stamped with filterKey
 * when one was given.
 */
package app.gameitem;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.analytics.BitmapUtils;
import app.ui3.BaseSyncFragment;

import com.alibaba.android.arouter.launcher.ARouter;

import callback.ConcernListener;

import com.gh.gamecenter.common.retrofit.Response;
import com.gh.gamecenter.core.provider.IPackageUtilsProvider;
import com.gh.gamecenter.feature.databinding.DialogSelectGameItemBinding;
import com.gh.gamecenter.feature.entity.InstallGameEntity;

import app.adapter.BaseRecyclerAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;


import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;
import com.gh.gamecenter.R;

public class InstallGameAdapter extends BaseRecyclerAdapter<InstallGameViewHolder> {
    /**
     * This backing list is filled only on the main thread after a scan, so getItemCount is 0 until
     * then.
     */
    public List<InstallGameEntity> entities;
    public ConcernListener listener;
    public ProgressBar progressBar;
    public String filterKey;

    public InstallGameAdapter(AppCompatActivity mContext, ConcernListener listener, ProgressBar progressBar) {
        super(mContext);
        this.listener = listener;
        this.progressBar = progressBar;
        entities = new ArrayList<>();
        loadGames();
    }

    /**
     * The fragment itself acts as the selection listener.
     */
    public InstallGameAdapter(BaseSyncFragment fragment, ProgressBar progressBar) {
        super(fragment.getContext());
        listener = fragment;
        this.progressBar = progressBar;
        entities = new ArrayList<>();
        loadGames();
    }

    /**
     * Same as above, plus a filterKey that each bound entity receives as its platform request id.
     */
    public InstallGameAdapter(BaseSyncFragment fragment, ProgressBar progressBar, String filterKey) {
        super(fragment.getContext());
        listener = fragment;
        this.progressBar = progressBar;
        this.filterKey = filterKey;
        entities = new ArrayList<>();
        loadGames();
    }


    //加载本机已安装的游戏
    public final void loadGames() {
        // The source emits no items, only completion. If the scan throws, RxJava delivers an error
        // instead, so the onComplete refresh below does not run.
        Observable.create(emitter -> {
            loadInstalledGames(emitter);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Response<Object>() {
            @Override
            public void onComplete() {
                super.onComplete();
                InstallGameAdapter.this.notifyDataSetChanged();
                getProgressBar(InstallGameAdapter.this).setVisibility(View.GONE);
            }
        });
    }


    //内部存储的游戏
    private void loadInstalledGames(ObservableEmitter emitter) throws Exception {
        PackageManager packageManager = mContext.getPackageManager();
        final List<InstallGameEntity> loaded = new ArrayList<>();
        // The package list comes from a service looked up by route path; flags 0 asks for no extra
        // package details.
        List<PackageInfo> packages = ((IPackageUtilsProvider) ARouter.getInstance().build("/services/packageUtils").navigation()).getInstalledPackages(mContext, 0);
        for (PackageInfo pckInfo : packages) {
            // Apps with FLAG_SYSTEM set are skipped.
            if ((pckInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            InstallGameEntity entity = new InstallGameEntity();
            entity.setGamePath(pckInfo.applicationInfo.sourceDir);
            // If reading one package fails, for example its icon or label, only that package is
            // dropped and the scan continues.
            try {
                Drawable gameDrawable = pckInfo.applicationInfo.loadIcon(packageManager);
                entity.setGameBm(BitmapUtils.drawableToBitmap(gameDrawable, true));
                entity.setGameVersion(pckInfo.versionName);
                entity.setGameName(pckInfo.applicationInfo.loadLabel(packageManager).toString());
                entity.setPackageName(pckInfo.packageName);
                entity.setVersionCode(pckInfo.versionCode);

                if (entity.getGamePath() != null && entity.getGamePath().length() > 0) {
                    // The format is the text after the last dot, e.g. a sourceDir ending in
                    // base.apk gives apk. A path with no dot, or one ending in a dot, leaves the
                    // format unset.
                    int dot = entity.getGamePath().lastIndexOf('.');
                    if ((dot > -1) && (dot < (entity.getGamePath().length() - 1))) {
                        entity.setFormat(entity.getGamePath().substring(dot + 1));
                    }

                }
                // File.length returns 0 when the file cannot be read, so the size may be 0.
                File file = new File(pckInfo.applicationInfo.sourceDir);
                entity.setGameSize(file.length());
                loaded.add(entity);
            } catch (Exception ex) {
                continue;
            }
        }
        // Completion is signalled only after the whole scan, so the list refreshes once rather
        // than per package. The scanned games are handed to the main thread before that signal.
        AndroidSchedulers.mainThread().scheduleDirect(() -> entities.addAll(loaded));
        emitter.onComplete();
    }

    /**
     * This static accessor is used by the anonymous observer in loadGames.
     */
    public static ProgressBar getProgressBar(InstallGameAdapter adapter) {
        return adapter.progressBar;
    }

    private void onGameClick(final InstallGameEntity entity, View v) {
        listener.onSelected(entity);
    }


    @Override
    public void onBindViewHolder(InstallGameViewHolder holder, final int position) {
        // filterKey overwrites the entity's field on every bind, so the entity handed to the
        // listener carries it.
        final InstallGameEntity entity = entities.get(position);
        if (filterKey != null) {
            entity.setPlatformRequestsId(filterKey);
        }

        holder.binding.gameIcon.getIconIv().setImageBitmap(entity.getGameBm());
        holder.binding.gameIcon.getIconDecoratorIv().setVisibility(View.GONE);
        holder.binding.nameText.setText(entity.getGameName());
        holder.binding.nameText.setTextColor(ContextCompat.getColor(mContext, R.color.name_text));
        // The listener is reset on each bind, so a recycled view reports the entity now at its
        // position.
        holder.binding.getRoot().setOnClickListener(v -> onGameClick(entity, v));
    }

    @Override
    public InstallGameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row inflates the select-game item layout through the base adapter's inflater.
        return new InstallGameViewHolder(DialogSelectGameItemBinding.inflate(mLayoutInflater, parent, false));
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }


}
