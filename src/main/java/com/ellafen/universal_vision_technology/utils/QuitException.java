/*
 * Unchecked exception carrying only a message, so callers need not declare or catch it.
 */
package com.ellafen.universal_vision_technology.utils;

public class QuitException extends RuntimeException {
    public QuitException(String detailMessage) {
        super(detailMessage);
    }
}
