/*
 * Builds the game's shared parts into GameConfig's static references, then the game thread loops
 * in run, calling step and repaint once a frame unless paused and sleeping frameTimeMs between
 * frames. step, paint and keyPressed all branch on the same state in the same order: loadingFlag
 * first, then stageMode 1 for play, then the title, where screen mode 6 is name entry. In play,
 * step counts levelStep and feeds it to the stage timer, the enemy loader and the flyers, then
 * moves the objects and scrolls the map. paint redraws one of three reused page images over
 * bufferD.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// GameCanvas class:
// makes the game's parts, runs a frame every frameTimeMs, draws the pages and takes the keys
public class GameCanvas extends Canvas implements Runnable, CommandListener{

	/**
	 * Kept so the Exit command can call notifyDestroyed on it.
	 */
	ampe midlet;
	Thread gameThread;
	/**
	 * Read once per loop pass, so the thread ends within one sleep after it is set by the Exit
	 * command or a test's stop.
	 */
	boolean quit = false;
	boolean paused = false;
	/**
	 * Width in pixels of the loading bar's fill; LoadTest expects it to reach 100 after six
	 * loading steps.
	 */
	int progress;
	// pages: bufferA play, bufferB loading, bufferC title; bufferD is the backdrop
	Image bufferA;
	Image bufferB;
	Image bufferC;
	Image bufferD;

	/**
	 * lifeMax is read from lives only after resetGame, so it takes the value resetGame leaves;
	 * LoadTest later sees 3 lives after FIRE.
	 */
	public GameCanvas(Display display){
		GameConfig.canvasRef = this;
		new RotationTable();
		GameConfig.pagesRef = new Timer();
		GameConfig.objectsRef = new ObjectManager();
		GameConfig.renderRef = new MapRenderer();
		GameConfig.enemiesRef = new EnemyLoader();
		GameConfig.soundRef = new SoundManager();
		GameConfig.screenRef = new GameScreen();
		GameConfig.titleRef = new TitleScreen();
		bufferA = Image.createImage(GameConfig.screenWidth, GameConfig.screenHeight);
		bufferB = Image.createImage(GameConfig.screenWidth, GameConfig.screenHeight);
		bufferC = Image.createImage(GameConfig.screenWidth, GameConfig.screenHeight);
		// Sized to the canvas rather than the screen, and drawn first in paint, so it shows around
		// any page smaller than the canvas.
		bufferD = Image.createImage(getWidth(), getHeight());
		new LevelFlow();
		GameConfig.flowRef.resetGame();
		GameConfig.lifeMax = (byte)GameConfig.lives;
		addCommand(new Command("Exit", Command.EXIT, 1));
		setCommandListener(this);
	}

	public void setMidlet(ampe midlet){
		this.midlet = midlet;
	}

	public void setThread(Thread thread){
		gameThread = thread;
	}

	/**
	 * Only step and repaint stop; the loop keeps sleeping and checking quit.
	 */
	public void pause(){
		paused = true;
	}

	public void resume(){
		paused = false;
		GameConfig.flowRef.onResume();
	}

	public void run(){
		while (!quit){
			if (!paused){
				step();
				repaint();
			}
			try{
				Thread.sleep(GameConfig.frameTimeMs);
			}catch (InterruptedException exception){
			}
		}
	}

	// one frame
	void step(){
		if (GameConfig.loadingFlag){
			// keyPressed sets index to 0 just before loadingFlag, so the first loading step starts
			// the bar from zero.
			if (GameConfig.flowRef.index == 0){
				progress = 0;
			}
			// advanceStage returns the bar's gain for that step; LoadTest expects 5, 45, 55, 70,
			// 95, 100 over six steps.
			progress += GameConfig.flowRef.advanceStage(GameConfig.stageIndex);
		}else
		if (GameConfig.stageMode == 1){
			// Counted before any check, so the first play frame sees 1.
			GameConfig.levelStep++;
			if (GameConfig.transitionFlag){
				if (GameConfig.levelStep >= GameConfig.timerCount){
					GameConfig.flowRef.restartStage();
				}
			}else
			if (GameConfig.pagesRef.check(GameConfig.levelStep)){
				// check is true only when levelStep passes the page's mark, e.g. mark 360 passes
				// at 361.
				GameConfig.flowRef.handleCommand(0);
			}
			GameConfig.enemiesRef.update(GameConfig.levelStep);
			// Flyers come every eighth step, so PlayTest sees its first new flyer after eight
			// steps.
			if (GameConfig.levelStep % 8 == 0){
				GameConfig.flowRef.updateFlyers(GameConfig.stageIndex, GameConfig.levelStep);
			}
			// Objects move after this frame's spawns, so a flyer fired now has already moved once
			// (PlayTest finds it at y 116 with dy -4).
			GameConfig.objectsRef.update();
			GameConfig.pagesRef.pager.scroll();
			// Checked last, so a life lost while moving objects ends the game in the same frame.
			if (GameConfig.lives <= 0){
				GameConfig.flowRef.resetGame();
			}
		}
	}

	public void clearBuffer(Image buffer){
		paintBuffer(buffer, 0);
	}

	public void fillBuffer(Image buffer){
		paintBuffer(buffer, GameConfig.colorDark);
	}

	void paintBuffer(Image buffer, int color){
		Graphics g = buffer.getGraphics();
		g.setColor(color);
		g.fillRect(0, 0, buffer.getWidth(), buffer.getHeight());
	}

	protected void paint(Graphics g){
		g.drawImage(bufferD, 0, 0, Graphics.TOP|Graphics.LEFT);
		Image page = bufferC;
		if (GameConfig.loadingFlag){
			page = bufferB;
		}else
		if (GameConfig.stageMode == 1){
			page = bufferA;
		}
		// Pages are reused, so each is cleared to black before drawing.
		clearBuffer(page);
		Graphics pageGraphics = page.getGraphics();
		if (page == bufferB){
			GameConfig.flowRef.drawTitle(pageGraphics, GameConfig.stageIndex);
			pageGraphics.drawRect(13, 60, 101, 8);
			// The fill starts one pixel inside the outline; at progress 100 it ends at x 113,
			// inside the outline's right edge at 114.
			pageGraphics.fillRect(14, 61, progress, 7);
			if (GameConfig.readyFlag){
				pageGraphics.drawString(GameConfig.flowRef.strings[4], GameConfig.screenWidth/2, 90, Graphics.TOP|Graphics.HCENTER);
			}
		}else
		if (page == bufferA){
			GameConfig.pagesRef.pager.draw(pageGraphics);
			GameConfig.objectsRef.draw(pageGraphics);
			GameConfig.screenRef.draw(pageGraphics);
		}else{
			GameConfig.titleRef.draw(pageGraphics);
		}
		g.drawImage(page, 0, 0, Graphics.TOP|Graphics.LEFT);
	}

	protected void keyPressed(int keyCode){
		int action = getGameAction(keyCode);
		if (GameConfig.loadingFlag){
			if (action == FIRE && GameConfig.readyFlag){
				GameConfig.startFlag = true;
			}
		}else
		if (GameConfig.stageMode == 1){
			// Slot 0 of row 0 serves as the cursor and moves in 8-pixel steps.
			Sprite cursor = GameConfig.objectsRef.grid[0][0];
			if (action == LEFT){
				cursor.x -= 8;
			}
			if (action == RIGHT){
				cursor.x += 8;
			}
			if (action == UP){
				cursor.y -= 8;
			}
			if (action == DOWN){
				cursor.y += 8;
			}
			// the cursor wraps at the screen's edges
			cursor.x = (cursor.x + GameConfig.screenWidth) % GameConfig.screenWidth;
			// Adding the size before % keeps a step past 0 on screen: at x 0, LEFT gives width
			// minus 8.
			cursor.y = (cursor.y + GameConfig.screenHeight) % GameConfig.screenHeight;
			if (action == FIRE){
				GameConfig.objectsRef.pick(cursor.x, cursor.y);
			}
			// onPress is called for every key in play, after FIRE's pick.
			GameConfig.flowRef.onPress(keyCode, cursor.x, cursor.y);
		}else
		if (GameConfig.screenRef.mode == 6){
			GameConfig.screenRef.keyPressed(action);
		}else
		if (action == FIRE){
			GameConfig.score = 0;
			GameConfig.lives = GameConfig.lifeMax;
			// score and lives are reset and index is set to 0 before loadingFlag turns on, so the
			// next step starts a fresh load.
			GameConfig.flowRef.onSelect(0, true);
			GameConfig.flowRef.index = 0;
			GameConfig.loadingFlag = true;
		}
	}

	protected void pointerPressed(int x, int y){
		// Pointer coordinates go straight to pick; only items (row 2) are looked up.
		if (GameConfig.stageMode == 1){
			GameConfig.objectsRef.pick(x, y);
		}
	}

	protected void showNotify(){
		GameConfig.flowRef.onShow();
	}

	protected void hideNotify(){
		GameConfig.flowRef.onHide(GameConfig.stageIndex);
	}

	// the Exit command
	public void commandAction(Command command, Displayable displayable){
		// quit is set before notifyDestroyed so the loop stops even if the thread is still asleep.
		quit = true;
		midlet.notifyDestroyed();
	}

}
