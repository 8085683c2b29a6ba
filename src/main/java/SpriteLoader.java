/**
 * Keeps 16 frame images for each sprite slot and loads or frees them per stage. updateFrames turns
 * maskIndex into one bit from maskTable, where indexes 0..6 and 7..13 give the same bits 1 to 64.
 * It tests that bit against maskShort for indexes up to 7 and against maskLong above 7, so index 9
 * checks bit 4 of maskLong. Slots used by a matching actor load /chars/img<slot>a<n>.png if not
 * already loaded; loaded slots no longer used drop their images.
 */
public class SpriteLoader{
	
	int x;
	int limit;
	int spare;
	int mask;
	int temp;
	ImageFrame[][] frames;
	boolean visible[];
	boolean loaded[];
	
	int[] maskTable;
	
	public SpriteLoader(){
		maskTable = new int[]{1,2,4,8,16,32,64,1,2,4,8,16,32,64};
		visible = new boolean[GameConfig.maxFrames];
		loaded = new boolean[GameConfig.maxFrames];
		this.frames = new ImageFrame[GameConfig.maxFrames][16];		
		limit = 0;
		while (limit<GameConfig.maxFrames){
			loaded[limit] = false;
			x = 0;
			while (x<16){
				this.frames[limit][x] = new ImageFrame();
				x++;
			}
			limit++;
		}
	}

	// loads the frames of every sprite used by an actor matching the mask, frees the others
	public void updateFrames(int maskIndex){
		
		mask = maskTable[maskIndex];
		x = 0;
		while (x<GameConfig.maxFrames){
			visible[x] = false;
			x++;
		}
		x = 0;
		while (x<GameConfig.maxObjects){
			if (GameConfig.objectsRef.actors[x] != null){
				if (maskIndex>7){
					temp = (GameConfig.objectsRef.actors[x].maskLong & mask);
				}else{
					temp = (GameConfig.objectsRef.actors[x].maskShort & mask);
				}
				if (temp==mask){
					visible[GameConfig.objectsRef.actors[x].spriteIndex] = true;
				}
			}
			x++;
		}
		x = 0;
		while (x < GameConfig.maxFrames){
			if (this.visible[x]){
				if (!loaded[x]){
					limit = 0;
					while (limit<16){
						this.frames[x][limit].load("/chars/img"+x+"a"+limit+".png");
						limit++;
					}
					loaded[x] = true;
				}
			}else
			if (loaded[x]){
				limit = 0;
				while (limit<16){
					this.frames[x][limit].image = null;
					limit++;
				}
				loaded[x] = false;
				System.gc();
			}
			x++;
		}
		System.gc();
		
	}
}
