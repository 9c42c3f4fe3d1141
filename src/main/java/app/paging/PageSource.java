package app.paging;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * 页码数据源
 */
public interface PageSource<T> {

    /**
     * 分页获取数据源,需要有对应页码
     *
     * @param page 页码
     */
    Observable<List<T>> pageObservable(int page);

    /**
     * 分页获取数据源的另一种形式,需要有对应页码
     *
     * @param page 页码
     */
    Single<List<T>> pageFlowable(int page);
}
