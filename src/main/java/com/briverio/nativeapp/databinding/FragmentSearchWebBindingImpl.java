/*
 * Completes the fragment_search_web binding. mapBindings walks the inflated tree into a
 * twelve-slot array using the id table, with slot 0 holding the root RelativeLayout, and the
 * private constructor casts each slot into the parent's fields. No variables or observable fields
 * are handled, so executeBindings updates no view and the dirty flag only records whether a rebind
 * is pending.
 */
package com.briverio.nativeapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briverio.nativeapp.R;

public class FragmentSearchWebBindingImpl extends FragmentSearchWebBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // R.id.wb gets slot 2, so bindings[2] is cast to WebView and passed as the last
        // constructor argument.
        sViewsWithIds.put(R.id.top_view, 1);
        sViewsWithIds.put(R.id.wb, 2);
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
    private final android.widget.RelativeLayout mboundView0;

    public FragmentSearchWebBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: eleven table ids plus the root in slot 0. The count must grow whenever the
        // table does.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentSearchWebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (com.dx.common.widget.SimpleTitleView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.webkit.WebView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called after the root tag is set, so the scheduled rebind finds a fully built binding.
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
        boolean variableSet = true;
            // Returns true for every id and keeps nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing to 0 makes hasPendingBindings return false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits stay set until the constructor body runs invalidateAll, so hasPendingBindings is
     * already true during construction.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
