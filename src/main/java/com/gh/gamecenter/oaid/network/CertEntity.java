/*
 * Immutable holder for one certificate string; @Keep exempts it from shrinking and renaming.
 */
package com.gh.gamecenter.oaid.network;

import androidx.annotation.Keep;

@Keep
public final class CertEntity {
    private final String cert;

    public CertEntity(String cert) {
        this.cert = cert;
    }

    public final String getCert() {
        return cert;
    }
}
