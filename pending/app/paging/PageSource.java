package app.paging;

import java.util.List;

import jy.b0_2;
import jy.k0_2;

/**
 * 页码数据源
 */
public interface PageSource<T> {

    /**
     * 分页获取数据源,需要有对应页码
     *
     * @param page 页码
     */
    b0_2<List<T>> pageObservable(int page);

    /**
     * 分页获取数据源的另一种形式,需要有对应页码
     *
     * @param page 页码
     */
    k0_2<List<T>> pageFlowable(int page);
}
