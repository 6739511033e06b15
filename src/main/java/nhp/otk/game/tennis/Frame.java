/*
 * A container clip that forwards draw, update and touch events to its children in insertion order,
 * so later additions paint on top. initFrame and onEnterFrame are empty hooks for subclasses, and
 * Mes calls initFrame when it jumps to a titled frame.
 */
package nhp.otk.game.tennis;

import android.graphics.Canvas;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import shapes.MovieClip;

public class Frame extends MovieClip {
    public List<MovieClip> movieclips = new ArrayList<>();

    public Frame(MovieClip _parent) {
        super(_parent);
    }

    public void initFrame() {}

    public void onEnterFrame() {}

    public void add(MovieClip movieclip) {
        movieclips.add(movieclip);
    }

    @Override
    public void draw(Canvas c) {
        for (int i = 0; i < movieclips.size(); i++) {
            movieclips.get(i).draw(c);
        }
    }

    @Override
    public void update() {
        for (int i = 0; i < movieclips.size(); i++) {
            movieclips.get(i).update();
        }
    }

    @Override
    public void onTouchEvent(MotionEvent e) {
        for (int i = 0; i < movieclips.size(); i++) {
            movieclips.get(i).onTouchEvent(e);
        }
    }
}
