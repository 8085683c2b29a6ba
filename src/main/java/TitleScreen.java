import javax.microedition.lcdui.Graphics;

// TitleScreen class:
// draws the title page: the title image, the prompt, the record and its name entry
class TitleScreen{

	public void draw(Graphics g){
		GameScreen screen = GameConfig.screenRef;
		int center = GameConfig.screenWidth/2;
		if (screen.titleImage != null){
			g.drawImage(screen.titleImage, center, 8, Graphics.TOP|Graphics.HCENTER);
		}
		g.setColor(GameConfig.colorWhite);
		// During name entry, the name being edited takes the record line's place.
		if (screen.mode == 6){
			g.drawString(GameConfig.flowRef.strings[2], center, 72, Graphics.TOP|Graphics.HCENTER);
			g.drawString(screen.nameBuffer.toString(), center, 90, Graphics.TOP|Graphics.HCENTER);
			return;
		}
		g.drawString(GameConfig.flowRef.strings[0], center, 72, Graphics.TOP|Graphics.HCENTER);
		// There is no record line until a name has been entered.
		if (screen.nameBuffer != null){
			// The record is stored as score times 150, so a mark of 450 shows 3.
			g.drawString(screen.nameBuffer+" "+(screen.timer.mark/150), center, 90, Graphics.TOP|Graphics.HCENTER);
		}
	}

}
