// Stand-in for the MSA OAID SDK (not served by any registry): reports the device as not supporting OAID.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {
    public static boolean InitCert(Context context, String cert) {
        return false;
    }

    /** The listener is never called: there is no id to supply. */
    public static int InitSdk(Context context, boolean isLogOn, boolean isGetOAID, boolean isGetVAID,
                              boolean isGetAAID, IIdentifierListener listener) {
        return 1008612; // the SDK's code for a device that does not support OAID
    }
}
