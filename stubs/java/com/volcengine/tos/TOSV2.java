// Stand-in for the Volcengine TOS Android SDK (not served by any registry): a client that puts a file's bytes with
// an unsigned HTTP PUT to <endpoint>/<bucket>/<key> (https:// when the endpoint names no scheme), reports progress,
// stops when cancelled, retries a failed connection up to maxRetryCount times and throws TosServerException on a
// status other than 2xx.
package com.volcengine.tos;

import com.volcengine.tos.comm.event.DataTransferListener;
import com.volcengine.tos.comm.event.DataTransferStatus;
import com.volcengine.tos.model.object.CancelHook;
import com.volcengine.tos.model.object.PutObjectFromFileInput;
import com.volcengine.tos.model.object.UploadFileV2Input;
import com.volcengine.tos.transport.TransportConfig;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class TOSV2 {
    private final TOSClientConfiguration configuration;

    TOSV2(TOSClientConfiguration configuration) {
        this.configuration = configuration;
    }

    /**
     * The SDK's putObjectFromFile returns a PutObjectOutput describing the stored object, and its
     * uploadFile returns an output object too; both methods in this stub return nothing.
     */
    public void putObjectFromFile(PutObjectFromFileInput input) {
        File file = input.getFile();
        long length = input.getOptions() != null && input.getOptions().getContentLength() >= 0
                ? input.getOptions().getContentLength() : file.length();
        put(input.getBucket(), input.getKey(), file, length, input.getDataTransferListener(), null);
    }

    public void uploadFile(UploadFileV2Input input) {
        File file = new File(input.getFilePath());
        put(input.getBucket(), input.getKey(), file, file.length(), input.getDataTransferListener(),
                input.getCancelHook());
    }

    private void put(String bucket, String key, File file, long length, DataTransferListener listener,
            CancelHook cancelHook) {
        // Only the endpoint and the transport settings are read here. The region and the
        // credentials, which the SDK uses to sign each request, are never used.
        TransportConfig transport = configuration.getTransportConfig();
        URL url = url(bucket, key);
        for (int attempt = 0; ; attempt++) {
            try {
                putOnce(url, transport, file, length, listener, cancelHook);
                return;
            } catch (IOException e) {
                if (cancelHook != null && cancelHook.isCancelled()) {
                    throw new TosClientException("upload cancelled", e);
                }
                if (attempt >= transport.getMaxRetryCount()) {
                    throw new TosClientException("put " + url + " failed: " + e, e);
                }
            }
        }
    }

    private void putOnce(URL url, TransportConfig transport, File file, long length, DataTransferListener listener,
            CancelHook cancelHook) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            connection.setConnectTimeout(transport.getConnectTimeoutMills());
            connection.setReadTimeout(transport.getReadTimeoutMills());
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            connection.setFixedLengthStreamingMode(length);
            long consumed = 0;
            try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
                byte[] buffer = new byte[64 * 1024];
                while (consumed < length) {
                    if (cancelHook != null && cancelHook.isCancelled()) {
                        throw new TosClientException("upload cancelled", null);
                    }
                    int read = in.read(buffer, 0, (int) Math.min(buffer.length, length - consumed));
                    if (read < 0) {
                        throw new IOException(file + " ended after " + consumed + " of " + length + " bytes");
                    }
                    out.write(buffer, 0, read);
                    consumed += read;
                    if (listener != null) {
                        listener.dataTransferStatusChange(new DataTransferStatus(consumed, length));
                    }
                }
            }
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                throw new TosServerException(status, "put " + url + ": HTTP " + status + " "
                        + readAll(connection.getErrorStream()));
            }
            readAll(connection.getInputStream());
        } finally {
            connection.disconnect();
        }
    }

    private URL url(String bucket, String key) {
        String endpoint = configuration.getEndpoint();
        if (!endpoint.contains("://")) {
            endpoint = "https://" + endpoint;
        }
        StringBuilder path = new StringBuilder(endpoint.replaceAll("/+$", "")).append('/').append(encode(bucket));
        for (String segment : key.split("/", -1)) {
            path.append('/').append(encode(segment));
        }
        try {
            return new URL(path.toString());
        } catch (IOException e) {
            throw new TosClientException("bad endpoint " + endpoint, e);
        }
    }

    private static String encode(String segment) {
        try {
            return URLEncoder.encode(segment, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = stream.read(buffer)) > 0) {
                bytes.write(buffer, 0, read);
            }
            return bytes.toString("UTF-8");
        }
    }
}
