/*
 * Binds the password-update layout's views, including a nested binding for an included title
 * layout, and styles four input wrappers. mapBindings builds a 19-slot array that holds the root,
 * the four tagged wrappers, the included title binding and thirteen views found by id. The nested
 * binding is registered as local field 0. Because of that, invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings all forward to it. Flag 0x2, set only by invalidateAll,
 * drives the white background on the four wrappers, and flag 0x1 records changes reported by the
 * nested binding.
 */
package com.quavovel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.base.databinding.TitleLayoutBinding;
import com.quavovel.R;

public class UpdatePswActivityBindingImpl extends UpdatePswActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include is attached to slot 0, the root. Its binding is stored at slot 5 and
        // inflated from R.layout.title_layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0
            , new String[] {"title_layout"}
            , new int[] {5}
            , new int[] {com.quavovel.R.layout.title_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 6 to 18 are found by view id. Slots 1 to 4 are the four wrapper layouts, which
        // mapBindings fills from the layout's own tags.
        sViewsWithIds.put(R.id.step_layout, 6);
        sViewsWithIds.put(R.id.verify_mobile_number_text, 7);
        sViewsWithIds.put(R.id.set_new_password, 8);
        sViewsWithIds.put(R.id.get_code_layout, 9);
        sViewsWithIds.put(R.id.mobile_edit, 10);
        sViewsWithIds.put(R.id.code_edit, 11);
        sViewsWithIds.put(R.id.send_code_text, 12);
        sViewsWithIds.put(R.id.next_text, 13);
        sViewsWithIds.put(R.id.set_new_psw_layout, 14);
        sViewsWithIds.put(R.id.psw_edit, 15);
        sViewsWithIds.put(R.id.again_psw_edit, 16);
        sViewsWithIds.put(R.id.psw_rule_text, 17);
        sViewsWithIds.put(R.id.submit_text, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public UpdatePswActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 19 must be one more than the highest slot, which is 18 (submitText).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private UpdatePswActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves local field 0 for titleLayout. The cast order follows the superclass
        // parameters; for example, slot 16 (againPswEdit) is first and slot 5 (the title binding)
        // is seventeenth.
        super(bindingComponent, root, 1
            , (com.quavovel.view.ClearEditText) bindings[16]
            , (android.widget.LinearLayout) bindings[4]
            , (com.quavovel.view.ClearEditText) bindings[11]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.quavovel.view.ClearEditText) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (com.quavovel.view.ClearEditText) bindings[15]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (TitleLayoutBinding) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        this.againPswLayout.setTag(null);
        this.codeLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mobileLayout.setTag(null);
        this.pswLayout.setTag(null);
        // Registers titleLayout so that its changes come back through onFieldChange. Without this,
        // changes inside the nested binding would not mark this binding dirty.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x2 is set, not 0x1. The nested binding is invalidated directly on the next
                // line rather than through the flag.
                mDirtyFlags = 0x2L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding alone makes this binding report pending, even when
        // its own flags are zero.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports true for any id and stores nothing; this binding holds no variables of its own.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included title binding follows the same lifecycle owner as this
        // binding.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is titleLayout. Any other id is ignored and returns false.
                return onChangeTitleLayout((TitleLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(TitleLayoutBinding TitleLayout, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks flag 0x1; other field ids from the nested binding leave the
            // flags unchanged.
            case 0 :
                {
                    synchronized(this) {
                            // OR keeps any 0x2 already pending. Returning true tells the caller
                            // that a rebind is needed.
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and clear happen together under the lock, so flags set while the bindings run
            // are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only 0x2 gates the styling. A pass started by 0x1 alone skips the four backgrounds and
        // only rebinds the title layout.
        if ((dirtyFlags & 0x2L) != 0) {

                // All four wrappers get the same call: the dp_8 dimension in pixels, white
                // resolved from each view, and null for both Integer arguments.
                com.base.util.DrawableUtils.setRectangleGradient(this.againPswLayout, this.againPswLayout.getResources().getDimension(R.dimen.dp_8), getColorFromResource(this.againPswLayout, R.color.white), (java.lang.Integer)null, (java.lang.Integer)null);
                com.base.util.DrawableUtils.setRectangleGradient(this.codeLayout, this.codeLayout.getResources().getDimension(R.dimen.dp_8), getColorFromResource(this.codeLayout, R.color.white), (java.lang.Integer)null, (java.lang.Integer)null);
                com.base.util.DrawableUtils.setRectangleGradient(this.mobileLayout, this.mobileLayout.getResources().getDimension(R.dimen.dp_8), getColorFromResource(this.mobileLayout, R.color.white), (java.lang.Integer)null, (java.lang.Integer)null);
                com.base.util.DrawableUtils.setRectangleGradient(this.pswLayout, this.pswLayout.getResources().getDimension(R.dimen.dp_8), getColorFromResource(this.pswLayout, R.color.white), (java.lang.Integer)null, (java.lang.Integer)null);
        }
        // Runs on every pass, whichever flag was set, so the included layout is rebound each time
        // this binding executes.
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
