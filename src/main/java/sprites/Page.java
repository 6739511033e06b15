/*
 * Runs one tennis match screen: a touch-driven near player, a computer far player, and a ball
 * simulated in court coordinates (vx across, vy along the court, vh height), then projected to the
 * screen with a depth scale. Each update() calls user_action, move_enemy and move_ball, then
 * advances the player and message clips, and draw() paints back to front. Player states with
 * per-frame counters drive serving, tossing and stroking. A successful hit picks a target cell and
 * launches the ball through start_move_ball. Bounces report to set_result, which scores through
 * start_score, while after_score, after_game_winner and after_match move the match on.
 */
package sprites;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;

import core.Sound;

import nhp.otk.game.tennis.GameView;

import shapes.Mes;
import shapes.MovieClip;
import shapes.Net;
import shapes.Stadium;

public class Page extends MovieClip {
	/**
	 * Screen pixel where court point (0,0), the centre of the net line, is drawn; used by
	 * player_position and draw_ball.
	 */
	public static final int SCREEN_OX=300;
	public static final int SCREEN_OY=300;
	/**
	 * Half-width of the court, so x runs from -180 to 180; COURT_H is the depth of each half, with
	 * player0 on positive y and player1 on negative y.
	 */
	private final int COURT_W=180;
	private final int COURT_H=360;
	private String debug_txt;
	/**
	 * Added to the ball's falling speed each frame and used to size the launch arc.
	 */
	private final float GRAVITY=0.8f;
	private final int PS_WAIT=1;
	private final int PS_SERVE=4;
	private final int PS_TOSS=5;
	private final int PS_AFTER=7;
	private int fault_cnt;
	private int play_result;
	private int play_winner;
	private int game_winner;
	private int match_winner;
	private int serve_pos;			//+(Deuce) -(Vantage)

	private Ball mcBall;
	private BallShadow mcBallShadow;
	private MovieClip mcNet;
	private Player0 mcPlayer0;
	private Player1 mcPlayer1;
	private MovieClip mcShadow0;
	private MovieClip mcShadow1;

	private MovieClip stadium;

	private Mes mcMes;
	/**
	 * Games won per player; point holds points in the current game. Index 0 is the touch player.
	 */
	public int[] gpoint=new int[2];
	int[] point=new int[2];
	public String[] pname=new String[2];

	String score_txt;

	private int server;		//(0,1)
	private int receiver;	//(0,1)

	/**
	 * Indexed by key code; touch input sets 32 (swing) and 37 to 40 (directions), and check_pad
	 * reads only index 32.
	 */
	boolean[] keydata=new boolean[100];

	private boolean pad_trig;
	/**
	 * Unit direction from the near player toward the touch target, or 0,0 once within 5 px of it.
	 */
	private float pad_hori,pad_vert;
	private float xTarget,yTarget;

	private Sound sndHit;
	private Sound sndBound;
	private Sound sndApp;
	private Sound sndApp2;
	
	private int move_cnt;
	/**
	 * Shots struck since the serve: 0 means the next shot is a serve, 1 means it is the return.
	 */
	private int rally_cnt;
	
	private MovieClip mc;

