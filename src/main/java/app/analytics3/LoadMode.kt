package app.analytics3

/**
 * 加载数据的模式
 */
enum class LoadMode {
    /**
     * 首次加载数据
     */
    FIRST,
    /**
     * 更新加载数据
     */
    UPDATE
}
