/*
 * Runs all four stages to their end and plays the last life out, checking the record's name entry
 * and Timer.check on their own.
 */
import static org.junit.Assert.*;

import org.junit.Test;

// a stage ends and the next loads, the game ends, a better score asks for a name
public class StageTest extends Phone{

	@Test
	public void eachStageEndsByItselfAndTheLastGoesBackToTheTitle(){
		press(GameCanvas.FIRE);
		int stage = 0;
		while (stage < 4){
			assertEquals(stage, GameConfig.stageIndex);
			steps(6);
			press(GameCanvas.FIRE);
			// Each stage runs one step past its page's mark; the transition flag appears one step
			// later.
			steps(1 + GameConfig.pagesRef.mark);
			assertFalse(GameConfig.transitionFlag);
			steps(1);
			assertTrue(GameConfig.transitionFlag);
			steps(1);
			// After the last stage the game returns to the title without loading.
			assertTrue(GameConfig.loadingFlag || stage == 3);
			stage++;
		}
		assertEquals(0, GameConfig.stageIndex);
		assertEquals(0, GameConfig.stageMode);
		assertFalse(GameConfig.loadingFlag);
	}

	@Test
	public void theLastLifeEndsTheGameAndABetterScoreAsksForAName(){
		startStage();
		GameConfig.lives = 1;
		steps(130);
		GameScreen screen = GameConfig.screenRef;
		assertEquals(0, GameConfig.stageMode);
		assertEquals(6, screen.mode);
		assertEquals("A--", screen.nameBuffer.toString());
		// From A, UP, UP, DOWN gives B; each FIRE moves on and writes A, giving "BAA"; the third
		// FIRE reaches index 3 and leaves mode 6.
		press(GameCanvas.UP);
		press(GameCanvas.UP);
		press(GameCanvas.DOWN);
		press(GameCanvas.FIRE);
		press(GameCanvas.FIRE);
		assertEquals("BAA", screen.nameBuffer.toString());
		press(GameCanvas.FIRE);
		assertEquals(0, screen.mode);
		// The record stores score times 150, and the title shows mark/150.
		assertEquals(GameConfig.score*150, screen.timer.mark);
		assertTrue(GameConfig.score > 0 && white(screen(), 0, 90, 128, 104));
		startStage();
		// A score that beats no record ends the game without name entry.
		GameConfig.lives = 0;
		steps(1);
		assertEquals(0, GameConfig.stageMode);
		assertEquals(0, screen.mode);
	}

	@Test
	public void timerCheckPassesOnceThenOnlyForAHigherValue(){
		Timer timer = new Timer();
		// mark starts at 0, so only a value above 0 passes.
		assertFalse(timer.check(0));
		assertTrue(timer.check(5));
		assertFalse(timer.check(5));
		assertFalse(timer.check(4));
		assertTrue(timer.check(6));
	}

}
