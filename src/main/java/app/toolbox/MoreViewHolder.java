/*
 * Plain view holder for the "more" row that ToolboxAdapter shows while its tool list is collapsed.
 */
package app.toolbox;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class MoreViewHolder extends RecyclerView.ViewHolder {
    public MoreViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