	/**
	 * The parent must be a MainScreen, because names and player stats are read from it by cast.
	 */
	public Page(MovieClip _parent) {
		super(_parent);

		pa.setColor(Color.BLACK);
		pa.setTextAlign(Paint.Align.CENTER);
		
	    Typeface type = Typeface.createFromAsset(GameView.CTX.getAssets(),"fonts/Pixel LCD-7.ttf");
	    pa.setTypeface(type);
	    pa.setTextSize(30.0f*GameView.RATE);

		mcBall=new Ball(this);
		mcBallShadow=new BallShadow(this);
		mcNet=new Net(this);
		mcPlayer0 = new Player0(this);
		mcPlayer1 = new Player1(this);
		mcPlayer0.player1=mcPlayer1;
		mcShadow0=new MovieClip(this);
		mcShadow1=new MovieClip(this);
		// Registered by name so eval("mcPlayer"+i) and eval("mcShadow"+i) can find them.
		movies.put("mcPlayer0",mcPlayer0);
		movies.put("mcPlayer1",mcPlayer1);
		movies.put("mcShadow0",mcShadow0);
		movies.put("mcShadow1",mcShadow1);
		stadium=new Stadium(this);

		mcMes=new Mes(this);

		sndBound=new Sound();
		sndBound.attachSound("Bound.mp3");

		sndHit=new Sound();
		sndHit.attachSound("Hit.mp3");
		
		// These values are plain fields set here, so they must be assigned before init_game() at
		// the end reads them.
		SERVE_H=200;
		mcNet._y=SCREEN_OY;
		NET_H=40;
		TOSS_H=50;

		// Player
		PS_MOVE=2;
		PS_STROKE=3;
		PS_FREEZE=6;
		ST_FORE=1;
		ST_BACK=2;
		ST_SMASH=3;
		// Hit windows are x offsets from the player's court x: forehand reaches right (-10..60),
		// backhand left (-60..10).
		HIT_X1_FORE=-10;
		HIT_X2_FORE=60;
		HIT_X1_BACK=-60;
		HIT_X2_BACK=10;
		HIT_X1_SMASH=-30;
		HIT_X2_SMASH=50;
		HIT_Y1=-120;
		HIT_Y2=80;
		HIT_Z=120;

		WM_WAIT=1;
		WM_MOVE=2;

		RESULT_FAULT=1;
		RESULT_OUT=2;
		RESULT_MISS=3;
		RESULT_VOLLEY=4;

		// Turns raw stats into shot speeds in court units per frame and run speed. For example,
		// stats of 10 give forehand 30, backhand 25, serve 60 and footwork 9.
		for (int i=0;i<2;i++) {
			pname[i]=((MainScreen)_parent).pname[i];
			mc=eval("mcPlayer"+i);
			mc.forehand=((MainScreen)_parent).player_data[i][0]+20;
			mc.backhand=(float)(20.0+0.5*((MainScreen)_parent).player_data[i][1]);
			mc.serve=30+((MainScreen)_parent).player_data[i][2]*3;
			mc.footwork=(float)(6.0+0.3*((MainScreen)_parent).player_data[i][3]);
			mc.netplay=((MainScreen)_parent).player_data[i][4];
			mc.tech=((MainScreen)_parent).player_data[i][5];
		}

		server=0;
		receiver=1;
		
		init_game();
	}

	public void init() {
		// Replaces both score arrays with fresh zeroed ones.
		gpoint=new int[2];
		point=new int[2];
	}

	private void init_game() {
		// Each game starts serving from the deuce side at 0-0.
		serve_pos=1;
		play_winner=-1;
		fault_cnt=0;
		point[0]=0;
		point[1]=0;		//0，15，30，40
		score_txt=pname[server]+" 0 - 0 "+pname[receiver];
		init_play();
	}

	/**
	 * Places both players at y ±380. The server stands at x serve_pos*20, and the receiver at x
	 * -serve_pos*120. With server 1 and serve_pos 1, player0 ends at x 120 and player1 at -20.
	 */
	private void init_play() {
		rally_cnt=0;
		play_result=0;	//(1:FAULT 2:OUT 3:MISS 4:VOLLEY)
		mcMes.gotoAndStop("inplay");

		for (int i=0;i<2;i++) {
			MovieClip mc=eval("mcPlayer"+i);
			mc.vy=380;
			if (i==1) mc.vy=mc.vy*-1;
			if (server==i) {
				mc.vx=serve_pos*20;
				start_serve(i);
			} else {
				mc.vx=serve_pos*-1*COURT_W*2/3;
				mc.stat=PS_WAIT;
				mc.gotoAndStop("wait");
				mc.wm=WM_WAIT;
			}
			if (server==1) mc.vx*=-1;
			player_position(i);
			mc.net_flg=0;
		}
		// The ball is reset last because init_ball copies the server's freshly set position.
		init_ball();
		debug_txt="";
	}
	
	/**
	 * Per-frame state machine for the touch player.
	 */
	private void user_action() {
		mc=mcPlayer0;
		int stat=mc.stat;
		if (stat==PS_SERVE) {
			check_pad();
			if (pad_trig) start_toss(0);
		} else if (stat==PS_TOSS) {
			check_pad();
			mc.cnt++;
			// Swings are ignored for the first 8 toss frames; the ball leaves the hand on frame 7,
			// so a serve can be struck from frame 9.
			if (mc.cnt<=8) {
			} else if (pad_trig) {
				start_stroke_user(0);
			}
			if (mc.cnt==7) start_toss_ball(0);
		} else if (stat==PS_STROKE) {
			mc.cnt++;
			// Contact is tested once, on the third stroke frame.
			if (mc.cnt==3) {
				if (check_hit(0)) {
					set_ball_dest_user();
					// A good shot freezes a waiting computer player, which move_enemy releases 10
					// frames later toward the ball's path.
					if (mcPlayer1.stat==PS_WAIT) {
						mcPlayer1.stat=PS_FREEZE;
						mcPlayer1.cnt=0;
						mcPlayer1.gotoAndStop("wait");
					}
				}
			}
		} else if (stat==PS_WAIT) {
			check_pad();

			// move towards the touched point
			float dx=xTarget-mcPlayer0._x;
			float dy=yTarget-mcPlayer0._y;
			if (Math.abs(dx)<5 &&  Math.abs(dy)<5) {
				pad_hori=0;
				pad_vert=0;
			} else {
				float angle=(float)Math.atan2(dy,dx);
				pad_hori=(float)(Math.cos(angle));
				pad_vert=(float)(Math.sin(angle));
			}

			if (pad_vert==0 && pad_hori==0) {
				mc.gotoAndStop("wait");
				move_cnt=0;
			} else {
				float foot=mc.footwork;
				mc.vx+=pad_hori*foot;
				mc.vy+=pad_vert*foot;
				// Keeps the near player at least 20 units behind the net.
				if (mc.vy<=20) mc.vy=20;
				player_position(0);
				if (pad_hori<0) {
					mc.gotoAndStop("left");
				} else {
					mc.gotoAndStop("right");
				}
			}
			if (pad_trig) start_stroke_user(0);
		}
	}
	
