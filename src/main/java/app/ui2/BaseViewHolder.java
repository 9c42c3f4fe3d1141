/*
 * RecyclerView holder that keeps one bound item and forwards clicks to an ItemClickListener,
 * passing the view, the adapter position and the item.
 */
package app.ui2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import callback.ItemClickListener;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
    public T data;
    public ItemClickListener listClickListener;



    public void bindData(T data) {
        this.data = data;
    }

    /**
     * The one-argument constructor leaves both data and the listener null, and bindData replaces
     * data later.
     */
    public BaseViewHolder(View v, T data, ItemClickListener listClickListener) {
        this(v);
        this.data = data;
        this.listClickListener = listClickListener;
    }

    public BaseViewHolder(View v, ItemClickListener listClickListener) {
        this(v);
        this.listClickListener = listClickListener;
    }

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Runs only once the holder is set as the view's click listener, which no constructor here
     * does. A missing listener's NullPointerException is caught and printed, and the position can
     * be RecyclerView.NO_POSITION.
     */
    @Override
    public void onClick(View view) {
        try {
            listClickListener.onItemClick(view, getAdapterPosition(), data);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
