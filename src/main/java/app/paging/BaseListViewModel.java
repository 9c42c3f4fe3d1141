/*
 * Abstract base that exposes a load status and a list of ids as LiveData for observers. Subclasses
 * start loading through loadData, which is marked for main-thread calls.
 */
package app.paging;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import java.util.List;

/**
 * 基础列表ViewModel
 */
public abstract class BaseListViewModel<ID> extends AndroidViewModel {
    /**
     * Extra value that ListViewModel passes to the game-response service along with each loaded
     * page.
     */
    public String listExtra = "";

    // 是否还有更多数据 -- 每次加载完成后更新状态值
    public final MutableLiveData<LoadState> status = new MutableLiveData<>();
    // id数据源 -- 加载数据
    public final MediatorLiveData<List<ID>> idList = new MediatorLiveData<>();

    public BaseListViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 获取加载状态
     */
    public LiveData<LoadState> getStatus() {
        return status;
    }

    /**
     * 获取id列表
     */
    public LiveData<List<ID>> getIdList() {
        return idList;
    }

    /**
     * 根据类型加载数据
     *
     * @param loadType 加载类型
     */
    @MainThread
    public abstract void loadData(LoadType loadType);
}
