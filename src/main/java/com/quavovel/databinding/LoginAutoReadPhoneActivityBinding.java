/*
 * Abstract holder for the views of the login_auto_read_phone_activity layout: a check box, two
 * images and six text views, each exposed as a public final field. The protected constructor is
 * called by the concrete subclass that ViewDataBinding builds when the static inflate or bind
 * methods run. Overloads that take no component fetch DataBindingUtil's default one and then call
 * the deprecated overloads, which tie each call to this layout's resource id.
 */
package com.quavovel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavovel.R;

public abstract class LoginAutoReadPhoneActivityBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox agreeCheck;

  @NonNull
  public final TextView autoLogin;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final ImageView logoImg;

  @NonNull
  public final TextView mobileText;

  @NonNull
  public final TextView mobileTipText;

  @NonNull
  public final TextView phoneLogin;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView wechatLogin;

  /**
   * Each view is stored as given, so the fields stay fixed for the binding's lifetime.
   */
  protected LoginAutoReadPhoneActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox agreeCheck, TextView autoLogin, ImageView closeImg,
      ImageView logoImg, TextView mobileText, TextView mobileTipText, TextView phoneLogin,
      TextView titleText, TextView wechatLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeCheck = agreeCheck;
    this.autoLogin = autoLogin;
    this.closeImg = closeImg;
    this.logoImg = logoImg;
    this.mobileText = mobileText;
    this.mobileTipText = mobileTipText;
    this.phoneLogin = phoneLogin;
    this.titleText = titleText;
    this.wechatLogin = wechatLogin;
  }

  /**
   * Inflates into root when attachToRoot is true; otherwise root only lends layout parameters to
   * the new tree.
   */
  @NonNull
  public static LoginAutoReadPhoneActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginAutoReadPhoneActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LoginAutoReadPhoneActivityBinding>inflateInternal(inflater, R.layout.login_auto_read_phone_activity, root, attachToRoot, component);
  }

  @NonNull
  public static LoginAutoReadPhoneActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the caller has to attach the returned root itself.
   */
  @Deprecated
  @NonNull
  public static LoginAutoReadPhoneActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LoginAutoReadPhoneActivityBinding>inflateInternal(inflater, R.layout.login_auto_read_phone_activity, null, false, component);
  }

  public static LoginAutoReadPhoneActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * bind chooses the binding class by the given layout id, which is what makes the cast to this
   * type valid.
   */
  @Deprecated
  public static LoginAutoReadPhoneActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LoginAutoReadPhoneActivityBinding)bind(component, view, R.layout.login_auto_read_phone_activity);
  }
}
