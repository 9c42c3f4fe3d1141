/*
 * Loads a page-numbered list. fetchData requests the page held in loadParams, or in retryParams
 * after a failure, from pageObservable or, when that is null, from pageFlowable. The request runs
 * on the io scheduler and its result is handled on the main thread. Success goes through
 * dispatchSuccess into appendData, which merges the page into listLiveData and passes its size to
 * handleResultSize; failure goes through dispatchError into handleError. handleResultSize sets the
 * next status and advances the page only on success, and that status decides whether the next
 * fetchData runs at all. Status is set with setValue, so these methods must run on the main
 * thread.
 */
package app.paging;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.gh.gamecenter.common.retrofit.BiResponse;
import com.gh.gamecenter.common.retrofit.Response;
import com.gh.gamecenter.core.provider.IHandleGameResponseProvider;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Single;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import retrofit2.HttpException;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 基本页码列表ViewModel
 *
 * @param <LD> list data, 列表显示数据实体类
 * @param <ID> id data, id数据源
 */
public abstract class ListViewModel<LD, ID> extends BaseListViewModel<ID> implements PageSource<LD> {
    /**
     * Sentinel size for a failed request; it is negative, so it cannot collide with a real list
     * size.
     */
    public static final int FAILED_SIZE = -100;
    // 加载参数
    public LoadParams loadParams;
    // 加载失败时保留的参数，重试时使用
    public LoadParams retryParams;

    public int pageThreshold = 0; // 判断数据是否加载完成的临界值

    public final MutableLiveData<List<LD>> listLiveData = new MutableLiveData<>();
    public final MutableLiveData<HttpException> errorLiveData = new MutableLiveData<>();

    public ListViewModel(@NonNull Application application) {
        super(application);
        // resetLoad runs before setupParams, so the parameters and threshold set there are kept.
        resetLoad();
        setupParams();
        // 默认值为每页数量的一半
        if (pageThreshold == 0) {
            // With the default page size of 20 this gives 10; a nonzero threshold set in
            // setupParams is kept.
            pageThreshold = loadParams.getSizeOrDefault() / 2;
        }
    }

    public static void dispatchSuccess(ListViewModel viewModel, List list, LoadState status) {
        viewModel.appendData(list, status);
    }

    public static void dispatchError(ListViewModel viewModel, Exception error) {
        viewModel.handleError(error);
    }

    @Override
    public void loadData(LoadType action) {
        if (action == LoadType.REFRESH) {
            resetLoad();
        } else if (action == LoadType.RETRY) {
            // Lifts a failed or stopped status to LIST_LOADED so the state check in fetchData lets
            // the retry through.
            status.setValue(LoadState.LIST_LOADED);
        }
        fetchData();
    }

    public MutableLiveData<List<LD>> getListLiveData() {
        return listLiveData;
    }

    public MutableLiveData<HttpException> getErrorLiveData() {
        return errorLiveData;
    }

    public final void handleError(Exception exception) {
        // A 404 counts as no data: handleResultSize(0) advances the page and sets an empty or over
        // state, which INIT_EXCEPTION then replaces.
        if (exception instanceof HttpException && ((HttpException) exception).code() == 404) {
            handleResultSize(0);
            status.setValue(LoadState.INIT_EXCEPTION);
            errorLiveData.postValue((HttpException) exception);
        } else {
            // Other failures keep the page and store it as retryParams; only HTTP errors reach
            // errorLiveData.
            handleResultSize(FAILED_SIZE);
            if (exception instanceof HttpException) {
                errorLiveData.postValue((HttpException) exception);
            }
        }
    }

    public final void appendData(List<LD> response, LoadState status) {
        List<LD> currentList = listLiveData.getValue();
        // The first page, or a load that started from INIT, replaces the list; later pages are
        // added into the list instance that listLiveData already holds.
        if (currentList == null || loadParams.getPage() == 1 || status == LoadState.INIT) {
            currentList = new ArrayList<>();
        }

        // When the ARouter service is available it may return a changed list using listExtra, and
        // the size passed to handleResultSize below is that of the returned list.
        IHandleGameResponseProvider gameResponseProcess = (IHandleGameResponseProvider) ARouter.getInstance().build("/services/handleGameResponse").navigation();
        if (gameResponseProcess != null) {
            response = (List<LD>) gameResponseProcess.handleGameResponse(response, listExtra);
        }

        currentList.addAll(response);
        listLiveData.postValue(currentList);
        handleResultSize(response.size());
    }

