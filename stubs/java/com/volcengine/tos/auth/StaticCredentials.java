// Stand-in for the Volcengine TOS Android SDK (not served by any registry): a fixed access key pair with an optional security token.
package com.volcengine.tos.auth;

public class StaticCredentials {
    private final String accessKeyId;
    private final String accessKeySecret;
    private String securityToken;

    public StaticCredentials(String accessKeyId, String accessKeySecret) {
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
    }

    public StaticCredentials withSecurityToken(String securityToken) {
        this.securityToken = securityToken;
        return this;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }
}
