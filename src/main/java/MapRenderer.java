import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// MapRenderer class:
// paints a stage's map into the background; tiles is the view that scrolls over it
class MapRenderer{

	Image background;
	Sprite tiles = new Sprite();
	/**
	 * Each cell byte indexes this array, so only values 0 to 3 can be drawn.
	 */
	int colors[] = {GameConfig.colorDarkest, GameConfig.colorDark, GameConfig.colorMaroon, GameConfig.colorGray};

	// the map holds its columns, its rows, then a colour index a cell
	public void loadMap(String name){
		try{
			DataInputStream datainputstream =
				new DataInputStream(getClass().getResourceAsStream("/sets/"+name));
			// Both counts are signed bytes.
			int cols = datainputstream.readByte();
			int rows = datainputstream.readByte();
			background = Image.createImage(cols*GameConfig.tileSize, rows*GameConfig.tileSize);
			Graphics g = background.getGraphics();
			int cell = 0;
			while (cell < cols*rows){
				// A byte outside 0 to 3 throws and ends the load, leaving the remaining cells
				// unpainted.
				g.setColor(colors[datainputstream.readByte()]);
				// Cells run row by row: with 8 columns, cell 10 is column 2 of row 1.
				g.fillRect((cell%cols)*GameConfig.tileSize, (cell/cols)*GameConfig.tileSize,
					GameConfig.tileSize, GameConfig.tileSize);
				cell++;
			}
			datainputstream.close();
		}catch (Exception exception){
		}
	}

}
