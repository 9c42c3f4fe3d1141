/*
 * Receives the resolved device id, or an error message string.
 */
package deviceid;

public interface GidCallback {

    void onSuccess(String gid);

    void onFailure(String err);
}
