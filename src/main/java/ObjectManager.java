import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// ObjectManager class:
// holds the kinds of objects and a row of sprites for each side: moves, hits, picks and draws them
class ObjectManager{

	Actor actors[];
	SpriteLoader stageLoader;
	Sprite grid[][];

	// reads the actors: a count, then (spriteIndex, maskShort, maskLong, side) an actor
	public void init(){
		// Only the first count slots get an Actor, so every kind a sprite uses must be below
		// count.
		actors = new Actor[GameConfig.maxObjects];
		try{
			DataInputStream datainputstream =
				new DataInputStream(getClass().getResourceAsStream("/sets/actors.ame"));
			int count = datainputstream.readByte();
			int i = 0;
			while (i < count){
				actors[i] = new Actor();
				actors[i].spriteIndex = datainputstream.readByte();
				actors[i].maskShort = datainputstream.readByte();
				actors[i].maskLong = datainputstream.readByte();
				actors[i].side = datainputstream.readByte();
				i++;
			}
			datainputstream.close();
		}catch (Exception exception){
		}
		// Rows are the sides: 0 holds the cursor and flyers, 1 enemies, 2 items.
		grid = new Sprite[3][GameConfig.maxEnemies];
		int row = 0;
		while (row < 3){
			int i = 0;
			while (i < GameConfig.maxEnemies){
				grid[row][i] = new Sprite();
				i++;
			}
			row++;
		}
		stageLoader = new SpriteLoader();
	}

	// clears every sprite and puts the cursor at the screen's centre
	public void start(){
		int row = 0;
		while (row < 3){
			int i = 0;
			while (i < GameConfig.maxEnemies){
				grid[row][i].clear();
				i++;
			}
			row++;
		}
		grid[0][0].x = GameConfig.screenWidth/2;
		grid[0][0].y = GameConfig.screenHeight/2;
		grid[0][0].frame = GameConfig.heroFrame;
		grid[0][0].active = true;
	}

	// puts a sprite at the centre of the 16-pixel cell (col,row)
	public void spawn(int kind, int frame, int speed, int col, int row, int angle){
		// The angle moves ahead of x,y here: col 2, row 2 gives 40,40.
		spawnEnemy(kind, frame, speed, angle, col*16 + 8, row*16 + 8);
	}

	// puts a sprite in the first free slot of its side's row (row 0 from slot 1: slot 0 is the cursor)
	public void spawnEnemy(int kind, int frame, int speed, int angle, int x, int y){
		int side = actors[kind].side;
		// The row 0 search starts at 1, so the cursor's slot 0 is never taken.
		int i = (side == 0) ? 1 : 0;
		while (i < GameConfig.maxEnemies && grid[side][i].active){
			i++;
		}
		// A full row drops the new sprite without notice.
		if (i == GameConfig.maxEnemies){
			return;
		}
		// The result lands in RotationTable.offset. Per the tests, speed 16 at angle 0 gives
		// 0,-16.
		RotationTable.computeRotation(speed, angle);
		Sprite sprite = grid[side][i];
		sprite.kind = kind;
		sprite.frame = frame;
		sprite.x = x;
		sprite.y = y;
		sprite.dx = RotationTable.offset[0];
		sprite.dy = RotationTable.offset[1];
		sprite.active = true;
	}

	// one frame: sprites move, flyers hit enemies, what leaves the screen is freed
	public void update(){
		int row = 0;
		while (row < 3){
			// Slot 0 of row 0 is the cursor: keys move it, never this loop.
			int i = (row == 0) ? 1 : 0;
			while (i < GameConfig.maxEnemies){
				Sprite sprite = grid[row][i];
				if (sprite.active){
					sprite.x += sprite.dx;
					sprite.y += sprite.dy;
					// The test uses the centre point, so a sprite leaves once its centre crosses
					// an edge.
					if (sprite.x < 0 || sprite.y < 0
						|| sprite.x >= GameConfig.screenWidth || sprite.y >= GameConfig.screenHeight){
						sprite.active = false;
						// an enemy that gets past the cannon costs a life
						if (row == 1 && sprite.y >= GameConfig.screenHeight){
							GameConfig.lives--;
							GameConfig.flowRef.resetCursor(0);
						}
					}else
					if (row == 0){
						// Row 0 runs before row 1, so a flyer meets enemies where they stood last
						// frame, and removes at most one.
						Sprite enemy = find(1, sprite.x, sprite.y);
						if (enemy != null){
							enemy.active = false;
							sprite.active = false;
							GameConfig.score++;
						}
					}
				}
				i++;
			}
			row++;
		}
	}

	// picks the item under x,y
	public void pick(int x, int y){
		Sprite item = find(2, x, y);
		// onPointer sees the item before its slot is freed.
		if (item != null){
			GameConfig.flowRef.onPointer(item.kind, item.frame, item.x, item.y);
			item.active = false;
		}
	}

	// the first sprite of the row that touches x,y
	Sprite find(int row, int x, int y){
		int i = 0;
		while (i < GameConfig.maxEnemies){
			Sprite sprite = grid[row][i];
			// Both axes within 7 pixels, a 15 by 15 square around the centre.
			if (sprite.active && Math.abs(sprite.x - x) < 8 && Math.abs(sprite.y - y) < 8){
				return sprite;
			}
			i++;
		}
		return null;
	}

	// items first, then enemies, then the cursor and the flyers
	public void draw(Graphics g){
		// Rows are drawn 2, 1, 0, so the cursor and flyers end on top.
		int row = 3;
		while (row > 0){
			row--;
			int i = 0;
			while (i < GameConfig.maxEnemies){
				Sprite sprite = grid[row][i];
				if (sprite.active){
					Actor actor = actors[sprite.kind];
					Image image = stageLoader.frames[actor.spriteIndex][sprite.frame].image;
					if (image != null){
						g.drawImage(image, sprite.x, sprite.y, Graphics.HCENTER|Graphics.VCENTER);
					}
					// Called even when the frame has no image.
					GameConfig.flowRef.drawSprite(g, actor, sprite.x, sprite.y);
				}
				i++;
			}
		}
	}

}
