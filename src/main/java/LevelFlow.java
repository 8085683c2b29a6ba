/*
 * Runs the stage lifecycle. The constructor registers itself in GameConfig, initializes the pager
 * and object manager, and reads the text table. advanceStage is then called repeatedly; each call
 * loads one piece of the stage and reports its share of the progress. A stage ends through
 * requestTransition and restartStage, which advance stageIndex and fall back to resetGame after
 * the last stage. The power counter links pointer input to the number of flyers that updateFlyers
 * spawns.
 */
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// LevelFlow class:
// loads the stages step by step and handles the transitions between them

public class LevelFlow{
	
	String strings[];
	int ammopaso[];
	boolean textcargado;
	int bytes;
	int tick;
	int index;
	Image li1;
	Image li2;
	Image li3;
	Image li4;
	Image li5;
	Image li6;
	Image li7;
	String scoreLabel;
	String livesLabel;
	int xfx;
	int yfx;
	int power;
	int v;
	int x1;
	
	public LevelFlow(){
		strings = new String[100];
		ammopaso = new int[6];
		textcargado = false;
		index = 0;
		scoreLabel = "1p";
		livesLabel = "L:";
		power = 0;
		x1 = 0;
		// pagesRef and objectsRef must already be set, or the init calls below throw
		// NullPointerException.
		GameConfig.flowRef = this;
		// Create pager:
		GameConfig.pagesRef.init();
		// Object Manager:
		GameConfig.objectsRef.init();
		prepare();
		GameConfig.hintCount = 0;
		index = 0;
		try{
			DataInputStream datainputstream =
				new DataInputStream(getClass().getResourceAsStream("/sets/text.ame"));
			// the texts are stored in the even slots
			for (int i = 0; i < 100; ){
				// Fifty strings land in slots 0, 2, ..., 98 and the odd slots stay null; a read
				// failure is dropped, so every slot not yet read also stays null.
				strings[i++] = datainputstream.readUTF();
				i++;
			}
			datainputstream.close();
		}catch (Exception exception){
		}
	}
	
	// runs one loading step per call and returns the progress it adds
	public int advanceStage(int stage){
		
		// index counts the calls since the last reset to 0. The returned values 5, 40, 10, 15, 25
		// and 5 add up to 100 by the sixth call.
		index++;
		if (index==1){
			GameConfig.objectsRef.start();
			return 5;
		}else
		if (index==2){
			// stage also selects an entry of SpriteLoader.maskTable, which has 14 entries, so
			// stage must lie in 0..13.
			GameConfig.objectsRef.stageLoader.updateFrames(stage);
			return 40;
		}else
		if (index==3){
			GameConfig.pagesRef.loadPage("level"+stage+".ame");
			return 10;	
		}else
		if (index==4){
			GameConfig.renderRef.loadMap("level"+stage+".map");
			return 15;	
		}else
		if (index==5){
			GameConfig.enemiesRef.loadFile("adder"+stage+".ame");
			return 25;
		}else
		if (index>5){
			// loading done, the stage starts once the start flag is set
			GameConfig.readyFlag = true;
			// From the sixth call on, each call raises readyFlag again and waits for startFlag.
			// Once startFlag is seen, both flags are cleared, the page is attached to the map's
			// background and tiles, and the stage switches to mode 1 with levelStep at 0.
			if (GameConfig.startFlag){
				GameConfig.startFlag = false;
				GameConfig.readyFlag = false;
				System.gc();
				GameConfig.pagesRef.pager.attach(GameConfig.renderRef.background,GameConfig.renderRef.tiles);
				GameConfig.renderRef.tiles.clear();
				onTick(stage);
				GameConfig.loadingFlag = false;
				GameConfig.stageMode = 1;
				GameConfig.levelStep = 0;
				GameConfig.soundRef.setEnabled(false);
				setMusicTrack( GameConfig.stageIndex );
			}
			if (index==6)
			{return 5;}
		}
		return 0;
	}

	public void requestTransition(){

		GameConfig.transitionFlag = true;
		GameConfig.timerCount = GameConfig.levelStep + 1;
	
	}

	public void restartStage(){
	
		GameConfig.loadingFlag = true;
		GameConfig.hintCount = 0;
		index = 0;
		// When the increment reaches stageCount, the game goes back to the title through
		// resetGame. Otherwise the zeroed index restarts advanceStage at its first step for the
		// next stage.
		GameConfig.stageIndex ++;

		GameConfig.transitionFlag = false;
		if (GameConfig.stageIndex == GameConfig.stageCount ){
			resetGame();
		}
	}

