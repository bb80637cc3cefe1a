package unnamed;

/**
 * 订购表单的用户操作回调
 */
public interface OrderListener {

	void onCancel(); // 取消、返回或选择其他

	void onConfirm(); // 确认订购

	void onActivate(); // 确认发送激活短信

	void onSkipActivate(); // 放弃激活

	void onVerify(boolean accepted); // 是否联网认证
}
