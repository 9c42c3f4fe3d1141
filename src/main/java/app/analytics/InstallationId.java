/*
 * Returns an identifier for the device, trying the device id first, then the encoded Android id,
 * and last a random UUID kept in an INSTALLATION file in the app's files directory. The method is
 * synchronized, so concurrent first calls create and read the file once.
 */
package app.analytics;

import android.content.Context;
import android.text.TextUtils;

import io.sentry.instrumentation.file.SentryFileOutputStream;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

import app.device.DeviceInfo;

/**
 * 获取设备唯一id
 */

public class InstallationId {
    private static String cachedId;
    private static final String INSTALLATION_FILE = "INSTALLATION";

    public synchronized static String getInstallationId(Context context) {
        String id = DeviceInfo.getDeviceId();
        if (!TextUtils.isEmpty(id)) {
            return id;
        }

        String androidId = DeviceInfo.getEncodedAndroidId();

        if (!TextUtils.isEmpty(androidId)) {
           return androidId;
        }

        // Only the file fallback is cached, and the first two sources are queried again on every
        // call. Any I/O failure is rethrown as an unchecked RuntimeException.
        if (cachedId == null) {
            File installation = new File(context.getFilesDir(), INSTALLATION_FILE);
            try {
                if (!installation.exists()) {
                    writeInstallationFile(installation);
                }
                cachedId = readInstallationFile(installation);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return cachedId;
    }

    private static String readInstallationFile(File installation) throws IOException {
        try (RandomAccessFile f = new RandomAccessFile(installation, "r")) {
            // Reads the whole file, which holds the 36-character UUID string written below,
            // decoded with the platform default charset.
            byte[] bytes = new byte[(int) f.length()];
            f.readFully(bytes);
            return new String(bytes);
        }
    }

    private static void writeInstallationFile(File installation) throws IOException {
        // The stream passes through Sentry's file-output factory, which instruments the write. A
        // file is written only when none exists, so the id stays stable across launches.
        try(FileOutputStream out = SentryFileOutputStream.Factory.create(new FileOutputStream(installation), installation)) {
            String id = UUID.randomUUID().toString();
            out.write(id.getBytes());
        }
    }
}
