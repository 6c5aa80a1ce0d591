/*
 * Gives code the back-button container and the title text of R.layout.title_layout.
 * BaseWebActivity reaches views with these same ids through findViewById instead of through this
 * binding.
 */
package com.base.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.title_layout, the title bar that other layouts include.
 */
public abstract class TitleLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout backLl;

  @NonNull
  public final TextView titleTv;

  protected TitleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout backLl, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backLl = backLl;
    // Both fields are final and assigned once, right after the base class has stored the root.
    this.titleTv = titleTv;
  }
}
