// Stand-in for the MSA OAID SDK, which can't be had: the device ids found.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
