/*
 * Plays one sound effect from the app assets: attachSound loads a file into a two-stream SoundPool
 * on the music stream and keeps its sample id, and start plays that id once at full volume.
 */
package core;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;

import java.io.IOException;

import nhp.otk.game.tennis.GameView;

public class Sound {
    private SoundPool soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
    private int id;

    public void attachSound(String fileName) {
        try {
            AssetFileDescriptor afd = GameView.CTX.getAssets().openFd(fileName);
            // A later attachSound replaces id, so only the last loaded file is played.
            id = soundPool.load(afd, 1);
            afd.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void start() {
        soundPool.play(id, 1.0f, 1.0f, 1, 0, 1f);
    }
}