	public void check_pad() {
		// Only the swing flag is read; direction comes from the touch target instead.
		pad_trig=keydata[32];
	}
	
	private int SERVE_H;
	private int NET_H;
	private int TOSS_H;

	private int PS_MOVE;
	private int PS_STROKE;
	private int PS_FREEZE;
	private int ST_FORE;
	private int ST_BACK;
	private int ST_SMASH;

	private int WM_WAIT;
	private int WM_MOVE;

	private void start_serve(int pn) {
		MovieClip mc=eval("mcPlayer"+pn);
		mc.stat=PS_SERVE;
		mc.cnt=0;
		mc.gotoAndStop("serve");
	}

	private void start_toss(int pn) {
		MovieClip mc=eval("mcPlayer"+pn);
		mc.stat=PS_TOSS;
		mc.gotoAndStop("toss");
		mc.cnt=0;
	}

	/**
	 * Predicts the ball x two frames ahead. It chooses a smash when the ball is above 70 and
	 * inside the smash window, a backhand when the ball three frames ahead is left of the player,
	 * and otherwise a forehand.
	 */
	private void start_stroke_user(int pn) {
		MovieClip mc=mcPlayer0;
		mc.stat=PS_STROKE;
		mc.cnt=0;
		float nx=mcBall.vx+mcBall.ax*2;
		if (mcBall.vh>70 && nx>mc.vx+HIT_X1_SMASH && nx<mc.vx+HIT_X2_SMASH) {
			mc.stroke_type=ST_SMASH;
			mc.hit_x1=HIT_X1_SMASH;
			mc.hit_x2=HIT_X2_SMASH;
			mc.gotoAndStop("smash");
		} else if (mcBall.vx+mcBall.ax*3<mc.vx) {
			mc.stroke_type=ST_BACK;
			mc.hit_x1=HIT_X1_BACK;
			mc.hit_x2=HIT_X2_BACK;
			mc.gotoAndStop("back");
		} else {
			mc.stroke_type=ST_FORE;
			mc.hit_x1=HIT_X1_FORE;
			mc.hit_x2=HIT_X2_FORE;
			mc.gotoAndStop("fore");
		}
		mc.hit_y1=HIT_Y1;
		mc.hit_y2=HIT_Y2;
	}

	private int HIT_X1_FORE;
	private int HIT_X2_FORE;
	private int HIT_X1_BACK;
	private int HIT_X2_BACK;
	private int HIT_X1_SMASH;
	private int HIT_X2_SMASH;
	private int HIT_Y1;
	private int HIT_Y2;
	private int HIT_Z;

	/**
	 * Box test of the ball against the player's current stroke window, rejecting balls higher than
	 * HIT_Z.
	 */
	private boolean check_hit(int pn) {
		MovieClip mc=eval("mcPlayer"+pn);
		if (mcBall.vx < mc.vx+mc.hit_x1 ||
			mcBall.vx > mc.vx+mc.hit_x2 ||
			mcBall.vy < mc.vy+mc.hit_y1 ||
			mcBall.vy > mc.vy+mc.hit_y2 ||
			mcBall.vh > HIT_Z) return false; else return true;
	}

