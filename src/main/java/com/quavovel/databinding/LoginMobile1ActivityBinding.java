/*
 * Abstract holder for the views of the login_mobile1_activity layout: eleven public final fields,
 * among them an EditText, a ConstraintLayout and four text views named first to four. When no
 * component is given, the static inflate and bind factories fetch DataBindingUtil's default one.
 * They then hand this layout's resource id to ViewDataBinding, which builds the concrete subclass.
 * That subclass fills every field through the protected constructor and styles the four text views
 * when bindings run.
 */
package com.quavovel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavovel.R;

public abstract class LoginMobile1ActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final ConstraintLayout codeLayout;

  @NonNull
  public final TextView failText;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView fourText;

  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final TextView newGetCode;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView smsReviceMobileText;

  @NonNull
  public final TextView threeText;

  @NonNull
  public final TextView titleText;

  /**
   * Fields are assigned in parameter order, which is alphabetical rather than the slot order the
   * subclass maps them from.
   */
  protected LoginMobile1ActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeImg, ConstraintLayout codeLayout, TextView failText, TextView firstText,
      TextView fourText, EditText inputEdit, TextView newGetCode, TextView secondText,
      TextView smsReviceMobileText, TextView threeText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeImg = closeImg;
    this.codeLayout = codeLayout;
    this.failText = failText;
    this.firstText = firstText;
    this.fourText = fourText;
    this.inputEdit = inputEdit;
    this.newGetCode = newGetCode;
    this.secondText = secondText;
    this.smsReviceMobileText = smsReviceMobileText;
    this.threeText = threeText;
    this.titleText = titleText;
  }

  /**
   * root is the parent when attachToRoot is true, and otherwise only a source of layout
   * parameters.
   */
  @NonNull
  public static LoginMobile1ActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginMobile1ActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LoginMobile1ActivityBinding>inflateInternal(inflater, R.layout.login_mobile1_activity, root, attachToRoot, component);
  }

  /**
   * Inflates detached: no parent and no container layout parameters.
   */
  @NonNull
  public static LoginMobile1ActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginMobile1ActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LoginMobile1ActivityBinding>inflateInternal(inflater, R.layout.login_mobile1_activity, null, false, component);
  }

  /**
   * Binds an existing view instead of inflating one; the default component is fetched on each
   * call.
   */
  public static LoginMobile1ActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * bind resolves the class from the layout id, so the result is this binding type.
   */
  @Deprecated
  public static LoginMobile1ActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (LoginMobile1ActivityBinding)bind(component, view, R.layout.login_mobile1_activity);
  }
}
