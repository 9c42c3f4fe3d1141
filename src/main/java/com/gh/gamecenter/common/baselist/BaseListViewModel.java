/*
 * List view model that takes its pages from a PageSource, which BaseListFragment supplies as
 * itself through Factory. Page requests are forwarded to that source. setupParams mirrors the
 * loaded list into idList, the LiveData the fragment observes.
 */
package com.gh.gamecenter.common.baselist;

import android.app.Application;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import androidx.annotation.NonNull;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Single;

import app.paging.ListViewModel;
import app.paging.PageSource;

public class BaseListViewModel<T> extends ListViewModel<T, T> {

    public PageSource pageSource;

    public BaseListViewModel(@NonNull Application application, PageSource onDataObservable) {
        super(application);
        pageSource = onDataObservable;
    }

    @Override
    public Observable<List<T>> pageObservable(int page) {
        return pageSource.pageObservable(page);
    }

    @Override
    @Deprecated
    public Single<List<T>> pageFlowable(int offset) {
        return pageSource.pageFlowable(offset);
    }

    @Override
    public void setupParams() {
        MediatorLiveData idList = this.idList;
        // Every value of listLiveData is set on idList unchanged, so both hold the same list. Raw
        // types let the two generic LiveData be joined.
        idList.addSource(listLiveData, (Observer<List>) idList::setValue);
    }

    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        @NonNull
        public final Application application;
        public final PageSource dataObservable;

        public Factory(@NonNull Application application, PageSource onDataObservable) {
            this.application = application;
            this.dataObservable = onDataObservable;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            return (T) new BaseListViewModel<>(application, dataObservable);
        }
    }
}