	public void resetGame(){
			GameConfig.canvasRef.clearBuffer( GameConfig.canvasRef.bufferA );
			GameConfig.canvasRef.clearBuffer( GameConfig.canvasRef.bufferB );
			GameConfig.canvasRef.clearBuffer( GameConfig.canvasRef.bufferC );
			GameConfig.canvasRef.fillBuffer( GameConfig.canvasRef.bufferD );
			// If the timer check passes with score*150, the game screen switches to mode 6 with
			// the name buffer set to A-- and the cursor and selection at 0.
			if (GameConfig.screenRef.timer.check( GameConfig.score * 150 )){
				GameConfig.screenRef.mode = 6;
				GameConfig.screenRef.nameBuffer  = new StringBuffer(3);
				GameConfig.screenRef.nameBuffer.delete(0,2);
				GameConfig.screenRef.nameBuffer.append("A--");
				GameConfig.screenRef.cursor = 0;
				GameConfig.screenRef.selected = 0;
			}
			GameConfig.stageIndex = 0;
			GameConfig.loadingFlag = false;
			GameConfig.stageMode = 0; //0=Initial screen
		
			GameConfig.flagAg = false;
			GameConfig.flagDo = false;
			GameConfig.flagH  = false;
			GameConfig.flagAb = false;
			GameConfig.startFlag =  false;
			if (GameConfig.screenRef.titleImage == null)
			{
			try { GameConfig.screenRef.titleImage  = Image.createImage("/title/title.png"); }
			catch (IOException ex) {
			
			}}
			
		}
	
	public void prepare(){
		
		
		
	}

	public void drawTitle(Graphics g, int stage){
		g.setColor(GameConfig.colorWhite);
		
		if (stage==0) g.drawString("- Sea Beetle -", GameConfig.screenWidth/2, 12, Graphics.TOP|Graphics.HCENTER);
		if (stage==1) g.drawString("- Wing Beetle -", GameConfig.screenWidth/2, 12, Graphics.TOP|Graphics.HCENTER);
		if (stage==2) g.drawString("- Earth Beetle -", GameConfig.screenWidth/2, 12, Graphics.TOP|Graphics.HCENTER);
		if (stage==3) g.drawString("- Face It -", GameConfig.screenWidth/2, 12, Graphics.TOP|Graphics.HCENTER);
		
	}

	public void drawOverlay(Graphics g){
		

	}

	public void onPress(int key, int x, int y){
		

	}

	public void drawSprite(Graphics g, Actor actor, int x, int y){
		

	}

	public void handleCommand(int command){
		
		if (command==0){
			requestTransition();
			return;
		}
		
	}

	public void onTick(int stage){
	
		
	}

	public void onSelect(int item, boolean selected){
	
		if (item == 0){
			power = 0;
		}
	
	}

	public void resetCursor(int item){
	
		GameConfig.objectsRef.grid[0][0].x = 0;
		power = 0;
			
	}

	public void onPointer(int type, int value, int x, int y){
		
		if (type == 4){

			power++;
			// The first two type-4 events only raise power to 1 and then 2. From the third event
			// on, power stays pinned at 2, and each event adds 10 to the score and spawns an
			// object at the pointer position shifted right by 4 (for example, x 70 gives 4).
			if (power == 3){
				power = 2;
				GameConfig.objectsRef.spawn(5, 3, 0, x >> 4, y >> 4, 0);
				GameConfig.score += 10;
			}

		}
		
	}
	
	public void onResume(){
	
	
		
	}
	
	public void onShow(){
	
	
	
	}

	public void onHide(int stage){
	
		
	}

	public void setMusicTrack(int track){
		GameConfig.rowFlag = 5;
	}

	// spawns one to three flyers depending on power
	public void updateFlyers(int stage, int frame){
		// The spawn calls differ only in the x argument: 64 alone, 62 and 66, or all three. Any
		// other power value spawns nothing.
		if (power == 0){
			GameConfig.objectsRef.spawnEnemy(1, 2, 4, -3, 64, 120);
			return;
		}
		if (power == 1){
			GameConfig.objectsRef.spawnEnemy(1, 2, 4, -3, 62, 120);
			GameConfig.objectsRef.spawnEnemy(1, 2, 4, -3, 66, 120);
			return;
		}
		if (power == 2){
			GameConfig.objectsRef.spawnEnemy(1, 2, 4, -3, 62, 120);
			GameConfig.objectsRef.spawnEnemy(1, 2, 4, -3, 64, 120);
			GameConfig.objectsRef.spawnEnemy(1, 2, 4, -3, 66, 120);
		}
	}

}