	private void set_ball_dest_user() {
		// A ball last struck by player0 (side 0) cannot be hit again by player0.
		if (mcBall.side==0) return;

		int x1,x2,y1,y2;
		int tx,ty,cx,cy;
		check_pad();	//(padの制御)

		// column of the target area chosen by the pad direction
		cx=1;
		if (pad_hori<0) cx=0;
		if (pad_hori>0) cx=2;
		// row of the target area chosen by the pad direction
		cy=1;
		if (pad_vert<0) cy=0;
		if (pad_vert>0) cy=2;

		// For a rally shot with pad right and up, cx=2 and cy=0. That gives tx=120 and ty=80, so x
		// falls in [60,180) and y in [-360,-280).
		if (rally_cnt==0) {
			if (serve_pos>0) {x1=-1*COURT_W;x2=0;} else {x1=0;x2=COURT_W;}
			y1=-1*SERVE_H;
			y2=-1*SERVE_H/2;
		} else {
			x1=-1*COURT_W;
			x2=COURT_W;
			y1=-1*COURT_H;
			y2=-1*COURT_H/3;
		}
		tx=(x2-x1)/3;
		ty=(y2-y1)/3;
		float x=(float)(x1+tx*cx+Math.random()*tx);
		float y=(float)(y1+ty*cy+Math.random()*ty);
		// mc is the shared field set to mcPlayer0 in user_action, so the shot speed comes from
		// player0's stats.
		float frames=mc.forehand;
		if (mcPlayer0.stroke_type==ST_BACK) frames=mc.backhand;
		if (mcPlayer0.stroke_type==ST_SMASH) frames=mc.serve;
		start_move_ball(x,y,0,frames);
	}

	/**
	 * Resets the touch target to the player's current spot so the near player stops drifting.
	 */
	public void start_wait(int pn) {
		if (pn==0) {
			xTarget=mcPlayer0._x;
			yTarget=mcPlayer0._y;
		}

		MovieClip mc=eval("mcPlayer"+pn);
		if (mc.stat==PS_STROKE) {
			if (mc.stroke_type==ST_SMASH) {
				int ay=-20;
				if (pn==1) ay=ay*-1;
				mc.vy=mc.vy+ay;

				// A smash carries the player 20 units toward the net, but never past it.
				if (pn==0 && mc.vy<0) mc.vy=0;
				if (pn==1 && mc.vy>0) mc.vy=0;
				player_position(pn);
			}
		}
		mc.stat=PS_WAIT;
		mc.gotoAndStop("wait");

		// The computer player gives up once the ball is already behind it.
		if (pn==1 && mcBall.vy<mc.vy) {
			mc.stat=PS_AFTER;
			mc.gotoAndStop("win");
		}

		// decide whether the player goes to the net
		if (mc.net_flg==0 && mc.netplay>Math.random()*20) {
			mc.net_flg=1;
		}

		// The destination is the far baseline centre (0,-360), or near the net in line with a
		// third of the ball's target x.
		mc.wm=WM_MOVE;
		mc.dest_x=0;
		mc.dest_y=-1*COURT_H;
		if (mc.net_flg==1) {
			mc.dest_x=mcBall.dx/3;
			mc.dest_y=-150;
		}
	}

	/**
	 * Per-frame state machine for the computer player: it serves after 10 idle frames, tosses on
	 * frame 7 and swings on frame 23.
	 */
	private void move_enemy() {
		MovieClip mc=mcPlayer1;
		int stat=mc.stat;
		if (stat==PS_SERVE) {
			mc.cnt++;
			if (mc.cnt>10)  start_toss(1);
		} else if (stat==PS_TOSS) {
			mc.cnt++;
			if (mc.cnt==7) start_toss_ball(1);
			if (mc.cnt>22) start_stroke_com(1);
		} else if (stat==PS_WAIT) {
			if (mc.wm==WM_MOVE) {
				int f,lr;
				float foot;
				foot=mc.footwork;
				f=0;
				lr=0;

				// A 10-unit dead zone on each axis counts as arrived; f reaches 2 only when both
				// axes arrive.
				if (mc.vy<mc.dest_y-10) {
					mc.vy+=foot;
				} else if (mc.vy>mc.dest_y+10) {
					mc.vy-=foot;
				} else {
					f++;	// reached in y
				}
				if (f==0) {
					if (mc.vx>0) lr=1; else lr=-1;
				}
				if (mc.vx<mc.dest_x-10) {
					mc.vx+=foot;
					mc.gotoAndStop("left");
					lr=-1;
				} else if (mc.vx>mc.dest_x+10) {
					mc.vx-=foot;
					mc.gotoAndStop("right");
					lr=1;
				} else {
					f++;	// reached in x
				}
				if (f==2) {
					mc.wm=WM_WAIT;
					mc.gotoAndStop("wait");
				} else {
					if (lr<0) mc.gotoAndStop("left");
					if (lr>0) mc.gotoAndStop("right");
				}
				player_position(1);
			}
			// Swings when the ball, four frames ahead, has passed the player's depth and is within
			// 60 units sideways.
			if (mcBall.vy+mcBall.ay*4<mc.vy && Math.abs(mcBall.vx+mcBall.ax*4-mc.vx)<60) {
				start_stroke_com(1);
			}
		} else if (stat==PS_STROKE) {
			mc.cnt++;
			if (mc.cnt==3) {
				if (check_hit(1))  set_ball_dest_com();
			}
		} else if (stat==PS_FREEZE) {
			mc.cnt++;
			if (mc.cnt>10) {
				// head for the point where the ball will pass
				if (mc.vy>mcBall.dy) {
					mc.dest_x=(mcBall.ax/mcBall.ay)*(mc.vy-mcBall.vy)+mcBall.vx;
					mc.dest_y=mc.vy;
				} else {
					mc.dest_x=mcBall.dx+mcBall.ax*5;
					mc.dest_y=mcBall.dy+mcBall.ay*5;
				}
				mc.stat=PS_WAIT;
				mc.wm=WM_MOVE;
			}
		}
	}

