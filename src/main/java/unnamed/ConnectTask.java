package unnamed;

/**
 * 联网认证：探测可用的服务器，连通后继续发送短信
 */
final class ConnectTask implements Runnable {

	private final OrderForm form;

	ConnectTask(OrderForm form) {
		this.form = form;
	}

	public final void run() {
		AppContext context = AppContext.getInstance();
		int host = context.selector.pickHost(context.getConfig().getNetworkMode());
		if (host == -1) {
			context.endOrder(false); // 无可用服务器
		} else {
			context.setHostIndex(host);
			form.showSending();
		}
	}
}
