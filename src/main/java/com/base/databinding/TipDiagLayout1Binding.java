package com.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.base.R;

/**
 * Binding for R.layout.tip_diag_layout1. The title and the content parts stay gone until TipDialog1 sets them.
 */
public abstract class TipDiagLayout1Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final TextView titleText;

  protected TipDiagLayout1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buttonsLayout, TextView contentText, LinearLayout contentView, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonsLayout = buttonsLayout;
    this.contentText = contentText;
    this.contentView = contentView;
    this.titleText = titleText;
  }

  @NonNull
  public static TipDiagLayout1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TipDiagLayout1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TipDiagLayout1Binding>inflateInternal(inflater, R.layout.tip_diag_layout1, root, attachToRoot, component);
  }

  @NonNull
  public static TipDiagLayout1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TipDiagLayout1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TipDiagLayout1Binding>inflateInternal(inflater, R.layout.tip_diag_layout1, null, false, component);
  }

  public static TipDiagLayout1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TipDiagLayout1Binding bind(@NonNull View view, @Nullable Object component) {
    return (TipDiagLayout1Binding)bind(component, view, R.layout.tip_diag_layout1);
  }
}
