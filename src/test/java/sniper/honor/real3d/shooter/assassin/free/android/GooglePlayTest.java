/*
 * Checks MainActivity's Google Play sign-in and saved-game calls through what Unity is told. setUp
 * launches without consenting and then clears UnityPlayer.messages, so messages from the launch
 * itself don't count. handLogin plays out the sign-in screen's round trip: HandLogin must start an
 * activity for result with RC_SIGN_IN and the sign-in action, and the test then hands back the
 * result code and intent that the player's choice would give. Each check idles the main looper
 * first, so posted callbacks have reached Unity.
 */
package sniper.honor.real3d.shooter.assassin.free.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.games.SnapshotsClient;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class GooglePlayTest {
    private ActivityController<MainActivity> controller;
    private MainActivity game;

    @Before
    public void setUp() {
        GameHost.reset();
        controller = GameHost.launch(null);
        game = controller.get();
        UnityPlayer.messages.clear();
    }

    /** HandLogin, then the sign-in screen answers as the player did. */
    private void handLogin(int resultCode, Intent result) {
        game.HandLogin();
        GameHost.idle();
        // Fails with a null screen if HandLogin started no activity for result, for example when
        // it found the player already signed in.
        ShadowActivity.IntentForResult screen = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(GooglePlay.RC_SIGN_IN, screen.requestCode);
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, screen.intent.getAction());
        // Robolectric matches the result to the pending request by its intent, so onActivityResult
        // sees RC_SIGN_IN.
        shadowOf(game).receiveResult(screen.intent, resultCode, result);
        GameHost.idle();
    }

    @Test
    public void loginWithoutAccountFails() {
        game.Login();
        GameHost.idle();
        // Exactly one failure message with an empty argument, not a sign-in screen.
        assertEquals(Collections.singletonList(""), GameHost.sent("LoginFailCallBack"));
        assertFalse(game.IsLogined());
    }

    @Test
    public void handLoginSignsInThroughTheScreenOrFailsWhenCancelled() {
        // A cancelled screen counts as one failure and leaves the player signed out.
        handLogin(Activity.RESULT_CANCELED, null);
        assertEquals(1, GameHost.sent("LoginFailCallBack").size());
        assertFalse(game.IsLogined());

        handLogin(Activity.RESULT_OK, new Intent().putExtra(GoogleSignIn.EXTRA_ACCOUNT_NAME, "player@example.com"));
        assertEquals(1, GameHost.sent("LoginSuccessCallBack").size());
        assertTrue(game.IsLogined());
        // While signed in, a second HandLogin reports success again, taking the count from 1 to 2
        // without a further screen result.
        game.HandLogin();
        GameHost.idle();
        assertEquals(2, GameHost.sent("LoginSuccessCallBack").size());
    }

    @Test
    public void savedGameComesBackOnlyWhenSignedIn() {
        game.SaveGameDataToServer("level=3".getBytes(StandardCharsets.UTF_8));
        game.GetGameDataFromServer();
        GameHost.idle();
        // Before sign-in neither saving nor loading sends Unity anything, not even a failure.
        assertTrue(UnityPlayer.messages.isEmpty());

        handLogin(Activity.RESULT_OK, new Intent().putExtra(GoogleSignIn.EXTRA_ACCOUNT_NAME, "player@example.com"));
        game.SaveGameDataToServer("level=7;gold=120".getBytes(StandardCharsets.UTF_8));
        GameHost.idle();
        assertEquals(1, GameHost.sent("SaveFileSuccessCallBack").size());
        game.GetGameDataFromServer();
        GameHost.idle();
        // The UTF-8 bytes saved after sign-in come back as the same text, "level=7;gold=120".
        assertEquals(Collections.singletonList("level=7;gold=120"), GameHost.sent("DownloadRecordFileSuccessCallBack"));
    }

    @Test
    public void savesScreenOpensAndDestroySignsOut() {
        handLogin(Activity.RESULT_OK, new Intent().putExtra(GoogleSignIn.EXTRA_ACCOUNT_NAME, "player@example.com"));
        GooglePlay.ShowSavedGamesUI();
        GameHost.idle();
        ShadowActivity.IntentForResult saves = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(GooglePlay.RC_SAVED_GAMES, saves.requestCode);
        assertEquals(SnapshotsClient.ACTION_SELECT_SNAPSHOT, saves.intent.getAction());

        // Destroying the activity must leave GooglePlay signed out.
        controller.pause().stop().destroy();
        assertFalse(GooglePlay.IsSignedIn());
    }
}
