/*
 * Runs the ordering dialog as a small state machine on one form. Each show method clears the form,
 * drops the previous OK and cancel commands, adds new ones with fresh labels, writes its text and
 * sets state. commandAction then maps the pressed command to an OrderListener callback according
 * to that state. The two waiting screens show only a progress gauge, set state -1 so key presses
 * do nothing, and start a background SmsSendTask or ConnectTask that is given this form.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;

/**
 * 订购交互显示面板，用于跟用户进行必要的信息交互，并进行订购操作
 */
public final class OrderForm extends Form implements CommandListener {
	private Command okCommand; // 确定按钮指令
	private Command cancelCommand; // 取消按钮指令
	/**
	 * Values in use: 1 product confirmation, 7 partial-send confirmation, 2 activation prompt, 4
	 * verification prompt, 6 cancel only, -1 waiting with no commands.
	 */
	private int state; // 表单当前所处的状态
	/**
	 * Must be set through setListener before any command is pressed, since commandAction calls it
	 * without a null check.
	 */
	private OrderListener listener;
	Gauge progressGauge = new Gauge("联网中，请稍候....", false, 100, 0); // 后台任务读取以更新进度

	public OrderForm(String title) {
		super(title);
		setCommandListener(this);
	}

	public final void setListener(OrderListener listener) {
		this.listener = listener;
	}

	/**
	 * Commands are matched by identity against the current fields, so each screen's freshly built
	 * commands are the only ones that trigger callbacks.
	 */
	public final void commandAction(Command c, Displayable d) {
		//用户操作回调，响应按钮指令
		if (state == 1 || state == 7) {
			// 用户取消或选择其他
			if (c == cancelCommand) {
				// The same mapping serves the first confirmation and each partial-send
				// confirmation. In state 1 the cancel label depends on network mode, but both
				// labels arrive here.
				listener.onCancel();
			}
			// 用户确认订购
			else if (c == okCommand) {
				listener.onConfirm();
			}
		} 
		// 购买成功后确认发送激活短信
			else if (state == 2) {
			if (c == okCommand) {
				listener.onActivate();
			}
			// 用户放弃激活
			else if (c == cancelCommand) {
				listener.onSkipActivate();
			}
		}
		else if (state == 4) {
			// 用户不愿验证
			if (c == cancelCommand) {
				listener.onVerify(false);
			} 
			// 用户愿意验证
			else if (c == okCommand) {
				listener.onVerify(true);
			}
		} else if (state == 6) {

			// State 6 reacts only to cancel; no other command is mapped.
			if (c == cancelCommand) {
				// 用户取消连线
				listener.onCancel();
			}
		}
	}

	/**
	 * 当选择要购买的产品，给予相关信息确认
	 * 
	 * @param iChargeType
	 *            产品的计费类型，1：显示由中国移动代收
	 * @param strBizCorp
	 *            产品提供商的信息
	 * @param strBizDesc
	 *            产品的业务描述
	 * @param iSmsNum
	 *            所需的计费短信数
	 * @param iPrice
	 *            产品的费率描述
	 * @param strMobile
	 *            产品的热线联系方式
	 */
	public final void showSelectionInfo(int iChargeType, String strBizCorp,
			String strBizDesc, int iSmsNum, int iPrice, String strMobile) {
		// Removing the old commands before building new ones keeps this screen to one OK and one
		// cancel command; without it, labels from the previous step would stay on the form.
		deleteAll();
		if (okCommand != null)
			removeCommand(okCommand);
		if (cancelCommand != null)
			removeCommand(cancelCommand);
		okCommand = new Command("确认", Command.OK, 1);
		if (AppContext.getInstance().getConfig().getNetworkMode() == 1) {
			cancelCommand = new Command("联网计费", Command.CANCEL, 1);
		} else {
			cancelCommand = new Command("返回", Command.CANCEL, 1);
		}
		addCommand(okCommand);
		addCommand(cancelCommand);
		append(new StringBuffer().append("您将选择").append(strBizCorp)
				.append("提供的").append(strBizDesc).append("业务").toString());
		// iPrice is shown as yuan per message and iSmsNum as the message count; for example, 2 and
		// 3 read as 2 yuan per message and 3 messages in all.
		append(new StringBuffer().append("，信息费").append(iPrice)
				.append("元/条（不含通信费），共需发送短信").append(iSmsNum).append("条")
				.toString());
		if (iChargeType == 1) {
			append("(由中国移动代收)");
		}
		append(new StringBuffer().append(
				"，继续点播开始享受服务，返回则不扣费。客服电话：").append(strMobile)
				.toString());
		state = 1;
	}

