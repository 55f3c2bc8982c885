/*
 * Shows the permissions dialog over a consented game. The test checks that the title and message
 * strings land in the layout's two text views, and that clicking settings and then exit runs the
 * matching listeners.
 */
package sniper.honor.real3d.shooter.assassin.free.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyDialogTest {
    @Test
    public void textsAndListenersLandOnTheLayoutsViews() {
        GameHost.reset();
        MainActivity game = GameHost.launchConsented();
        List<String> clicked = new ArrayList<>();
        // The listeners only record a name, so the list shows which button ran which listener and
        // in what order.
        MyDialog dialog = MyDialogExample.show(game, v -> clicked.add("settings"), v -> clicked.add("exit"));

        assertTrue(dialog.isShowing());
        assertEquals(game.getString(R.string.permissions_dialog_title),
                ((TextView) dialog.findViewById(R.id.permissions_dialog_tv_title)).getText().toString());
        assertEquals(game.getString(R.string.permissions_dialog_msg),
                ((TextView) dialog.findViewById(R.id.permissions_dialog_tv_message)).getText().toString());
        dialog.findViewById(R.id.permissions_dialog_btn_settings).performClick();
        dialog.findViewById(R.id.permissions_dialog_btn_exit).performClick();
        // Fails if either click ran the wrong listener, ran none, or if the first click stopped
        // the second from reaching its button.
        assertEquals(List.of("settings", "exit"), clicked);
    }
}
