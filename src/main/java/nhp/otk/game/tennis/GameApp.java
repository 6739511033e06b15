/*
 * Keeps the first-run flag in private preferences. load() must run before save(), because prefs
 * stays null until load assigns it, and commit writes synchronously.
 */
package nhp.otk.game.tennis;

import android.app.Application;
import android.content.SharedPreferences;

public class GameApp extends Application{
	public long start;
	private SharedPreferences prefs = null;
	public boolean first = true;
	
	public void save(){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("first", first);
        editor.commit();		
	};
	
	public void load() {
        prefs = getSharedPreferences("nhp.otk.game.tennis", MODE_PRIVATE);
        first = prefs.getBoolean("first", true);
	};
};
