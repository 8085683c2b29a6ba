/*
 * Drives whole stages through step and key presses, and also calls ObjectManager and RotationTable
 * directly to check moves, hits, picks and the direction table.
 */
import static org.junit.Assert.*;

import org.junit.Test;

// a stage plays, items are picked with the cursor or the pointer
public class PlayTest extends Phone{

	// the flyers fired this step stand one move above the cannon
	int newFlyers(){
		int count = 0;
		for (Sprite sprite : GameConfig.objectsRef.grid[0]){
			if (sprite.active && sprite.y == 116){
				count++;
			}
		}
		return count;
	}

	@Test
	public void theMapScrollsEnemiesComeFlyersHitThemAndOneGetsPast(){
		startStage();
		steps(8);
		assertEquals(16, GameConfig.renderRef.tiles.y);
		assertEquals(1, newFlyers());
		// Slot 1 is the first flyer, since slot 0 is the cursor.
		assertEquals(-4, GameConfig.objectsRef.grid[0][1].dy);
		steps(12);
		Sprite enemy = GameConfig.objectsRef.grid[1][0];
		assertTrue(enemy.active && enemy.kind == 2 && enemy.dy > 0);
		// Between 120 and 130 steps the first enemy gets past the bottom, costing a life.
		steps(100);
		assertEquals(3, GameConfig.lives);
		assertTrue(GameConfig.score > 0);
		steps(10);
		assertEquals(2, GameConfig.lives);
		// Losing the life moves the cursor to x 0.
		assertEquals(0, GameConfig.objectsRef.grid[0][0].x);
		int screen[] = screen();
		// Score text sits at the top left and lives at the top right.
		assertTrue(white(screen, 0, 0, 40, 16) && white(screen, 88, 0, 128, 16));
	}

	@Test
	public void powerUpsRaiseTheFlyersThenLeaveABonus(){
		startStage();
		int i = 0;
		while (i++ < 5){
			press(GameCanvas.LEFT);
		}
		steps(103);
		press(GameCanvas.FIRE);
		steps(1);
		assertEquals(2, newFlyers());
		// Cell (2,2) puts the item at (40,40); the pointer at (44,36) is 4 away on each axis,
		// inside find's 8-pixel range.
		GameConfig.objectsRef.spawn(4, 0, 0, 2, 2, 0);
		canvas.pointerPressed(44, 36);
		steps(8);
		assertEquals(3, newFlyers());
		int score = GameConfig.score;
		GameConfig.objectsRef.spawn(4, 0, 0, 2, 2, 0);
		canvas.pointerPressed(40, 40);
		assertEquals(score + 10, GameConfig.score);
		// The second pick adds 10 and leaves a kind-5 sprite in the same place.
		assertEquals(5, GameConfig.objectsRef.find(2, 40, 40).kind);
		// The cursor is nowhere near (40,40), so FIRE leaves the bonus there.
		press(GameCanvas.FIRE);
		assertEquals(score + 10, GameConfig.score);
		assertNotNull(GameConfig.objectsRef.find(2, 40, 40));
	}

	@Test
	public void theShippedTableGivesTheAxesAndTheDiagonal(){
		// At speed 16, angles 0, 32, 64 and 96 give the four axes, and 79 gives the diagonal
		// (11,12).
		int angles[] = {0, 32, 64, 96, 79};
		int offsets[] = {0, -16, -16, 0, 0, 16, 16, 0, 11, 12};
		int i = 0;
		while (i < 5){
			RotationTable.computeRotation(16, angles[i]);
			assertEquals(offsets[2*i], RotationTable.offset[0]);
			assertEquals(offsets[2*i + 1], RotationTable.offset[1]);
			i++;
		}
		assertEquals(0, RotationTable.directionIndex(64, 64, 64, 0));
		assertEquals(31, RotationTable.directionIndex(64, 64, 0, 64));
		assertEquals(63, RotationTable.directionIndex(64, 64, 64, 100));
		assertEquals(95, RotationTable.directionIndex(64, 64, 100, 64));
		assertEquals(79, RotationTable.directionIndex(0, 0, 10, 10));
	}

	@Test
	public void aFlyerTouchingAnEnemyRemovesBothAndOneLeavingAtTheTopIsFreed(){
		startStage();
		ObjectManager objects = GameConfig.objectsRef;
		objects.spawnEnemy(1, 2, 4, -3, 64, 100);
		objects.spawnEnemy(1, 2, 4, -3, 100, 2);
		// Row 0 moves before row 1, so the flyer from y 100 is tested against this enemy while it
		// is still at (64,90).
		objects.spawnEnemy(2, 0, 3, 64, 64, 90);
		objects.spawnEnemy(2, 0, 3, 64, 30, 90);
		objects.update();
		assertEquals(1, GameConfig.score);
		assertEquals(3, GameConfig.lives);
		assertFalse(objects.grid[0][1].active || objects.grid[0][2].active || objects.grid[1][0].active);
		assertTrue(objects.grid[1][1].active);
	}

}
