package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
 * 通道列表菜单，最后一项为服务链接
 */
public final class ListMenu extends List implements CommandListener {

	private final ActionListener listener;
	private final Command exitCommand = new Command("退出", Command.EXIT, 1);
	private int channelCount; // 列表中通道项的个数

	public ListMenu(String title, ActionListener listener) {
		super(title, List.IMPLICIT);
		this.listener = listener;
		addCommand(exitCommand);
		setCommandListener(this);
	}

	/**
	 * 列出各通道的标题和服务链接
	 */
	public final void showChannels(ChannelInfo[] channels) {
		deleteAll();
		for (int i = 0; i < channels.length; i++) {
			append(channels[i].toString(), null);
		}
		append("客服服务", null);
		channelCount = channels.length;
	}

	/**
	 * 提示通道已过期，只留服务链接
	 */
	public final void showExpired() {
		deleteAll();
		append("通道已过期，请更新", null);
		append("客服服务", null);
		channelCount = 0;
	}

	public final void commandAction(Command c, Displayable d) {
		if (c == exitCommand) {
			listener.exitApp();
		} else if (c == List.SELECT_COMMAND) {
			int index = getSelectedIndex();
			if (index < channelCount) {
				listener.openItemLink(index);
			} else {
				listener.openServiceLink();
			}
		}
	}
}
