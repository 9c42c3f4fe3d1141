package callback;

import android.view.View;

/**
 * Click on a list item: the clicked view, the item's adapter position and its data.
 */
public interface ItemClickListener {
    <T> void onItemClick(View view, int position, T data);
}
