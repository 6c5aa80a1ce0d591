/*
 * Concrete binding for the mobile code-entry layout. Seven views are found through the id table in
 * slots 5 to 11, the root fills slot 0, and slots 1 to 4 hold the four digit boxes, which have no
 * id entry; mapBindings gathers all twelve. Unlike the other bindings here, executeBindings does
 * real work: while the dirty bit is set, it gives each digit box a white rounded background. The
 * styling therefore happens on the first pass after construction.
 */
package com.quavovel.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.base.util.DrawableUtils;
import com.quavovel.R;

public class LoginMobile1ActivityBindingImpl extends LoginMobile1ActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids begin at slot 5 because slots 1 to 4 go to the digit boxes and slot 0 goes to the
        // root.
        sViewsWithIds.put(R.id.close_img, 5);
        sViewsWithIds.put(R.id.title_text, 6);
        sViewsWithIds.put(R.id.sms_revice_mobile_text, 7);
        sViewsWithIds.put(R.id.code_layout, 8);
        sViewsWithIds.put(R.id.input_edit, 9);
        sViewsWithIds.put(R.id.fail_text, 10);
        sViewsWithIds.put(R.id.new_get_code, 11);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LoginMobile1ActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LoginMobile1ActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (ConstraintLayout) bindings[8]
            , (TextView) bindings[10]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (EditText) bindings[9]
            , (TextView) bindings[11]
            , (TextView) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            );
        // The four digit boxes and the root have their view tags cleared once mapping has used
        // them.
        this.firstText.setTag(null);
        this.fourText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.secondText.setTag(null);
        this.threeText.setTag(null);
        setRootTag(root);
        // Sets the dirty bit so that the first executeBindings draws the backgrounds.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, then styles outside it, so an invalidateAll
        // during styling leaves a fresh bit for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs only when bit 0x1 is set: true after construction or invalidateAll, false on later
        // passes, so repeated passes do not redo the backgrounds.
        if ((dirtyFlags & 0x1L) != 0) {
                // white rounded background for the four code digit boxes
                DrawableUtils.setRectangleGradient(this.firstText, this.firstText.getResources().getDimension(R.dimen.dp_8), getColorFromResource(this.firstText, R.color.white), (Integer) null, (Integer) null);
                // The radius comes from dimen dp_8 and the color from white, both read through the
                // view's own resources; the two trailing arguments are passed as null.
                DrawableUtils.setRectangleGradient(this.fourText, this.fourText.getResources().getDimension(R.dimen.dp_8), getColorFromResource(this.fourText, R.color.white), (Integer) null, (Integer) null);
                DrawableUtils.setRectangleGradient(this.secondText, this.secondText.getResources().getDimension(R.dimen.dp_8), getColorFromResource(this.secondText, R.color.white), (Integer) null, (Integer) null);
                DrawableUtils.setRectangleGradient(this.threeText, this.threeText.getResources().getDimension(R.dimen.dp_8), getColorFromResource(this.threeText, R.color.white), (Integer) null, (Integer) null);
        }
    }
}
