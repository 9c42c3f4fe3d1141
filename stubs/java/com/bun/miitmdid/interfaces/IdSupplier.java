// Stand-in for the MSA OAID SDK's id supplier (not served by any registry).
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
