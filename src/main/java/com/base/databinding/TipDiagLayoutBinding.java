/*
 * Gives dialog code the four views of R.layout.tip_diag_layout that carry ids, passed in by the
 * Impl subclass. It has the same shape as TipDiagLayout1Binding, except that an ImageView named
 * image stands where the title text is.
 */
package com.base.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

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
    // Each view is final and assigned once, after the base class has stored the root and the
    // component.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonsLayout = buttonsLayout;
    this.contentText = contentText;
    this.contentView = contentView;
    this.image = image;
  }
}
