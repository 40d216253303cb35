/*
 * Groups four public int counters and a label as plain mutable fields.
 */
package com.ellafen.universal_vision_technology.jpush;

public class PushStats {

    public int sentCount;
    public int deliveredCount;
    public int clickedCount;
    public int failedCount;
    public String label;

    public void reset() {
    }
}
