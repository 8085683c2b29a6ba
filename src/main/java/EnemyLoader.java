import java.io.DataInputStream;

// EnemyLoader class:
// reads a stage's adder file, a count then (step as a short, kind, frame, speed, x) an entry,
// and sends out the entries of each step aimed at the cannon
class EnemyLoader{

	/**
	 * Starts empty, so update does nothing until a file has loaded.
	 */
	byte entries[][] = new byte[0][];

	public void loadFile(String name){
		try{
			DataInputStream datainputstream =
				new DataInputStream(getClass().getResourceAsStream("/sets/"+name));
			// The count is a signed byte, and each entry is 6 bytes.
			entries = new byte[datainputstream.readByte()][6];
			int i = 0;
			while (i < entries.length){
				datainputstream.readFully(entries[i]);
				i++;
			}
			datainputstream.close();
		}catch (Exception exception){
		}
	}

	public void update(int step){
		int i = 0;
		while (i < entries.length){
			byte entry[] = entries[i];
			// Bytes 0 and 1 form an unsigned big-endian step: 0x01,0x2C gives step 300.
			if (((entry[0] & 255) << 8 | (entry[1] & 255)) == step){
				// Each entry starts at the top edge (y 0), at the x in byte 5, heading towards
				// 64,120.
				GameConfig.objectsRef.spawnEnemy(entry[2], entry[3], entry[4],
					RotationTable.directionIndex(entry[5], 0, 64, 120), entry[5], 0);
			}
			i++;
		}
	}

}
