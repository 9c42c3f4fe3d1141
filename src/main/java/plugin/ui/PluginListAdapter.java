/*
 * Recycler adapter that shows plugin game rows, and in one mode a trailing divider; displayStatus,
 * not the list alone, sets how many rows are visible. Each bind fills the included game item
 * views, wires click, exposure and download handling, and records a tag for the game. The
 * never-remind control asks for confirmation, then calls HomePluginFilter.recordTag with true,
 * republishes the installed-app update list and asks the listener to switch to DEFAULT.
 * setPluginList, setDisplayStatus and onDownloadDeleted are the calls that trigger refreshes.
 */
package plugin.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;


import app.analytics.ExtensionsKt;

import app.analytics3.DialogHelper;
import app.analytics3.GameDownloadHelper;
import app.analytics3.HomePluginFilter;
import app.analytics3.TrackingEvents;

import app.download2.GameDownloadViews;

import app.filter.InstalledAppManager;

import app.gameitem.GameItemViewHolder;

import app.home.gameitem.HomeDividerViewHolder;
import app.home.gameitem.ToolbarState;

import app.platform.PlatformManager;

import app.util.AppUtils;

import app.util2.ScreenUtil;
import app.util2.TextUtil;

import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.a1.R;
import com.gh.gamecenter.databinding.GamePluggableItemBinding;
import com.gh.gamecenter.databinding.HomeDividerItemBinding;
import com.gh.gamecenter.feature.databinding.GameItemBinding;
import com.gh.gamecenter.feature.entity.GameEntity;
import com.gh.gamecenter.feature.entity.PluginLocation;

import download2.DownloadEntity;

import app.adapter.BaseRecyclerAdapter;

import java.util.List;

public class PluginListAdapter extends BaseRecyclerAdapter {

    /**
     * View type for game rows; onCreateViewHolder gives any other type a divider holder.
     */
    private static final int PLUGIN_ITEM_TYPE = 100;

    public List<GameEntity> pluginList;

    /**
     * Starts as CLOSE, so getItemCount returns 0 and nothing shows until setDisplayStatus picks a
     * visible mode.
     */
    public ToolbarState displayStatus = ToolbarState.CLOSE;

    /**
     * Must be non-null by the time disableRemind runs, since it is called there without a check.
     */
    public DisplayStatusListener listener;

