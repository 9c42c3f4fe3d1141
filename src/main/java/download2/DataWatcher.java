/*
 * Turns generic update values into onDataChanged calls; both callbacks default to doing nothing.
 */
package download2;

/**
 * 界面观察下载数据：注册时每条已有记录走一次 onDataInit，之后每次变化走 onDataChanged。
 */
public interface DataWatcher extends UpdateListener {
    default void onDataChanged(DownloadEntity downloadEntity) {
    }

    default void onDataInit(DownloadEntity downloadEntity) {
    }

    @Override
    default void update(Object value) {
        // Values that are not a DownloadEntity, null included, are dropped.
        if (value instanceof DownloadEntity) {
            onDataChanged((DownloadEntity) value);
        }
    }
}
