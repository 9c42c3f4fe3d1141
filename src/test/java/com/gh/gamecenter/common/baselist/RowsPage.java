package com.gh.gamecenter.common.baselist;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.paging.ListAdapter;
import app.paging.PageSource;
import io.reactivex.Observable;
import io.reactivex.Single;

/** A list page of ToolBarActivityListTest: page 1 has 20 rows, page 2 has 3, then nothing. */
public class RowsPage extends ListFragment<String, BaseListViewModel<String>> implements PageSource<String> {

    @Override
    protected BaseListViewModel<String> createViewModel() {
        return new BaseListViewModel<>(requireActivity().getApplication(), this);
    }

    @Override
    protected ListAdapter<String> createAdapter() {
        return new ListAdapter<String>(requireContext()) {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                if (position < mEntityList.size()) {
                    ((TextView) holder.itemView).setText(mEntityList.get(position));
                }
            }

            @Override
            public int getItemCount() {
                return mEntityList.isEmpty() ? 0 : mEntityList.size() + 1;
            }
        };
    }

    @Override
    public Observable<List<String>> pageObservable(int page) {
        List<String> rows = new ArrayList<>();
        int count = page == 1 ? 20 : page == 2 ? 3 : 0;
        for (int i = 1; i <= count; i++) {
            rows.add("page " + page + " row " + i);
        }
        return Observable.just(rows);
    }

    @Override
    public Single<List<String>> pageFlowable(int page) {
        return null;
    }
}
