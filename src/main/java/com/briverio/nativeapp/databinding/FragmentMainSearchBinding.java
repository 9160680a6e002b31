/*
 * Gives typed access to the views of the fragment_main_search layout, including an input field, a
 * text view, a RecyclerView and a title view, through public final fields set once by the
 * protected constructor. Static inflate and bind overloads without a component forward
 * DataBindingUtil's default component to deprecated twins. Those twins delegate inflation or
 * lookup to ViewDataBinding for R.layout.fragment_main_search.
 */
package com.briverio.nativeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dx.common.widget.SimpleTitleView;
import com.briverio.nativeapp.R;

public abstract class FragmentMainSearchBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText inputEt;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View llBottom;

  /**
   * llContent and llContent1 are separate views of different types, and the subclass's id table
   * ties each to its own layout id.
   */
  @NonNull
  public final LinearLayoutCompat llContent;

  @NonNull
  public final LinearLayout llContent1;

  @NonNull
  public final RecyclerView msgList;

  @NonNull
  public final SimpleTitleView titleContainer;

  @NonNull
  public final AppCompatTextView tvSearch;

  /**
   * The subclass must pass views in this exact order. llBottom accepts any View, so a slot mix-up
   * involving it would not be caught by a cast.
   */
  protected FragmentMainSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText inputEt, View llBottom, LinearLayoutCompat llContent,
      LinearLayout llContent1, RecyclerView msgList, SimpleTitleView titleContainer,
      AppCompatTextView tvSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputEt = inputEt;
    this.llBottom = llBottom;
    this.llContent = llContent;
    this.llContent1 = llContent1;
    this.msgList = msgList;
    this.titleContainer = titleContainer;
    this.tvSearch = tvSearch;
  }

  @NonNull
  public static FragmentMainSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot unchanged. With attachToRoot false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMainSearchBinding>inflateInternal(inflater, R.layout.fragment_main_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMainSearchBinding>inflateInternal(inflater, R.layout.fragment_main_search, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_main_search instead of inflating a new one.
   */
  public static FragmentMainSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainSearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMainSearchBinding)bind(component, view, R.layout.fragment_main_search);
  }
}
