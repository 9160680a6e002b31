/*
 * Exposes the views of the fragment_main_pic layout, among them an editable text field, an image
 * view and several text views, as public final fields set once in the constructor. The static
 * inflate and bind overloads without a component argument forward DataBindingUtil's default
 * component to deprecated twins. Those twins let ViewDataBinding inflate or look up the layout and
 * create the concrete subclass.
 */
package com.briverio.nativeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briverio.nativeapp.R;

public abstract class FragmentMainPicBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etContent;

  @NonNull
  public final AppCompatTextView getPic;

  @NonNull
  public final AppCompatImageView ivNet;

  @NonNull
  public final RelativeLayout rlB;

  @NonNull
  public final AppCompatTextView savePic;

  @NonNull
  public final AppCompatTextView tv1;

  @NonNull
  public final AppCompatTextView tv2;

  /**
   * Parameters arrive in field-name order, not slot order, and the subclass must pass them the
   * same way. Four of the seven are AppCompatTextView, so a swap among those would still compile.
   */
  protected FragmentMainPicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText etContent, AppCompatTextView getPic, AppCompatImageView ivNet,
      RelativeLayout rlB, AppCompatTextView savePic, AppCompatTextView tv1, AppCompatTextView tv2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.getPic = getPic;
    this.ivNet = ivNet;
    this.rlB = rlB;
    this.savePic = savePic;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @NonNull
  public static FragmentMainPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMainPicBinding>inflateInternal(inflater, R.layout.fragment_main_pic, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and never attaches, so the caller decides where the view goes.
    return ViewDataBinding.<FragmentMainPicBinding>inflateInternal(inflater, R.layout.fragment_main_pic, null, false, component);
  }

  /**
   * Expects a view inflated from fragment_main_pic, since the lookup is keyed by that layout id.
   */
  public static FragmentMainPicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainPicBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMainPicBinding)bind(component, view, R.layout.fragment_main_pic);
  }
}
