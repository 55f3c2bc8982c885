/*
 * Follows a first launch. The consent panel rl shows while the game container is hidden. Consent
 * swaps them and turns the screen to landscape with two children in the container, and HideSplash
 * removes the second child.
 */
package sniper.honor.real3d.shooter.assassin.free.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Before
    public void setUp() {
        GameHost.reset();
    }

    @Test
    public void firstRunShowsConsentThenGameUnderSplashUntilHidden() {
        MainActivity activity = GameHost.launch();
        FrameLayout container = activity.findViewById(R.id.main_layout_container);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl).getVisibility());
        assertEquals(View.GONE, container.getVisibility());

        activity.findViewById(R.id.btn_consent).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.rl).getVisibility());
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // Index 0 is the Unity view; the second child sits over it until HideSplash.
        assertEquals(2, container.getChildCount());
        assertSame(activity.mUnityPlayer, container.getChildAt(0));

        activity.HideSplash();
        GameHost.idle();
        // The Unity view stays at index 0 once the other child is removed.
        assertEquals(1, container.getChildCount());
        assertSame(activity.mUnityPlayer, container.getChildAt(0));
        // List.contains checks for an element equal to "|", so one RecoveryPlayerConsume message
        // must carry exactly that text.
        assertTrue(GameHost.sent("RecoveryPlayerConsume").contains("|"));
    }
}