	/**
	 * Mirrors the touch player's stroke choice, because the far player faces the other way. Its
	 * windows are negated, and the backhand is on the ball's +x side.
	 */
	private void start_stroke_com(int pn) {
		MovieClip mc=eval("mcPlayer"+pn);
		mc.stat=PS_STROKE;
		mc.cnt=0;
		float nx=mcBall.vx+mcBall.ax*2;
		if (mcBall.vh>70 && nx>mc.vx-HIT_X2_SMASH && nx<mc.vx-HIT_X1_SMASH) {
			mc.stroke_type=ST_SMASH;
			mc.hit_x1=0-HIT_X2_SMASH;
			mc.hit_x2=0-HIT_X1_SMASH;
			mc.gotoAndStop("smash");
		} else if (mcBall.vx+mcBall.ax*3>mc.vx) {
			mc.stroke_type=ST_BACK;
			mc.hit_x1=0-HIT_X2_BACK;
			mc.hit_x2=0-HIT_X1_BACK;
			mc.gotoAndStop("back");
		} else {
			mc.stroke_type=ST_FORE;
			mc.hit_x1=0-HIT_X2_FORE;
			mc.hit_x2=0-HIT_X1_FORE;
			mc.gotoAndStop("fore");
		}
		mc.hit_y1=0-HIT_Y2;
		mc.hit_y2=0-HIT_Y1;
	}

	/**
	 * Picks a target like set_ball_dest_user but randomly, in player0's frame, then mirrors it
	 * onto the near court.
	 */
	private void set_ball_dest_com() {

		int x1,x2,y1,y2;
		int tx,ty,cx,cy;
		cx=(int)Math.floor(Math.random()*3);
		cy=(int)Math.floor(Math.random()*3);

		if (rally_cnt==0) {
			if (serve_pos>0) {x1=-1*COURT_W;x2=0;} else {x1=0;x2=COURT_W;}
			y1=-1*SERVE_H;
			y2=-1*SERVE_H/2;
		} else {
			// aim away from the opponent
			if (mcPlayer1.tech>Math.random()*10) {
				if (mcPlayer0.vx<0) cx=0; else cx=2;
			}
			// From the baseline, only the two deepest rows are used.
			if (mcPlayer1.net_flg==0) cy=(int)Math.floor(Math.random()*2);
			x1=-1*COURT_W;
			x2=COURT_W;
			y1=-1*COURT_H;
			y2=-1*COURT_H/3;
		}
		tx=(x2-x1)/3;
		ty=(y2-y1)/3;
		float x=(float)(x1+tx*cx+Math.random()*tx);
		float y=(float)(y1+ty*cy+Math.random()*ty);
		x*=-1;	// mirror to the opposite court
		y*=-1;
		// Reuses the shared mc field, so mc now refers to player1.
		mc=mcPlayer1;
		float s=mc.forehand;
		if (mcPlayer1.stroke_type==ST_BACK) s=mc.backhand;
		if (mcPlayer1.stroke_type==ST_SMASH) s=mc.serve;
		start_move_ball(x,y,1,s);
	}

	private void player_position(int n) {
		MovieClip mc = eval("mcPlayer"+n);
		// Depth scale: farther (more negative y) is smaller. At y 380, per is about 1.106, giving
		// a scale of about 66. At y -380 it is about 0.894.
		float per=1+mc.vy/COURT_H/10;
		float x=mc.vx*per;
		float y=mc.vy/2;
		mc._x=SCREEN_OX+x;
		mc._y=SCREEN_OY+y;
		mc._xscale=60*per;
		mc._yscale=60*per;

		MovieClip mc2 = eval("mcShadow"+n);
		mc2._x=mc._x;
		mc2._y=mc._y;
	}

