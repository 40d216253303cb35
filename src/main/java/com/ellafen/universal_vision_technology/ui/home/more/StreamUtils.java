/*
 * Closes any number of streams in order, skipping null entries, and does not stop at a failing
 * one.
 */
package com.ellafen.universal_vision_technology.ui.home.more;

import java.io.Closeable;
import java.io.IOException;

/**
 * 关闭流，忽略 null 与关闭时的异常
 */
public class StreamUtils {

    public static void close(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable == null) {
                continue;
            }
            try {
                closeable.close();
            } catch (IOException e) {
                // Only IOException is caught; any other exception from close leaves the loop and
                // skips the remaining streams.
                e.printStackTrace();
            }
        }
    }
}