    public void resetLoad() {
        loadParams = new LoadParams(LoadParams.FIRST_PAGE);
        retryParams = null;
        // Status INIT lets the next fetchData proceed, and it makes appendData start a new list.
        status.setValue(LoadState.INIT);
    }

    @SuppressLint("CheckResult")
    public void fetchData() {
        if (loadParams == null) {
            resetLoad();
        }

        // After a failure, retryParams holds the failed page, so a retry asks for the same page
        // number again.
        LoadParams params = retryParams != null ? retryParams : loadParams;
        Observable<List<LD>> search = pageObservable(params.getPage());
        Single<List<LD>> pull = pageFlowable(params.getPage());

        // 只有处于这几种状态下才能继续加载数据
        LoadState state = status.getValue();
        // Stops when there is no source, or when a request is in flight or the list is failed,
        // over, empty or in exception; e.g. a second call during LIST_LOADING returns here, so the
        // same page is not requested twice.
        if ((search == null && pull == null) || (state != null && state != LoadState.INIT_LOADED && state != LoadState.LIST_LOADED && state != LoadState.INIT)) {
            return;
        }

        // 更新状态
        if (loadParams.getPage() == LoadParams.FIRST_PAGE) {
            status.setValue(LoadState.INIT_LOADING);
        } else {
            status.setValue(LoadState.LIST_LOADING);
        }


        // pageObservable takes precedence when both sources are non-null, and convertData runs on
        // the main thread because map comes after observeOn.
        if (search != null) {
            search.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(this::convertData)
                    .subscribe(new Response<List<LD>>() {
                        @Override
                        public void onResponse(List<LD> response) {
                            // state is the status read before loading began, so a load that
                            // started from INIT makes appendData replace the list.
                            dispatchSuccess(ListViewModel.this, response, state);
                        }

                        @Override
                        public void onFailure(HttpException exception) {
                            dispatchError(ListViewModel.this, exception);
                        }
                    });
        } else if (pull != null) {
            pull.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(this::convertData)
                    .subscribe(new BiResponse<List<LD>>() {

                        @Override
                        public void onSuccess(List<LD> lhList) {
                            dispatchSuccess(ListViewModel.this, lhList, state);
                        }

                        @Override
                        public void onFailure(@org.jetbrains.annotations.NotNull Exception e5) {
                            dispatchError(ListViewModel.this, e5);
                        }
                    });
        }
    }

    public void handleResultSize(int size) {
        // FAILED_SIZE must be tested before size < pageThreshold because -100 is below any
        // positive threshold; e.g. with threshold 10, 7 items give INIT_OVER and 20 items give
        // INIT_LOADED.
        if (loadParams.getPage() == LoadParams.FIRST_PAGE) {
            if (size == 0) {
                status.setValue(LoadState.INIT_EMPTY);
            } else if (size == FAILED_SIZE) {
                status.setValue(LoadState.INIT_FAILED);
            } else if (size < pageThreshold) {
                status.setValue(LoadState.INIT_OVER);
            } else {
                status.setValue(LoadState.INIT_LOADED);
            }
        } else {
            // Later pages ignore the threshold and only an empty page ends the list; e.g. 3 items
            // on page 2 still give LIST_LOADED.
            if (size == FAILED_SIZE) {
                status.setValue(LoadState.LIST_FAILED);
            } else if (size == 0) {
                status.setValue(LoadState.LIST_OVER);
            } else {
                status.setValue(LoadState.LIST_LOADED);
            }
        }

        // On failure the page stays and becomes the retry target; on success the next fetchData
        // requests page + 1.
        if (size == FAILED_SIZE) {
            retryParams = loadParams;
        } else {
            retryParams = null;
            loadParams.setPage(loadParams.getPage() + 1);
        }
    }

    /**
     * 设置页码参数
     */
    public abstract void setupParams();

    /**
     * 设置判断数据是否加载完成的临界值
     */
    public void setPageThreshold(int overLimitSize) {
        this.pageThreshold = overLimitSize;
    }

    /**
     * 转换加载到的列表数据，默认原样返回
     */
    public List<LD> convertData(@NonNull List<LD> data) {
        return data;
    }

    @Override
    public Single<List<LD>> pageFlowable(int page) {
        // Returns null by default, so subclasses that implement only pageObservable take the
        // Observable path in fetchData.
        return null;
    }
}
