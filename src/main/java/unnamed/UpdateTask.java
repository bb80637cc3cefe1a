/*
 * Runs one update request off the UI thread. It reuses the host index cached in AppContext or
 * picks one through HostSelector, posts the client's identifiers to that host, and hands the reply
 * or a failure back to AppContext. Each path ends in onUpdateResponse or onUpdateFailed.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

final class UpdateTask implements Runnable {
	
	/**
	 * 关联的服务器选择器
	 */
	private final HostSelector selector;
	/**
	 * 提交的客户端数据和用于回调的参数封装
	 */
	private final AppContext request;

	UpdateTask(HostSelector parent, AppContext request) {
		this.selector = parent;
		this.request = request;
	}

	public final void run() {
		// 如果没有合适的主机，查询确定
		if (this.request.getHostIndex() == -1) {
			int host = this.selector.pickHost(this.request.getConfig().getNetworkMode());
			if (host != -1) {
				// The chosen index is stored, so later runs skip host selection.
				this.request.setHostIndex(host);
			}
		}
		// 无可用主机，返回
		if (this.request.getHostIndex() == -1) {
			this.request.onUpdateFailed(); // 无可用主机
			return;
		}
		// 经转发主机访问时，先探测一次
		if (this.request.getHostIndex() != 0 && (HostSelector.fallbackAllowed)) {
			// This probe runs only until a forwarded probe succeeds, since that success clears
			// fallbackAllowed; its result does not change the steps below.
			selector.pingHost(this.request.getHostIndex());
		}
		// 向选定的主机提交更新请求
		HttpConnection conn = null;
		DataOutputStream dos = null;
		DataInputStream dis = null;
		try {
			String url = "http://" + selector.hosts[this.request.getHostIndex()] + "/bbx/update_v7.2.jsp";
			conn = (HttpConnection) Connector.open(url);
			conn.setRequestMethod("POST");
			if (this.request.getHostIndex() != 0)
				conn.setRequestProperty("X-Online-Host", selector.hosts[0]);
			dos = conn.openDataOutputStream();
			// The server must read these four UTF strings in this order: user, product, channel,
			// client version.
			dos.writeUTF(this.request.getUserId());
			dos.writeUTF(this.request.getProductId());
			dos.writeUTF(this.request.getChannelId());
			dos.writeUTF(this.request.getClientVersion());
			dos.flush();
			int rc = conn.getResponseCode();
			if (rc == HttpConnection.HTTP_OK) {
				dis = conn.openDataInputStream();
				// The finally block closes the stream after this call returns, so the callback
				// must read everything it needs before returning. An exception it throws is caught
				// and also leads to onUpdateFailed.
				this.request.onUpdateResponse(dis);
			} else {
				this.request.onUpdateFailed(); // 请求失败
			}
			return;
		} catch (Exception ex) {
			ex.printStackTrace();
			this.request.onUpdateFailed(); // 请求失败
			return;
		} finally {
			HostSelector.close(dis, dos, conn);
		}
	}

}