	private void init_ball() {
		MovieClip mc=eval("mcPlayer"+server);
		mcBall.ax=0;
		mcBall.ay=0;
		mcBall.vx=mc.vx;
		mcBall.vy=mc.vy;
		mcBall.vh=0;
		mcBall.up=0;
		mcBall.down=0;
		mcBall.side=0;
		// side marks who may hit next. It is 1 while player0 serves, so player0's first hit is not
		// rejected.
		if (server==0) mcBall.side=1;
		mcBall.area=0;
		if (server==1) mcBall.area=1;
		mcBall.moving=0;
		mcBall._visible=false;
		mcBallShadow._visible=false;
	}

	private void start_toss_ball(int pn) {
		MovieClip mc=eval("mcPlayer"+pn);
		
		mcBall.ax=0;
		mcBall.ay=0;
		// The toss starts 10 units to the server's right from its own view, rising 10 per frame.
		int ax=10;
		if (pn==1) ax=ax*-1;
		mcBall.vx=mc.vx+ax;
		mcBall.vy=mc.vy;
		mcBall.vh=TOSS_H;
		mcBall.up=10;
		mcBall.down=0;
		mcBall.side=0;
		if (pn==0) mcBall.side=1;
		mcBall.bound=0;
		mcBall.moving=1;
		mcBall._visible=true;
		mcBallShadow._visible=true;
	}

	private void start_move_ball(float x1,float y1,int kind,float frames) {
		// A return struck before any bounce ends the point for the server.
		if (rally_cnt==1 && mcBall.bound==0) set_result(RESULT_VOLLEY);

		mcBall.side=kind;
		mcBall.dx=x1;
		mcBall.dy=y1;
		float dx=mcBall.dx-mcBall.vx;
		float dy=mcBall.dy-mcBall.vy;
		float dist=(float)Math.sqrt(dx*dx+dy*dy);
		float h,tx,ty,s;
		s=0;
		// speed up the shot step by step until it clears the net
		for (int i=0;i<5;i++) {
			s=frames-(i*4);

			if (check_hit_net(dx,dy,s,dist)==1) break;
		}

		// dist/s is the flight time in frames. Both axes share it so the ball lands on the target.
		// For dist 400 and speed 30, this gives 13.33 frames, a peak term h of about 65.8 and,
		// from height 50, an up speed of about 1.18.
		tx=dist/s;
		ty=dist/s;
		h=(tx-1)*tx*GRAVITY/2;

		mcBall.ax=dx/tx;
		mcBall.ay=dy/ty;
		mcBall.up=(h-mcBall.vh)/tx;
		mcBall.down=0;
		mcBall.bound=0;
		rally_cnt++;

		sndHit.start();
	}

	// simulates the flight: 1 if the ball passes over the net, 0 otherwise
	private int check_hit_net(float dx,float dy,float frames,float dist) {
		float y,ax,ay,up,tx,ty;
		float down;
		float h;

			// Repeats start_move_ball's launch maths and steps frame by frame. It fails on
			// touching the ground first and succeeds only if the height exceeds NET_H+10 when the
			// net line is crossed for the shooter's side.
			tx=dist/frames;
			ty=dist/frames;
			h=(tx-1)*tx*GRAVITY/2;
			ax=dx/tx;
			ay=dy/ty;
			up=(h-mcBall.vh)/tx;
			y=mcBall.vy;
			h=mcBall.vh;
			down=0;
			do {
				h=h+up-down;
				down=down+GRAVITY;
				if (h<0) return 0;
				y=y+ay;
				if (mcBall.side==0 && y<0) {
					if (h>NET_H+10) return 1; else return 0;
				}
				if (mcBall.side==1 && y>0) {
					if (h>NET_H+10) return 1; else return 0;
				}
			} while (true);
	}

	/**
	 * Advances the ball one frame while it is moving.
	 */
	private void move_ball() {
		if (mcBall.moving==1) {
			mcBall.vh=mcBall.vh+(mcBall.up-mcBall.down);
			if (mcBall.vh<0) {
				// bounce
				mcBall.up=(mcBall.down-mcBall.up)*2/3;
				if (mcBall.up<1.3) {
					mcBall.vh=0;
					mcBall.moving=0;
				}
				mcBall.down=0;
				mcBall.vh=0;
				mcBall.ax=mcBall.ax*3/5;
				mcBall.ay=mcBall.ay*3/5;
				mcBall.bound++;
				mcBall.vx+=mcBall.ax;
				mcBall.vy+=mcBall.ay;
				draw_ball();

				// Only the first bounce is judged for in or out, against the service box on the
				// serve and the return. A second bounce means the receiver failed, so the shooter
				// wins.
				if (mcBall.bound==1) {
					if (rally_cnt>1) {
						if (check_out()) set_result(RESULT_OUT);
					} else {
						if (check_out_serve()) set_result(RESULT_FAULT);
					}
				} else if (mcBall.bound==2) {
					set_result(RESULT_MISS);
				}
				sndBound.start();
				draw_ball();
			} else {
				mcBall.down+=GRAVITY;
				mcBall.vx+=mcBall.ax;
				mcBall.vy+=mcBall.ay;
				draw_ball();
			}
		}
	}

