/*
 * Small working replacement for the XXPermissions library's com.hjq.permissions.XXPermissions
 * (com.github.getActivity:XXPermissions, not served here), with only what PermissionUtils calls:
 * with(activity).permission(p)...request(callback). Permissions already held are granted at once; the
 * others are asked of Android through a headless fragment of the (FragmentActivity) activity, and
 * Android's answer is reported: all granted -> onGranted(all, true); some granted ->
 * onGranted(granted, false); none granted -> onDenied(denied, never).
 */
package com.hjq.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public final class XXPermissions {

    private final Activity mActivity;
    private final List<String> mPermissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        mActivity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String permission) {
        mPermissions.add(permission);
        return this;
    }

    public void request(OnPermissionCallback callback) {
        boolean allHeld = true;
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                allHeld = false;
            }
        }
        if (allHeld) {
            callback.onGranted(new ArrayList<>(mPermissions), true);
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.mCallback = callback;
        ((FragmentActivity) mActivity).getSupportFragmentManager().beginTransaction()
                .add(fragment, PermissionFragment.class.getName()).commitNowAllowingStateLoss();
        fragment.requestPermissions(mPermissions.toArray(new String[0]), PermissionFragment.REQUEST_CODE);
    }

    /**
     * Receives Android's answer for one request, reports it and removes itself.
     */
    public static final class PermissionFragment extends Fragment {
        static final int REQUEST_CODE = 1025;
        OnPermissionCallback mCallback;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || mCallback == null) {
                return;
            }
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean never = false;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(permissions[i]);
                } else {
                    denied.add(permissions[i]);
                    never |= !shouldShowRequestPermissionRationale(permissions[i]);
                }
            }
            OnPermissionCallback callback = mCallback;
            mCallback = null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // An interrupted request answers with empty arrays: nothing granted, so a denial.
            if (!granted.isEmpty()) {
                callback.onGranted(granted, denied.isEmpty());
            } else {
                callback.onDenied(denied, never);
            }
        }
    }
}
