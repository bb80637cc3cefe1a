package unnamed;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * 发送一条计费短信：通道关键字发往通道识别码
 */
final class SmsSendTask implements Runnable {

	private final OrderForm form;

	SmsSendTask(OrderForm form) {
		this.form = form;
	}

	public final void run() {
		ChannelInfo channel = AppContext.getInstance().getSelectedChannel();
		AppContext.getInstance().onSmsSent(
				send(form, "sms://" + channel.getCode(), channel.getKeyword()));
	}

	/**
	 * @return true: 发送成功
	 */
	static boolean send(OrderForm form, String address, String text) {
		MessageConnection conn = null;
		try {
			conn = (MessageConnection) Connector.open(address);
			form.progressGauge.setValue(50);
			TextMessage message = (TextMessage) conn
					.newMessage(MessageConnection.TEXT_MESSAGE);
			message.setPayloadText(text);
			conn.send(message);
			form.progressGauge.setValue(100);
			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		} finally {
			try {
				if (conn != null)
					conn.close();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
}
