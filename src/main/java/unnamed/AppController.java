/*
 * Drives the app's top level: start and resume store the current MIDlet and put the channel menu
 * on screen. The two link methods hand a URL to the platform, then either end the MIDlet or let
 * AppContext show an update when the active channel has expired. The active channel is the
 * selected one if set, else the default one. start or resume must run first, since every other
 * method uses the stored MIDlet.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * 应用程序的交互控制器
 */
public final class AppController implements ActionListener {

	private MIDlet midlet; // 当前的MIDlet对象
	private ListMenu listMenu = new ListMenu("", this); // 记录程序主通道列表
	
	public final void openItemLink(int index) {
		// 打开指定的通道
		try {
			// The index goes straight into the channel array. A bad index or a failed platform
			// request is only printed, and the expiry check below still runs.
			midlet.platformRequest(AppContext.getInstance().getChannels()[index]
					.getCode());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		ChannelInfo channel;
		if (AppContext.getInstance().getSelectedChannel() != null)
			channel = AppContext.getInstance().getSelectedChannel();
		else
			channel = AppContext.getInstance().getDefaultChannel();
		if (channel.isExpired()) {
			//通道已过期，交由上下文处理
			AppContext.getInstance().showUpdate(this);
		} else {
			//退出自己
		midlet.notifyDestroyed();}
	}

	public final void start(MIDlet midlet) {
		this.midlet = midlet;
		// 显示通道列表
		this.listMenu.showChannels(AppContext.getInstance().getChannels());
		Display.getDisplay(midlet).setCurrent(listMenu);
	}

	public final void resume(MIDlet midlet) {
		// 更新到当前的MIDlet对象引用
		this.midlet = midlet;
		// 重新显示，判定更新情况
		ChannelInfo channel;
		if (AppContext.getInstance().getSelectedChannel() != null)
			channel = AppContext.getInstance().getSelectedChannel();
		else
			channel = AppContext.getInstance().getDefaultChannel();
		// An expired active channel shows the expired screen instead of the channel list, so it is
		// reported again on every resume.
		if (channel.isExpired()) {
			this.listMenu.showExpired();
		} else {
			this.listMenu.showChannels(AppContext.getInstance().getChannels());
		}
		Display.getDisplay(midlet).setCurrent(listMenu);
	}

	public final void exitApp() {
		midlet.notifyDestroyed();
	}

	public final void openServiceLink() {
		// 打开服务链接
		try {
			midlet.platformRequest(AppContext.getInstance().getServiceUrl());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		ChannelInfo channel;
		if (AppContext.getInstance().getSelectedChannel() != null)
			channel = AppContext.getInstance().getSelectedChannel();
		else
			channel = AppContext.getInstance().getDefaultChannel();
		if (channel.isExpired()) {
			//通道已过期，交由上下文处理
			AppContext.getInstance().showUpdate(this);
		} else {
			//退出自己
		
		midlet.notifyDestroyed();}
	}

	public final void onExit(boolean tryAgain) {
		//退出自己
		midlet.notifyDestroyed();
	}
}
