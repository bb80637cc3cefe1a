package xunyangpay.inter;

import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

/**
 * 计费接口
 */
public interface Pay {

	/**
	 * 进行一次订购，阻塞直到订购结束，需在非界面线程中调用
	 * 
	 * @return true: 订购成功
	 */
	boolean pay(MIDlet midlet, Displayable current, int price, String name, int index);

	/**
	 * 退出时显示通道列表
	 */
	void exit(MIDlet midlet);

	/**
	 * 游戏开始，后台检查通道更新
	 */
	void gameStart();
}
