/*
 * Formats countdowns, speeds and upload time left as strings. The gap between end and now is
 * divided by baseTime to get seconds. A zero baseTime returns a fixed placeholder instead of
 * dividing.
 */
package app.util2;

public class DurationFormat {

    /**
     * 只需要显示秒的情况
     *
     * @return %ds
     */
    public static String formatSecondsLeft(long endTimeMillis, long nowTimeMillis, long baseTime) {
        long leftTime = endTimeMillis - nowTimeMillis;
        int minutes;
        int seconds;
        int hours;
        if (baseTime != 0) {
            leftTime = leftTime / baseTime;
            hours = (int) (leftTime / 3600);
            leftTime -= hours * 3600;
            minutes = (int) (leftTime / 60);
            // Only the remainder after whole hours and minutes is returned, so 3725 seconds gives
            // "5s".
            seconds = (int) (leftTime - minutes * 60);
            return seconds + "s";
        }
        return "-s";
    }

    /**
     * @return %d时%d分%d秒
     */
    public static String formatHms(long endTimeMillis, long nowTimeMillis, long baseTime) {
        long leftTime = endTimeMillis - nowTimeMillis;
        int minutes;
        int seconds;
        int hours;
        if (baseTime != 0) {
            leftTime = leftTime / baseTime;
            hours = (int) (leftTime / 3600);
            leftTime -= hours * 3600;
            minutes = (int) (leftTime / 60);
            seconds = (int) (leftTime - minutes * 60);
            // Larger units appear only when non-zero: 3725 seconds gives 1时2分5秒, and 125 gives
            // 2分5秒.
            if (hours != 0) {
                return hours + "时" + minutes + "分" + seconds + "秒";
            } else if (minutes != 0) {
                return minutes + "分" + seconds + "秒";
            } else {
                return seconds + "秒";
            }
        }
        return 0 + "分" + 0 + "秒";
    }

    /**
     * @return %s MB/s 或 %d KB/s
     */
    public static String formatSpeed(long size) {
        if (size >= 1000) {
            double speedMb = size / 1000d;
            // Speeds are rounded to two decimals. 1536 KB/s is 1.536, which rounds to 154
            // hundredths and prints 1.54MB/s; values below 1000 stay in KB/s.
            return Math.round(speedMb * 100) / 100f + "MB/s";
        }
        return size + "KB/s";
    }

    /**
     * Time left as formatHms gives it, from sizes in KB and a speed in KB/s as the uploader reports
     * them; with no speed yet it is 0分0秒.
     */
    public static String formatRemainingTime(long totalSize, long uploadedSize, long speed) {
        if (speed <= 0) {
            return formatHms(0, 0, 0);
        }
        // The bytes left act as the end time and the speed as baseTime, so 3000 KB left at 100
        // KB/s gives 30秒.
        return formatHms(totalSize - uploadedSize, 0, speed);
    }
}
