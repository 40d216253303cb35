// Stand-in for Fragmentation's me.yokeyword.fragmentation.helper.ExceptionHandler, which no registry serves.
// Working replacement: receives the exceptions a fragment transaction throws (see Fragmentation.builder()).
package me.yokeyword.fragmentation.helper;

public interface ExceptionHandler {
    void onException(Exception e);
}
