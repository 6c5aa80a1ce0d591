/*
 * Picks the data-binding object for six layouts in this module. A layout resource id is first
 * turned into a local case number through INTERNAL_LAYOUT_ID_LOOKUP. The inflated root view's tag
 * must then match the expected "layout/<name>_0" string before the matching binding class is
 * built. getLayoutId does the reverse lookup, from tag string to resource id, and
 * convertBrIdToString turns binding variable ids into names. Layouts from other modules are
 * handled by the mappers returned from collectDependencies.
 */
package com.quavovel;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavovel.databinding.ActivityScanQrcodeLayoutBindingImpl;
import com.quavovel.databinding.LoginAutoReadPhoneActivityBindingImpl;
import com.quavovel.databinding.LoginMobile1ActivityBindingImpl;
import com.quavovel.databinding.LoginMobileActivityBindingImpl;
import com.quavovel.databinding.LoginPasswordActivityBindingImpl;
import com.quavovel.databinding.UpdatePswActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local case numbers start at 1 because SparseIntArray.get returns 0 for an absent key, so 0
   * means the layout is not handled here.
   */
  private static final int LAYOUT_ACTIVITYSCANQRCODELAYOUT = 1;

  private static final int LAYOUT_LOGINAUTOREADPHONEACTIVITY = 2;

  private static final int LAYOUT_LOGINMOBILE1ACTIVITY = 3;

  private static final int LAYOUT_LOGINMOBILEACTIVITY = 4;

  private static final int LAYOUT_LOGINPASSWORDACTIVITY = 5;

  private static final int LAYOUT_UPDATEPSWACTIVITY = 6;

  /**
   * Keyed by R.layout id; it is filled once in the static block and only read after that.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_qrcode_layout, LAYOUT_ACTIVITYSCANQRCODELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_auto_read_phone_activity, LAYOUT_LOGINAUTOREADPHONEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_mobile1_activity, LAYOUT_LOGINMOBILE1ACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_mobile_activity, LAYOUT_LOGINMOBILEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_password_activity, LAYOUT_LOGINPASSWORDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.update_psw_activity, LAYOUT_UPDATEPSWACTIVITY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id from another module misses the lookup and yields 0, which skips the switch and returns
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag says which layout variant was inflated; without it no binding can be
      // chosen, so a missing tag throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSCANQRCODELAYOUT: {
          // Only the "_0" tag is accepted, so a tag naming another variant or layout throws rather
          // than binding the wrong class.
          if ("layout/activity_scan_qrcode_layout_0".equals(tag)) {
            return new ActivityScanQrcodeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan_qrcode_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINAUTOREADPHONEACTIVITY: {
          if ("layout/login_auto_read_phone_activity_0".equals(tag)) {
            return new LoginAutoReadPhoneActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_auto_read_phone_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINMOBILE1ACTIVITY: {
          if ("layout/login_mobile1_activity_0".equals(tag)) {
            return new LoginMobile1ActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_mobile1_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINMOBILEACTIVITY: {
          if ("layout/login_mobile_activity_0".equals(tag)) {
            return new LoginMobileActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_mobile_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINPASSWORDACTIVITY: {
          if ("layout/login_password_activity_0".equals(tag)) {
            return new LoginPasswordActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_password_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_UPDATEPSWACTIVITY: {
          if ("layout/update_psw_activity_0".equals(tag)) {
            return new UpdatePswActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for update_psw_activity is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // For multi-root layouts, a null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is read; the switch has no cases, so a known layout with a tag
      // still falls through to null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Returns 0 for a null or unknown tag; for example "layout/login_mobile_activity_0" yields
    // R.layout.login_mobile_activity, the reverse of the tag check in getDataBinder.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered and gives "_all"; SparseArray.get returns null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each listed mapper resolves the layouts of its own module; the capacity of 4 matches the
    // four entries.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.alipay.DataBinderMapperImpl());
    result.add(new com.base.DataBinderMapperImpl());
    result.add(new com.wx.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder class is initialised on first access to its sKeys, so each table is built only
   * when the first name or tag lookup is made.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings getDataBinder compares against, so both tables must change
     * together when a layout is added.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/activity_scan_qrcode_layout_0", com.quavovel.R.layout.activity_scan_qrcode_layout);
      sKeys.put("layout/login_auto_read_phone_activity_0", com.quavovel.R.layout.login_auto_read_phone_activity);
      sKeys.put("layout/login_mobile1_activity_0", com.quavovel.R.layout.login_mobile1_activity);
      sKeys.put("layout/login_mobile_activity_0", com.quavovel.R.layout.login_mobile_activity);
      sKeys.put("layout/login_password_activity_0", com.quavovel.R.layout.login_password_activity);
      sKeys.put("layout/update_psw_activity_0", com.quavovel.R.layout.update_psw_activity);
    }
  }
}
