/*
 * Abstract holder for the views of the scan QR code layout, with one public final field per
 * identified child, plus static factories that inflate or bind that layout. Each factory without a
 * component argument looks up DataBindingUtil's default component and forwards to its deprecated
 * overload. That overload passes R.layout.activity_scan_qrcode_layout to ViewDataBinding's
 * inflateInternal or bind. Those calls construct the concrete subclass, which supplies the views
 * through the protected constructor, so the fields are set once and never change.
 */
package com.quavovel.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.king.zxing.ViewfinderView;
import com.quavovel.R;

public abstract class ActivityScanQrcodeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImg;

  @NonNull
  public final TextView lightText;

  @NonNull
  public final SurfaceView previewView;

  @NonNull
  public final ImageView selectImg;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewfinderView viewfinderview;

  /**
   * The views arrive already found in the inflated tree; _localFieldCount goes to ViewDataBinding,
   * which sizes its observable-field tracking from it.
   */
  protected ActivityScanQrcodeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImg, TextView lightText, SurfaceView previewView, ImageView selectImg,
      ConstraintLayout titleLayout, TextView titleText, ViewfinderView viewfinderview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImg = backImg;
    this.lightText = lightText;
    this.previewView = previewView;
    this.selectImg = selectImg;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
    this.viewfinderview = viewfinderview;
  }

  /**
   * With attachToRoot true the new tree is added to root; when it is false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityScanQrcodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityScanQrcodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityScanQrcodeLayoutBinding>inflateInternal(inflater, R.layout.activity_scan_qrcode_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root carries no container layout parameters.
   */
  @NonNull
  public static ActivityScanQrcodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityScanQrcodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityScanQrcodeLayoutBinding>inflateInternal(inflater, R.layout.activity_scan_qrcode_layout, null, false, component);
  }

  /**
   * Wraps a view tree that already exists instead of inflating a new one.
   */
  public static ActivityScanQrcodeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScanQrcodeLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityScanQrcodeLayoutBinding)bind(component, view, R.layout.activity_scan_qrcode_layout);
  }
}
