// Stand-in for Fragmentation's me.yokeyword.fragmentation.ExtraTransaction, which no registry serves. The app
// only hands it on from extraTransaction() and sets no extra option on it, so it carries none.
package me.yokeyword.fragmentation;

public final class ExtraTransaction {

    ExtraTransaction() {
    }
}
