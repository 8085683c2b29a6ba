/*
 * Runs the game as the MIDlet. startApp reads a settings resource into GameConfig. On the first
 * start it then creates the canvas and runs it on a maximum-priority thread; on a later start
 * after pauseApp it resumes the existing canvas instead. pauseApp and destroyApp only pass the
 * pause and quit requests on to the canvas.
 */
import java.io.InputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

// ampe class
// This is the MIDlet class, the only one that is actually run by J2ME
public class ampe extends MIDlet{

	GameCanvas gameCanvas;
	Display display;
	Thread gameThread;
	boolean paused = false;

	public void startApp(){
		
		byte data[] = new byte[1];
		
		// loads configuration
		try{
			
			InputStream inputStream = this.getClass().getResourceAsStream("/sets/game.ame");
			
			// Each setting is one signed byte in a fixed order, so inserting a field shifts every
			// later one. An exception stops the reading and leaves the later settings at their
			// current values.
			inputStream.read(data,0,1);
			GameConfig.stageCount = data[0];
			inputStream.read(data,0,1);
			GameConfig.fps = data[0];
			// A zero fps byte makes this division throw, which ends the reading with the later
			// fields unchanged.
			GameConfig.frameTimeMs = 1000/GameConfig.fps;
			inputStream.read(data,0,1);
			GameConfig.speed = data[0];
			inputStream.read(data,0,1);
			GameConfig.heroFrame = data[0];
			inputStream.read(data,0,1);
			GameConfig.lastInput = data[0];
			inputStream.read(data,0,1);
			GameConfig.soundOn = data[0];
			inputStream.read(data,0,1);
			GameConfig.levelPart = data[0];
			inputStream.read(data,0,1);
			GameConfig.levelMode = data[0];
			inputStream.read(data,0,1);
			GameConfig.difficulty = data[0];
			inputStream.read(data,0,1);
			GameConfig.charBase = data[0];
			inputStream.read(data,0,1);
			GameConfig.counterArray[0] = data[0];
			inputStream.read(data,0,1);
			GameConfig.counterArray[1] = data[0];
			inputStream.read(data,0,1);
			GameConfig.counterArray[2] = data[0];
			inputStream.read(data,0,1);
			GameConfig.counterArray[3] = data[0];
			inputStream.read(data,0,1);
			GameConfig.lives = data[0];
			inputStream.read(data,0,1);
			GameConfig.gridHeight = data[0];
			inputStream.read(data,0,1);
			GameConfig.gridWidth = data[0];
			inputStream.close();
			
			GameConfig.playAreaSize = GameConfig.gridWidth*9 + GameConfig.gridHeight*6 + 25;
			
		}
		catch (Exception e) {
		} // errors while reading the configuration are ignored

		// The settings are read again on every startApp call, including the resume after pauseApp.
		if (!paused){
		
			display = Display.getDisplay(this);
			gameCanvas = new GameCanvas(display);
			display.setCurrent(gameCanvas);
			gameCanvas.setMidlet(this);
			gameThread = new Thread(gameCanvas);
			gameCanvas.setThread(gameThread);
			gameThread.setPriority(Thread.MAX_PRIORITY);
			gameThread.start();
	
		}else{

			gameCanvas.resume();
			paused = false;
			
		}
		
	}

	// Do something when pause key comes (cellphones)
	public void pauseApp(){
		
		gameCanvas.pause();
		paused = true;

	}

	// Do something when exit key comes
	public void destroyApp(boolean unconditional)
	throws MIDletStateChangeException{
		
		gameCanvas.quit = true;
		
	}
	
}