	private void draw_ball() {
		//(遠近感を出す)
		//(奥ほどXY座標がボールの動きに対して小さくなる)
		//perは拡大係数
		float per=1+mcBall.vy/COURT_H/10;
		float x=mcBall.vx*per;
		float y=(mcBall.vy/2);
		// Height lifts the ball above its shadow, which stays at ground level.
		float h=mcBall.vh*per;
		mcBall._x=SCREEN_OX+x;
		mcBall._y=SCREEN_OY+y-h;
		mcBall._xscale=100*per;
		mcBall._yscale=100*per;
		
		mcBallShadow._x=SCREEN_OX+x;
		mcBallShadow._y=SCREEN_OY+y;
	}
	
	private boolean check_out_serve() {
		int x1,x2,y1,y2;

		// service box
		if (server==0) {
			if (serve_pos>0) {
				x1=-1*COURT_W;x2=0;
			} else {
				x1=0;x2=COURT_W;
			}
			y1=-1*SERVE_H;
			y2=0;
		} else {
			if (serve_pos>0) {
				x1=0;x2=COURT_W;
			} else {
				x1=-1*COURT_W;x2=0;
			}
			y1=0;
			y2=SERVE_H;
		}

		if (mcBall.vx < x1 ||
			mcBall.vx > x2 ||
			mcBall.vy < y1 ||
			mcBall.vy > y2) return true; else return false;
	}

	public boolean check_out() {
		int x1,x2,y1,y2;

		// The whole receiving half: side 0 lands on the far half (negative y), and side 1 on the
		// near half.
		x1=-1*COURT_W;
		x2=COURT_W;
		if (mcBall.side==0) {
			y1=-1*COURT_H;
			y2=0;
		} else {
			y1=0;
			y2=COURT_H;
		}
		if (mcBall.vx < x1 ||
			mcBall.vx > x2 ||
			mcBall.vy < y1 ||
			mcBall.vy > y2) return true; else return false;
	}

	private int RESULT_FAULT;
	private int RESULT_OUT;
	private int RESULT_MISS;
	private int RESULT_VOLLEY;

	private void set_result(int res) {
		// Only the first result of a point counts until init_play clears play_result.
		if (play_result>0) return;
		play_result=res;

		// A first fault only shows a message, and play_winner stays -1. A second fault awards the
		// point to the receiver.
		if (res==RESULT_FAULT) {
			fault_cnt++;
			if (fault_cnt==1) {
				mcMes.mes_txt="FAULT";
			} else {
				//(DOUBLE)
				mcMes.mes_txt="DOUBLE FAULT";
				play_winner=1;
				if (server!=0) play_winner=0;
			}
			mcMes.gotoAndStop("mes");
		} else if (res==RESULT_OUT) {
			mcMes.mes_txt="OUT";
			play_winner=1;
			// Out goes to the player who did not hit, since side is the last shooter.
			if (mcBall.side!=0) play_winner=0;
			mcMes.gotoAndStop("mes");
		} else if (res==RESULT_MISS) {
			play_winner=mcBall.side;
			start_score();
		} else if (res==RESULT_VOLLEY) {
			play_winner=server;
			start_score();
		}
	}

	public void start_score() {
		if (play_winner<0) {
			//Playが流れた場合
			init_play();
		} else {
			//点数が入った場合
			point[play_winner]++;
			// Under 4 points the table gives 0/15/30/40. Beyond that, equal counts show DEUCE, a
			// 2-point lead wins the game (5-3), and otherwise it shows advantage (4-3).
			if (point[play_winner]<=3) {
				int[] scores=new int[4];
				scores[1]=15;
				scores[2]=30;
				scores[3]=40;
				score_txt=pname[server]+" "+scores[point[server]]+" - "+scores[point[receiver]]+" "+pname[receiver];
				mcMes.mes_txt=""+scores[point[server]]+" - "+scores[point[receiver]];
				mcMes.gotoAndStop("score");
			} else {
				if (point[0]==point[1]) {
					//DEUCE
					score_txt="DEUCE";
					mcMes.mes_txt=score_txt;
					mcMes.gotoAndStop("score");
				} else {
					if (Math.abs(point[0]-point[1])>1) {
						//GAME WINNER
						game_winner=play_winner;
						gpoint[game_winner]++;
						mcMes.mes_txt="Game won by "+pname[play_winner];
						mcMes.gotoAndStop("game");
						mcPlayer0.stat=PS_AFTER;
						if (play_winner==0) mcPlayer0.gotoAndStop("win"); else mcPlayer0.gotoAndStop("lose");
					} else {
						//VANTAGE
						score_txt="Advantage "+pname[play_winner];
						mcMes.mes_txt="Advantage "+pname[play_winner];
						mcMes.gotoAndStop("score");
					}
				}
			}
			// The computer clip shows win or lose after every scored point, which also stops its
			// play.
			if (play_winner==1) {
				mcPlayer1.gotoAndStop("win");
				mcPlayer1.stat=PS_AFTER;
			} else {
				mcPlayer1.gotoAndStop("lose");
				mcPlayer1.stat=PS_AFTER;
			}
		}
	}

