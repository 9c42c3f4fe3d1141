package app.sync

/**
 * 列表页面可以通过该接口获取对应位置的 item，然后通过对比主键，来判断是否需要更新
 */
interface PageItemSource {

    /**
     * 根据位置加载实体数据，提供给同步对比数据使用
     * @return Pair<FirstKey, SecondKey> ?: 例如 objectId 和 objectType（游戏、问题等），可以自定义
     */
    fun loadItem(position: Int): Pair<String, Any>?
}
