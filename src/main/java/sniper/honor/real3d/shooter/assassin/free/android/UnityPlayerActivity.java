/*
 * Creates a UnityPlayer in onCreate and forwards pause, resume, window focus and destroy to it.
 */
package sniper.honor.real3d.shooter.assassin.free.android;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

/**
 * Hosts the Unity player and hands the activity's lifecycle on to it. Subclasses place
 * mUnityPlayer in their own layout.
 */
public class UnityPlayerActivity extends Activity {
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every other callback here dereferences mUnityPlayer, so it has to exist by the end of
        // onCreate.
        mUnityPlayer = new UnityPlayer(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mUnityPlayer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mUnityPlayer.resume();
    }

    @Override
    protected void onDestroy() {
        // The player is destroyed before super.onDestroy, while the activity's own teardown has
        // not yet run.
        mUnityPlayer.destroy();
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }
}
