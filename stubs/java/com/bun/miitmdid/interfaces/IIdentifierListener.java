// Stand-in for the MSA OAID SDK, which can't be had: the answer to an id request.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupported, IdSupplier supplier);
}
