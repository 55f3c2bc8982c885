/*
 * Covers permission requests made from Unity. requestPermissions takes a comma-separated list and
 * starts the UnityPermissionUtils activity, which asks for those permissions. The activity sends
 * the outcome to Unity as PermissionEvents.OnAndroidEvents with true or false, then finishes.
 */
package com.misaza.tea.unitypermissionlib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import sniper.honor.real3d.shooter.assassin.free.android.GameHost;
import sniper.honor.real3d.shooter.assassin.free.android.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class UnityPermissionUtilsTest {
    private static final String[] ASKED = {"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};
    private MainActivity game;

    @Before
    public void setUp() {
        GameHost.reset();
        game = GameHost.launchConsented();
    }

    /**
     * Checks that the request returns true, then builds the started activity from its own intent
     * so that it asks for exactly the two permissions, in order.
     */
    private UnityPermissionUtils ask() {
        assertTrue(UnityPermissionUtils.requestPermissions(String.join(",", ASKED)));
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(UnityPermissionUtils.class.getName(), started.getComponent().getClassName());
        UnityPermissionUtils asking = Robolectric.buildActivity(UnityPermissionUtils.class, started).setup().get();
        assertArrayEquals(ASKED, shadowOf(asking).getLastRequestedPermission().requestedPermissions);
        return asking;
    }

    @Test
    public void emptyRequestStartsNothing() {
        // Empty and null lists both return false and start no activity.
        assertFalse(UnityPermissionUtils.requestPermissions(""));
        assertFalse(UnityPermissionUtils.requestPermissions(null));
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void answerReachesUnityThenTheScreenCloses() {
        UnityPermissionUtils granted = ask();
        int g = PackageManager.PERMISSION_GRANTED;
        granted.onRequestPermissionsResult(0, ASKED, new int[]{g, g});
        assertTrue(granted.isFinishing());

        UnityPermissionUtils denied = ask();
        denied.onRequestPermissionsResult(0, ASKED, new int[]{g, PackageManager.PERMISSION_DENIED});
        assertTrue(denied.isFinishing());

        UnityPermissionUtils interrupted = ask();
        // Empty arrays, as when a request is interrupted, are treated as not granted.
        interrupted.onRequestPermissionsResult(0, new String[0], new int[0]);
        // Only the last three messages are compared, one per answer: all granted gives true, while
        // one denial or an empty result gives false.
        assertEquals(Arrays.asList("PermissionEvents.OnAndroidEvents(true)", "PermissionEvents.OnAndroidEvents(false)",
                        "PermissionEvents.OnAndroidEvents(false)"),
                UnityPlayer.messages.subList(UnityPlayer.messages.size() - 3, UnityPlayer.messages.size()));
    }

    @Test
    public void recreatedScreenDoesNotAskAgain() {
        UnityPermissionUtils.requestPermissions(String.join(",", ASKED));
        // The screen is built without the started intent and then recreated, and the recreated
        // instance must not request permissions again.
        ActivityController<UnityPermissionUtils> asking = Robolectric.buildActivity(UnityPermissionUtils.class).setup();
        asking.recreate();
        assertNull(shadowOf(asking.get()).getLastRequestedPermission());
    }
}
