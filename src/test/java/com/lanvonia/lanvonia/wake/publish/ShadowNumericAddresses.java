package com.lanvonia.lanvonia.wake.publish;

import android.net.InetAddresses;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * InetAddresses.isNumericAddress as on a device: true only for an IPv4 or IPv6 literal. Under
 * Robolectric it is true for any name that resolves ("localhost"), and the OSS SDK then sends the
 * stand-in server's requests as to a bare IP address, without a Host header.
 */
@Implements(InetAddresses.class)
public class ShadowNumericAddresses {

    @Implementation
    protected static boolean isNumericAddress(String address) {
        return address.matches("[0-9.]+") || address.contains(":");
    }
}
