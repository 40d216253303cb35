package com.ellafen.universal_vision_technology;

import com.ellafen.universal_vision_technology.utils.CrashCatcher;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's stand-in for CrashCatcher.install: on a device it runs Looper.loop() inside the main looper so
 * that the app survives a crash, a nested loop that the host's main looper cannot run.
 */
@Implements(CrashCatcher.class)
public class ShadowCrashCatcher {

    @Implementation
    protected static void install(CrashCatcher.ExceptionListener exceptionListener) {
    }
}
