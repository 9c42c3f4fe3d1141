/*
 * Wraps a ToolboxItemBinding for a ToolBoxEntity row; the listener constructor routes clicks on
 * the whole row to the holder.
 */
package app.adapter;

import com.gh.gamecenter.common.entity.ToolBoxEntity;
import com.gh.gamecenter.databinding.ToolboxItemBinding;

import app.ui2.BaseViewHolder;
import callback.ItemClickListener;

public class ToolBoxViewHolder extends BaseViewHolder<ToolBoxEntity> {
  public ToolboxItemBinding binding;

  /**
   * This constructor sets no click listener on the row.
   */
  public ToolBoxViewHolder(ToolboxItemBinding binding) {
    super(binding.getRoot());
    this.binding = binding;
  }

  public ToolBoxViewHolder(ToolboxItemBinding binding,
      ItemClickListener listClickListener) {
    super(binding.getRoot(), listClickListener);
    this.binding = binding;
    itemView.setOnClickListener(this);
  }
}
