package unnamed;

/**
 * 探测一个服务器，结果写入 results[id]：1 可连通，2 不可连通，0 仍在等待
 */
final class PingTask implements Runnable {

	private final HostSelector selector;
	private final int[] results;
	private final int id;

	PingTask(HostSelector selector, int[] results, int id) {
		this.selector = selector;
		this.results = results;
		this.id = id;
	}

	public final void run() {
		this.results[this.id] = this.selector.pingHost(this.id) ? 1 : 2;
	}
}
