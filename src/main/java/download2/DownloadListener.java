/*
 * Every callback here defaults to an empty body, so an implementer overrides only the events it
 * needs; update still routes through DataWatcher.
 */
package download2;

/**
 * 下载数据观察者，另收下载服务对任务的加入、变化、完成与删除通知。
 */
public interface DownloadListener extends DataWatcher {
    default void onEntryAdded(DownloadEntity entity) {
    }

    default void onEntryChanged(DownloadEntity entity) {
    }

    default void onEntryRemoved(DownloadEntity entity) {
    }

    default void onEntryDeleted(DownloadEntity entity) {
    }

    default void onEntryStatusChanged(DownloadEntity entity) {
    }

    default void onEntryUpdated(DownloadEntity entity) {
    }
}
