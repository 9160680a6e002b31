/*
 * Stand-in for the Curtain guide library (not served by any registry here): a guide on screen.
 */
package com.qw.curtain.lib;

public interface IGuide {

    /** Removes the guide from the screen. */
    void dismissGuide();
}
