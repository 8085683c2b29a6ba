// SoundManager class:
// keeps whether the sound is on; the game has no sound to play
class SoundManager{

	/**
	 * Only stored: nothing in this class reads it.
	 */
	boolean enabled;

	public void setEnabled(boolean enabled){
		this.enabled = enabled;
	}

}
