/*
 * Declares typed references to the views of the password-login layout, along with the static
 * methods that create a binding. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.login_password_activity. That call builds
 * the concrete subclass, which fills these final fields through the protected constructor. The
 * overloads that take no component pass DataBindingUtil.getDefaultComponent(), so both paths act
 * the same apart from the component they use.
 */
package com.quavovel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavovel.R;
import com.quavovel.view.ClearEditText;

/**
 * Abstract so that callers depend only on these fields and factory methods, while the subclass
 * handles dirty tracking and executeBindings.
 */
public abstract class LoginPasswordActivityBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox agreeCheck;
    @NonNull
    public final TextView areaCodeText;
    @NonNull
    public final ImageView closeImg;
    @NonNull
    public final TextView login;
    @NonNull
    public final ClearEditText mobileEdit;
    /**
     * phoneLayout and pswLayout are the two views the subclass styles when it binds, giving each a
     * white rectangle background.
     */
    @NonNull
    public final LinearLayout phoneLayout;
    @NonNull
    public final ClearEditText pswEdit;
    @NonNull
    public final LinearLayout pswLayout;
    @NonNull
    public final TextView switchSmsCodeLogin;
    @NonNull
    public final TextView titleText;
    /**
     * _localFieldCount is how many observable fields the subclass registers. The view parameters
     * are assigned by name, so the subclass must pass them in exactly this order.
     */
    protected LoginPasswordActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox agreeCheck, TextView areaCodeText, ImageView closeImg, TextView login
        , ClearEditText mobileEdit, LinearLayout phoneLayout, ClearEditText pswEdit
        , LinearLayout pswLayout, TextView switchSmsCodeLogin, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.agreeCheck = agreeCheck;
        this.areaCodeText = areaCodeText;
        this.closeImg = closeImg;
        this.login = login;
        this.mobileEdit = mobileEdit;
        this.phoneLayout = phoneLayout;
        this.pswEdit = pswEdit;
        this.pswLayout = pswLayout;
        this.switchSmsCodeLogin = switchSmsCodeLogin;
        this.titleText = titleText;
    }

    @NonNull
    public static LoginPasswordActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true and a non-null root, the inflated view is added to root. With
        // root null, it is returned detached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LoginPasswordActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal both inflates login_password_activity and creates its binding, so the
        // returned object's fields already point at the new views.
        return ViewDataBinding.<LoginPasswordActivityBinding>inflateInternal(inflater, R.layout.login_password_activity, root, attachToRoot, component);
    }

    @NonNull
    public static LoginPasswordActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // This is the parentless form, intended for an activity that passes the binding's root
        // view to setContentView.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LoginPasswordActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflating with a null parent and false means the root's layout parameters are not
        // checked against any container.
        return ViewDataBinding.<LoginPasswordActivityBinding>inflateInternal(inflater, R.layout.login_password_activity, null, false, component);
    }

    public static LoginPasswordActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LoginPasswordActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to be the root of a login_password_activity layout. The cast
        // assumes bind returns this layout's binding type.
        return (LoginPasswordActivityBinding)bind(component, view, R.layout.login_password_activity);
    }
}
