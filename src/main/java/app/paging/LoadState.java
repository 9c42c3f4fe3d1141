/*
 * Load states; fetchData only proceeds from INIT, INIT_LOADED or LIST_LOADED.
 */
package app.paging;

/**
 * 加载的状态
 */
public enum LoadState {
    INIT,
    INIT_LOADING,
    INIT_LOADED,
    INIT_FAILED,
    INIT_OVER,
    INIT_EMPTY,
    INIT_EXCEPTION,
    LIST_LOADING,
    LIST_LOADED,
    LIST_FAILED,
    LIST_OVER,
}
