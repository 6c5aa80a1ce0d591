/*
 * Holds the one view of R.layout.loading_diag_layout that has an id. The Impl subclass finds that
 * view in the inflated tree and passes it in.
 */
package com.base.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.loading_diag_layout: the text shown beside the spinner.
 */
public abstract class LoadingDiagLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentText;

  protected LoadingDiagLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contentText) {
    super(_bindingComponent, _root, _localFieldCount);
    // The field is final and set once, so it refers to the same view for the binding's whole life.
    this.contentText = contentText;
  }
}
