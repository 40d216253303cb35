package com.ellafen.universal_vision_technology;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * The host's InetAddresses.isNumericAddress as on a device: only address literals are numeric. Robolectric's own
 * shadow resolves any name ("localhost" too), which makes the OSS SDK treat the stub server's endpoint as an IP
 * endpoint (path-style, with a Host header the app never configured).
 */
@Implements(className = "libcore.net.InetAddressUtils", isInAndroidSdk = false)
public class ShadowNumericAddress {

    @Implementation
    protected static InetAddress parseNumericAddressNoThrow(String address) {
        if (address == null || !(address.matches("[0-9.]+") || address.contains(":"))) {
            return null;
        }
        try {
            return InetAddress.getByName(address);
        } catch (UnknownHostException e) {
            return null;
        }
    }
}
