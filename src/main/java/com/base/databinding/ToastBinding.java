package com.base.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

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
}
