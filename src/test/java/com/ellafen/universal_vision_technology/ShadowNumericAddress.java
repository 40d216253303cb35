package com.ellafen.universal_vision_technology;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * The host's InetAddressUtils as on a device: only IP literals are numeric addresses. Robolectric's own shadow
 * resolves host names, so android.net.InetAddresses.isNumericAddress("localhost") is true there, and the OSS SDK
 * then sends its upload path-style with a null Host header (it fails before reaching the stub server).
 */
@Implements(className = "libcore.net.InetAddressUtils", isInAndroidSdk = false, minSdk = 29)
public class ShadowNumericAddress {

    @Implementation
    protected static InetAddress parseNumericAddressNoThrow(String address) {
        if (address == null || !address.matches("[0-9.]+|\\[?[0-9A-Fa-f.:%]*:[0-9A-Fa-f.:%]*]?")) {
            return null;
        }
        try {
            return InetAddress.getByName(address);
        } catch (UnknownHostException e) {
            return null;
        }
    }
}
