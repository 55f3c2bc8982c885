package sniper.honor.real3d.shooter.assassin.free.android;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game on Robolectric: launches MainActivity as Android does, presses consent as a
 * first-time player would, then does Unity's part for a few calls. The Unity stand-in prints each
 * message that Unity receives. Run with: mvn -q test -Dtest=GameStart
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {
    @Test
    public void start() {
        GameHost.reset();
        MainActivity game = GameHost.launchConsented();
        System.out.println("Unity -> HideSplash()");
        game.HideSplash();
        GameHost.idle();
        System.out.println("Unity -> showADRewardVideo()");
        game.showADRewardVideo();
        GameHost.idle();
        System.out.println("Unity -> getPlatformInfo() = " + game.getPlatformInfo());
    }
}
