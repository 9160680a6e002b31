/*
 * Declares typed references to the views of the activity_login layout, plus static entry points
 * that produce a binding for it. Callers can inflate the layout with one of the inflate overloads,
 * which pass R.layout.activity_login to ViewDataBinding.inflateInternal. Or they can wrap a view
 * tree that is already inflated, using bind. The overloads without a component argument forward to
 * the deprecated ones with DataBindingUtil.getDefaultComponent(). ActivityLoginBindingImpl finds
 * each view and passes it to the protected constructor, which stores it in a public final field
 * that never changes afterwards.
 */
package com.briverio.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briverio.common.R;

/**
 * Abstract, so only a subclass that has already located the views can create it; callers read the
 * views directly through the public fields.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {

  @NonNull
  public final CheckBox cbAgreeProtocol;

  @NonNull
  public final CheckBox checkboxPrivacy;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final ImageView ivIconPhone;

  @NonNull
  public final ImageView ivIconVer;

  @NonNull
  public final LinearLayout llAgreeProtocol;

  @NonNull
  public final LinearLayout llEtPhone;

  @NonNull
  public final LinearLayout llEtVer;

  @NonNull
  public final LinearLayout llLoginBtn;

  /**
   * This is the only field typed as LinearLayoutCompat; the subclass casts to this type, so the
   * view class in the layout must match or construction fails with ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat llPhoneLogin;

  @NonNull
  public final LinearLayout llPhoneOther;

  @NonNull
  public final LinearLayout llProtocol;

  @NonNull
  public final LinearLayout llVerifyLogin;

  @NonNull
  public final LinearLayout llVerifyOther;

  @NonNull
  public final TextView tvGetVerify;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvSlogan;

  /**
   * The subclass passes the views in this parameter order, which differs from their slot numbers.
   * _localFieldCount tells the base class how many observable fields to track, and the subclass
   * passes 0.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbAgreeProtocol, CheckBox checkboxPrivacy, EditText etPhone, EditText etVerifyCode,
      ImageView ivIconPhone, ImageView ivIconVer, LinearLayout llAgreeProtocol,
      LinearLayout llEtPhone, LinearLayout llEtVer, LinearLayout llLoginBtn,
      LinearLayoutCompat llPhoneLogin, LinearLayout llPhoneOther, LinearLayout llProtocol,
      LinearLayout llVerifyLogin, LinearLayout llVerifyOther, TextView tvGetVerify, TextView tvLogin,
      TextView tvNumber, TextView tvPrivacy, TextView tvProtocol, TextView tvSlogan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbAgreeProtocol = cbAgreeProtocol;
    this.checkboxPrivacy = checkboxPrivacy;
    this.etPhone = etPhone;
    this.etVerifyCode = etVerifyCode;
    this.ivIconPhone = ivIconPhone;
    this.ivIconVer = ivIconVer;
    this.llAgreeProtocol = llAgreeProtocol;
    this.llEtPhone = llEtPhone;
    this.llEtVer = llEtVer;
    this.llLoginBtn = llLoginBtn;
    this.llPhoneLogin = llPhoneLogin;
    this.llPhoneOther = llPhoneOther;
    this.llProtocol = llProtocol;
    this.llVerifyLogin = llVerifyLogin;
    this.llVerifyOther = llVerifyOther;
    this.tvGetVerify = tvGetVerify;
    this.tvLogin = tvLogin;
    this.tvNumber = tvNumber;
    this.tvPrivacy = tvPrivacy;
    this.tvProtocol = tvProtocol;
    this.tvSlogan = tvSlogan;
  }

  /**
   * When root is non-null, it supplies layout parameters for the top view, and attachToRoot
   * decides whether the view is also added to it.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Tying the binding to R.layout.activity_login is what lets the data binding mapper pick the
    // matching concrete class.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place getRoot() in a
   * container itself.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  /**
   * Wraps a view that already shows this layout instead of inflating a new one.
   */
  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The base-class bind returns a plain ViewDataBinding, so the result is cast to this type
    // here.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
