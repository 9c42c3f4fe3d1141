// Stand-in for the VasDolly channel writer (not served by any registry): writing a channel into an APK is not supported here.
package com.tencent.vasdolly.writer;

import java.io.File;

public class ChannelWriter {
    public static void addChannelByV2(File file, String channel, boolean lowMemory) throws Exception {
        throw new UnsupportedOperationException("channel writing is not available");
    }

    public static void addChannelByV1(File file, String channel) throws Exception {
        throw new UnsupportedOperationException("channel writing is not available");
    }
}
