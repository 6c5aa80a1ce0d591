/*
 * Small replacement for the XXPermissions library's com.hjq.permissions.Permission
 * (com.github.getActivity:XXPermissions, not served here): the permission names PermissionUtils asks for.
 */
package com.hjq.permissions;

import android.Manifest;

/**
 * Unlike the XXPermissions library's Permission class, which names many more permissions, this
 * stub holds only these seven.
 */
public final class Permission {
    public static final String CAMERA = Manifest.permission.CAMERA;
    public static final String ACCESS_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    public static final String ACCESS_COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;
    public static final String READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    public static final String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    public static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";
    public static final String READ_CONTACTS = Manifest.permission.READ_CONTACTS;

    private Permission() {
    }
}