	//****** Score
	public void after_score() {
		fault_cnt=0;
		play_winner=-1;
		// Service alternates between the deuce and advantage sides after each point.
		if (serve_pos==1) serve_pos=-1; else serve_pos=1;
		init_play();
	}

	//****** Game
	public void after_game_winner() {
		// The match ends once the game winner has at least 3 games and leads by 2. For example,
		// 3-1 ends the match, while 3-2 continues.
		if (gpoint[game_winner]>=3 && Math.abs(gpoint[0]-gpoint[1])>1) {
			//MATCH END
			score_txt="";
			if (gpoint[0]>gpoint[1]) {
				match_winner=0;
				mcMes.gotoAndStop("win");
			} else {
				match_winner=1;
				mcMes.gotoAndStop("lose");
			}
		} else {
			mcMes.gotoAndStop("inplay");

			// change of server
			if (server==0) server=1; else server=0;
			// The server alternates every game.
			if (server==1) receiver=0; else receiver=1;
			init_game();
		}
	}

	public void after_match() {
		// match_mode 0 returns to the title. Otherwise a player0 win is reported to the parent,
		// and a loss returns to the title. gpoint is not cleared here.
		if (((MainScreen)_parent).match_mode==0) {
			((MainScreen)_parent).gotoAndStop("title");
			score_txt=">>> 1";
			init_game();
		} else if (match_winner==0) {
			//****** Mainへ
			((MainScreen)_parent).after_match();
			score_txt=">>> 2";
			init_game();
		} else {
			((MainScreen)_parent).gotoAndStop("title");
			score_txt=">>> 3";
			init_game();
		}
	}

	private void end_match_quit() {
	}

	private void onEnterFrame() {
		// Players act before the ball moves, so a hit made this frame already steers the ball's
		// move this frame.
		user_action();
		move_enemy();		//COM

		move_ball();
	}

	@Override
	public void draw(Canvas c) {
		c.drawColor(Color.WHITE);
		
		stadium.draw(c);
		mcNet.draw(c);
		// The far player is drawn under the ball and the near player over it, keeping depth order.
		mcBallShadow.draw(c);
		mcPlayer1.draw(c);
		mcBall.draw(c);
		mcPlayer0.draw(c);
		mcMes.draw(c);
		c.drawText(score_txt,200*GameView.RATE,700*GameView.RATE,pa);	
	}
	
	@Override
	public void update() {
		onEnterFrame();
		
		mcPlayer1.update();
		mcPlayer0.update();
		mcMes.update();
	}
	
	@Override
	public void onTouchEvent(MotionEvent e) {
		
		switch (e.getAction()) {
	        case MotionEvent.ACTION_DOWN:
	        case MotionEvent.ACTION_MOVE:
	        	// Touches below 600 scaled pixels act as the swing button. Above that, they set
	        	// the run target in unscaled screen units.
	        	if (e.getY()>600*GameView.RATE) {
	        		keydata[32]=true;
	        	} else {
		        	if (mcPlayer0._x<e.getX()/GameView.RATE){
		        		keydata[39]=true;
		        	} else {
		        		keydata[37]=true;
		        	}
		        	if (mcPlayer0._y<e.getY()/GameView.RATE){
		        		keydata[40]=true;
		        	} else {
		        		keydata[38]=true;
		        	}
		        	xTarget=e.getX()/GameView.RATE;
		        	yTarget=e.getY()/GameView.RATE;
		        	mcMes.onTouchEvent(e);
	        	}        	
	        	break;
	        // Releasing clears the swing and all direction flags, but leaves xTarget and yTarget
	        // unchanged.
	        case MotionEvent.ACTION_UP:
	        	keydata[39]=false;
	        	keydata[37]=false;
	        	keydata[38]=false;
	        	keydata[40]=false;
	        	keydata[32]=false;
		        break;
	    }
	}
}
