/*
 * Unchecked exception holding only a message; callers need not declare it.
 */
package com.ellafen.universal_vision_technology.utils;

/**
 * 自己抛出的崩溃异常
 */
public class QuitCockroachException extends RuntimeException {
    public QuitCockroachException(String message) {
        super(message);
    }
}
