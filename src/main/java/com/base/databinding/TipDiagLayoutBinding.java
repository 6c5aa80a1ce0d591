package com.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.base.R;

/**
 * Binding for R.layout.tip_diag_layout. The image and the content parts stay gone until TipDialog sets them.
 */
public abstract class TipDiagLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final ImageView image;

  protected TipDiagLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buttonsLayout, TextView contentText, LinearLayout contentView, ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonsLayout = buttonsLayout;
    this.contentText = contentText;
    this.contentView = contentView;
    this.image = image;
  }

  @NonNull
  public static TipDiagLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TipDiagLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TipDiagLayoutBinding>inflateInternal(inflater, R.layout.tip_diag_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TipDiagLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TipDiagLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TipDiagLayoutBinding>inflateInternal(inflater, R.layout.tip_diag_layout, null, false, component);
  }

  public static TipDiagLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TipDiagLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (TipDiagLayoutBinding)bind(component, view, R.layout.tip_diag_layout);
  }
}
