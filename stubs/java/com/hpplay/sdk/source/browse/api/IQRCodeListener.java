// Stand-in for the Lebo (hpplay) casting SDK IQRCodeListener (not served by any registry): the receiver read from a cast QR code.
package com.hpplay.sdk.source.browse.api;

public interface IQRCodeListener {
    void onParceResult(int type, LelinkServiceInfo info);
}
