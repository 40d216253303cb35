/*
 * Keeps the process running after exceptions and routes them to one listener. install posts a task
 * to the main looper that re-enters Looper.loop inside a while loop, so an exception thrown while
 * handling a main-thread message unwinds only to this catch, is reported, and dispatching resumes.
 * For other threads it replaces the default uncaught-exception handler with one that only notifies
 * the listener. uninstall restores the previous handler and posts a QuitException to leave the
 * nested loop. The installed flag and synchronized methods make repeated install or uninstall
 * calls no-ops.
 */
package com.ellafen.universal_vision_technology.utils;

import android.os.Handler;
import android.os.Looper;

public final class CrashCatcher {
    private static CrashCatcher.ExceptionListener listener;
    private static Thread.UncaughtExceptionHandler defaultHandler;
    private static boolean installed;

    private CrashCatcher() {
    }

    public static synchronized void install(CrashCatcher.ExceptionListener exceptionListener) {
        if (!installed) {
            installed = true;
            listener = exceptionListener;
            (new Handler(Looper.getMainLooper())).post(new Runnable() {
                public void run() {
                    // keep the main looper running after a crash until a QuitException arrives
                    while(true) {
                        try {
                            // Runs a nested message loop inside this posted task; a throw from any
                            // later main-thread message unwinds to the catch below instead of
                            // ending the outer loop.
                            Looper.loop();
                        } catch (Throwable throwable) {
                            // Returning from run hands control back to the outer Looper.loop that
                            // dispatched this task, ending the interception.
                            if (throwable instanceof QuitException) {
                                return;
                            }
                            // After uninstall clears the listener, any exception arriving before
                            // the QuitException is dropped and looping continues.
                            if (CrashCatcher.listener != null) {
                                CrashCatcher.listener.handle(Looper.getMainLooper().getThread(), throwable);
                            }
                        }
                    }
                }
            });
            // The previous handler is saved so uninstall can restore it; it is not called from the
            // replacement handler.
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                public void uncaughtException(Thread thread, Throwable throwable) {
                    if (CrashCatcher.listener != null) {
                        CrashCatcher.listener.handle(thread, throwable);
                    }

                }
            });
        }
    }

    public static synchronized void uninstall() {
        if (installed) {
            installed = false;
            listener = null;
            Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
            (new Handler(Looper.getMainLooper())).post(new Runnable() {
                public void run() {
                    // Thrown inside the nested loop, it reaches the catch in install's task and
                    // ends it.
                    throw new QuitException("Quit Cockroach.....");
                }
            });
        }
    }

    public interface ExceptionListener {
        void handle(Thread thread, Throwable throwable);
    }
}
