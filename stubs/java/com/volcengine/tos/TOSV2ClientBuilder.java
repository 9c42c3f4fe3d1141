// Stand-in for the Volcengine TOS Android SDK (not served by any registry): builds a client from its configuration.
package com.volcengine.tos;

public class TOSV2ClientBuilder {
    public TOSV2 build(TOSClientConfiguration configuration) {
        return new TOSV2(configuration);
    }
}
