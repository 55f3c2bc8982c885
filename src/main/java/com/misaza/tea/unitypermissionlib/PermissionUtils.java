/*
 * Static helpers that fold Android permission checks over several permissions into one boolean.
 * verifyPermissions and hasSelfPermissions return true only when every entry is granted, so an
 * empty list gives true. The two shouldShowRequestPermissionRationale overloads, for an Activity
 * or a Fragment, return true as soon as any one permission calls for a rationale, so an empty list
 * gives false.
 */
package com.misaza.tea.unitypermissionlib;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.Fragment;

public class PermissionUtils {

    /**
     * Private so the class is used only through its static methods.
     */
    private PermissionUtils() {
    }

    public static boolean verifyPermissions(@NonNull int... grantResults)
    {
        // Stops at the first result that is not granted; for example, results {GRANTED, DENIED}
        // give false at the second entry.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasSelfPermissions(@NonNull Context context, @NonNull String... permissions)
    {
        for (String permission : permissions) {
            // PermissionChecker's result is compared with PermissionChecker's own granted
            // constant, so any other answer fails the whole check.
            if (PermissionChecker.checkSelfPermission(context, permission) != PermissionChecker.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static boolean shouldShowRequestPermissionRationale(@NonNull Activity activity, @NonNull String... permissions)
    {
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static boolean shouldShowRequestPermissionRationale(@NonNull Fragment fragment, @NonNull String... permissions)
    {
        for (String permission : permissions) {
            if (fragment.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }
}
