/*
 * Stand-in for the EasyFloat library (not served by any registry here): a view floating over an
 * activity's content, kept by tag; placed, dragged, hidden, shown and dismissed by that tag.
 * Written from the calls this app makes.
 */
package com.lzf.easyfloat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lzf.easyfloat.enums.SidePattern;

import java.util.HashMap;
import java.util.Map;

public final class EasyFloat {

    private static final Map<String, View> FLOATS = new HashMap<>();

    private EasyFloat() {
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static View getFloatView(String tag) {
        return FLOATS.get(tag);
    }

    public static void hide(String tag) {
        View view = FLOATS.get(tag);
        if (view != null) view.setVisibility(View.GONE);
    }

    public static void show(String tag) {
        View view = FLOATS.get(tag);
        if (view != null) view.setVisibility(View.VISIBLE);
    }

    public static void dismiss(String tag) {
        View view = FLOATS.remove(tag);
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** Called with the inflated float layout, to find its views and set listeners. */
    public interface OnInvokeView {
        void invoke(View view);
    }

    public static final class Builder {
        private final Activity activity;
        private int layoutId;
        private OnInvokeView invokeView;
        private SidePattern sidePattern = SidePattern.DEFAULT;
        private boolean dragEnable = true;
        private int x;
        private int y;
        private String tag;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setLayout(int layoutId, OnInvokeView invokeView) {
            this.layoutId = layoutId;
            this.invokeView = invokeView;
            return this;
        }

        public Builder setSidePattern(SidePattern sidePattern) {
            this.sidePattern = sidePattern;
            return this;
        }

        public Builder setDragEnable(boolean dragEnable) {
            this.dragEnable = dragEnable;
            return this;
        }

        /** Position of the float's top left corner in the content area, in px. */
        public Builder setLocation(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /** Adds the float on top of the activity content; an older float with the tag goes. */
        public void show() {
            String key = tag == null ? activity.getClass().getName() : tag;
            dismiss(key);
            ViewGroup content = activity.findViewById(android.R.id.content);
            FloatLayout layout = new FloatLayout(activity, sidePattern, dragEnable);
            View child = LayoutInflater.from(activity).inflate(layoutId, layout, false);
            layout.addView(child);
            if (invokeView != null) invokeView.invoke(child);
            layout.setTranslationX(x);
            layout.setTranslationY(y);
            content.addView(layout, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            FLOATS.put(key, layout);
        }
    }

    /** Holder of the float: takes over a touch once it moves beyond the touch slop and drags. */
    @SuppressLint("ViewConstructor")
    private static final class FloatLayout extends FrameLayout {
        private final SidePattern sidePattern;
        private final boolean dragEnable;
        private final int touchSlop;
        private float downX;
        private float downY;
        private float startX;
        private float startY;

        FloatLayout(Activity activity, SidePattern sidePattern, boolean dragEnable) {
            super(activity);
            this.sidePattern = sidePattern;
            this.dragEnable = dragEnable;
            this.touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (!dragEnable) return false;
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = ev.getRawX();
                downY = ev.getRawY();
                startX = getTranslationX();
                startY = getTranslationY();
                return false;
            }
            return ev.getActionMasked() == MotionEvent.ACTION_MOVE
                    && Math.hypot(ev.getRawX() - downX, ev.getRawY() - downY) > touchSlop;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (!dragEnable) return false;
            View parent = (View) getParent();
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getRawX();
                    downY = ev.getRawY();
                    startX = getTranslationX();
                    startY = getTranslationY();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float maxX = parent == null ? Float.MAX_VALUE : parent.getWidth() - getWidth();
                    float maxY = parent == null ? Float.MAX_VALUE : parent.getHeight() - getHeight();
                    setTranslationX(clamp(startX + ev.getRawX() - downX, maxX));
                    setTranslationY(clamp(startY + ev.getRawY() - downY, maxY));
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // The snap to the left edge happens at once in this stub, where the EasyFloat
                    // library animates the float there.
                    if (sidePattern == SidePattern.RESULT_LEFT) setTranslationX(0);
                    return true;
                default:
                    return true;
            }
        }

        private static float clamp(float value, float max) {
            return Math.max(0, Math.min(value, Math.max(0, max)));
        }
    }
}
