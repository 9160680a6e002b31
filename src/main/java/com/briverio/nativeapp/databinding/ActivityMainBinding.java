/*
 * Gives typed, non-null handles to eleven views of the main layout: a NoScrollViewPager, a
 * OneBottomNavigationBar, an overlay ConstraintLayout with its title, text and image, a reload row
 * with its image, two text views and a guide image. The static inflate overloads go through
 * ViewDataBinding.inflateInternal with R.layout.activity_main. The bind overloads attach to a view
 * that already exists. A concrete subclass passes the views to the protected constructor in the
 * order of its parameters.
 */
package com.briverio.nativeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dx.common.widget.NoScrollViewPager;
import com.dx.common.widget.OneBottomNavigationBar;
import com.dx.common.widget.SimpleTitleView;
import com.briverio.nativeapp.R;

public abstract class ActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivGuideX;
    @NonNull
    public final ImageView ivReLoad;
    @NonNull
    public final LinearLayout llReLoad;
    @NonNull
    public final OneBottomNavigationBar mainBottomNavigation;
    @NonNull
    public final ConstraintLayout overLayout;
    @NonNull
    public final ImageView overLayoutIv1;
    @NonNull
    public final SimpleTitleView overLayoutTitle;
    @NonNull
    public final TextView overLayoutTv1;
    @NonNull
    public final TextView tvCn;
    @NonNull
    public final TextView tvEn;
    @NonNull
    public final NoScrollViewPager viewPager;

    /**
     * The parameters are positional and sorted by field name, not by layout order, so the subclass
     * must pass views in exactly this sequence. Swapping two views of the same type, such as
     * ivGuideX and ivReLoad, would still compile but would bind the wrong view.
     */
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivGuideX, ImageView ivReLoad, LinearLayout llReLoad,
            OneBottomNavigationBar mainBottomNavigation, ConstraintLayout overLayout,
            ImageView overLayoutIv1, SimpleTitleView overLayoutTitle, TextView overLayoutTv1,
            TextView tvCn, TextView tvEn, NoScrollViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivGuideX = ivGuideX;
        this.ivReLoad = ivReLoad;
        this.llReLoad = llReLoad;
        this.mainBottomNavigation = mainBottomNavigation;
        this.overLayout = overLayout;
        this.overLayoutIv1 = overLayoutIv1;
        this.overLayoutTitle = overLayoutTitle;
        this.overLayoutTv1 = overLayoutTv1;
        this.tvCn = tvCn;
        this.tvEn = tvEn;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's process-wide default component, which stays null unless one has
        // been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent and attachToRoot false, the root is returned unattached.
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
    }

    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the base-class result. The layout id tells DataBindingUtil which binding to create
        // for the view.
        return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
    }
}
