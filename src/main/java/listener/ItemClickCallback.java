package listener;

import android.view.View;

/**
 * Receives a click on one item of a list with that item's data; data may be null where the click
 * carries none.
 */
public interface ItemClickCallback<T> {
    void onItemClick(View view, T data);
}
