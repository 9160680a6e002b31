/*
 * Gives typed access to the six views of the popup_permission_hint layout: two ImageViews and four
 * TextViews. Instances come from the static inflate overloads, which pass
 * R.layout.popup_permission_hint to ViewDataBinding.inflateInternal, or from bind, which wraps a
 * view tree already built from that layout. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(). PopupPermissionHintBindingImpl finds the views and hands
 * them to the protected constructor, after which the public final fields stay fixed.
 */
package com.briverio.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briverio.common.R;

public abstract class PopupPermissionHintBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMobileImg;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvMobileTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters arrive in field-name order, but the subclass takes each from its own slot: for
   * example, ivClose comes from slot 1 and tvTitle from slot 2.
   */
  protected PopupPermissionHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, ImageView ivMobileImg, TextView tvAgree, TextView tvContent1,
      TextView tvMobileTitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivMobileImg = ivMobileImg;
    this.tvAgree = tvAgree;
    this.tvContent1 = tvContent1;
    this.tvMobileTitle = tvMobileTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * A non-null root supplies layout parameters for the top view, and attachToRoot decides whether
   * the view is also added to root.
   */
  @NonNull
  public static PopupPermissionHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupPermissionHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupPermissionHintBinding>inflateInternal(inflater, R.layout.popup_permission_hint, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching, so the caller places getRoot() itself, for
   * example as popup content.
   */
  @NonNull
  public static PopupPermissionHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupPermissionHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupPermissionHintBinding>inflateInternal(inflater, R.layout.popup_permission_hint, null, false, component);
  }

  /**
   * Wraps an existing view built from popup_permission_hint instead of inflating a new one.
   */
  public static PopupPermissionHintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupPermissionHintBinding bind(@NonNull View view, @Nullable Object component) {
    // The base-class bind returns ViewDataBinding, so the result is cast to this type.
    return (PopupPermissionHintBinding)bind(component, view, R.layout.popup_permission_hint);
  }
}
