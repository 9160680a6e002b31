/*
 * Exposes the views of the fragment_search_web layout, a WebView plus several ImageView, TextView
 * and layout views, as public final fields assigned once by the protected constructor. Unlike the
 * other bindings here, every field except wb is marked @Nullable, so callers must null-check those
 * before use while wb can be used directly. Static inflate and bind overloads forward
 * DataBindingUtil's default component to deprecated twins that let ViewDataBinding inflate or look
 * up R.layout.fragment_search_web.
 */
package com.briverio.nativeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dx.common.widget.SimpleTitleView;
import com.briverio.nativeapp.R;

public abstract class FragmentSearchWebBinding extends ViewDataBinding {
  @Nullable
  public final ImageView ivGuideX;

  @Nullable
  public final ImageView ivReLoad;

  @Nullable
  public final LinearLayout llReLoad;

  @Nullable
  public final ConstraintLayout overLayout;

  @Nullable
  public final ImageView overLayoutIv1;

  @Nullable
  public final SimpleTitleView overLayoutTitle;

  @Nullable
  public final TextView overLayoutTv1;

  @Nullable
  public final View topView;

  @Nullable
  public final TextView tvCn;

  @Nullable
  public final TextView tvEn;

  @NonNull
  public final WebView wb;

  /**
   * Takes eleven views in field-name order, and the subclass must match it. With three ImageView
   * and three TextView parameters, a swap among same-typed ones still compiles.
   */
  protected FragmentSearchWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivGuideX, ImageView ivReLoad, LinearLayout llReLoad, ConstraintLayout overLayout,
      ImageView overLayoutIv1, SimpleTitleView overLayoutTitle, TextView overLayoutTv1,
      View topView, TextView tvCn, TextView tvEn, WebView wb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGuideX = ivGuideX;
    this.ivReLoad = ivReLoad;
    this.llReLoad = llReLoad;
    this.overLayout = overLayout;
    this.overLayoutIv1 = overLayoutIv1;
    this.overLayoutTitle = overLayoutTitle;
    this.overLayoutTv1 = overLayoutTv1;
    this.topView = topView;
    this.tvCn = tvCn;
    this.tvEn = tvEn;
    this.wb = wb;
  }

  @NonNull
  public static FragmentSearchWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps root and attachToRoot as given. With false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchWebBinding>inflateInternal(inflater, R.layout.fragment_search_web, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the root gets no container layout parameters.
    return ViewDataBinding.<FragmentSearchWebBinding>inflateInternal(inflater, R.layout.fragment_search_web, null, false, component);
  }

  public static FragmentSearchWebBinding bind(@NonNull View view) {
    // Wraps an existing view rather than inflating one, keyed by R.layout.fragment_search_web.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchWebBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSearchWebBinding)bind(component, view, R.layout.fragment_search_web);
  }
}
