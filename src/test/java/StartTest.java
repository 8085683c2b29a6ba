/*
 * Checks the MIDlet's start state, the title page, pausing and resuming the game thread, and both
 * ways of ending it.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;

import org.microemu.MIDletBridge;

import org.junit.Test;

// start, title screen, pause and resume, exit
public class StartTest extends Phone{

	@Test
	public void startOpensTheTitleAndRunsTheGameThread(){
		assertEquals(4, GameConfig.stageCount);
		assertEquals(50, GameConfig.frameTimeMs);
		assertSame(canvas, Display.getDisplay(canvas.midlet).getCurrent());
		assertEquals(0, GameConfig.stageMode);
		assertNotNull(GameConfig.screenRef.titleImage);
		assertTrue(canvas.gameThread.isAlive());
	}

	@Test
	public void titleShowsTheImageAndThePrompt(){
		int screen[] = screen();
		int width = canvas.getWidth();
		// Samples the title image, which is drawn centred from y 8.
		assertEquals(0xffc800, screen[30*width + 64] & 0xffffff);
		assertEquals("PRESS FIRE", GameConfig.flowRef.strings[0]);
		assertTrue(white(screen, 0, 72, 128, 86));
		// No record has been set yet, so the record line stays empty.
		assertFalse(white(screen, 0, 90, 128, 104));
	}

	@Test
	public void pauseAppStopsTheFramesAndStartAppResumesThem() throws Exception{
		startStage();
		canvas.midlet.startApp();
		// 300 ms is about six frames at 50 ms each.
		Thread.sleep(300);
		assertTrue(GameConfig.levelStep > 1);
		canvas.midlet.pauseApp();
		Thread.sleep(100);
		int step = GameConfig.levelStep;
		int screen[] = screen();
		Thread.sleep(300);
		assertEquals(step, GameConfig.levelStep);
		// While paused, neither a step nor a repaint changes the page.
		assertArrayEquals(screen, screen());
		canvas.midlet.startApp();
		Thread.sleep(300);
		assertTrue(GameConfig.levelStep > step);
	}

	@Test
	public void exitCommandEndsTheMidletAndTheGameThread() throws Exception{
		canvas.commandAction(new Command("Exit", Command.EXIT, 1), canvas);
		canvas.gameThread.join(1000);
		assertFalse(canvas.gameThread.isAlive());
		// After Exit, this MIDlet is no longer the current one.
		assertNotSame(canvas.midlet, MIDletBridge.getCurrentMIDlet());
	}

	@Test
	public void destroyAppEndsTheGameThread() throws Exception{
		canvas.midlet.destroyApp(true);
		canvas.gameThread.join(1000);
		assertFalse(canvas.gameThread.isAlive());
	}

}
