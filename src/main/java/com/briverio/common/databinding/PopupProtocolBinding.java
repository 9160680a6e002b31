/*
 * Exposes the three TextViews of the popup_protocol layout and the static ways to create a binding
 * for it. The inflate overloads send R.layout.popup_protocol to ViewDataBinding.inflateInternal,
 * and bind wraps an existing view tree built from that layout. Overloads lacking a component
 * argument forward with DataBindingUtil.getDefaultComponent(). PopupProtocolBindingImpl supplies
 * the views to the protected constructor, and the fields never change afterwards.
 */
package com.briverio.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briverio.common.R;

public abstract class PopupProtocolBinding extends ViewDataBinding {

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDisagree;

  /**
   * tvAgree, tvContent and tvDisagree arrive in this order, and the subclass takes them from slots
   * 2, 1 and 3.
   */
  protected PopupProtocolBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAgree, TextView tvContent, TextView tvDisagree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAgree = tvAgree;
    this.tvContent = tvContent;
    this.tvDisagree = tvDisagree;
  }

  /**
   * A non-null root supplies layout parameters for the top view, and attachToRoot decides whether
   * the view is also added to it.
   */
  @NonNull
  public static PopupProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupProtocolBinding>inflateInternal(inflater, R.layout.popup_protocol, root, attachToRoot, component);
  }

  /**
   * Uses no parent and does not attach; the caller must place getRoot() itself.
   */
  @NonNull
  public static PopupProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupProtocolBinding>inflateInternal(inflater, R.layout.popup_protocol, null, false, component);
  }

  /**
   * Wraps a view already built from popup_protocol rather than inflating one.
   */
  public static PopupProtocolBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupProtocolBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast because the base-class bind returns a plain ViewDataBinding.
    return (PopupProtocolBinding)bind(component, view, R.layout.popup_protocol);
  }
}
