/*
 * Holds typed references to the two views of the activity_protocol_web layout, a plain View and a
 * WebView, and offers static factories that produce them. The inflate overloads pass
 * R.layout.activity_protocol_web to ViewDataBinding.inflateInternal, and bind wraps a view tree
 * already built from that layout. The overloads without a component forward with
 * DataBindingUtil.getDefaultComponent(). ActivityProtocolWebBindingImpl locates the views and
 * hands them to the protected constructor.
 */
package com.briverio.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briverio.common.R;

public abstract class ActivityProtocolWebBinding extends ViewDataBinding {

  @NonNull
  public final View topView;

  @NonNull
  public final WebView wb;

  /**
   * topView is typed only as View, so callers get no subclass-specific methods on it.
   */
  protected ActivityProtocolWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View topView, WebView wb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topView = topView;
    this.wb = wb;
  }

  /**
   * A non-null root supplies layout parameters for the top view, and attachToRoot decides whether
   * the view is also added to it.
   */
  @NonNull
  public static ActivityProtocolWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProtocolWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityProtocolWebBinding>inflateInternal(inflater, R.layout.activity_protocol_web, root, attachToRoot, component);
  }

  /**
   * Uses no parent and does not attach, so layout parameters on the top element are ignored and
   * the caller must place getRoot() itself.
   */
  @NonNull
  public static ActivityProtocolWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProtocolWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityProtocolWebBinding>inflateInternal(inflater, R.layout.activity_protocol_web, null, false, component);
  }

  /**
   * Wraps an existing view from activity_protocol_web; the result is cast to this type.
   */
  public static ActivityProtocolWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProtocolWebBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityProtocolWebBinding)bind(component, view, R.layout.activity_protocol_web);
  }
}
