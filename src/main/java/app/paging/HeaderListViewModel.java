/*
 * Loads a header first and the paged list after it. loadData calls loadHeader on refresh or while
 * no header result exists, and a successful header sets INIT_LOADED and calls the inherited
 * fetchData. The header outcome is published in headerLiveData as a Resource. List outcomes reuse
 * ListViewModel's status and page bookkeeping but apply a page-end rule of their own.
 */
package app.paging;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import resource.Resource;

import com.gh.gamecenter.common.retrofit.Response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import retrofit2.HttpException;

/**
 * 需要分别加载头部和列表数据的ViewModel
 */
public abstract class HeaderListViewModel<LD, ID, HD> extends ListViewModel<LD, ID> {
    public final MutableLiveData<Resource<HD>> headerLiveData = new MutableLiveData<>();

    public HeaderListViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void loadData(LoadType action) {
        // A header result, even an error, is posted on each header load, so after that only
        // REFRESH reloads the header; loadHeader then starts the list request itself.
        if (action == LoadType.REFRESH || headerLiveData.getValue() == null) {
            resetLoad();
            loadHeader();
            return;
        }

        if (action == LoadType.RETRY) {
            status.setValue(LoadState.LIST_LOADED);
            fetchData();
        } else {
            fetchData();
        }
    }

    @Override
    public void handleResultSize(int size) {
        // Unlike the base class, every page uses LIST_* states and the threshold; e.g. with
        // threshold 10, 7 items on page 1 or on page 3 give LIST_OVER. FAILED_SIZE must be tested
        // first because -100 is below any positive threshold.
        if (size == FAILED_SIZE) {
            status.setValue(LoadState.LIST_FAILED);
        } else if (size == 0 || size < pageThreshold) {
            status.setValue(LoadState.LIST_OVER);
        } else {
            status.setValue(LoadState.LIST_LOADED);
        }

        if (size == FAILED_SIZE) {
            retryParams = loadParams;
        } else {
            retryParams = null;
            loadParams.setPage(loadParams.getPage() + 1);
        }
    }

    public MutableLiveData<Resource<HD>> getHeaderLiveData() {
        return headerLiveData;
    }

    @NonNull
    public abstract Observable<HD> createHeaderObservable();

    public final void loadHeader() {
        this.createHeaderObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<HD>() {
                    @Override
                    public void onFailure(@Nullable HttpException exception) {
                        // A null exception counts as a non-404 failure and gives INIT_FAILED.
                        if (exception != null && exception.code() == 404) {
                            status.setValue(LoadState.INIT_EXCEPTION);
                        } else {
                            status.setValue(LoadState.INIT_FAILED);
                        }
                        headerLiveData.postValue(Resource.error(exception));
                    }

                    @Override
                    public void onResponse(@Nullable HD hd) {
                        headerLiveData.postValue(Resource.success(hd));
                        // INIT_LOADED passes the state check in fetchData, so the list request
                        // starts right after the header arrives.
                        status.setValue(LoadState.INIT_LOADED);
                        fetchData();
                    }
                });
    }
}
