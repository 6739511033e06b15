/*
 * Hosts the game: it shows a GameView and then overlays the banner. addAds must follow
 * setContentView, which clears any content views added earlier.
 */
package nhp.otk.game.tennis;

import android.media.AudioManager;
import android.os.Bundle;

import core.OtkActivity;

public class GameActivity extends OtkActivity {
    GameView gameview;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
        gameview = new GameView(this);
        setContentView(gameview);
        
        addAds();
    }
}
