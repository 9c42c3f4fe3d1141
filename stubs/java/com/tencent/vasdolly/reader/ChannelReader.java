// Stand-in for the VasDolly channel reader (not served by any registry): finds no signature to hold a channel, so none is written.
package com.tencent.vasdolly.reader;

import java.io.File;

public class ChannelReader {
    public static boolean containV2Signature(File file) {
        return false;
    }

    public static boolean containV1Signature(File file) {
        return false;
    }

    public static String getChannelByV1(File file) {
        return "";
    }

    public static String getChannelByV2(File file) {
        return null;
    }
}
