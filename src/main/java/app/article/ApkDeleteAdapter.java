/*
 * Lists APK files found on device storage so the user can pick some to delete, or choose exactly
 * one. A background scan walks external storage and the app's files directory, reads each
 * archive's package info, and hands entities one at a time to the UI thread, which appends them
 * and notifies an insert. Selection lives in checkedStates, keyed by list position, and every
 * toggle recomputes the delete button label and the select-all box from it. In choose mode a tap
 * selects only that row; otherwise rows toggle independently, and a row tap opens the installer
 * once loading has finished.
 */
package app.article;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.KcGameSelectViewHolder;
import app.analytics.BitmapUtils;
import app.analytics.FileUtils;
import app.analytics3.InstallHelper;
import app.analytics3.InstalledPackageFilter;
import app.analytics3.PackageUtils;
import app.util.MainThread;
import app.util2.DateUtils;
import app.util2.ToastUtils;

import com.gh.gamecenter.a1.R;
import com.gh.gamecenter.common.retrofit.Response;
import com.gh.gamecenter.databinding.KcGameSelectItemBinding;
import com.gh.gamecenter.feature.entity.InstallGameEntity;

import app.adapter.BaseRecyclerAdapter;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class ApkDeleteAdapter extends BaseRecyclerAdapter<KcGameSelectViewHolder> {

    /**
     * Compared against each entity's install status when a row is bound; getInstallStatus returns
     * one of these two values.
     */
    public static int statusInstalled = 0;
    public static int statusUninstalled = 1;
    public List<InstallGameEntity> entities;
    public List<String> apkPaths;
    public TextView deleteButton;
    public ApkDeleteListener listener;
    public CheckBox selectAllBox;
    /**
     * Keys must cover every position from 0 to entities.size()-1, because lookups unbox the
     * Boolean; insertion adds a false entry per entity and removeItem re-keys the rest.
     */
    public ArrayMap<Integer, Boolean> checkedStates;
    /**
     * Checked only by scanDirectory, so cancelling stops collecting new paths, but the paths
     * already collected are still loaded.
     */
    public boolean cancelled;
    /**
     * Set only when the scan completes; until then checkboxes are bound disabled and row taps do
     * not open the installer.
     */
    public boolean ready;
    public boolean chooseMode;

    public ApkDeleteAdapter(Context context, ApkDeleteListener listener, TextView deleteApkBtn, CheckBox selectAllGamesBox, boolean chooseMode) {
        super(context);
        deleteButton = deleteApkBtn;
        selectAllBox = selectAllGamesBox;
        this.chooseMode = chooseMode;
        this.listener = listener;
        entities = new ArrayList<>();
        checkedStates = new ArrayMap<>();
        apkPaths = new ArrayList<>();
        cancelled = false;
        ready = false;

        // Scanning starts during construction, so the listener must already be usable when the
        // scan completes.
        startLoading();
    }

    private void notifyLastInserted() {
        notifyItemInserted(entities.size() - 1);
    }

    /**
     * Runs on the io scheduler: both directory trees are collected in full before any archive is
     * parsed, and completion is signalled only after every path has been processed.
     */
    private void scanInstalledApks(ObservableEmitter<Object> er) throws Exception {
        scanDirectory(Environment.getExternalStorageDirectory());
        scanDirectory(new File(FileUtils.getGhFilesDir(mContext)));
        loadApkInfos();

        er.onComplete();
    }

    private void onCheckClicked(KcGameSelectViewHolder viewHolder, int position, View v) {
        if (!chooseMode) {
            // A holder that is being removed reports NO_POSITION; checkedStates has no entry for
            // that key, and unboxing the missing value would throw.
            if (viewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            if (checkedStates.get(viewHolder.getAdapterPosition())) {
                updateSelection(false, viewHolder.getAdapterPosition());
                viewHolder.binding.selectGameBtn.setChecked(false);
            } else {
                updateSelection(true, viewHolder.getAdapterPosition());
                viewHolder.binding.selectGameBtn.setChecked(true);
            }
        } else {
            // Choose mode uses the position captured at bind time, not the holder's current
            // adapter position.
            selectOnly(position);
        }
    }

    private void onCheckBoxClicked(KcGameSelectViewHolder viewHolder, int position, View v) {
        if (!chooseMode) {
            if (checkedStates.get(viewHolder.getAdapterPosition())) {
                updateSelection(false, viewHolder.getAdapterPosition());
                viewHolder.binding.selectGameBtn.setChecked(false);
            } else {
                updateSelection(true, viewHolder.getAdapterPosition());
                viewHolder.binding.selectGameBtn.setChecked(true);
            }
        } else {
            selectOnly(position);
        }
    }

    private void onItemClicked(int position, InstallGameEntity entity, View v) {
        if (chooseMode) {
            selectOnly(position);
        } else {
            if (ready) {
                try {
                    mContext.startActivity(InstallHelper.createInstallIntent(mContext, entity.getGamePath()));
                } catch (ActivityNotFoundException e) {
                    ToastUtils.showToast("找不到 APK 安装器，请稍后再试");
                }
            }
        }
    }

    /**
     * Depth-first recursion that matches the extension case-insensitively, so "Game.APK" is
     * collected; listFiles returns null for unreadable directories, and those are skipped.
     */
    public void scanDirectory(File fileDir) {
        if (cancelled) {
            return;
        }
        if (fileDir.isFile()) {
            if (fileDir.getName().toLowerCase().endsWith(".apk")) {
                String path = fileDir.getAbsolutePath();
                apkPaths.add(path);
            }
        } else {
            File[] files = fileDir.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    scanDirectory(file);
                }
            }
        }
    }

    /**
     * Archives that the PackageManager cannot parse return null info and are skipped without
     * adding a row.
     */
    public final void loadApkInfos() {
        for (String path : apkPaths) {
            InstallGameEntity entity = new InstallGameEntity();
            PackageManager pm = mContext.getApplicationContext().getPackageManager();
            PackageInfo info = pm.getPackageArchiveInfo(path, 0);
            if (info == null) {
                continue;
            }
            ApplicationInfo appInfo = info.applicationInfo;
            // Pointing both source paths at the archive lets loadIcon and loadLabel read resources
            // from a package that is not installed.
            appInfo.sourceDir = path;
            appInfo.publicSourceDir = path;
            Drawable apkIcon = appInfo.loadIcon(pm);
            Bitmap bitmap = BitmapUtils.drawableToBitmap(apkIcon, true);
            entity.setGameBm(BitmapUtils.compressToSize(bitmap, 100));
            entity.setGamePath(path);
            entity.setGameVersion(info.versionName);
            entity.setGameName(info.applicationInfo.loadLabel(pm).toString());
            File file = new File(path);
            entity.setGameSize(file.length());
            entity.setLastUpdateTime(file.lastModified());
            entity.setPackageName(PackageUtils.getArchivePackageName(mContext, path));
            entity.setVersionCode(info.versionCode);

            if (entity.getGamePath() != null && entity.getGamePath().length() > 0) {
                // For "/sdcard/a.apk" the last dot is followed by "apk", which becomes the format;
                // a path ending in a dot, or with no dot, leaves the format unset.
                int extPosDot = entity.getGamePath().lastIndexOf('.');
                if (extPosDot > -1 && extPosDot < (entity.getGamePath().length() - 1)) {
                    entity.setFormat(entity.getGamePath().substring(extPosDot + 1));
                }
            }
            entity.setInstallStatus(getInstallStatus(info.packageName));
            // Adding and insert notifications are posted to the UI thread because this loop runs off it.
            MainThread.getInstance().runOnUi(() -> {
                        entities.add(entity);
                        // The new key equals the index of the entity just appended, so keys stay
                        // aligned with positions.
                        checkedStates.put(entities.size() - 1, false);
                        notifyLastInserted();
                    }
            );
        }
    }

    /**
     * Records one position, then rescans every entry, so the totals never drift from the map. For
     * example, with three rows where rows 0 and 1 are checked at 1 MiB and 0.5 MiB, size is
     * 1572864 bytes and shows as "1.50MB" with a count of 2, and select-all is unchecked.
     */
    public void updateSelection(boolean checked, int position) {
        if (checked) {
            checkedStates.put(position, true);
        } else {
            checkedStates.put(position, false);
        }

        long size = 0;
        int installedNumber = 0;
        // With no entities the state is still stored, but the label and the select-all box are
        // left unchanged.
        if (entities.size() == 0) {
            return;
        }

        Iterator iterator = checkedStates.keySet().iterator();
        while (iterator.hasNext()) {
            int pos = (int) iterator.next();
            if (checkedStates.get(pos)) {
                size = size + entities.get(pos).getGameSize();
                // Counts checked rows regardless of their install status; the count feeds both the
                // select-all test and the button text.
                installedNumber++;
            }
        }

        if (installedNumber == entities.size()) {
            selectAllBox.setChecked(true);
        } else {
            selectAllBox.setChecked(false);
        }

        // A zero total, such as nothing checked, restores the default label instead of showing
        // "0.00MB".
        if (size == 0) {
            deleteButton.setText("一键删除");
        } else {
            float mSize = (float) size / 1024 / 1024;
            DecimalFormat df = new DecimalFormat("0.00");
            String aTotalSize = df.format(mSize) + "MB";
            deleteButton.setText(mContext.getString(R.string.clean_apk_deleteall, installedNumber, aTotalSize));
        }
    }

    /**
     * Re-keys checkedStates to match the shortened list. With keys 0 to 3 and pos 1: key 1 is
     * removed, then keys 2 and 3 are copied down to 1 and 2, leaving key 3 as a duplicate that is
     * dropped below.
     */
    public void removeItem(int pos) {
        entities.remove(pos);
        Iterator iterator = checkedStates.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry object = (Map.Entry<?, ?>) iterator.next();
            if (((int) object.getKey()) != pos) {
            } else {
                iterator.remove();
            }
        }
        // Iterating over a copy keeps the puts below from disturbing the iteration.
        Iterator iterator1 = new ArrayMap<>(checkedStates).keySet().iterator();
        while (iterator1.hasNext()) {
            int position = (int) iterator1.next();
            if (position > pos) {
                checkedStates.put(position - 1, checkedStates.get(position));
            }
        }
        // the highest key is left over after shifting, drop the last entry
        if (checkedStates.size() > entities.size()) {
            // ArrayMap orders entries by hash, and an Integer's hash is its value, so the last
            // index holds the highest key.
            checkedStates.removeAt(checkedStates.size() - 1);
        }
        notifyItemRemoved(pos);
    }


    /**
     * Fetches the installed package list again on every call, once per archive. It reports
     * installed when the archive's package name ends with any installed name, which includes an
     * exact match.
     */
    public final int getInstallStatus(String appPackage) {
        List<String> packageNames = InstalledPackageFilter.INSTANCE.getInstalledPackageNames(mContext, 0);
        for (String name : packageNames) {
            if (appPackage.endsWith(name)) {
                return statusInstalled;
            }
        }
        return statusUninstalled;
    }

    public List<InstallGameEntity> getApkEntities() {
        return entities;
    }

    public ArrayMap<Integer, Boolean> getCheckedStates() {
        return checkedStates;
    }

    public final void startLoading() {
        // The scan runs on an io thread and the observer runs on the main thread, so onComplete
        // can touch views and the listener.
        Observable.create((ObservableEmitter<Object> er) -> scanInstalledApks(er)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<Object>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        ready = true;
                        listener.onLoaded();
                        if (entities.size() == 0) {
                            listener.onEmpty();
                        }
                        // Rebinds every row so the checkboxes become enabled now that ready is
                        // true.
                        notifyItemRangeChanged(0, getItemCount());
                    }
                });
    }

    public void cancel() {
        cancelled = true;
    }

    @Override
    public void onBindViewHolder(final KcGameSelectViewHolder viewHolder, int position) {
        final InstallGameEntity entity = entities.get(position);

        final long gameSize = entity.getGameSize();
        float mGameSize = (float) gameSize / 1024 / 1024;
        // The "#.00" pattern drops a leading zero, so 0.5 MiB shows as ".50MB", while
        // updateSelection uses "0.00".
        DecimalFormat df = new DecimalFormat("#.00");
        String aGameSize = df.format(mGameSize) + "MB";

        viewHolder.itemView.setBackground(ContextCompat.getDrawable(viewHolder.itemView.getContext(), R.drawable.reuse_listview_item_style));
        viewHolder.binding.selectGameCbRl.setVisibility(View.VISIBLE);
        viewHolder.binding.selectGameBtn.setVisibility(View.VISIBLE);
        // Relies on a checkedStates entry existing for every bound position.
        if (checkedStates.get(position)) {
            viewHolder.binding.selectGameBtn.setChecked(true);
        } else {
            viewHolder.binding.selectGameBtn.setChecked(false);
        }

        viewHolder.binding.selectGameNameAndsize.setText(entity.getGameName());
        viewHolder.binding.selectGameThumb.setImageBitmap(entity.getGameBm());

        if (!chooseMode) {
            if (entity.getInstallStatus() == statusInstalled) {
                viewHolder.binding.selectGameSize.setText(R.string.installed);
                viewHolder.binding.selectGameSize.setTextColor(ContextCompat.getColor(mContext, R.color.text_theme));
            } else {
                viewHolder.binding.selectGameSize.setText(R.string.installed_not);
                viewHolder.binding.selectGameSize.setTextColor(ContextCompat.getColor(mContext, R.color.secondary_red));
            }
            viewHolder.binding.selectGameDes.setText(mContext.getString(R.string.clean_apk_version, entity.getGameVersion(), aGameSize));
            viewHolder.binding.selectGameDes.setTextColor(ContextCompat.getColor(mContext, R.color.content));
        } else {
            viewHolder.binding.selectGameSize.setVisibility(View.GONE);
            // Choose mode hides the install label and pins the description to the parent's bottom
            // with no margin, showing the modification time and size instead of the version.
            RelativeLayout.LayoutParams apkDesLp = (RelativeLayout.LayoutParams) viewHolder.binding.selectGameDes.getLayoutParams();
            apkDesLp.bottomMargin = 0;
            apkDesLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            viewHolder.binding.selectGameDes.setLayoutParams(apkDesLp);
            String des = DateUtils.formatTimestamp(entity.getLastUpdateTime(), "yyyy-MM-dd HH:mm") + " " + aGameSize;
            viewHolder.binding.selectGameDes.setText(des);
        }

        if (ready) {
            viewHolder.binding.selectGameBtn.setEnabled(true);
        } else {
            viewHolder.binding.selectGameBtn.setEnabled(false);
        }
        // The lambdas capture the bound position, which can go stale after removals;
        // onCheckClicked avoids this outside choose mode by reading the holder's adapter position.
        viewHolder.binding.selectGameCbRl.setOnClickListener(v -> onCheckClicked(viewHolder, position, v));
        viewHolder.binding.selectGameBtn.setOnClickListener(v -> onCheckBoxClicked(viewHolder, position, v));
        viewHolder.itemView.setOnClickListener(v -> onItemClicked(position, entity, v));
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    @Override
    public KcGameSelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new KcGameSelectViewHolder(KcGameSelectItemBinding.inflate(mLayoutInflater, parent, false));
    }

    /**
     * The replacement map must hold a key for every current position, or binding will fail on
     * unboxing.
     */
    public void setCheckedStates(ArrayMap<Integer, Boolean> selectPosition) {
        checkedStates = selectPosition;
    }

    /**
     * Clears every existing key before setting pos, so at most one row stays checked;
     * notifyDataSetChanged then rebinds all visible rows.
     */
    public void selectOnly(int pos) {
        Iterator iterator = checkedStates.keySet().iterator();
        while (iterator.hasNext()) {
            int position = (int) iterator.next();
            checkedStates.put(position, false);
        }
        checkedStates.put(pos, true);
        notifyDataSetChanged();
    }

    /**
     * onLoaded is called on every completed scan, and onEmpty is called after it only when no
     * archive produced a row.
     */
    public interface ApkDeleteListener {

        void onEmpty();

        void onLoaded();
    }
}
