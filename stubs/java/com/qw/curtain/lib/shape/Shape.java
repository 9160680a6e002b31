/*
 * Stand-in for the Curtain guide library (not served by any registry here): the outline of a
 * clear area cut out of the guide's dim layer.
 */
package com.qw.curtain.lib.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public interface Shape {

    /** Draws the area inside bounds with paint (which clears the dim layer). */
    void drawShape(Canvas canvas, Paint paint, RectF bounds);
}
