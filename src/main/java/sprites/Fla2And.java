/*
 * Holds a frame array, a stroke-style Paint, and a map of named movie clips. eval looks clips up
 * by id and returns null for ids that were never put in the map.
 */
package sprites;

import android.graphics.Paint;

import java.util.HashMap;

import nhp.otk.game.tennis.Frame;

import shapes.MovieClip;

public class Fla2And {
		public Frame frames[];

		public Paint pa = new Paint();//描画設定、線の太さ色などはここで
		public HashMap<String,MovieClip> movies = new HashMap<String,MovieClip>();
		protected HashMap<String,Integer> frame_titles = new HashMap<String,Integer>();
		public Fla2And() {
			pa.setStyle(Paint.Style.STROKE);//線ということ
		}
		public MovieClip eval(String id) {
			return movies.get(id);
		}
	}
