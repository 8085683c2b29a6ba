// Actor class:
// a kind of object: its sprite, the stages that use it (masks) and its side
// (0 the player's flyers, 1 enemies, 2 items)
class Actor{

	/**
	 * side picks the row of ObjectManager.grid that sprites of this kind use. Every field is read
	 * as one signed byte.
	 */
	int spriteIndex, maskShort, maskLong, side;

}
