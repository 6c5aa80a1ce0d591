/*
 * Binds the mobile-login layout's views to typed fields and applies one fixed style. The
 * constructor uses mapBindings to gather the root and nine child views into one array indexed by
 * slot, passes them to the superclass, and then marks the binding dirty. executeBindings is the
 * only place with visible effect. When flag 0x1 is set, it gives phoneLayout a white rectangle
 * background. The class observes no fields and holds no variables, so only invalidateAll sets that
 * flag, and the constructor calls it once.
 */
package com.quavovel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavovel.R;

public class LoginMobileActivityBindingImpl extends LoginMobileActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slots 0 and 1, the root and
        // phoneLayout, are not listed here; mapBindings fills them from the layout's own tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.close_img, 2);
        sViewsWithIds.put(R.id.title_text, 3);
        sViewsWithIds.put(R.id.area_code_text, 4);
        sViewsWithIds.put(R.id.mobile_edit, 5);
        sViewsWithIds.put(R.id.auto_register_text, 6);
        sViewsWithIds.put(R.id.agree_check, 7);
        sViewsWithIds.put(R.id.get_code_text, 8);
        sViewsWithIds.put(R.id.switch_password_login, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LoginMobileActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 10 must be one more than the highest slot used (9). A view added at a new
        // slot needs this count raised too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LoginMobileActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed. The casts must follow the superclass
        // constructor's parameter order, not slot order; for example, agreeCheck comes first but
        // sits in slot 7.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (com.quavovel.view.ClearEditText) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags mapBindings used to find these views, so no view keeps a binding tag
        // after setup.
        this.mboundView0.setTag(null);
        this.phoneLayout.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so phoneLayout gets its background even though no variable is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so it replaces the all-ones starting value with
                // the single flag executeBindings tests.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports true for every variable id and stores nothing, since this binding holds no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the same lock, so an invalidateAll that arrives
            // during the rebind sets a fresh flag for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

                // getDimension returns the dp_8 dimension already converted to pixels as a float.
                // The white color is resolved from phoneLayout's context, and null is passed for
                // both Integer arguments.
                com.base.util.DrawableUtils.setRectangleGradient(this.phoneLayout, this.phoneLayout.getResources().getDimension(R.dimen.dp_8), getColorFromResource(this.phoneLayout, R.color.white), (java.lang.Integer)null, (java.lang.Integer)null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
