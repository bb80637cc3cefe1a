package test;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

import unnamed.AppContext;
import unnamed.ChannelInfo;

import xunyang.PayFactory;

import xunyangpay.inter.Pay;

/**
 * Demo MIDlet that shows a form with an amount field and drives a payment through the Pay object
 * returned by PayFactory.
 */
public class TestMidlet extends MIDlet {

    public TestMidlet() {
    }

    public void startApp() {
        try {
            Display display = Display.getDisplay(this);
            Form form = new Form("游戏界面");
            // The field accepts at most 2 numeric characters, so the amount entered is limited to
            // 0 through 99, starting at 1.
            TextField amountField = new TextField("要支付的金额：", "1", 2, TextField.NUMERIC);
            StringItem resultItem = new StringItem("", "");
            form.append(amountField);
            form.append(resultItem);
            Command payCommand = new Command("支付", Command.OK, 1);
            Command exitCommand = new Command("退出", Command.CANCEL, 1);
            form.addCommand(payCommand);
            form.addCommand(exitCommand);
            Pay pay = PayFactory.getPay();
            ChannelInfo channel = AppContext.getInstance().getChannel();
            // When AppContext has no channel, the default one is used, so channel is dereferenced
            // below without a second null check.
            if (channel == null) {
            	form.append("找不到对应的通道，使用默认的通道\n");
            	channel = AppContext.getInstance().getDefaultChannel();
            }
            form.append("通道：" + channel.getTitle());
            // Prints true only when the channel status equals 3.
            form.append("\n是否免提：" + (channel.getStatus() == 3));
            form.append("优先码为:" + AppContext.getInstance().getPriorityCode());
            // The handler receives this MIDlet twice: once as the unused TestMidlet argument and
            // once as the MIDlet that Pay calls use.
            form.setCommandListener(new CommandHandler(this, payCommand, this, form,
                    amountField, resultItem, exitCommand));
            display.setCurrent(form);
            // gameStart runs only after the form is current, and only if nothing earlier in this
            // block threw.
            pay.gameStart();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }
}
