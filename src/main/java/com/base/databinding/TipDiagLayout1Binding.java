/*
 * Gives dialog code the four views of R.layout.tip_diag_layout1 that carry ids. The Impl subclass
 * passes them in the order buttonsLayout, contentText, contentView, titleText.
 */
package com.base.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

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
    // The views are final and are assigned once, after the base class has taken the root and the
    // component.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonsLayout = buttonsLayout;
    this.contentText = contentText;
    this.contentView = contentView;
    this.titleText = titleText;
  }
}
