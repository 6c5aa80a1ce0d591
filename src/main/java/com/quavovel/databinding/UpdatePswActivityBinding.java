/*
 * Declares typed references to the views of the password-update layout and the static methods that
 * create a binding. Each inflate and bind overload ends in ViewDataBinding.inflateInternal or bind
 * with R.layout.update_psw_activity, which builds the concrete subclass. That subclass fills these
 * fields through the protected constructor. Apart from plain views, titleLayout holds a nested
 * TitleLayoutBinding for an included layout. The subclass registers it so that rebinds, pending
 * checks and lifecycle changes reach the nested binding too.
 */
package com.quavovel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.base.databinding.TitleLayoutBinding;
import com.quavovel.R;
import com.quavovel.view.ClearEditText;

/**
 * Abstract, so callers work only with the fields and factory methods; dirty tracking, the styling
 * pass and handling of the included layout belong to the subclass.
 */
public abstract class UpdatePswActivityBinding extends ViewDataBinding {
    @NonNull
    public final ClearEditText againPswEdit;
    @NonNull
    public final LinearLayout againPswLayout;
    @NonNull
    public final ClearEditText codeEdit;
    @NonNull
    public final LinearLayout codeLayout;
    /**
     * getCodeLayout and setNewPswLayout are ConstraintLayout containers. Their inputs sit in the
     * LinearLayout wrappers below, such as mobileLayout and pswLayout.
     */
    @NonNull
    public final ConstraintLayout getCodeLayout;
    @NonNull
    public final ClearEditText mobileEdit;
    @NonNull
    public final LinearLayout mobileLayout;
    @NonNull
    public final TextView nextText;
    @NonNull
    public final ClearEditText pswEdit;
    /**
     * pswLayout, mobileLayout, codeLayout and againPswLayout are the four wrappers the subclass
     * gives a white rectangle background when it binds.
     */
    @NonNull
    public final LinearLayout pswLayout;
    @NonNull
    public final TextView pswRuleText;
    @NonNull
    public final TextView sendCodeText;
    @NonNull
    public final TextView setNewPassword;
    @NonNull
    public final ConstraintLayout setNewPswLayout;
    @NonNull
    public final LinearLayout stepLayout;
    @NonNull
    public final TextView submitText;
    /**
     * This is a binding object, not a View. Its views are reached through its own fields, and the
     * subclass keeps it rebinding along with this binding.
     */
    @NonNull
    public final TitleLayoutBinding titleLayout;
    @NonNull
    public final TextView verifyMobileNumberText;
    /**
     * The subclass passes 1 for _localFieldCount because it observes titleLayout. The eighteen
     * view arguments are assigned by name, so their order here must match the subclass's call.
     */
    protected UpdatePswActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ClearEditText againPswEdit, LinearLayout againPswLayout, ClearEditText codeEdit
        , LinearLayout codeLayout, ConstraintLayout getCodeLayout, ClearEditText mobileEdit
        , LinearLayout mobileLayout, TextView nextText, ClearEditText pswEdit
        , LinearLayout pswLayout, TextView pswRuleText, TextView sendCodeText
        , TextView setNewPassword, ConstraintLayout setNewPswLayout, LinearLayout stepLayout
        , TextView submitText, TitleLayoutBinding titleLayout, TextView verifyMobileNumberText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.againPswEdit = againPswEdit;
        this.againPswLayout = againPswLayout;
        this.codeEdit = codeEdit;
        this.codeLayout = codeLayout;
        this.getCodeLayout = getCodeLayout;
        this.mobileEdit = mobileEdit;
        this.mobileLayout = mobileLayout;
        this.nextText = nextText;
        this.pswEdit = pswEdit;
        this.pswLayout = pswLayout;
        this.pswRuleText = pswRuleText;
        this.sendCodeText = sendCodeText;
        this.setNewPassword = setNewPassword;
        this.setNewPswLayout = setNewPswLayout;
        this.stepLayout = stepLayout;
        this.submitText = submitText;
        this.titleLayout = titleLayout;
        this.verifyMobileNumberText = verifyMobileNumberText;
    }

    @NonNull
    public static UpdatePswActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component. With attachToRoot false, or root null, the
        // returned view is not added to any parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static UpdatePswActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates update_psw_activity and creates its binding, including the
        // nested binding for the included title layout.
        return ViewDataBinding.<UpdatePswActivityBinding>inflateInternal(inflater, R.layout.update_psw_activity, root, attachToRoot, component);
    }

    @NonNull
    public static UpdatePswActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // This is the parentless form, used when the root view is handed straight to an activity.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static UpdatePswActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false mean the root is inflated alone and returned detached.
        return ViewDataBinding.<UpdatePswActivityBinding>inflateInternal(inflater, R.layout.update_psw_activity, null, false, component);
    }

    public static UpdatePswActivityBinding bind(@NonNull View view) {
        // Uses the default component, like the inflate overloads without one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static UpdatePswActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to be the root of an update_psw_activity layout. The cast assumes
        // bind returns this layout's binding type.
        return (UpdatePswActivityBinding)bind(component, view, R.layout.update_psw_activity);
    }
}
