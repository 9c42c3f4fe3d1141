/*
 * Opens the apk read-only when constructed and keeps that handle until close. getApkInfo hands the
 * open file to apksig, which finds the binary manifest in the archive, and wraps the package name
 * read from it. Each call reads the manifest again.
 */
package parser;

import com.android.apksig.apk.ApkFormatException;
import com.android.apksig.apk.ApkUtils;
import com.android.apksig.util.DataSources;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;

import meta.ApkInfo;

/**
 * Reads an apk file directly, without the PackageManager. Close it when done.
 */
public class ApkParser implements Closeable {

    private final RandomAccessFile file;

    public ApkParser(File apkFile) throws IOException {
        this.file = new RandomAccessFile(apkFile, "r");
    }

    public ApkInfo getApkInfo() throws IOException, ApkFormatException {
        ByteBuffer manifest = ApkUtils.getAndroidManifest(DataSources.asDataSource(file));
        return new ApkInfo(ApkUtils.getPackageNameFromBinaryAndroidManifest(manifest));
    }

    @Override
    public void close() throws IOException {
        file.close();
    }
}
