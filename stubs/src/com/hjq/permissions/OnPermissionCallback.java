/*
 * Small replacement for the XXPermissions library's com.hjq.permissions.OnPermissionCallback
 * (com.github.getActivity:XXPermissions, not served here). One of the two is called once per request.
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /**
     * @param all false when only some of the requested permissions were granted
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * @param never true when Android will not ask again (no rationale to show)
     */
    void onDenied(List<String> permissions, boolean never);
}
