/*
 * Forwards info and error logs to one replaceable listener and drops them while no listener is
 * set; one shared instance comes from getInstance.
 */
package app.log;

public class LogDispatcher implements LogListener {
    public LogListener listener;

    public static LogDispatcher getInstance() {
        // The holder class loads on the first call, so the instance is created lazily and only
        // once.
        return SingletonHolder.INSTANCE;
    }

    @Override
    public void onInfo(String module, String msg) {
        if (listener != null) {
            listener.onInfo(module, msg);
        }
    }

    @Override
    public void onError(String module, String msg, Exception e) {
        if (listener != null) {
            listener.onError(module, msg, e);
        }
    }

    public void setListener(LogListener listener) {
        this.listener = listener;
    }

    public LogDispatcher() {
    }

    public static final class SingletonHolder {
        public static final LogDispatcher INSTANCE = new LogDispatcher();
    }
}
