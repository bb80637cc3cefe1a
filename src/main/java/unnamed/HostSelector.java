/*
 * Finds a reachable server and starts the update request. pickHost probes candidate hosts chosen
 * by network mode, each in its own PingTask thread that writes into a shared per-host result
 * array, and polls that array with half-second sleeps. pingHost performs one probe, and close
 * releases a request's streams and connection. checkUpdate runs UpdateTask on a new thread, which
 * relies on these helpers.
 */
package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * 服务器主机地址选择器和自动更新调用器
 */
public final class HostSelector {
	
	/**
	 * 服务器地址列表，0 为服务器本身，其余经 X-Online-Host 转发
	 */
	String[] hosts = { 
			"203.0.113.140:82",
			"10.0.0.172:80",
			"10.0.0.165:80",
			"10.0.0.200:80"
			};
	
	
	/**
	 * Static, so it is shared by every selector. The first successful probe through a forwarded
	 * host clears it, and after that UpdateTask skips its pre-request probe.
	 */
	static boolean fallbackAllowed = true; // 经转发主机连通前为 true
	
	/**
	 * @param index
	 * @return true: 可以ping通
	 */
	boolean pingHost(int index) {
		//查询是否能够连接指定服务器
		HttpConnection conn = null;
		DataOutputStream dos = null;
		try{
			String url = "http://" + this.hosts[index] + "/v4/getkb.jsp";
			conn = (HttpConnection) Connector.open(url);
			conn.setRequestMethod("POST");
			if (index != 0)
				conn.setRequestProperty("X-Online-Host", this.hosts[0]);
			dos = conn.openDataOutputStream();
			dos.flush();
			// Any status code counts as reachable; only an exception gives false.
			conn.getResponseCode();
			//经转发主机连通成功，之后不再探测
			if (fallbackAllowed && index != 0) {
				fallbackAllowed = false;
			}
			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		} finally {
			close(null, dos, conn);
		}
	}

	/**
	 * 关闭一次请求用过的流和连接，未打开的为 null
	 */
	static void close(InputStream in, OutputStream out, HttpConnection conn) {
		// Closes input, then output, then the connection. An IOException from one is printed and
		// skips the closes after it.
		try {
			if (in != null)
				in.close();
			if (out != null)
				out.close();
			if (conn != null)
				conn.close();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * 根据网络模式，选择可用的服务器
	 * 
	 * @param mode
	 *            网络模式，决定探测哪些主机
	 * @return -1: 无可用服务器，否则返回中服务器列表中的索引
	 */
	int pickHost(int mode) {
		int[] IDList;
		// 依网络模式生成host id优先级列表
		if (mode == 1) {
			IDList = new int[] { 0, 1 };
		} else if (mode == 3) {
			IDList = new int[] { 3 };
		} else {
			IDList = new int[] { 0, 2 };
		}
		// 返回值
		int result = -1;
		int[] testList = new int[this.hosts.length]; // 按host id记录结果
		// 依次以当前id开始一组检测线程，并等待其中的可用服务器
		for (int i = 0; result == -1 && i < IDList.length; i++) {
			int curID = IDList[i]; // 当前要检测的host id
			new Thread(new PingTask(this, testList, curID)).start(); // 检测当前id
			if (i < IDList.length - 1) { // 如果还有后续id等待检测
				// 最多等待curID十秒，如果期间有结果，即退出本轮等待
				for (int j = 0; testList[curID] == 0; j++) {
					if (j >= 20)
						break;
					try {
						Thread.sleep(500); // 每次等待半秒
					} catch (InterruptedException ex) {
						ex.printStackTrace();
					}
				}
				// 当前ID可用，选定为返回值
				if (testList[curID] == 1) {
					result = curID;
				}
			}
		}
		// 再等待有可用的服务器，或者所有服务器都已经超时
		for (int i = 0, allDone; i < 60; i++) {
			// 遍历所有服务器，如果其中有可用的，停止继续等待，否则继续
			allDone = 0;
			// allDone becomes 1 while any candidate still reads 0 (pending); values other than 0
			// and 1 count as finished. IDs are checked in list order, so a late success on an
			// earlier host still wins. If a result is already set, the loop sleeps once and stops;
			// otherwise it polls for up to 60 half-seconds (30 s).
			for (int j = 0; j < IDList.length && result == -1; j++) {
				if (testList[IDList[j]] == 1) {
					result = IDList[j];
					break;
				} else if (testList[IDList[j]] == 0) {
					allDone = 1;
				}
			}
			try {
				Thread.sleep(500); // 每次等待半秒
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
			if (allDone == 0)
				break;
		}
		return result;
	}
	
	/**
	 * 检测服务器并向之提交客户端信息，以进行后续处理
	 * @param request 提交的客户端数据和用于回调的参数封装
	 */
	public final void checkUpdate(AppContext request) {
		new Thread(new UpdateTask(this, request)).start();
	}
}
