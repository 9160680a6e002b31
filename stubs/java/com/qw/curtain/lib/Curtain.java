/*
 * Stand-in for the Curtain guide library (not served by any registry here): a guide overlay that
 * dims the window, leaves the given views clear (with their padding and shape) and shows a top
 * view above it. Written from the calls this app makes.
 */
package com.qw.curtain.lib;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.qw.curtain.lib.shape.Shape;

import java.util.LinkedHashMap;
import java.util.Map;

public class Curtain implements IGuide {

    private static final int DIM_COLOR = 0xAA000000;

    private final Activity activity;
    private final Map<View, Padding> paddings = new LinkedHashMap<>();
    /** Every clear view is a key here; a null shape means a rectangle. */
    private final Map<View, Shape> shapes = new LinkedHashMap<>();
    private final SparseArray<OnViewInTopClickListener> topClicks = new SparseArray<>();
    private boolean noCurtainAnimation;
    private boolean cancelBackPressed = true;
    private int topViewId;
    private CallBack callBack;
    private GuideView guideView;

    public Curtain(Activity activity) {
        this.activity = activity;
    }

    public Curtain(Fragment fragment) {
        this(fragment.requireActivity());
    }

    /** Leaves view clear, padding px wider on each side. */
    public Curtain withPadding(View view, Padding padding) {
        paddings.put(view, padding);
        shapes.put(view, shapes.get(view));
        return this;
    }

    /** Leaves view clear in the given shape (a rectangle by default). */
    public Curtain withShape(View view, Shape shape) {
        shapes.put(view, shape);
        return this;
    }

    public Curtain setNoCurtainAnimation(boolean noCurtainAnimation) {
        this.noCurtainAnimation = noCurtainAnimation;
        return this;
    }

    /** Whether the back key dismisses the guide; it never reaches the activity meanwhile. */
    public Curtain setCancelBackPressed(boolean cancelBackPressed) {
        this.cancelBackPressed = cancelBackPressed;
        return this;
    }

    public Curtain setTopView(int layoutId) {
        this.topViewId = layoutId;
        return this;
    }

    public Curtain addOnTopViewClickListener(int id, OnViewInTopClickListener listener) {
        topClicks.put(id, listener);
        return this;
    }

    public Curtain setCallBack(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    /** Puts the guide over the whole window; the clear areas follow their views' layout. */
    public void show() {
        if (guideView != null || activity.isFinishing()) return;
        guideView = new GuideView();
        if (topViewId != 0) {
            View top = LayoutInflater.from(activity).inflate(topViewId, guideView, false);
            guideView.addView(top);
            for (int i = 0; i < topClicks.size(); i++) {
                View target = top.findViewById(topClicks.keyAt(i));
                OnViewInTopClickListener listener = topClicks.valueAt(i);
                if (target != null) target.setOnClickListener(v -> listener.onClick(v, this));
            }
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(guideView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        guideView.requestFocus();
        if (!noCurtainAnimation) {
            guideView.setAlpha(0f);
            guideView.animate().alpha(1f).setDuration(300).start();
        }
        if (callBack != null) callBack.onShow(this);
    }

    @Override
    public void dismissGuide() {
        if (guideView == null) return;
        ViewGroup parent = (ViewGroup) guideView.getParent();
        if (parent != null) parent.removeView(guideView);
        guideView = null;
        if (callBack != null) callBack.onDismiss(this);
    }

    /** A view of the top view while the guide is shown, else null. */
    View findViewInTopView(int id) {
        return guideView == null ? null : guideView.findViewById(id);
    }

    public interface CallBack {
        void onShow(IGuide curtain);

        void onDismiss(IGuide iGuide);
    }

    public interface OnViewInTopClickListener {
        void onClick(View current, IGuide currentHost);
    }

    /** The dim layer with the clear areas cut out; holds the top view and takes every touch. */
    @SuppressLint("ViewConstructor")
    private final class GuideView extends FrameLayout implements ViewTreeObserver.OnGlobalLayoutListener {
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF rect = new RectF();
        private final int[] self = new int[2];
        private final int[] location = new int[2];

        GuideView() {
            super(activity);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            setClickable(true);
            setFocusable(true);
            setFocusableInTouchMode(true);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawColor(DIM_COLOR);
            getLocationInWindow(self);
            for (Map.Entry<View, Shape> entry : shapes.entrySet()) {
                View view = entry.getKey();
                Padding padding = paddings.get(view);
                int p = padding == null ? 0 : padding.size;
                view.getLocationInWindow(location);
                float left = location[0] - self[0];
                float top = location[1] - self[1];
                rect.set(left - p, top - p, left + view.getWidth() + p, top + view.getHeight() + p);
                if (entry.getValue() == null) {
                    canvas.drawRect(rect, clearPaint);
                } else {
                    entry.getValue().drawShape(canvas, clearPaint, rect);
                }
            }
            canvas.restoreToCount(save);
            super.dispatchDraw(canvas);
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (event.getAction() == KeyEvent.ACTION_UP && cancelBackPressed) dismissGuide();
                return true;
            }
            return super.dispatchKeyEvent(event);
        }

        @Override
        public void onGlobalLayout() {
            invalidate();
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            getViewTreeObserver().addOnGlobalLayoutListener(this);
        }

        @Override
        protected void onDetachedFromWindow() {
            getViewTreeObserver().removeOnGlobalLayoutListener(this);
            super.onDetachedFromWindow();
        }
    }
}
