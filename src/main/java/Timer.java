import java.io.DataInputStream;

// Timer class:
// a mark that a value has to pass: the stage's length read from its page, or the record
class Timer{

	Pager pager;
	/**
	 * Starts at 0. check only raises it, but loadPage may set any short.
	 */
	int mark;

	public void init(){
		pager = new Pager();
	}

	// the page holds the stage's length in steps (a short)
	public void loadPage(String name){
		try{
			DataInputStream datainputstream =
				new DataInputStream(getClass().getResourceAsStream("/sets/"+name));
			// A failed read keeps the previous mark.
			mark = datainputstream.readShort();
			datainputstream.close();
		}catch (Exception exception){
		}
	}

	// true when the value passes the mark, which then moves to it
	public boolean check(int value){
		// Strictly greater: with mark 5, a value of 6 passes but 5 does not.
		if (value > mark){
			mark = value;
			return true;
		}
		return false;
	}

}
