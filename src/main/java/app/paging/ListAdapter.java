package app.paging;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.adapter.BaseRecyclerAdapter;

/**
 * Adapter of a paged list: holds the loaded items in mEntityList and the footer flags of the last
 * load state (loading, failed, over).
 */
public abstract class ListAdapter<T> extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    protected List<T> mEntityList = new ArrayList<>();

    protected boolean mIsLoading;
    protected boolean mIsNetworkError;
    protected boolean mIsOver;

    public ListAdapter(Context context) {
        super(context);
    }

    public List<T> getEntityList() {
        return mEntityList;
    }

    public void setEntityList(List<T> entityList) {
        mEntityList = entityList;
    }

    public boolean isLoadFailed() {
        return mIsNetworkError;
    }

    protected boolean areItemsTheSame(T oldItem, T newItem) {
        return oldItem != null && oldItem.equals(newItem);
    }

    protected boolean areContentsTheSame(T oldItem, T newItem) {
        return areItemsTheSame(oldItem, newItem);
    }

    /**
     * Keeps a copy of the list. The first list is bound at once; a later one is compared with the
     * shown list by areItemsTheSame/areContentsTheSame, and only the changed rows are updated.
     */
    public void setData(List<T> updateData) {
        List<T> oldList = mEntityList;
        List<T> newList = updateData == null ? new ArrayList<>() : new ArrayList<>(updateData);
        if (oldList == null || oldList.isEmpty()) {
            mEntityList = newList;
            notifyDataSetChanged();
            return;
        }
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldList.size();
            }

            @Override
            public int getNewListSize() {
                return newList.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                return ListAdapter.this.areItemsTheSame(oldList.get(oldItemPosition), newList.get(newItemPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                return ListAdapter.this.areContentsTheSame(oldList.get(oldItemPosition), newList.get(newItemPosition));
            }
        });
        mEntityList = newList;
        diff.dispatchUpdatesTo(this);
    }

    public void setListData(List<T> updateData) {
        setData(updateData);
    }

    /**
     * Sets the footer flags from a page state and redraws the last row (the footer).
     */
    public void setLoadState(@NonNull LoadState state) {
        onStateChanged(state);
    }

    /**
     * Applies a load state to the footer flags; an adapter that treats a state its own way
     * overrides this.
     */
    protected void onStateChanged(LoadState state) {
        mIsLoading = state == LoadState.LIST_LOADING;
        mIsNetworkError = state == LoadState.LIST_FAILED;
        mIsOver = state == LoadState.LIST_OVER || state == LoadState.INIT_OVER;
        if (getItemCount() > 0) {
            notifyItemChanged(getItemCount() - 1);
        }
    }
}
