/*
 * Abstract holder for the views of the login_mobile_activity layout: nine public final fields,
 * including a ClearEditText from com.quavovel.view, a LinearLayout and a CheckBox. The static
 * factories look up DataBindingUtil's default component when none is passed. They give this
 * layout's resource id to ViewDataBinding's inflateInternal or bind, which create the concrete
 * subclass and pass the found views into the protected constructor.
 */
package com.quavovel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavovel.R;
import com.quavovel.view.ClearEditText;

public abstract class LoginMobileActivityBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox agreeCheck;

  @NonNull
  public final TextView areaCodeText;

  @NonNull
  public final TextView autoRegisterText;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final TextView getCodeText;

  @NonNull
  public final ClearEditText mobileEdit;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final TextView switchPasswordLogin;

  @NonNull
  public final TextView titleText;

  /**
   * Stores each view once; the fields are final, so a binding never points at a different view
   * later.
   */
  protected LoginMobileActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox agreeCheck, TextView areaCodeText, TextView autoRegisterText, ImageView closeImg,
      TextView getCodeText, ClearEditText mobileEdit, LinearLayout phoneLayout,
      TextView switchPasswordLogin, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeCheck = agreeCheck;
    this.areaCodeText = areaCodeText;
    this.autoRegisterText = autoRegisterText;
    this.closeImg = closeImg;
    this.getCodeText = getCodeText;
    this.mobileEdit = mobileEdit;
    this.phoneLayout = phoneLayout;
    this.switchPasswordLogin = switchPasswordLogin;
    this.titleText = titleText;
  }

  /**
   * attachToRoot decides whether the new tree joins root or only borrows its layout parameters.
   */
  @NonNull
  public static LoginMobileActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginMobileActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LoginMobileActivityBinding>inflateInternal(inflater, R.layout.login_mobile_activity, root, attachToRoot, component);
  }

  @NonNull
  public static LoginMobileActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Without a parent, the returned root has no container layout parameters until it is attached.
   */
  @Deprecated
  @NonNull
  public static LoginMobileActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LoginMobileActivityBinding>inflateInternal(inflater, R.layout.login_mobile_activity, null, false, component);
  }

  /**
   * Works on an already inflated view and uses the default component.
   */
  public static LoginMobileActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id passed to bind selects the binding class, so the cast yields this type.
   */
  @Deprecated
  public static LoginMobileActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (LoginMobileActivityBinding)bind(component, view, R.layout.login_mobile_activity);
  }
}
