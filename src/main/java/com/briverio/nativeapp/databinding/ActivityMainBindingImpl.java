/*
 * Concrete binding for the main screen. The constructor maps the layout's views into a twelve-slot
 * array, passes eleven of them to the superclass and keeps the root ConstraintLayout as
 * mboundView0. A dirty flag, guarded by this object's monitor, tracks pending work. invalidateAll
 * sets the flag and requests a rebind, and executeBindings clears it, because there are no
 * variables or observed fields to apply.
 */
package com.briverio.nativeapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briverio.nativeapp.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id gets its own slot from 1 to 11. Slot 0 is the root, which gives the count of 12
        // passed to mapBindings.
        sViewsWithIds.put(R.id.main_bottom_navigation, 1);
        sViewsWithIds.put(R.id.viewPager, 2);
        sViewsWithIds.put(R.id.over_layout, 3);
        sViewsWithIds.put(R.id.over_layout_tv1, 4);
        sViewsWithIds.put(R.id.over_layout_iv1, 5);
        sViewsWithIds.put(R.id.over_layout_title, 6);
        sViewsWithIds.put(R.id.ivReLoad, 7);
        sViewsWithIds.put(R.id.ll_re_load, 8);
        sViewsWithIds.put(R.id.tv_cn, 9);
        sViewsWithIds.put(R.id.tv_en, 10);
        sViewsWithIds.put(R.id.iv_guide_x, 11);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Trace for one argument: R.id.iv_guide_x maps to 11, so bindings[11] is cast to ImageView
        // and becomes ivGuideX, the first view parameter.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (com.dx.common.widget.OneBottomNavigationBar) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (com.dx.common.widget.SimpleTitleView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (com.dx.common.widget.NoScrollViewPager) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already run at this point. This call replaces the all-ones
        // start value with 1 and requests the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so the value is not stored, yet true is still
        // returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so no observable field ever triggers this.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
