package test;

import static harness.Emulator.choose;
import static harness.Emulator.current;
import static harness.Emulator.messages;
import static harness.Emulator.midlet;
import static harness.Emulator.press;
import static harness.Emulator.start;
import static harness.Emulator.text;
import static harness.Emulator.waitForText;
import static harness.Emulator.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.microemu.cldc.sms.Connection;

import harness.UpdateHostRunning;

import unnamed.AppContext;

/** The pay demo against the running update host, whose update brings the priority channel. */
public class PayFlowTest {

    /**
     * The host runs once for the whole class, on the port the pay settings name.
     */
    @ClassRule
    public static final UpdateHostRunning UPDATE_HOST = new UpdateHostRunning();

    private Form game;

    @Before
    public void startDemo() throws Exception {
        Connection.sent.clear();
        start("test.TestMidlet");
        game = (Form) current();
        // The update arrives on its own thread, so no test may pay before the priority channel is
        // known.
        waitUntil("the update brings the priority channel", () -> AppContext.getInstance().getChannel() != null);
    }

    private void waitForResult(String text) {
        waitUntil("the game form shows " + text,
                () -> current() == game && text.equals(((StringItem) game.get(1)).getText()));
    }

    @Test
    public void deliveredPayGoesThroughEveryScreen() {
        // The @Before here does not reset deliver, so every test sets it itself.
        Connection.deliver = true;
        ((TextField) game.get(0)).setString("4");
        press("支付");
        assertTrue(text(waitForText("共需发送短信2条")).startsWith("关卡激活"));
        press("联网计费");
        waitForText("正版认证");
        press("是");
        waitForText("已经发送第1条短信，还需发送1条短信");
        assertEquals(0, AppContext.getInstance().getHostIndex());
        press("确认");
        waitForText("恭喜你，购买成功！");
        assertTrue(text(current()).contains("发送最后1条短信到10669998"));
        press("确定");
        waitForResult("支付成功");
        // Amount 4 sends two messages to 10669999, and the last one goes to 10669998, which makes
        // 3 in all.
        assertEquals(3, Connection.sent.size());
        assertArrayEquals(new String[] {"10669999", "KB99"}, Connection.sent.get(0));
        assertArrayEquals(new String[] {"10669999", "KB99"}, Connection.sent.get(1));
        assertArrayEquals(new String[] {"10669998", "KB99"}, Connection.sent.get(2));
    }

    @Test
    public void exitAfterAnOrderOnAValidChannelEndsTheMidlet() throws Exception {
        // This second start asserts the priority channel at once, so the channel from the @Before
        // update must still be known after the restart.
        start("test.TestMidlet");
        game = (Form) current();
        assertTrue(text(game).contains("通道：优先通道"));
        Connection.deliver = false;
        // The amount is left as the form starts, which asks for one message.
        press("支付");
        waitForText("共需发送短信1条");
        press("确认");
        waitForResult("支付失败");

        press("退出");
        // The exit list shows both channels, then the service entry.
        assertEquals("\n优先通道\n通道一\n客服服务\n", text(waitForText("客服服务")));
        choose(0);
        waitUntil("the MIDlet ends", () -> !(midlet() instanceof test.TestMidlet));
        // Entry 0 is the priority channel, so platformRequest gets its number, 10669999.
        waitUntil("platformRequest", () -> messages.toString().contains("URL: 10669999"));
    }
}
