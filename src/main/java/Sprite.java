// Sprite class:
// one object on the screen: its position, its velocity, its kind and its frame
class Sprite{

	int x, y, dx, dy, kind, frame;
	boolean active;

	/**
	 * Applied to every slot at a stage start. active false is what frees a slot.
	 */
	public void clear(){
		x = 0;
		y = 0;
		dx = 0;
		dy = 0;
		kind = 0;
		frame = 0;
		active = false;
	}

}
