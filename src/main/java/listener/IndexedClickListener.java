/*
 * Turns a View click into an item callback that also passes the fixed source id given at
 * construction, so one ItemClickListener can serve many views and tell them apart.
 */
package listener;

import android.view.View;

public final class IndexedClickListener implements View.OnClickListener {
    public final ItemClickListener listener;
    public final int sourceId;

    public interface ItemClickListener {
        void onItemClick(int sourceId, View view);
    }

    public IndexedClickListener(ItemClickListener itemClickListener, int sourceId) {
        this.listener = itemClickListener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        this.listener.onItemClick(this.sourceId, view);
    }
}
