package com.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.base.R;

/**
 * Binding for R.layout.loading_diag_layout: the text shown beside the spinner.
 */
public abstract class LoadingDiagLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentText;

  protected LoadingDiagLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contentText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentText = contentText;
  }

  @NonNull
  public static LoadingDiagLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoadingDiagLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LoadingDiagLayoutBinding>inflateInternal(inflater, R.layout.loading_diag_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LoadingDiagLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoadingDiagLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LoadingDiagLayoutBinding>inflateInternal(inflater, R.layout.loading_diag_layout, null, false, component);
  }

  public static LoadingDiagLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoadingDiagLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (LoadingDiagLayoutBinding)bind(component, view, R.layout.loading_diag_layout);
  }
}
