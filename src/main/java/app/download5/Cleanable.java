/*
 * Contract for objects that can delete their download artifacts on demand.
 */
package app.download5;

public interface Cleanable
{
    /**
     * 清理相关下载产物
     */
    void clean();
}
