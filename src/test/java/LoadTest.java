/*
 * Checks the load sequence from the title and the frames kept for each stage, with Phone driving
 * each step by hand.
 */
import static org.junit.Assert.*;

import org.junit.Test;

// FIRE on the title starts a game, the stage loads step by step, FIRE starts it
public class LoadTest extends Phone{

	@Test
	public void fireLoadsTheStageAndFireAgainStartsIt(){
		// Non-zero so the next assertion proves FIRE resets the score.
		GameConfig.score = 7;
		press(GameCanvas.FIRE);
		assertTrue(GameConfig.loadingFlag);
		assertEquals(0, GameConfig.score);
		assertEquals(3, GameConfig.lives);
		int expected[] = {5, 45, 55, 70, 95, 100};
		int i = 0;
		while (i < 6){
			assertFalse(GameConfig.readyFlag);
			steps(1);
			assertEquals(expected[i], canvas.progress);
			i++;
		}
		assertTrue(GameConfig.readyFlag);
		int screen[] = screen();
		// (110,64) lies inside the filled bar, which at progress 100 covers x 14 to 113 and y 61
		// to 67.
		assertTrue(white(screen, 0, 10, 128, 26));
		assertEquals(0xffffff, screen[64*canvas.getWidth() + 110] & 0xffffff);
		assertTrue(white(screen, 0, 90, 128, 104));
		// Without a second FIRE, further steps leave the stage loading.
		steps(3);
		assertTrue(GameConfig.loadingFlag);
		press(GameCanvas.FIRE);
		steps(1);
		assertFalse(GameConfig.loadingFlag);
		assertEquals(1, GameConfig.stageMode);
		assertSame(GameConfig.renderRef.background, GameConfig.pagesRef.pager.background);
		assertEquals(360, GameConfig.pagesRef.mark);
	}

	@Test
	public void updateFramesLoadsTheStagesSpritesAndFreesTheOthers(){
		startStage();
		ImageFrame frames[][] = GameConfig.objectsRef.stageLoader.frames;
		assertNotNull(frames[0][0].image);
		assertNotNull(frames[2][15].image);
		assertNull(frames[3][0].image);
		// Index 2's frames are freed while 3 and 4 are loaded.
		GameConfig.objectsRef.stageLoader.updateFrames(2);
		assertNull(frames[2][15].image);
		assertNotNull(frames[3][15].image);
		assertNotNull(frames[4][0].image);
	}

}
