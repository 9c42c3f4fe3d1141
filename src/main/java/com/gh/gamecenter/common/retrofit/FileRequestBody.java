/*
 * Request body that streams a file into the upload and reports progress as it goes. writeTo copies
 * the file in chunks of up to 8192 bytes and, after each chunk, posts a ProgressUpdater to the
 * main looper, which calls the RetrofitCallback's onProgress there. The declared length is the
 * file size, and contentType carries a new random boundary on each call.
 */
package com.gh.gamecenter.common.retrofit;

import okio.BufferedSink;

import android.os.Handler;
import android.os.Looper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import io.sentry.instrumentation.file.SentryFileInputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.UUID;

public class FileRequestBody<T> extends RequestBody {
    private int DEFAULT_BUFFER_SIZE = 8192; // 文件数据流输转缓冲区最大容量

    private File mFile;
    private RetrofitCallback<T> callback;

    public FileRequestBody(File file, RetrofitCallback<T> callback) {
        this.mFile = file;
        this.callback = callback;
    }

    /**
     * 获取随机boundary
     */
    private String getBoundary() {
        // A UUID string without its dashes is 32 hex characters; only the first 16 are kept.
        return UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    }

    @Override
    public long contentLength() throws IOException {
        return mFile.length();
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse("multipart/form-data;boundary=" + getBoundary());
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long length = mFile.length();
        byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];

        // The stream is wrapped by Sentry's file instrumentation factory, and once the copy starts
        // it is closed in finally.
        FileInputStream input = SentryFileInputStream.Factory.create(new FileInputStream(mFile), mFile);

        try {
            Handler handler = new Handler(Looper.getMainLooper());
            long uploaded = 0;

            while (true) {
                int read;
                read = input.read(buffer);//从Input读出放到buffer中
                if (read == -1) {
                    return;
                }
                uploaded += read;
                sink.write(buffer, 0, read);//buffer 写到sink中
                // Each ProgressUpdater holds a snapshot of the counts. For a 20,000-byte file,
                // when every read fills the buffer, it reports 8192, then 16384, then 20000
                // against a total of 20000.
                handler.post(new ProgressUpdater(uploaded, length));
            }

        } catch (Exception e) {
            // An exception from reading or writing is printed here and not rethrown, so writeTo
            // then returns normally.
            e.printStackTrace();
        } finally {
            input.close();
        }
    }

    /**
     * 包装回调方法
     */
    public class ProgressUpdater implements Runnable {
        private long mUploaded;
        private long mTotal;

        public ProgressUpdater(long uploaded, long total) {
            mUploaded = uploaded;
            mTotal = total;
        }

        @Override
        public void run() {
            callback.onProgress(mTotal, mUploaded);
        }
    }
}
