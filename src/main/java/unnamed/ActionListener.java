package unnamed;

/**
 * 通道列表的用户操作回调
 */
public interface ActionListener {

	void openItemLink(int index); // 打开指定的通道

	void openServiceLink(); // 打开服务链接

	void exitApp(); // 退出程序

	void onExit(boolean tryAgain); // 更新结束后退出
}
