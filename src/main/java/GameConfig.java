/*
 * Holds the game's settings and running state as static fields that the other classes read and
 * write directly, with no accessors or locking. ampe.startApp overwrites many of these defaults
 * from a one-byte-per-field settings resource. Constructors such as those of LevelFlow and
 * RotationTable store themselves in the reference fields. LevelFlow drives stage loading through
 * loadingFlag, readyFlag, startFlag, stageMode and stageIndex. Array sizes elsewhere come from the
 * byte limits here, so those limits must be set before such objects are built.
 */
import javax.microedition.lcdui.Font;

// GAME SETTINGS
// The variables of this class are read and modified globally by the other classes
class GameConfig
{
	static boolean soundEnabled = false;
	
	final static byte noneState = 0;
	final static byte noneValue = -1;

	static int screenWidth = 128;
	static int screenHeight = 128;
	
	static int cameraX = 0;
	static int cameraY = 0;
	
	static byte gridWidth  = 5;
	static byte gridHeight = 5;
	static byte maxObjects = 40;
	/**
	 * Number of sprite slots in SpriteLoader, so every actor's spriteIndex must be below it.
	 */
	static byte maxFrames = 40;
	static byte maxEnemies = 40;
	static byte tileSize = 8;
	/**
	 * Derived from the grid size: with the 5 by 5 defaults it is 5*9 + 5*6 + 25 = 100. ampe
	 * recomputes it after reading the grid size, because this initializer only sees the defaults.
	 */
	static int playAreaSize = (gridWidth * 9) + (gridHeight * 6) + 25;
	static byte maxPlayers = 10;
	
	static byte heroState = 0;
	
	static int heroFrame = 0;
	static int counterArray[] = {0,0,0,0};
	
	static int lives = 0;
	
	static byte speed = 0;
	static byte stageCount = 0;
	
	static byte fps = 20; //frames per second
	/**
	 * Kept equal to 1000 / fps by ampe.startApp, so at 20 fps a frame lasts 50 ms.
	 */
	static long frameTimeMs = 50; // milliseconds
	
	static byte pointsDelta = 0;
	static byte stepIndex = 0;
	
	static byte flagAi = 0;
	static boolean flagR = false;
  
	static int scoreBase = 0; 
	static int lastKey = 0;
	static int[] keyBuffer = new int[2];
	
	static boolean isDemo = false;
	static byte gameMode = 0;
	
	static byte modeK = 0;
	static byte modeC = 0;
	static byte modeN = 0;
	static byte charBase = 48;
	static byte cursorU = 0;
	
	static byte soundOn = 1;
	static byte levelPart = 2;
	static byte levelMode = 1;
	static byte difficulty = 2;
	
	static byte lastInput = 0;
	
	static byte modeI = 0;
	
	static int score = 0;
	static byte lifeMax = 3;
	
	static byte sceneIndex = 0;
	static byte drawFlag = 0;
	
	static byte ammo = 0;
	
	static byte rowFlag = 0;
	static byte spawnFlag = 0;
	
	final static byte stateC = 0;
	final static byte stateByte = 1;
	final static byte stateH = 2;
	/**
	 * LevelFlow.resetGame sets this to 0 for the initial screen, and LevelFlow sets it to 1 when a
	 * loaded stage starts.
	 */
	static byte stageMode = 0;
	static byte stageIndex = 0;
	
	static boolean transitionFlag = false;
	
	static int timerCount = 0;
	static int levelStep = 0;
	
	static int gravity = 0;
	
	static int menuIndex = 0;
	
	static boolean flagAr = false;
	static boolean flagAo = false;
	static boolean flagAn = false;
	
	static boolean musicOn = true;
	
	static int bonus = 0;
	
	static Font fontMain;
	static Font fontSmall;
	
	static int offsetY = 0;
	static int offsetX = 0;
	static int tickCount = 0;
	
	static boolean flagH = false;
	static boolean flagAb = false;
	static boolean flagDo = false;
	static boolean flagAg = false;
	static boolean startFlag = false;
	
	static boolean flagAf = false;
	static boolean flagAm = false;
	
	// references to different game interface parts:
	static LevelFlow flowRef;
	static MapRenderer renderRef;
	static ObjectManager objectsRef;
	static Timer pagesRef;
	static RotationTable rotationRef;
	static SoundManager soundRef;
	static EnemyLoader enemiesRef;
	static GameCanvas canvasRef;
	static TitleScreen titleRef;
	static GameScreen screenRef;
	
	//Colors
	static int colorRed = 0xff0000;
	static int colorGreen = 0x00ff00;
	static int colorYellow = 0xffff00;
	static int colorBlue = 0x0000ff;
	static int colorWhite = 0xffffff;
	static int colorGray = 0x646464;
	static int colorMaroon = 0x810f0f;
	static int colorDark = 0x600a0a;
	static int colorDarkest = 0x3c0808;
	
	static int zeroCount = 0;
	static int zeroIndex = 0;
	
	static final byte dirUp = 0;
	static final byte dirRight = 1;
	static final byte dirDown = 2;
	static final byte dirLeft = 3;
	
	static boolean loadingFlag = false;
	static boolean readyFlag = false;
	
	static int hintCount = 0;
	
}
