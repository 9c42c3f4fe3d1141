/*
 * Shows a game's tool entries in a RecyclerView, collapsed to the first three tools plus a "more"
 * row when there are more than three. getItemCount and getItemViewType work out the rows from the
 * expanded flag and the list size, and onCreateViewHolder picks the holder by view type.
 * onBindViewHolder either fills a tool row or wires the "more" row to expandList. Tapping a tool
 * opens an article screen for article links and a web screen for anything else.
 */
package app.toolbox;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ToolBoxViewHolder;
import app.adapter.BaseRecyclerAdapter;

import com.gh.gamecenter.WebActivity;
import com.gh.gamecenter.a1.R;
import com.gh.gamecenter.common.entity.ToolBoxEntity;
import com.gh.gamecenter.common.utils.ImageUtils;
import com.gh.gamecenter.databinding.ToolboxItemBinding;
import com.gh.gamecenter.newsdetail.NewsDetailActivity;

import java.util.List;

import app.util2.ScreenUtil;

public class ToolboxAdapter extends BaseRecyclerAdapter {

    public List<ToolBoxEntity> entities;
    /**
     * Number of tools shown while collapsed; the "more" row sits at this position.
     */
    public int collapsedCount = 3;
    public boolean expanded = false;
    public String gameName;
    public final int typeMore = 0;
    public final int typeItem = 1;

    @ColorRes
    public int backgroundRes = R.color.white;

    public ToolboxAdapter(Context context, String gameName, List<ToolBoxEntity> entities) {
        super(context);
        this.entities = entities;
        this.gameName = gameName;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Only tool rows use ToolBoxViewHolder, so any other holder is the "more" row, and tapping
        // it expands the list.
        if (viewHolder instanceof ToolBoxViewHolder) {
            ToolBoxEntity entity = this.entities.get(position);
            this.bindItem((ToolBoxViewHolder) viewHolder, entity);
        } else {
            viewHolder.itemView.setOnClickListener((view) -> {
                this.expandList(view);
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than typeItem builds the "more" row from a separate layout.
        if (viewType == typeItem) {
            View view = this.mLayoutInflater.inflate(R.layout.toolbox_item, parent, false);
            return new ToolBoxViewHolder(ToolboxItemBinding.bind(view));
        } else {
            View view = LayoutInflater.from(this.mContext).inflate(R.layout.item_game_detail_more, parent, false);
            return new MoreViewHolder(view);
        }

    }


    /**
     * Reapplies backgroundRes on each bind, so a call to setBackgroundRes affects rows bound
     * afterwards.
     */
    public final void bindItem(ToolBoxViewHolder holder, final ToolBoxEntity itemData) {
        holder.itemView.setBackground(ContextCompat.getDrawable(this.mContext, backgroundRes));
        holder.itemView.setPadding(0, ScreenUtil.dpToPx(this.mContext, 10), 0, ScreenUtil.dpToPx(this.mContext, 10));
        holder.binding.toolboxItemDes.setText(itemData.getDes());
        holder.binding.toolboxItemTitle.setText(itemData.getName());
        ImageUtils.loadImageSimple(holder.binding.toolboxItemGameThumb, itemData.getIcon());
        holder.itemView.setOnClickListener((view) -> {
            this.openEntity(itemData, view);
        });
    }

    public void setBackgroundRes(@ColorRes int res) {
        this.backgroundRes = res;
    }

    private void openEntity(ToolBoxEntity entity, View view) {
        String url = entity.getUrl();
        // Example: a last segment "abc123.html" gives the id "abc123"; other URLs, or null, go to
        // the web screen with the whole entity.
        if (url != null && url.contains("www.portal.example/article/")) {
            // article id: last path segment without its five trailing characters
            String articleId = url.substring(url.lastIndexOf("/") + 1, url.length() - 5);
            Intent intent = NewsDetailActivity.newsDetailIntent(this.mContext, articleId, "游戏详情-工具箱");
            this.mContext.startActivity(intent);
        } else {
            this.mContext.startActivity(WebActivity.createToolBoxIntent(this.mContext, entity, false));
        }

    }

    @Override
    public int getItemCount() {
        // With 6 tools and the list collapsed this returns 4 (three tools plus "more"); with 3 or
        // fewer tools, or once expanded, it returns the list size.
        return this.entities.size() > 3 && !this.expanded ? this.collapsedCount + 1 : this.entities.size();
    }


    private void expandList(View view) {
        this.expanded = true;
        // The "more" row's slot is reused by the fourth tool and the rest are inserted after it, so
        // the count change lines up with getItemCount.
        this.notifyItemChanged(this.collapsedCount);
        // With 6 tools, the slot at 3 is rebound as a tool and 2 rows are inserted from 4, taking
        // the count from 4 to 6.
        this.notifyItemRangeInserted(this.collapsedCount + 1, this.entities.size() - this.collapsedCount - 1);

    }

    @Override
    public int getItemViewType(int position) {
        // Same condition as getItemCount, so the "more" type appears only at the last slot of the
        // collapsed list; 0 and 1 match typeMore and typeItem.
        if (this.entities.size() > 3 && !this.expanded) {
            if (position == this.collapsedCount) {
                return 0;
            }
        }
        return 1;
    }

}
