/*
 * Shows the user's toolbox entries with one footer row after them that reflects loading state.
 * Rows are built as ToolBoxViewHolder with listListener, so row taps go to that listener.
 */
package app.collection;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ToolBoxViewHolder;

import com.gh.gamecenter.a1.R;
import com.gh.gamecenter.common.entity.ToolBoxEntity;
import com.gh.gamecenter.common.utils.ImageUtils;
import com.gh.gamecenter.databinding.ToolboxItemBinding;

import java.util.ArrayList;
import java.util.List;

import ui.holder.FooterViewHolder;

import app.paging.ListAdapter;

import callback.ItemClickListener;

public class ToolBoxAdapter extends ListAdapter<ToolBoxEntity> {

    public ItemClickListener listListener;

    public ToolBoxAdapter(Context context, ItemClickListener itemListener) {
        super(context);
        listListener = itemListener;
        // The list starts empty instead of null, so getItemCount returns 0 until data arrives.
        mEntityList = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // The footer is added only when there is at least one entry, so an empty list shows no
        // rows at all.
        return mEntityList == null || mEntityList.isEmpty()? 0 : mEntityList.size() + 1;
    }

    // 101: footer, 100: toolbox item
    @Override
    public int getItemViewType(int position) {
        // The last row is always the footer. For example, 2 entries give 3 rows, and position 2
        // returns 101.
        if (position == getItemCount() - 1) {
            return 101;
        }

        return 100;
    }

    @Override
    public void setData(List<ToolBoxEntity> data) {
        // Passes straight to the base class and adds no behaviour of its own.
        super.setData(data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than 101 builds a toolbox row.
        if (viewType == 101) {
            return new FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false));
        } else {
            View view = mLayoutInflater.inflate(R.layout.toolbox_item, parent, false);
            ToolboxItemBinding binding = ToolboxItemBinding.bind(view);
            return new ToolBoxViewHolder(binding, listListener);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's class picks the bind path rather than the view type, so a footer holder
        // never reads from mEntityList.
        if (holder instanceof ToolBoxViewHolder) {
            ToolBoxViewHolder viewHolder = (ToolBoxViewHolder) holder;
            bindToolBoxItem(viewHolder, mEntityList.get(position));
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            footerViewHolder.reset();
            footerViewHolder.initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver);
        }
    }

    /**
     * Fills the description, name and icon directly from the entity, after the holder has stored
     * it through bindData.
     */
    public final void bindToolBoxItem(ToolBoxViewHolder viewHolder, final ToolBoxEntity toolBoxEntity) {
        viewHolder.bindData(toolBoxEntity);

        viewHolder.binding.toolboxItemDes.setText(toolBoxEntity.getDes());
        viewHolder.binding.toolboxItemTitle.setText(toolBoxEntity.getName());
        ImageUtils.loadImageSimple(viewHolder.binding.toolboxItemGameThumb, toolBoxEntity.getIcon());
    }

}
