package com.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.base.R;

/**
 * Binding for R.layout.toast. msgText sits in a LinearLayout, so its layout params are margin params.
 */
public abstract class ToastBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImg;

  @NonNull
  public final TextView msgText;

  protected ToastBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImg, TextView msgText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImg = iconImg;
    this.msgText = msgText;
  }

  @NonNull
  public static ToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToastBinding>inflateInternal(inflater, R.layout.toast, root, attachToRoot, component);
  }

  @NonNull
  public static ToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToastBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ToastBinding>inflateInternal(inflater, R.layout.toast, null, false, component);
  }

  public static ToastBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToastBinding bind(@NonNull View view, @Nullable Object component) {
    return (ToastBinding)bind(component, view, R.layout.toast);
  }
}
