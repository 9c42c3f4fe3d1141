/*
 * Static logging helpers gated by the enabled flag: logAll joins its parts, log prefixes the
 * request's file path, and print receives the final text.
 */
package com.lg.ndownload;

public class DownloadLogger {
    public static final String TAG = "DownloadLog";
    public static boolean enabled = true;

    public static void logAll(DownloadRequest request, String... message) {
        if (enabled) {
            StringBuilder builder = new StringBuilder();
            for (String eachMsg : message) {
                // Each part gets a leading space, so the parts "a" and "b" become " a b".
                builder.append(" ").append(eachMsg);
            }
            log(request, builder.toString());
        }
    }

    public static void print(String message) {

    }

    public static void log(DownloadRequest request, String message) {
        if (enabled) {
            String append = request.getFilePath() + " " + message;
            print(append);
        }
    }
}
