/*
 * Turns a layout resource id into its binding. getDataBinder first maps the id to a local constant
 * from 1 to 5 through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag before it
 * builds the matching binding class. getLayoutId works the other way, from a tag string to the
 * resource id, and convertBrIdToString names the only bindable id. Ids and tags that this module
 * does not list give null or 0.
 */
package com.base;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.base.databinding.LoadingDiagLayoutBindingImpl;
import com.base.databinding.TipDiagLayoutBindingImpl;
import com.base.databinding.TipDiagLayout1BindingImpl;
import com.base.databinding.TitleLayoutBindingImpl;
import com.base.databinding.ToastBindingImpl;

import java.util.HashMap;

/**
 * Maps this module's layout ids and root view tags to its generated binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout is not one of these.
   */
  private static final int LAYOUT_LOADINGDIAGLAYOUT = 1;

  private static final int LAYOUT_TIPDIAGLAYOUT = 2;

  private static final int LAYOUT_TIPDIAGLAYOUT1 = 3;

  private static final int LAYOUT_TITLELAYOUT = 4;

  private static final int LAYOUT_TOAST = 5;

  /**
   * The capacity of 5 matches the five puts below. The array grows if more layouts are added.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loading_diag_layout, LAYOUT_LOADINGDIAGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tip_diag_layout, LAYOUT_TIPDIAGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tip_diag_layout1, LAYOUT_TIPDIAGLAYOUT1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_layout, LAYOUT_TITLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toast, LAYOUT_TOAST);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Example: R.layout.toast maps to 5 and passes this check, while an id from another module
    // gives 0 and drops through to return null.
    if(localizedLayoutId > 0) {
      // The root's tag must equal the string listed for the same layout in InnerLayoutIdLookup. A
      // null tag or a different one throws, so no binding is built over the wrong views.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LOADINGDIAGLAYOUT: {
          if ("layout/loading_diag_layout_0".equals(tag)) {
            return new LoadingDiagLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loading_diag_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TIPDIAGLAYOUT: {
          if ("layout/tip_diag_layout_0".equals(tag)) {
            return new TipDiagLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tip_diag_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TIPDIAGLAYOUT1: {
          if ("layout/tip_diag_layout1_0".equals(tag)) {
            return new TipDiagLayout1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tip_diag_layout1 is invalid. Received: " + tag);
        }
        case  LAYOUT_TITLELAYOUT: {
          if ("layout/title_layout_0".equals(tag)) {
            return new TitleLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for title_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TOAST: {
          if ("layout/toast_0".equals(tag)) {
            return new ToastBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toast is invalid. Received: " + tag);
        }
      }
    }
    // Layout ids that this module does not own end here with null.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout here binds several root views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, and unknown tags also reach 0 through the null lookup below.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, because unboxing a missing key would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is listed, so any other id gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * As a holder class, the tag table is built on the first getLayoutId call and not when the
   * mapper class loads.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      // Each tag string must match the one getDataBinder compares for the same layout. Otherwise
      // the lookup by tag and the binding step disagree.
      sKeys.put("layout/loading_diag_layout_0", com.base.R.layout.loading_diag_layout);
      sKeys.put("layout/tip_diag_layout_0", com.base.R.layout.tip_diag_layout);
      sKeys.put("layout/tip_diag_layout1_0", com.base.R.layout.tip_diag_layout1);
      sKeys.put("layout/title_layout_0", com.base.R.layout.title_layout);
      sKeys.put("layout/toast_0", com.base.R.layout.toast);
    }
  }
}
