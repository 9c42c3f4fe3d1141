// Stand-in for the Volcengine TOS Android SDK (not served by any registry): the client's timeouts, retries and connection limits.
// The stand-in's HttpURLConnection uses the connect and read timeouts and the retry count; it has no write timeout
// and no pool of its own, so the other values are only kept.
package com.volcengine.tos.transport;

public class TransportConfig {
    private int connectTimeoutMills;
    private int readTimeoutMills;
    private int writeTimeoutMills;
    private int maxRetryCount;
    private int idleConnectionTimeMills;
    private int maxConnections;

    private TransportConfig() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public int getConnectTimeoutMills() {
        return connectTimeoutMills;
    }

    public int getReadTimeoutMills() {
        return readTimeoutMills;
    }

    public int getMaxRetryCount() {
        return maxRetryCount;
    }

    public static class Builder {
        private final TransportConfig config = new TransportConfig();

        public Builder connectTimeoutMills(int connectTimeoutMills) {
            config.connectTimeoutMills = connectTimeoutMills;
            return this;
        }

        public Builder readTimeoutMills(int readTimeoutMills) {
            config.readTimeoutMills = readTimeoutMills;
            return this;
        }

        public Builder writeTimeoutMills(int writeTimeoutMills) {
            config.writeTimeoutMills = writeTimeoutMills;
            return this;
        }

        public Builder maxRetryCount(int maxRetryCount) {
            config.maxRetryCount = maxRetryCount;
            return this;
        }

        public Builder idleConnectionTimeMills(int idleConnectionTimeMills) {
            config.idleConnectionTimeMills = idleConnectionTimeMills;
            return this;
        }

        public Builder maxConnections(int maxConnections) {
            config.maxConnections = maxConnections;
            return this;
        }

        public TransportConfig build() {
            TransportConfig built = new TransportConfig();
            built.connectTimeoutMills = config.connectTimeoutMills;
            built.readTimeoutMills = config.readTimeoutMills;
            built.writeTimeoutMills = config.writeTimeoutMills;
            built.maxRetryCount = config.maxRetryCount;
            built.idleConnectionTimeMills = config.idleConnectionTimeMills;
            built.maxConnections = config.maxConnections;
            return built;
        }
    }
}
