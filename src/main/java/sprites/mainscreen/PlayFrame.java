/*
 * Owns one Page, registers it among the Frame's movieclips, and re-initialises that Page each time
 * initFrame runs.
 */
package sprites.mainscreen;

import nhp.otk.game.tennis.Frame;

import shapes.MovieClip;

import sprites.Page;

public class PlayFrame extends Frame {

	Page page;
	
	public PlayFrame(MovieClip _parent) {
		super(_parent);

			page = new Page(_parent);								// Page objectの生成
			movieclips.add(page);									// Frame classのmovieclipsに登録する

	}

	@Override
	public void initFrame() {
		super.initFrame();
		
		page.init();
	}

}
