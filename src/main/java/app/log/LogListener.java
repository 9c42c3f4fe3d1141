/*
 * Callback for info and error log messages, each tagged with a module name.
 */
package app.log;

public interface LogListener {
    void onInfo(String module, String msg);

    void onError(String module, String msg, Exception e);
}
