/*
 * Keeps the last accepted click in shared static fields. A later click with the same id inside the
 * interval is reported as throttled.
 */
package app.util2;

public class ClickThrottle {
    public static long lastTime = 0;
    public static long intervalMillis = 800;
    public static int lastId = -1;

    public static boolean isThrottled() {
        return checkThrottle(-1, intervalMillis);
    }

    public static boolean isThrottled(int id) {
        return checkThrottle(id, intervalMillis);
    }

    public static boolean checkThrottle(int id, long abandonTime) {
        long currentTime = System.currentTimeMillis();
        if (lastId == id && lastTime > 0
                && currentTime - lastTime < abandonTime) {
            // A throttled call leaves lastTime unchanged. With 800 ms, a click accepted at 1000 is
            // followed by a rejection at 1500 and a new acceptance at 1900.
            return true;
        }
        lastTime = currentTime;
        lastId = id;
        return false;
    }

    public static void reset() {
        lastId = 0;
    }
}
