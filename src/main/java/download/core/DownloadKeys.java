/*
 * Shared string keys: the HTTP Range header name and keys looked up in maps.
 */
package download.core;

public class DownloadKeys {
    public static final String RANGE_HEADER = "Range";
    public static final String NETWORK_STATUS_KEY = "download_network_status_key";
    public static final String REDIRECTED_URL_KEY = "download_redirected_url";
}
