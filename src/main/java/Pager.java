import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Pager class:
// draws the background scrolled down by the view's y, which wraps at the background's height
class Pager{

	Image background;
	Sprite view;

	public void attach(Image background, Sprite view){
		this.background = background;
		this.view = view;
	}

	public void scroll(){
		// With y 478, speed 4 and height 480, y wraps to 2.
		view.y = (view.y + GameConfig.speed) % background.getHeight();
	}

	public void draw(Graphics g){
		g.drawImage(background, 0, view.y, Graphics.TOP|Graphics.LEFT);
		// This second copy sits one height above and fills the gap the first leaves at the top.
		g.drawImage(background, 0, view.y - background.getHeight(), Graphics.TOP|Graphics.LEFT);
	}

}
