package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/*
 *游戏的MIDlet,显示游戏画布
 */

public class smrMIDlet extends MIDlet{

	smrCanvas canvas;

	protected void startApp(){
		if(canvas==null){canvas=new smrCanvas(this);}
		Display.getDisplay(this).setCurrent(canvas);
	}

	protected void pauseApp(){
	}

	protected void destroyApp(boolean unconditional){
		if(canvas!=null){canvas.ACTION=false;}
	}
}
