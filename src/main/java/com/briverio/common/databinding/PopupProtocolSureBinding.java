/*
 * Holds the three TextViews of the popup_protocol_sure layout, with the same field names and
 * constructor order as PopupProtocolBinding but tied to a different layout id. The inflate
 * overloads pass R.layout.popup_protocol_sure to ViewDataBinding.inflateInternal, and bind wraps a
 * view tree already built from that layout. The overloads without a component argument use
 * DataBindingUtil.getDefaultComponent(). A concrete subclass fills the fields through the
 * protected constructor.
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

public abstract class PopupProtocolSureBinding extends ViewDataBinding {

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDisagree;

  /**
   * Stores tvAgree, tvContent and tvDisagree in that order; the subclass must pass them in the
   * same order.
   */
  protected PopupProtocolSureBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
  public static PopupProtocolSureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupProtocolSureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupProtocolSureBinding>inflateInternal(inflater, R.layout.popup_protocol_sure, root, attachToRoot, component);
  }

  /**
   * Uses no parent and does not attach; the caller must place getRoot() itself.
   */
  @NonNull
  public static PopupProtocolSureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupProtocolSureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupProtocolSureBinding>inflateInternal(inflater, R.layout.popup_protocol_sure, null, false, component);
  }

  /**
   * Wraps an existing view from popup_protocol_sure instead of inflating a new one.
   */
  public static PopupProtocolSureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupProtocolSureBinding bind(@NonNull View view, @Nullable Object component) {
    // The base-class bind returns ViewDataBinding, so the result is cast to this type.
    return (PopupProtocolSureBinding)bind(component, view, R.layout.popup_protocol_sure);
  }
}
