/*
 * Holds the views of the fragment_main_mine layout in public final fields and offers static
 * factories that either inflate that layout or wrap a view already inflated from it. Each overload
 * without a component argument forwards to its deprecated twin with DataBindingUtil's default
 * component. The twins hand off to ViewDataBinding, which builds the concrete subclass and fills
 * the fields through the protected constructor. The fields are assigned once there and never
 * change afterwards.
 */
package com.briverio.nativeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dx.common.widget.SimpleTitleView;
import com.google.android.material.imageview.ShapeableImageView;
import com.briverio.nativeapp.R;

public abstract class FragmentMainMineBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView aboutUs;

  @NonNull
  public final AppCompatTextView accountZX;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ShapeableImageView ivHeader;

  @NonNull
  public final LinearLayout llCenter;

  @NonNull
  public final AppCompatTextView sdkList;

  @NonNull
  public final SimpleTitleView titleView;

  @NonNull
  public final AppCompatTextView tvId;

  @NonNull
  public final AppCompatTextView tvLogout;

  @NonNull
  public final AppCompatTextView tvShare;

  @NonNull
  public final AppCompatTextView tvYhxy;

  @NonNull
  public final AppCompatTextView tvYszc;

  /**
   * Receives every view already found and cast by the subclass, and the subclass must pass them in
   * exactly this order. Eight of the twelve share the AppCompatTextView type, so swapping two of
   * them would still compile but would point fields at the wrong views.
   */
  protected FragmentMainMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView aboutUs, AppCompatTextView accountZX, ConstraintLayout clTop,
      ShapeableImageView ivHeader, LinearLayout llCenter, AppCompatTextView sdkList,
      SimpleTitleView titleView, AppCompatTextView tvId, AppCompatTextView tvLogout,
      AppCompatTextView tvShare, AppCompatTextView tvYhxy, AppCompatTextView tvYszc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutUs = aboutUs;
    this.accountZX = accountZX;
    this.clTop = clTop;
    this.ivHeader = ivHeader;
    this.llCenter = llCenter;
    this.sdkList = sdkList;
    this.titleView = titleView;
    this.tvId = tvId;
    this.tvLogout = tvLogout;
    this.tvShare = tvShare;
    this.tvYhxy = tvYhxy;
    this.tvYszc = tvYszc;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the view
   * itself.
   */
  @NonNull
  public static FragmentMainMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMainMineBinding>inflateInternal(inflater, R.layout.fragment_main_mine, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container.
   */
  @NonNull
  public static FragmentMainMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMainMineBinding>inflateInternal(inflater, R.layout.fragment_main_mine, null, false, component);
  }

  /**
   * Wraps an existing view instead of inflating a new tree.
   */
  public static FragmentMainMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainMineBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMainMineBinding)bind(component, view, R.layout.fragment_main_mine);
  }
}
