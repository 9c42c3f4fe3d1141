package app.paging;

/**
 * 加载的行为类型
 */
public enum LoadType {
    /**
     * A RETRY only has an effect after a page load has failed.
     */
    NORMAL,// 正常的流程加载
    REFRESH,// 重新加载
    RETRY// 重试失败的分页
}
