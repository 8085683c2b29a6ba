/**
 * Groups per-instance byte state with six byte arrays sized by gridHeight and one Sprite per
 * column sized by gridWidth. The sizes are read from GameConfig at construction, so later grid
 * changes do not resize an existing instance.
 */
class TileMap
{
  
	byte flagsA;
	byte flagsB;
	
  byte rowX[];
  byte rowY[];
  byte rowZ[];
  byte colA[];
  byte colB[];
  byte colC[];
  Sprite cells[];
  byte code;
  byte state;
  byte hp;
  byte speed;
  byte pos[];
  byte trail[][];
  byte history[][];
  byte spawnCount;
  byte timer;
  byte kind;
  byte layer;

  public TileMap()
  {
    rowX = new byte[GameConfig.gridHeight];
    rowY = new byte[GameConfig.gridHeight];
    rowZ = new byte[GameConfig.gridHeight];
    colA = new byte[GameConfig.gridHeight];
    colB = new byte[GameConfig.gridHeight];
    colC = new byte[GameConfig.gridHeight];
    cells = new Sprite[GameConfig.gridWidth];
    pos = new byte[3];
    trail = new byte[3][2];
    history = new byte[3][2];
    for(int i = 0; i < GameConfig.gridWidth; i++)
      cells[i] = new Sprite();
    
  }
}
