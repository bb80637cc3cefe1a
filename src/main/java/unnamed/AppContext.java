package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import xunyangpay.inter.Pay;

/**
 * 计费上下文：程序唯一的计费对象，订购表单的回调，通道和服务器的管理
 */
public final class AppContext implements Pay, OrderListener {

	private static final String STORE = "channels"; // 保存更新通道的记录库
	private static AppContext instance;

	private final AppConfig config;
	final HostSelector selector = new HostSelector();
	private ChannelInfo[] channels; // 当前通道列表
	private ChannelInfo selectedChannel; // 最近一次订购使用的通道
	private int hostIndex = -1; // 选定的服务器，-1 为尚未连通
	private ActionListener updateListener; // 更新结束后通知

	private OrderForm form; // 当前订购的表单
	private String name; // 当前订购的业务名称
	private int smsTotal; // 需发送的计费短信数
	private int smsSent; // 已发送的计费短信数
	private boolean selecting; // 正在显示选择界面
	private boolean done; // 订购已结束
	private boolean paid; // 订购成功

	public static synchronized AppContext getInstance() {
		if (instance == null)
			instance = new AppContext();
		return instance;
	}

	AppContext() {
		try {
			config = new AppConfig(new DataInputStream(getClass()
					.getResourceAsStream("/pay.cfg")));
		} catch (IOException ex) {
			throw new RuntimeException(ex.toString());
		}
		// 所有服务器都指向配置的更新主机
		for (int i = 0; i < selector.hosts.length; i++) {
			selector.hosts[i] = config.updateHost;
		}
		channels = loadChannels();
		if (channels == null)
			channels = config.channels;
	}

	/**
	 * @return 记录库中保存的更新通道，没有时为 null
	 */
	private ChannelInfo[] loadChannels() {
		try {
			RecordStore rs = RecordStore.openRecordStore(STORE, false);
			ChannelInfo[] list = new ChannelInfo[rs.getNumRecords()];
			RecordEnumeration records = rs.enumerateRecords(null, null, false);
			while (records.hasNextElement()) {
				DataInputStream din = new DataInputStream(
						new ByteArrayInputStream(records.nextRecord()));
				list[din.readInt()] = new ChannelInfo(din);
			}
			rs.closeRecordStore();
			return list.length > 0 ? list : null;
		} catch (Exception ex) {
			return null; // 尚无更新
		}
	}

	public final boolean pay(MIDlet midlet, Displayable current, int price,
			String name, int index) {
		ChannelInfo channel = getChannel();
		if (channel == null)
			channel = getDefaultChannel();
		selectedChannel = channel;
		this.name = name;
		smsTotal = Math.max(price / channel.getFee(), 1);
		smsSent = 0;
		done = false;
		form = new OrderForm(name);
		form.setListener(this);
		Display display = Display.getDisplay(midlet);
		display.setCurrent(form);
		selecting = channel.getStatus() != 3; // 免提时直接发送
		if (selecting) {
			form.showSelectionInfo(channel.getTariffType(), channel.getProvider(),
					name, smsTotal, channel.getFee(), channel.getHotline());
		} else {
			form.showSending();
		}
		synchronized (this) {
			while (!done) {
				try {
					wait();
				} catch (InterruptedException ex) {
					ex.printStackTrace();
				}
			}
		}
		display.setCurrent(current);
		return paid;
	}

	/**
	 * 结束当前订购，唤醒等待的 pay
	 */
	synchronized void endOrder(boolean paid) {
		this.paid = paid;
		done = true;
		notifyAll();
	}

	/**
	 * 一条计费短信发送结束
	 */
	void onSmsSent(boolean sent) {
		if (!sent) {
			endOrder(false);
			return;
		}
		smsSent++;
		ChannelInfo channel = selectedChannel;
		if (smsSent < smsTotal) {
			form.showSentStatus(smsSent, smsTotal - smsSent, channel.getTariffType(),
					channel.getProvider(), name, channel.getFee(), channel.getHotline());
		} else {
			form.showPurchaseSuccess(channel.getContact());
		}
	}

	public final void onCancel() {
		if (selecting && config.getNetworkMode() == 1) {
			// 联网计费：先认证再发送
			selecting = false;
			form.showVerifyPrompt();
		} else {
			endOrder(false);
		}
	}

	public final void onConfirm() {
		selecting = false;
		form.showSending();
	}

	public final void onActivate() {
		endOrder(SmsSendTask.send(form, "sms://" + selectedChannel.getContact(),
				selectedChannel.getKeyword()));
	}

	public final void onSkipActivate() {
		endOrder(false);
	}

	public final void onVerify(boolean accepted) {
		if (accepted) {
			form.showConnecting();
		} else {
			endOrder(false);
		}
	}

	public final void exit(MIDlet midlet) {
		new AppController().start(midlet);
	}

	public final void gameStart() {
		selector.checkUpdate(this);
	}

	/**
	 * 更新通道，结束后通知 listener
	 */
	public final void showUpdate(ActionListener listener) {
		updateListener = listener;
		selector.checkUpdate(this);
	}

	/**
	 * 收到更新：通道个数和各通道，每个通道保存为一条记录（序号，通道）
	 */
	public final void onUpdateResponse(DataInputStream din) throws IOException,
			RecordStoreException {
		ChannelInfo[] list = AppConfig.readChannels(din);
		RecordStore rs = RecordStore.openRecordStore(STORE, true);
		for (int i = 0; i < list.length; i++) {
			ByteArrayOutputStream bout = new ByteArrayOutputStream();
			DataOutputStream dout = new DataOutputStream(bout);
			dout.writeInt(i);
			list[i].write(dout);
			byte[] data = bout.toByteArray();
			RecordEnumeration records = rs.enumerateRecords(new RecordIdFilter(this, i),
					null, false);
			if (records.hasNextElement()) {
				rs.setRecord(records.nextRecordId(), data, 0, data.length);
			} else {
				rs.addRecord(data, 0, data.length);
			}
			records.destroy();
		}
		rs.closeRecordStore();
		channels = list;
		updateEnded(false);
	}

	public final void onUpdateFailed() {
		updateEnded(true);
	}

	private void updateEnded(boolean failed) {
		ActionListener listener = updateListener;
		updateListener = null;
		if (listener != null)
			listener.onExit(failed);
	}

	public final ChannelInfo getChannel() {
		for (int i = 0; i < channels.length; i++) {
			if (channels[i].getCode().equals(config.priorityCode))
				return channels[i];
		}
		return null;
	}

	public final ChannelInfo getDefaultChannel() {
		return config.channels[0];
	}

	public final ChannelInfo[] getChannels() {
		return channels;
	}

	public final ChannelInfo getSelectedChannel() {
		return selectedChannel;
	}

	public final AppConfig getConfig() {
		return config;
	}

	public final String getPriorityCode() {
		return config.priorityCode;
	}

	public final String getServiceUrl() {
		return config.serviceUrl;
	}

	public final String getUserId() {
		return config.userId;
	}

	public final String getProductId() {
		return config.productId;
	}

	public final String getChannelId() {
		return config.channelId;
	}

	public final String getClientVersion() {
		return config.clientVersion;
	}

	public final int getHostIndex() {
		return hostIndex;
	}

	public final void setHostIndex(int hostIndex) {
		this.hostIndex = hostIndex;
	}
}
