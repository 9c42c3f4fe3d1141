package listener;

import android.view.View;

/**
 * Click on one view of an item, with the data it stands for (null where the view has none).
 */
public interface ItemClickCallback<T> {
    void onItemClick(View view, T data);
}
