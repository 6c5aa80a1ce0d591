/*
 * Binds the password-login layout's views to typed fields and styles two input containers. The
 * constructor gathers the root and ten child views into a slot-indexed array, passes them to the
 * superclass in its parameter order, clears the lookup tags, and calls invalidateAll.
 * executeBindings then gives phoneLayout and pswLayout the same white rectangle background when
 * flag 0x1 is set. Nothing is observed and no variables are held, so that flag is raised only by
 * invalidateAll.
 */
package com.quavovel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavovel.R;

public class LoginPasswordActivityBindingImpl extends LoginPasswordActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 3 to 10 are found by view id. Slots 0, 1 and 2 (root, phoneLayout and pswLayout)
        // are absent here; mapBindings fills them from the layout's own tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.close_img, 3);
        sViewsWithIds.put(R.id.title_text, 4);
        sViewsWithIds.put(R.id.area_code_text, 5);
        sViewsWithIds.put(R.id.mobile_edit, 6);
        sViewsWithIds.put(R.id.psw_edit, 7);
        sViewsWithIds.put(R.id.agree_check, 8);
        sViewsWithIds.put(R.id.login, 9);
        sViewsWithIds.put(R.id.switch_sms_code_login, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LoginPasswordActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 11 must be one more than the highest slot, which is 10 (switchSmsCodeLogin).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LoginPasswordActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order follows the superclass parameter list. For example, slot 9 (login) is the
        // fourth argument and slot 2 (pswLayout) is the eighth.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (com.quavovel.view.ClearEditText) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (com.quavovel.view.ClearEditText) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.phoneLayout.setTag(null);
        // Both styled layouts, as well as the root, have their lookup tags cleared so those tags
        // do not stay on the views.
        this.pswLayout.setTag(null);
        setRootTag(root);
        // Without this call no rebind would ever be requested, and the two backgrounds would never
        // be applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x1 over the all-ones starting value, so the only pending work is the
                // styling pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings clears the flags, and again
            // after each invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and stores nothing; there are no variables for it to hold.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable fields were registered with the zero count passed to
        // the superclass.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the flags and zeroing them under the lock means each invalidateAll triggers
            // at most one styling pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

                // Both calls use the same arguments: the dp_8 dimension in pixels, white resolved
                // from each view's own context, and null for both Integer arguments.
                com.base.util.DrawableUtils.setRectangleGradient(this.phoneLayout, this.phoneLayout.getResources().getDimension(R.dimen.dp_8), getColorFromResource(this.phoneLayout, R.color.white), (java.lang.Integer)null, (java.lang.Integer)null);
                com.base.util.DrawableUtils.setRectangleGradient(this.pswLayout, this.pswLayout.getResources().getDimension(R.dimen.dp_8), getColorFromResource(this.pswLayout, R.color.white), (java.lang.Integer)null, (java.lang.Integer)null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
