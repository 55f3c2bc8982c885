/*
 * Lets Unity ask for Android runtime permissions through a short-lived FragmentActivity. Unity
 * calls requestPermissions with a comma-separated list, which is kept in the static
 * _permissionStr, and then this activity is started from UnityPlayer.currentActivity. The new
 * instance splits the stored list in onCreate and asks the system. onRequestPermissionsResult then
 * sends "true" or "false" to Unity and closes the screen. The static field carries the list from
 * the call to the started activity, so it must be set before the activity is created.
 */
package com.misaza.tea.unitypermissionlib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.safedk.android.utils.Logger;
import com.unity3d.player.UnityPlayer;

public class UnityPermissionUtils extends FragmentActivity {

    private static String _permissionStr;
    /**
     * UnitySendMessage finds its receiver by name, so these must match a GameObject and a method
     * in the Unity scene.
     */
    private static String _gameObject = "PermissionEvents";
    private static String _functionName = "OnAndroidEvents";


    /**
     * Splits the comma list and checks each entry against Unity's current activity; null or empty
     * input returns false without any check.
     */
    private static boolean hasSelfPermissions(String permissionStr) {

        if (permissionStr == null || permissionStr.isEmpty()) {
            Log.e(">>>>>> test", "hasSelfPermissions error param=null");
            return false;
        }

        final String[] permissionArr = permissionStr.split(",");

        // A string made only of commas, such as ",", splits to an empty array because split drops
        // trailing empty strings.
        if (permissionArr.length <= 0) {
            Log.e(">>>>>> test", "hasSelfPermissions error param length <= 0");
            return false;
        }

        return PermissionUtils.hasSelfPermissions(UnityPlayer.currentActivity, permissionArr);
    }

    public static boolean requestPermissions(String permissionStr) {

        if (permissionStr == null || permissionStr.isEmpty()) {
            Log.e(">>>>>> test","requestPermissions error param=null");
            return false;
        }

        try {
            // Set before the activity starts, because the new instance reads it in onCreate; a
            // later call replaces it.
            _permissionStr = permissionStr;
            Intent intent = new Intent(UnityPlayer.currentActivity, UnityPermissionUtils.class);
            // Returns true once the start is handed off; the grant result reaches Unity later,
            // through sendMessageToUnity.
            startActivitySafely(UnityPlayer.currentActivity, intent);
            Log.d(">>>>>> test", "requestPermissions create Intent success");
            return true;
        } catch (Exception e) {
            Log.e(">>>>>> test", "requestPermissions create Intent error" + Log.getStackTraceString(e));
            return false;
        }
    }

    private void sendMessageToUnity(boolean allow){
        // Unity receives the text "true" or "false", not a boolean.
        String value = String.valueOf(allow);
        UnityPlayer.UnitySendMessage(_gameObject, _functionName, value);
        Log.d(">>>>>> test", "sendMessageToUnity go="+_gameObject+", fun="+_functionName +" value="+value);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(">>>>>> test", "onCreate");
        // A recreated screen (rotation, or a restart after the process died) already asked; the
        // answer still comes to onRequestPermissionsResult.
        if (savedInstanceState == null) {
            requestPermissions();
        }
    }


    @Override
    protected void onDestroy() {
        Log.d(">>>>>> test", "onDestroy");
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        Log.d(">>>>>> test", "onStop");
        super.onStop();
    }

    @Override
    protected void onPause() {
        Log.d(">>>>>> test", "onPause");
        super.onPause();
    }


    /**
     * 申请运行时权限
     */
    private void requestPermissions() {

        final String[] permissionArr = _permissionStr.split(",");

        // Same "," case as above; Unity still gets false and the screen closes.
        if(permissionArr.length <= 0)
        {
            sendMessageToUnity(false);
            finish();
            return;
        }

        // Request code 0 is the only one this class uses.
        ActivityCompat.requestPermissions(this,permissionArr,0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d("<<<< test ", "onRequestPermissionsResult " + requestCode + ", "+(permissions.length > 0 ? permissions[0] : ""));
        // Any requestCode is accepted; the result is true only if every entry is granted. An
        // empty array means the request was interrupted, and counts as false.
        sendMessageToUnity(grantResults.length > 0 && PermissionUtils.verifyPermissions(grantResults));
        // Closed right after the single message, so each started instance reports exactly one
        // result.
        finish();
        Log.d("<<<< test ", "onRequestPermissionsResult finish" );
    }

    // Logs the call through SafeDK and starts the activity unless the intent is null
    public static void startActivitySafely(Activity activity, Intent intent) {
        // The log line is written even when the intent is null and nothing is started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
