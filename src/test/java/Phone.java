import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Before;
import org.microemu.app.Headless;

// Phone: each test starts ampe in MicroEmulator in-process, pauses its game thread through
// pauseApp, and drives the frames, keys and pointer presses itself
public class Phone{

	static GameCanvas canvas;

	@Before
	public void start() throws Exception{
		// a phone starts each MIDlet in a new VM: no score is left from the test before
		GameConfig.score = 0;
		// Cleared so the loop waits for this test's canvas, not the one before.
		GameConfig.canvasRef = null;
		Headless.main(new String[]{"--usesystemclassloader", "ampe"});
		while (GameConfig.canvasRef == null || GameConfig.canvasRef.gameThread == null){
			Thread.sleep(10);
		}
		canvas = GameConfig.canvasRef;
		// With the thread paused, only the tests' step calls advance frames.
		canvas.midlet.pauseApp();
		// Three frame times let a step already running finish.
		Thread.sleep(3*GameConfig.frameTimeMs);
	}

	@After
	public void stop(){
		canvas.quit = true;
	}

	static void steps(int count){
		while (count-- > 0){
			canvas.step();
		}
	}

	static void press(int action){
		// keyPressed takes a key code, so the game action is mapped back to one.
		canvas.keyPressed(canvas.getKeyCode(action));
	}

	// FIRE on the title, the stage loads, FIRE starts it
	static void startStage(){
		press(GameCanvas.FIRE);
		steps(6);
		press(GameCanvas.FIRE);
		steps(1);
	}

	// paints the canvas once the pending repaints are done
	static int[] screen(){
		canvas.serviceRepaints();
		Image image = Image.createImage(canvas.getWidth(), canvas.getHeight());
		// paint draws into an image, since the canvas's own pixels cannot be read.
		canvas.paint(image.getGraphics());
		int rgb[] = new int[image.getWidth()*image.getHeight()];
		image.getRGB(rgb, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
		return rgb;
	}

	// whether the screen has a white pixel (text) in the rectangle
	static boolean white(int screen[], int left, int top, int right, int bottom){
		int width = canvas.getWidth();
		int y = top;
		while (y < bottom){
			int x = left;
			while (x < right){
				// Alpha is masked off.
				if ((screen[y*width + x] & 0xffffff) == 0xffffff){
					return true;
				}
				x++;
			}
			y++;
		}
		return false;
	}

}
