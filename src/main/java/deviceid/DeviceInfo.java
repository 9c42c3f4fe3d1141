/*
 * Reads a set of device identifiers into public fields when constructed, and toString joins them
 * into one labeled string.
 */
package deviceid;

import android.content.Context;
import android.os.Build;

public class DeviceInfo {
    public Context context;
    public String imei;
    public String androidId;
    public String mac;
    public String model;
    public String manufacturer;
    public String imsi;

    /**
     * Each field is filled once here and is not refreshed afterwards. The getters can also be
     * called directly for a fresh value.
     */
    public DeviceInfo(Context context) {
        this.context = context;
        imei = getImei();
        androidId = getAndroidId();
        mac = getMac();
        model = getModel();
        manufacturer = getManufacturer();
        imsi = getImsi();
    }

    /**
     * Returns a constant string. No telephony or context lookup is made, and the same holds for
     * the android id, mac and imsi getters.
     */
    public final String getImei() {
        return "000000000000000";
    }

    public final String getAndroidId() {
        return "";
    }

    public final String getMac() {
        return "02:00:00:00:00:00";
    }

    public final String getModel() {
        return Build.MODEL;
    }

    public final String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public final String getImsi() {
        return "";
    }

    @Override
    public String toString() {
        // Parts are joined with " + ". Manufacturer comes before model here, unlike the
        // constructor order, and its label is spelled "manufacture:".
        StringBuilder sb = new StringBuilder();
        sb.append("imei:").append(imei);
        sb.append(" + androidId:").append(androidId);
        sb.append(" + mac:").append(mac);
        sb.append(" + manufacture:").append(manufacturer);
        sb.append(" + model:").append(model);
        sb.append(" + imsi:").append(imsi);
        return sb.toString();
    }
}
