/*
 * Stand-in for the Curtain guide library (not served by any registry here): the space, in px,
 * left clear around a highlighted view.
 */
package com.qw.curtain.lib;

public final class Padding {

    final int size;

    private Padding(int size) {
        this.size = size;
    }

    /** The same padding on all four sides. */
    public static Padding all(int size) {
        return new Padding(size);
    }
}
