/*
 * Animates player 0 from a sprite sheet. gotoAndStop picks a row (yFrame) by action name, and
 * update advances the column (xFrame) each tick, wrapping or holding depending on the row. draw
 * cuts one 55x55 cell and draws it scaled and centred 48 units above the position. When a fore,
 * back or smash swing ends, update calls the parent Page's start_wait(0).
 */
package sprites;

import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import java.io.BufferedInputStream;
import java.io.IOException;

import nhp.otk.game.tennis.GameView;

import shapes.MovieClip;

public class Player0 extends MovieClip {
	public float dw;
		public Player1 player1;
		public Player0(MovieClip _parent) {
			super(_parent);
		    try {
		    	BufferedInputStream buf = new BufferedInputStream(GameView.CTX.getAssets().open("player0.png"));
		    	bmp = BitmapFactory.decodeStream(buf);
		    	buf.close();

		    	// Cells are 55x55, and the drawn size is four times that in screen pixels; e.g.
		    	// RATE=2 gives w=h=440.
		    	wsrc =  55;
		    	hsrc =  55;
		    	w = (int) (wsrc*4*GameView.RATE);
		    	h = (int) (hsrc*4*GameView.RATE);
		    } catch (IOException e) {	e.printStackTrace();	}
		}
		public void update() {
			  // xFrame is bumped before the row check, so rows 0, 8 and 9 stay on column 0, and
			  // row 6 falls back to 0 at once since 1>=1.
			  xFrame++;
			switch (yFrame) {
				case 0:xFrame = 0;
					break;
				case 1: if (xFrame>=13) {
					xFrame = 0;
				}	break;
				case 2: if (xFrame>=13) {
					xFrame = 0;
				}	break;
				// Fore and back swings run 20 ticks and smash 15, then wrap to column 0 and call
				// start_wait(0).
				case 3: if (xFrame>=20) {
					xFrame = 0;
					((Page)_parent).start_wait(0);
				}
						break;
				case 4: if (xFrame>=20) {
					xFrame = 0;
					((Page)_parent).start_wait(0);
				}	break;
				case 5: if (xFrame>=15) {
					xFrame = 0;
					((Page)_parent).start_wait(0);
				}
						break;
				case 6: if (xFrame>=1) {
					xFrame = 0;
				}	break;
				// Toss plays columns 0 to 9 and then holds on 9 until another action is set.
				case 7: if (xFrame>=10) {
					xFrame=9;
				}	break;
				case 8: xFrame = 0;
						break;
				case 9: xFrame = 0;
						break;
			}
		}
		public void gotoAndStop(String f) {
			title = f;
			// title keeps the last name even if unknown. Only fore, back, smash and toss reset
			// xFrame, so those restart from column 0, while right and left keep the current
			// column.
			if (f.equals("wait")) yFrame = 0;
			else if (f.equals("right")) yFrame = 1;
			else if (f.equals("left")) yFrame = 2;
			else if (f.equals("fore")){
				xFrame = 0;
				yFrame = 3;
			} else if (f.equals("back")){
				xFrame = 0;
				yFrame = 4;
			} else if (f.equals("smash")){
				xFrame = 0;
				yFrame = 5;
			} else if (f.equals("serve")) {
				yFrame = 6;
			} else if (f.equals("toss")) {
				xFrame = 0;
				yFrame = 7;
			} else if (f.equals("lose")){
				yFrame = 8;
			} else if (f.equals("win")){
				yFrame = 9;
			}
		}
		public void draw(Canvas c) {
			//アニメの場合重いからsrc、dstを新しくつくらない
			src.left   =  xFrame*wsrc;
			src.top    =  yFrame * hsrc;
			src.right  =  src.left + wsrc;
			src.bottom =  src.top + hsrc;
			//srcは画像一枚から部品を切り出す場所。上限は大きさを指定している。
			wscale = (w * _xscale * 0.01f);
			hscale = (h * _yscale * 0.01f);
			//_xscale：x方向の描画比率(%表示)
			//_yscale：y方向の描画比率(%表示)
			dst.left = 	(int) (_x*GameView.RATE - wscale/2);
			// The 48-unit lift is applied before mapping by RATE, so the sprite is drawn above its
			// position.
			dst.top = 	(int) ((_y-48)*GameView.RATE - hscale / 2);
			dst.right = (int) (_x*GameView.RATE + wscale/2);
			dst.bottom=	(int) ((_y-48)*GameView.RATE + hscale / 2);
			c.drawBitmap(bmp, src, dst, null);
		}
	}
