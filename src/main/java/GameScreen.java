import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// GameScreen class:
// the play page's HUD, and the record with its name entry (mode 6)
class GameScreen{

	/**
	 * timer.mark holds the record, which TitleScreen shows divided by 150.
	 */
	Timer timer = new Timer();
	int mode;
	int cursor;
	int selected;
	StringBuffer nameBuffer;
	Image titleImage;

	// name entry: UP/DOWN change the letter at the cursor, FIRE takes it
	public void keyPressed(int action){
		if (action == Canvas.UP){
			selected = (selected + 1) % 26;
		}
		if (action == Canvas.DOWN){
			// Adding 25 steps back one letter without going negative: 0, A, becomes 25, Z.
			selected = (selected + 25) % 26;
		}
		if (action == Canvas.FIRE){
			cursor++;
			selected = 0;
		}
		// The third FIRE puts the cursor past the last letter and ends entry without writing.
		// nameBuffer needs at least 3 characters.
		if (cursor == 3){
			mode = 0;
		}else{
			// After FIRE, selected is 0, so the new place starts at 'A'.
			nameBuffer.setCharAt(cursor, (char)('A' + selected));
		}
	}

	public void draw(Graphics g){
		g.setColor(GameConfig.colorWhite);
		g.drawString(GameConfig.flowRef.scoreLabel+" "+GameConfig.score, 2, 2, Graphics.TOP|Graphics.LEFT);
		g.drawString(GameConfig.flowRef.livesLabel+GameConfig.lives, GameConfig.screenWidth - 2, 2, Graphics.TOP|Graphics.RIGHT);
		GameConfig.flowRef.drawOverlay(g);
	}

}
