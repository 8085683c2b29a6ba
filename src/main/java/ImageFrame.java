import javax.microedition.lcdui.Image;

// ImageFrame class:
// one frame of a sprite; the image stays null when its file is missing
class ImageFrame{

	Image image;

	public void load(String path){
		try{
			// Any failure, a missing file included, leaves image null, and ObjectManager.draw
			// skips null images.
			image = Image.createImage(path);
		}catch (Exception exception){
			image = null;
		}
	}

}
