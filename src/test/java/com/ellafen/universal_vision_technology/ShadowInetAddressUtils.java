package com.ellafen.universal_vision_technology;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * The host's InetAddressUtils.parseNumericAddressNoThrow resolves any name (Robolectric's own shadow calls
 * InetAddress.getByName), so that "localhost" counts as a numeric address and the OSS SDK then sends an empty
 * Host header. As on a device, only address literals are numeric here.
 */
@Implements(className = "libcore.net.InetAddressUtils", isInAndroidSdk = false)
public class ShadowInetAddressUtils {

    @Implementation
    protected static InetAddress parseNumericAddressNoThrow(String address) {
        if (address.indexOf(':') < 0 && !address.matches("[0-9.]+")) {
            return null;
        }
        try {
            return InetAddress.getByName(address);
        } catch (UnknownHostException e) {
            return null;
        }
    }
}