    public PluginListAdapter(Context context, List<GameEntity> pluginList, DisplayStatusListener updateDisplayType) {
        super(context);

        this.pluginList = pluginList;
        this.listener = updateDisplayType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == PLUGIN_ITEM_TYPE) {
            View view = mLayoutInflater.inflate(R.layout.game_pluggable_item, parent, false);
            return new GamePluggableViewHolder(GamePluggableItemBinding.bind(view));
        }
        View view = mLayoutInflater.inflate(R.layout.home_divider_item, parent, false);
        return new HomeDividerViewHolder(HomeDividerItemBinding.bind(view));
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GamePluggableViewHolder) {
            bindPluginItem((GamePluggableViewHolder) holder, position);
        } else if (holder instanceof HomeDividerViewHolder) {
            HomeDividerViewHolder viewHolder = (HomeDividerViewHolder) holder;
            // Divider rows carry no data, so only a fixed height of 8 is applied.
            viewHolder.setDividerHeight(8);
        }
    }

    public void setPluginList(List<GameEntity> pluginList) {
        // Compares references, so changing the current list in place and passing it again triggers
        // no refresh.
        if (this.pluginList != pluginList) {
            this.pluginList = pluginList;
            notifyDataSetChanged();
        }
    }

    /**
     * position indexes pluginList directly. This works because game rows start at position 0, and
     * the divider, when present, is last and is never bound here. The first row gets no top
     * padding and every other row gets 8dp; left padding is 16dp and right padding is 20dp.
     */
    public final void bindPluginItem(GamePluggableViewHolder holder, final int position) {
        int defaultPadding = ScreenUtil.dpToPx(8);
        int defaultHorizontal = defaultPadding;
        int top = (position == 0 ? 0 : defaultPadding);
        int bottom = (position == getItemCount() - 1 ? ScreenUtil.dpToPx(8) : defaultHorizontal);
        holder.getBinding().gameItemIncluded.getRoot().setPadding(ScreenUtil.dpToPx(16), top, ScreenUtil.dpToPx(20), bottom);

        final GameEntity gameEntity = pluginList.get(position);
        holder.bindGame(gameEntity);
        final GamePluggableItemBinding newHolderBinding = holder.getBinding();
        newHolderBinding.gameItemIncluded.iconView.loadGameIcon(gameEntity);
        // More than 3 comments shows the score. With 4 comments and star 8.5, the text is 8.5 at
        // size 12 with the rating drawable, 8dp right padding and text_theme colour. With 3 or
        // fewer, the text is empty at size 10, with no drawable, no padding and primary_theme
        // colour.
        newHolderBinding.gameItemIncluded.gameRating.setTextSize(gameEntity.getCommentCount() > 3 ? 12 : 10);
        GameDownloadViews.setGameName(newHolderBinding.gameItemIncluded.gameName, gameEntity, true);
        GameDownloadViews.bindGameTags(newHolderBinding.gameItemIncluded.labelList, gameEntity);
        ExtensionsKt.setCompoundDrawableStart(newHolderBinding.gameItemIncluded.gameRating, gameEntity.getCommentCount() > 3 ? ExtensionsKt.getDrawableById(R.drawable.game_horizontal_rating) : null, null, null, null);
        newHolderBinding.gameItemIncluded.gameRating.setPadding(0, 0, gameEntity.getCommentCount() > 3 ? ScreenUtil.dpToPx(8) : 0, 0);
        // String.valueOf(10f) would give 10.0, so a star of exactly 10 is shown as 10.
        newHolderBinding.gameItemIncluded.gameRating.setText(gameEntity.getCommentCount() > 3 ? (gameEntity.getStar() == 10f ? "10" : String.valueOf(gameEntity.getStar())) : "");
        newHolderBinding.gameItemIncluded.gameRating.setTextColor(ExtensionsKt.getColorById(gameEntity.getCommentCount() > 3 ? R.color.text_theme: R.color.primary_theme));
        newHolderBinding.gameItemIncluded.gameDes.setText(gameEntity.getDescriptionText());
        newHolderBinding.gameItemIncluded.ratingBar.setRating(gameEntity.getRecommendStar());
        
        GameItemBinding item = newHolderBinding.gameItemIncluded;
        GameItemViewHolder.applySubtitleWithCallback(gameEntity, item.gameSubtitleTv, item.tagLayout, item.gameName, false, null, false, null);

        // These lambdas capture this bind's position and entity; the next bind of the holder
        // replaces them.
        holder.itemView.setOnClickListener(v -> onPluginClick(position, gameEntity, v));
        GameDownloadHelper.bindDownloadButtonExposure(mContext, newHolderBinding.gameItemIncluded.downloadBtn, gameEntity, 1, this, TextUtil.concat("(游戏-专题:", "插件化", "-列表[", String.valueOf(1), "])"), "其他", TextUtil.concat("游戏-专题-", "插件化", ":", gameEntity.getDisplayName()), gameEntity.getExposureEvent(), () -> buildPluginTag(position, gameEntity, newHolderBinding));
        // Fully qualified because a different GameItemViewHolder, from app.gameitem, is imported;
        // this one wraps the same included binding.
        GameDownloadHelper.bindGameHolder(mContext, gameEntity, new app.adapter.GameItemViewHolder(holder.getBinding().gameItemIncluded), PluginLocation.only_index, false, null);

        newHolderBinding.neverRemind.setOnClickListener(v -> confirmDisableRemind(gameEntity, v));

        // Only a LinearLayout parent's params are changed, pinning the button to the top with a
        // 4dp margin; other parents keep their layout.
        ViewGroup.LayoutParams layoutParams = newHolderBinding.gameItemIncluded.downloadBtn.getLayoutParams();
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).gravity = Gravity.TOP;
            ((LinearLayout.LayoutParams) layoutParams).topMargin = ScreenUtil.dpToPx(4);
        }

        // Called with false on every bind; disableRemind calls it with true.
        HomePluginFilter.recordTag(gameEntity, false);
    }

    private void confirmDisableRemind(GameEntity gameEntity, View v) {
        // The dialog text is the display name, " - ", then the platform name for the first valid
        // APK's platform, or for an empty string when that list is empty. Disabling happens only
        // in the confirm callback.
        DialogHelper.showConfirmDialog(mContext, String.format("%s - %s",gameEntity.getDisplayName(), PlatformManager.getInstance(mContext).getPlatformName(gameEntity.getValidApkList().isEmpty() ? "" : gameEntity.getValidApkList().get(0).getPlatformOrDefault())), () -> {
            disableRemind(gameEntity);
        });
    }

    /**
     * Steps run in this order: toast, recordTag with true, post the current game update list to
     * the LiveData, then tell the listener to switch to DEFAULT. postValue hands the value to the
     * main thread for delivery.
     */
    private void disableRemind(GameEntity gameEntity) {
        AppUtils.showToastText(mContext, "不再提醒设置成功");

        HomePluginFilter.recordTag(gameEntity, true);

        // 更新
        InstalledAppManager.INSTANCE.getUpdateListLiveData().postValue(InstalledAppManager.INSTANCE.getGameUpdate());

        listener.onDisplayStatusChanged(ToolbarState.DEFAULT);
    }

    /**
     * Reports the click under fixed labels and opens the detail screen by game id. The list index
     * in the entrance text is always 1, whatever the row's position.
     */
    private void onPluginClick(int position, GameEntity gameEntity, View v) {
        // 拼接结果未被使用
        new StringBuilder().append("插件化").append(position + 1).append("_").append(gameEntity.getDisplayName());
        TrackingEvents.reportItemClick(mContext, "插件化-列表", "游戏-专题", gameEntity.getDisplayName());

        GameDetailActivity.openByIdFromEntrance(mContext, gameEntity.getGameId(), TextUtil.concat("(游戏-专题:插件化-列表[", String.valueOf(1), "])"), gameEntity.getExposureEvent());
    }

    public static void buildPluginTag(int position, GameEntity gameEntity, GamePluggableItemBinding newHolderBinding) {
        // 拼接结果未被使用
        new StringBuilder().append("插件化").append(position + 1).append("_").append(gameEntity.getDisplayName()).append("_")
                .append(newHolderBinding.gameItemIncluded.downloadBtn.getText().toString());
    }


    /**
     * Matches rows when the download's name equals a display name and refreshes every match; list
     * indices equal adapter positions because game rows start at 0. getName must not return null.
     */
    public void onDownloadDeleted(DownloadEntity downloadEntity) {
        for (int i = 0; i < pluginList.size(); i++) {
            GameEntity gameEntity = pluginList.get(i);
            if (downloadEntity.getName().equals(gameEntity.getDisplayName())) {
                notifyItemChanged(i);
            }
        }
    }

    /**
     * A new mode may change the item count, so everything is reloaded; the same mode just rebinds
     * the current rows.
     */
    public void setDisplayStatus(ToolbarState pluginDisplayStatus) {
        if (displayStatus != pluginDisplayStatus) {
            displayStatus = pluginDisplayStatus;
            notifyDataSetChanged();
        } else {
            notifyItemRangeChanged(0, getItemCount());
        }
    }

    /**
     * With 5 plugins, OPEN gives 6 (a divider after them), OPEN_AND_BUTTON gives 5,
     * OPEN_TWO_AND_BUTTON gives 2, and CLOSE or any other state gives 0. With 1 plugin,
     * OPEN_TWO_AND_BUTTON gives 1.
     */
    @Override
    public int getItemCount() {
        if (displayStatus == ToolbarState.OPEN) {
            return pluginList.size() + 1;
        } else if (displayStatus == ToolbarState.OPEN_AND_BUTTON){
            return pluginList.size();
        } else if (displayStatus == ToolbarState.OPEN_TWO_AND_BUTTON){
            return pluginList.size() <= 2 ? pluginList.size() : 2;
        }
        return 0;
    }

    /**
     * Only OPEN has a non-game row, and it is the last one: with 5 plugins, positions 0 to 4 are
     * game rows and position 5 gets 37. With an empty list in OPEN, position 0 is that row.
     */
    @Override
    public int getItemViewType(int position) {
        if (displayStatus != ToolbarState.OPEN) {
            return PLUGIN_ITEM_TYPE;
        }

        if (position != getItemCount() - 1) {
            return PLUGIN_ITEM_TYPE;
        }

        // 分割线
        return 37;
    }

    /**
     * Lets the host react when the adapter requests another display mode.
     */
    public interface DisplayStatusListener {
        void onDisplayStatusChanged(ToolbarState status);
    }
}
