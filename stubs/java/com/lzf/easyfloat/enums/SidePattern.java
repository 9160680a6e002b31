/*
 * Stand-in for the EasyFloat library's SidePattern (not served by any registry here):
 * where a dragged float settles when released.
 */
package com.lzf.easyfloat.enums;

/**
 * Only two of the library's side patterns.
 */
public enum SidePattern {
    /** Stays where it is dropped. */
    DEFAULT,
    /** Snaps to the left edge. */
    RESULT_LEFT
}
