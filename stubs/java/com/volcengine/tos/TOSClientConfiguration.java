// Stand-in for the Volcengine TOS Android SDK (not served by any registry): the endpoint, region, credentials and transport settings of a client.
package com.volcengine.tos;

import com.volcengine.tos.auth.StaticCredentials;
import com.volcengine.tos.transport.TransportConfig;

public class TOSClientConfiguration {
    private TransportConfig transportConfig;
    private String region;
    private String endpoint;
    private StaticCredentials credentials;

    private TOSClientConfiguration() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public TransportConfig getTransportConfig() {
        return transportConfig;
    }

    public String getRegion() {
        return region;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public StaticCredentials getCredentials() {
        return credentials;
    }

    public static class Builder {
        private TransportConfig transportConfig;
        private String region;
        private String endpoint;
        private StaticCredentials credentials;

        public Builder transportConfig(TransportConfig transportConfig) {
            this.transportConfig = transportConfig;
            return this;
        }

        public Builder region(String region) {
            this.region = region;
            return this;
        }

        public Builder endpoint(String endpoint) {
            this.endpoint = endpoint;
            return this;
        }

        public Builder credentials(StaticCredentials credentials) {
            this.credentials = credentials;
            return this;
        }

        public TOSClientConfiguration build() {
            TOSClientConfiguration configuration = new TOSClientConfiguration();
            // With no transport config given, this stub builds one with nothing set, so its
            // timeouts and retry count are all zero; the SDK's own builder starts from non-zero
            // defaults instead.
            configuration.transportConfig = transportConfig == null ? TransportConfig.builder().build() : transportConfig;
            configuration.region = region;
            configuration.endpoint = endpoint;
            configuration.credentials = credentials;
            return configuration;
        }
    }
}
