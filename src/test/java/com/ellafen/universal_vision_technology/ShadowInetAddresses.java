package com.ellafen.universal_vision_technology;

import android.net.InetAddresses;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's InetAddresses.isNumericAddress resolves names, so "localhost" counts as an address and the OSS
 * SDK sends its uploads to the stub server as to an IP endpoint, with an empty Host header. On a device only
 * address literals are numeric.
 */
@Implements(InetAddresses.class)
public class ShadowInetAddresses {

    @Implementation
    protected static boolean isNumericAddress(String address) {
        return address.matches("[0-9.]+") || address.contains(":");
    }
}
