/*
 * Concrete binding for the scan layout. A static table gives each child view id a slot,
 * mapBindings fills an eight-slot array from the root, and the private constructor passes those
 * slots to the parent's fields. The layout has no variables, so the dirty flag only marks that a
 * rebind is pending and executeBindings simply clears it.
 */
package com.quavovel.databinding;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.king.zxing.ViewfinderView;
import com.quavovel.R;

public class ActivityScanQrcodeLayoutBindingImpl extends ActivityScanQrcodeLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is kept for the root ConstraintLayout, so the ids take slots 1 to 7 and
        // mapBindings is asked for 8.
        sViewsWithIds.put(R.id.preview_view, 1);
        sViewsWithIds.put(R.id.title_layout, 2);
        sViewsWithIds.put(R.id.back_img, 3);
        sViewsWithIds.put(R.id.title_text, 4);
        sViewsWithIds.put(R.id.viewfinderview, 5);
        sViewsWithIds.put(R.id.light_text, 6);
        sViewsWithIds.put(R.id.select_img, 7);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * With all bits set the binding counts as pending from the start; the constructor's
     * invalidateAll then narrows the flag to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityScanQrcodeLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityScanQrcodeLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's parameters run alphabetically, not in slot order: backImg takes slot 3 and
        // lightText takes slot 6.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (TextView) bindings[6]
            , (SurfaceView) bindings[1]
            , (ImageView) bindings[7]
            , (ConstraintLayout) bindings[2]
            , (TextView) bindings[4]
            , (ViewfinderView) bindings[5]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so that a later bind of the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it now.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
