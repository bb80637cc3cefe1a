package test;

import static harness.Emulator.current;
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
import org.junit.Test;
import org.microemu.cldc.sms.Connection;

/** The pay demo with no update host running and the SMS stand-in unpaid. */
public class PayDemoTest {

    private Form game;

    @Before
    public void startDemo() throws Exception {
        // deliver and sent are static and outlive each test, so they are reset before the MIDlet
        // starts.
        Connection.deliver = false;
        Connection.sent.clear();
        start("test.TestMidlet");
        game = (Form) current();
    }

    private void payAmount(String amount) {
        ((TextField) game.get(0)).setString(amount);
        // The result is cleared so that waitForResult cannot match a text left by an earlier pay.
        result().setText("");
        press("支付");
    }

    private StringItem result() {
        return (StringItem) game.get(1);
    }

    private void waitForResult(String text) {
        // Checking current() == game makes the wait end only after the pay screens have closed.
        waitUntil("the game form shows " + text, () -> current() == game && text.equals(result().getText()));
    }

    @Test
    public void startScreenShowsTheDefaultChannel() {
        String form = text(game);
        assertTrue(form, form.contains("找不到对应的通道，使用默认的通道"));
        assertTrue(form, form.contains("通道：通道一"));
        assertTrue(form, form.contains("是否免提：false"));
        assertTrue(form, form.contains("优先码为:10669999"));
    }

    @Test
    public void unpaidSendEndsWithPayFailed() {
        payAmount("1");
        waitForText("共需发送短信1条");
        press("确认");
        waitForResult("支付失败");
        assertEquals(1, Connection.sent.size());
        // With no update host, the default channel 通道一 sends KB01 to 10660001.
        assertArrayEquals(new String[] {"10660001", "KB01"}, Connection.sent.get(0));
    }

    @Test
    public void emptyAmountShowsPayFailed() {
        ((TextField) game.get(0)).setString("");
        // The result is preset to 支付成功, so the wait proves that the empty amount rewrote it.
        result().setText("支付成功");
        press("支付");
        waitForResult("支付失败");
    }

    @Test
    public void declinedVerifyNoHostAndOtherEndUnpaid() {
        payAmount("1");
        waitForText("共需发送短信1条");
        press("联网计费");
        waitForText("正版认证");
        press("否");
        waitForResult("支付失败");

        payAmount("1");
        waitForText("共需发送短信1条");
        press("联网计费");
        waitForText("正版认证");
        press("是");
        waitForResult("支付失败");
        // Declining and accepting 正版认证 both fail without a host and send nothing.
        assertTrue(Connection.sent.isEmpty());

        // Amount 4 needs two messages. After the first one is delivered, 其他 stops the pay, so only
        // one send is recorded.
        Connection.deliver = true;
        payAmount("4");
        waitForText("共需发送短信2条");
        press("确认");
        waitForText("还需发送1条短信");
        press("其他");
        waitForResult("支付失败");
        assertEquals(1, Connection.sent.size());
    }
}
