// Stand-in for the Volcengine TOS Android SDK (not served by any registry): a file to put under a bucket and key in one request.
package com.volcengine.tos.model.object;

import com.volcengine.tos.comm.event.DataTransferListener;
import java.io.File;

public class PutObjectFromFileInput {
    private File file;
    private String bucket;
    private String key;
    private ObjectMetaRequestOptions options;
    private DataTransferListener dataTransferListener;

    private PutObjectFromFileInput() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public File getFile() {
        return file;
    }

    public String getBucket() {
        return bucket;
    }

    public String getKey() {
        return key;
    }

    public ObjectMetaRequestOptions getOptions() {
        return options;
    }

    public DataTransferListener getDataTransferListener() {
        return dataTransferListener;
    }

    public static class Builder {
        private final PutObjectFromFileInput input = new PutObjectFromFileInput();

        public Builder file(File file) {
            input.file = file;
            return this;
        }

        public Builder bucket(String bucket) {
            input.bucket = bucket;
            return this;
        }

        public Builder key(String key) {
            input.key = key;
            return this;
        }

        public Builder options(ObjectMetaRequestOptions options) {
            input.options = options;
            return this;
        }

        public Builder dataTransferListener(DataTransferListener dataTransferListener) {
            input.dataTransferListener = dataTransferListener;
            return this;
        }

        public PutObjectFromFileInput build() {
            PutObjectFromFileInput built = new PutObjectFromFileInput();
            built.file = input.file;
            built.bucket = input.bucket;
            built.key = input.key;
            built.options = input.options;
            built.dataTransferListener = input.dataTransferListener;
            return built;
        }
    }
}
