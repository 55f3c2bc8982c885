/*
 * Covers screen behaviour after launch: the consent panel's exit and consent buttons over several
 * launches, a double tap that turns LogUtil debug logging on, and the input box that OpenInput
 * shows, including every way it closes. SharedPreferences carry over between launches within one
 * test, while LogUtil.isDebug and UnityPlayer.messages are static. setUp therefore resets them,
 * and tests clear messages again wherever only later ones should count.
 */
package sniper.honor.real3d.shooter.assassin.free.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Before
    public void setUp() {
        GameHost.reset();
    }

    @Test
    public void exitKeepsTheConsentPanelForNextLaunchAndConsentIsRemembered() {
        MainActivity first = GameHost.launch();
        first.findViewById(R.id.btn_exit).performClick();
        assertTrue(first.isFinishing());
        // The default is false, so this passes only if exit stored isFirst as true, which brings
        // the panel back on the next launch.
        assertTrue(first.getSharedPreferences("FirstRun", 0).getBoolean("isFirst", false));

        MainActivity second = GameHost.launch();
        assertEquals(View.VISIBLE, second.findViewById(R.id.rl).getVisibility());
        // While the panel shows, the screen is portrait; consenting turns it to landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, second.getRequestedOrientation());
        second.findViewById(R.id.btn_consent).performClick();

        MainActivity third = GameHost.launch();
        assertEquals(View.GONE, third.findViewById(R.id.rl).getVisibility());
        // Consent is remembered: the third launch skips the panel and starts in landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, third.getRequestedOrientation());
        third.PermissionNotice();
        // Two children, as right after consent in LaunchTest.
        assertEquals(2, ((FrameLayout) third.findViewById(R.id.main_layout_container)).getChildCount());
    }

    private static void tap(MainActivity game) {
        // Arguments: down time 0, event time now, ACTION_DOWN at x 10, y 10, with no meta state.
        game.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, 10, 0));
    }

    @Test
    public void doubleTapTurnsLoggingOnUntilTheSplashIsHidden() throws InterruptedException {
        MainActivity game = GameHost.launchConsented();
        tap(game);
        tap(game);
        // Two quick taps turn debug logging on.
        assertTrue(LogUtil.isDebug);

        tap(game);
        // After a real 1.1 s gap, the next tap does not form a double tap with the one before it,
        // and logging reads off; one more quick tap turns it back on.
        Thread.sleep(1100);
        tap(game);
        assertFalse(LogUtil.isDebug);
        tap(game);
        assertTrue(LogUtil.isDebug);

        game.HideSplash();
        GameHost.idle();
        // Starts from off, so the following check shows that the double tap no longer turns
        // logging on once the splash is hidden.
        LogUtil.SetIsDebug(false);
        tap(game);
        tap(game);
        assertFalse(LogUtil.isDebug);
    }

    @Test
    public void inputBoxOpensOnceAndSendsTheWholeText() {
        MainActivity game = GameHost.launchConsented();
        TextEditTextView input = game.findViewById(R.id.et_cdk);
        game.OpenInput("abc");
        // A second OpenInput while the box is open is ignored: the text stays "abc".
        game.OpenInput("other");
        GameHost.idle();
        assertEquals(View.VISIBLE, input.getVisibility());
        assertEquals(View.VISIBLE, game.findViewById(R.id.btn_cdk).getVisibility());
        assertEquals("abc", input.getText().toString());

        input.append("d");
        // Unity gets the whole text each time: once for "abc" when the box opens, then "abcd"
        // after the append, not just "d".
        assertEquals(Arrays.asList("abc", "abcd"), GameHost.sent("OnInputValueChange"));
    }

    @Test
    public void eachWayOfClosingTheInputBoxTellsUnity() {
        ActivityController<MainActivity> controller = GameHost.launch(null);
        MainActivity game = controller.get();
        game.findViewById(R.id.btn_consent).performClick();
        TextEditTextView input = game.findViewById(R.id.et_cdk);
        // Five ways to close: the IME done action, the back key through the activity, a back
        // key-up seen by the text view before the IME, the button, and pausing the activity.
        Runnable[] closers = {
                () -> input.onEditorAction(EditorInfo.IME_ACTION_DONE),
                () -> assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))),
                () -> input.onKeyPreIme(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)),
                () -> game.findViewById(R.id.btn_cdk).performClick(),
                () -> controller.pause(),
        };
        for (Runnable close : closers) {
            game.OpenInput("name");
            GameHost.idle();
            // Clears the opening messages, so only what the closer sends is counted.
            UnityPlayer.messages.clear();
            close.run();
            assertEquals(View.GONE, input.getVisibility());
            assertEquals(View.GONE, game.findViewById(R.id.btn_cdk).getVisibility());
            assertEquals(Collections.singletonList("false"), GameHost.sent("OnInputShowChange"));
            // Brings the activity back after the pause closer, so each round opens the box in a
            // resumed activity.
            controller.resume();
        }

        UnityPlayer.messages.clear();
        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // With the box closed, back sends no OnInputShowChange.
        assertTrue(GameHost.sent("OnInputShowChange").isEmpty());
    }
}