	/**
	 * 显示短信发送中的等待界面
	 */
	public final void showSending() {
		deleteAll();
		if (okCommand != null)
			removeCommand(okCommand);
		if (cancelCommand != null)
			removeCommand(cancelCommand);
		// The gauge is rebuilt for each waiting screen, so progress starts again at 0 of 100. Once
		// state is set to -1, commandAction ignores every key.
		progressGauge = new Gauge("短信发送中，请稍候....", false, 100, 0);
		append(progressGauge);
		// 设定表单状态，表示处于发送等待状态
		state = -1;
		// 启动后台任务
		new Thread(new SmsSendTask(this)).start();
	}

	/**
	 * 显示已发送和还需发送的短信数，等待用户确认继续
	 * 
	 * @param iSmsSended
	 *            已发送的短信计数
	 * @param iSmsRemain
	 *            还需发送的短信计数
	 * @param iChargeType
	 *            产品的计费类型，1：显示由中国移动代收
	 * @param strBizCorp
	 *            产品提供商的信息
	 * @param strBizDesc
	 *            产品的业务描述
	 * @param iPrice
	 *            产品的费率描述
	 * @param strMobile
	 *            产品的热线联系方式
	 */
	public final void showSentStatus(int iSmsSended, int iSmsRemain,
			int iChargeType, String strBizCorp, String strBizDesc, int iPrice,
			String strMobile) {
		deleteAll();
		if (okCommand != null)
			removeCommand(okCommand);
		if (cancelCommand != null)
			removeCommand(cancelCommand);
		okCommand = new Command("确认", Command.OK, 1);
		cancelCommand = new Command("其他", Command.CANCEL, 1);
		addCommand(okCommand);
		addCommand(cancelCommand);
		// Both branches build the same text except for the note on carrier collection. The total
		// is sent plus remaining: 1 sent and 2 remaining show a total of 3.
		if (iChargeType == 1) {
			// 移动提示
			append(new StringBuffer().append("已经发送第").append(iSmsSended)
					.append("条短信，还需发送").append(iSmsRemain).append(
							"条短信，请点击确认。您将选择").append(strBizCorp).append("公司提供的").append(
							strBizDesc).append("业务，信息费").append(iPrice).append(
							"元/条（不含通信费），共").append(iSmsSended + iSmsRemain).append(
							"条，（由中国移动代收），继续点播开始享受服务，返回则不继续扣费。客服电话：").append(
							strMobile).toString());
		} else {
			// 不予提示移动代收
			append(new StringBuffer().append("已经发送第").append(iSmsSended)
					.append("条短信，还需发送").append(iSmsRemain).append(
							"条短信，请点击确认。您将选择").append(strBizCorp).append("公司提供的").append(
							strBizDesc).append("业务，信息费").append(iPrice).append(
							"元/条（不含通信费），共").append(iSmsSended + iSmsRemain).append(
							"条，继续点播开始享受服务，返回则不继续扣费。客服电话：").append(
							strMobile).toString());
		}
		// 设定表单状态，表示等待用户确认继续发送
		state = 7;
	}

	/**
	 * 当所有订购短信发送完成，提示发送激活短信
	 * 
	 * @param strMobile
	 *            激活短信的发送号码
	 */
	public final void showPurchaseSuccess(String strMobile) {
		deleteAll();
		if (okCommand != null)
			removeCommand(okCommand);
		if (cancelCommand != null)
			removeCommand(cancelCommand);
		okCommand = new Command("确定", Command.OK, 1);
		cancelCommand = new Command("取消", Command.CANCEL, 1);
		addCommand(okCommand);
		addCommand(cancelCommand);
		// Leads to state 2, where OK asks the listener to send the activation message and cancel
		// skips it.
		append("恭喜你，购买成功！");
		append(new StringBuffer().append("请按确定键发送最后1条短信到").append(
				strMobile).append("进行激活使用（只收取基本通信费）").toString());
		// 设定表单状态，表示点击后即可发送激活短信
		state = 2;
	}

	/**
	 * 询问用户是否联网进行正版认证
	 */
	public final void showVerifyPrompt() {
		deleteAll();
		if (okCommand != null)
			removeCommand(okCommand);
		if (cancelCommand != null)
			removeCommand(cancelCommand);
		okCommand = new Command("是", Command.OK, 1);
		cancelCommand = new Command("否", Command.CANCEL, 1);
		addCommand(okCommand);
		addCommand(cancelCommand);
		// Leads to state 4, where the answer reaches onVerify as true for OK and false for cancel.
		append("发送短信前需要联网进行正版认证（只产生流量费），是否继续？");
		// 设定表单状态，表示等待用户选择是否认证
		state = 4;
	}

	/**
	 * 显示联网等待界面
	 */
	public final void showConnecting() {
		deleteAll();
		if (okCommand != null)
			removeCommand(okCommand);
		if (cancelCommand != null)
			removeCommand(cancelCommand);
		progressGauge = new Gauge("联网中，请稍候....", false, 100, 0);
		append(progressGauge);
		// 设定表单状态，表示处于联网等待状态
		state = -1;
		// The task starts after state is set to -1, so the form ignores commands while it runs;
		// the task is given this form.
		new Thread(new ConnectTask(this)).start();
	}
}
