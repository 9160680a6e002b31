/*
 * Stand-in for the Curtain guide library (not served by any registry here): control of a
 * running CurtainFlow.
 */
package com.qw.curtain.lib.flow;

import android.view.View;

public interface CurtainFlowInterface {

    /** A view of the top view of the curtain on screen, or null. */
    View findViewInCurrentCurtain(int id);

    /** Dismisses the current curtain and shows the next one; after the last, finishes. */
    void push();

    /** Dismisses the current curtain and ends the flow. */
    void finish();
}
