package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * 程序的配置，随程序发布的资源 /pay.cfg
 */
public final class AppConfig {

	final String priorityCode; // 优先通道识别码
	final String serviceUrl; // 服务链接
	private final int networkMode; // 网络模式，1 时可联网计费
	final String userId;
	final String productId;
	final String channelId;
	final String clientVersion;
	final String updateHost; // 更新服务器 host:port
	final ChannelInfo[] channels; // 内置通道，第一个为默认通道

	AppConfig(DataInputStream din) throws IOException {
		this.priorityCode = din.readUTF();
		this.serviceUrl = din.readUTF();
		this.networkMode = din.readInt();
		this.userId = din.readUTF();
		this.productId = din.readUTF();
		this.channelId = din.readUTF();
		this.clientVersion = din.readUTF();
		this.updateHost = din.readUTF();
		this.channels = readChannels(din);
	}

	/**
	 * 读取通道个数和各通道
	 */
	static ChannelInfo[] readChannels(DataInputStream din) throws IOException {
		ChannelInfo[] list = new ChannelInfo[din.readInt()];
		for (int i = 0; i < list.length; i++) {
			list[i] = new ChannelInfo(din);
		}
		return list;
	}

	public final int getNetworkMode() {
		return networkMode;
	}
}
