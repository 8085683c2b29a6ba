/*
 * Provides integer angle math over a circle of 128 direction steps. The constructor loads a
 * 256-byte table of 128 value pairs. computeRotation scales the pair for an angle into offset, and
 * directionIndex maps the vector between two points to one of the 128 steps. Results and
 * intermediate values live in static fields shared by all callers.
 */
import java.io.InputStream;

class RotationTable{
	
	static byte[] sampleTable = new byte[256];
	static int xDelta;
	static int yDelta;
	static int absX;
	static int absY;
	static int cellIndex;
	static int octant;
	
	static int[] offset = new int[2];
	
	public RotationTable(){
		GameConfig.rotationRef = this;
		try{
			InputStream inputstream = getClass().getResourceAsStream("/sets/rot.set");
			// The first read consumes two leading bytes; the second read then fills the whole
			// table from index 0, overwriting them.
			inputstream.read(sampleTable, 0, 2);
			inputstream.read(sampleTable, 0, 256);
			inputstream.close();
		}catch (Exception exception){
		}
	}
	
	/**
	 * Stores the scaled table pair of the given angle in offset.
	 * 
	 * @param   magnitude   the vector value
	 * @param   angle   the angle index
	 */
	public static void computeRotation(int magnitude, int angle){
		
		// Angles 0..127 come out unchanged and 128..255 drop by 128, so 200 becomes 72. The result
		// must lie in 0..127 to index the table.
		if (angle < 128) {
			angle += 128;
		}
		if (angle >= 128) {
			angle -= 128;
		}
		// Integer division truncates toward zero: a table byte of -8 with magnitude 3 gives -24/16
		// = -1.
		offset[0] = (sampleTable[angle*2] * magnitude)/16;
		offset[1] = (sampleTable[angle*2+1] * magnitude)/16;
		
	}
	
	// returns the direction from source to target as an index from 0 to 127
	public static int directionIndex(int sourceX, int sourceY, int targetX, int targetY){
		
		// difference between source and target
		xDelta = (targetX - sourceX);
		yDelta = (targetY - sourceY);
		absX = xDelta;
		absY = yDelta;
		if (absX<0){
			absX = -absX;
		}
		if (absY<0){

			absY = -absY;
	
		}
		
		if (xDelta<0){
			
			if (yDelta<0){
				
				if (absY>absX){
					
					// Inside an octant, the ratio of the smaller to the larger difference is
					// scaled by 1024 and then to 0..15. For dx -3, dy -6 this gives 512*15/1024 =
					// 7, which is also the final result.
					cellIndex = ((absX * 1024) / (absY) ) * 15 / 1024;
					octant = 0;
					
				}else
				if (absY<absX){
				
					cellIndex = 15 - ( ( (absY * 1024) / (absX) ) * 15 / 1024 );
					octant = 1;
					
				}else{
					
					cellIndex = 15;
					octant = 0; // DIAGONAL
				}
				
			}else
			if (yDelta>0){

				if (absY>absX){

					cellIndex = 15 - ( ( absX * 1024 ) / absY * 15 / 1024 );
					octant = 3;
					
				}else
				if (absY<absX){

					cellIndex = ( absY * 1024 ) / absX * 15 / 1024;
					octant = 2;
					
				}else{
					
					cellIndex = 47;
					octant = 0; // DIAGONAL
					
				}
			
			}else{
				
				cellIndex = 31;
				octant = 0;
				
			}
		
		}else
		if (xDelta>0){

			if (yDelta<0){

				if (absY>absX){

					cellIndex = 15 - ( ( absX * 1024 ) / ( absY) * 15 / 1024 );
					octant = 7;
							
				}else
				if (absY<absX){

					cellIndex = ( absY * 1024 ) / absX * 15 / 1024;
					octant = 6;
							
				}else{
					
					cellIndex = 111;
					octant = 0; // DIAGONAL
					
				}
				
			}else
			if (yDelta>0){
				
				if (absY>absX){

					cellIndex = ( ( absX * 1024 ) / ( absY) ) * 15 / 1024;
					octant = 4;
					
				}else
				if (absY<absX){

					cellIndex = 15 - ( ( absY * 1024 ) / (absX) ) * 15 / 1024;
					octant = 5;
					
				}else{
					
					cellIndex = 79;
					octant = 0; // DIAGONAL
					
				}
				
			}else{
				
				cellIndex = 95;
				octant = 0;
				
			}

		}else
		if (yDelta<0){
			
			cellIndex = 0;
			octant = 0;
		
		}else{
			
			cellIndex = 63;
			octant = 0;
			
		}

		// Each octant spans 16 steps. Results run from 0 (straight up, negative y) through 31
		// (left), 63 (down) and 95 (right), with exact diagonals at 15, 47, 79 and 111. Equal
		// points give 63.
		octant = octant*16;
		octant += cellIndex;
		if (octant < 0) {
			octant += 128;
		}
		if (octant >= 128) {
			octant -= 128;
		}
			
		return octant;

	}

}
