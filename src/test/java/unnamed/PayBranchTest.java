package unnamed;

import static harness.Emulator.current;
import static harness.Emulator.midlet;
import static harness.Emulator.press;
import static harness.Emulator.start;
import static harness.Emulator.text;
import static harness.Emulator.waitForText;
import static harness.Emulator.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.Before;
import org.junit.Test;
import org.microemu.cldc.sms.Connection;

import updatehost.UpdateHost;

/** Branches of the pay library, with no update host on the configured port. */
public class PayBranchTest {

    @Before
    public void startDemo() throws Exception {
        // The singleton is cleared by reflection so no channels from an earlier test's update
        // remain.
        java.lang.reflect.Field instance = AppContext.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null); // a fresh program, as in a new process
        Connection.deliver = false;
        Connection.sent.clear();
        start("test.TestMidlet");
    }

    @Test
    public void handsFreeChannelSkipsTheSelection() throws Exception {
        // An update response is built in the channel record order UpdateHost writes: count, code,
        // provider, contact, region, sms count, keyword, expiry, title, fee, hotline, tariff type,
        // notice, status.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(1);
        for (String text : new String[] {"10669999", "P", "10669998", "R"}) {
            out.writeUTF(text);
        }
        out.writeInt(1);
        out.writeUTF("KB99");
        // The channel expires one day from now, so it is still valid.
        out.writeLong(System.currentTimeMillis() + 86400000L);
        out.writeUTF("免提通道");
        out.writeInt(2);
        out.writeUTF("H");
        out.writeInt(1);
        out.writeUTF("");
        out.writeInt(3);
        AppContext.getInstance().onUpdateResponse(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));

        Form game = (Form) current();
        Connection.deliver = true;
        press("支付");
        // 支付 goes straight to success with a single send and no selection screen in between.
        waitForText("恭喜你，购买成功！");
        assertEquals(1, Connection.sent.size());
        press("取消");
        // 取消 on the success screen still ends as 支付失败 and sends nothing more.
        waitUntil("pay fails", () -> current() == game && "支付失败".equals(((StringItem) game.get(1)).getText()));
        assertEquals(1, Connection.sent.size());
    }

    @Test
    public void pickHostReachesTheLaterHostsOfEachMode() throws Exception {
        // Port 0 lets the system pick any free port.
        HttpServer server = UpdateHost.start(0);
        try {
            HostSelector selector = new HostSelector();
            String reached = "127.0.0.1:" + server.getAddress().getPort();
            // Indexes 0 and 1 point at port 1, where nothing is expected to listen. Indexes 2 and
            // 3 reach the host.
            selector.hosts = new String[] {"127.0.0.1:1", "127.0.0.1:1", reached, reached};
            assertEquals(3, selector.pickHost(3));
            assertEquals(2, selector.pickHost(2));
            assertEquals(-1, selector.pickHost(1));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void pingClosesItsConnection() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            HostSelector selector = new HostSelector();
            selector.hosts = new String[] {"127.0.0.1:" + server.getLocalPort()};
            boolean[] reached = new boolean[1];
            // The ping blocks, so it runs on its own thread while this thread accepts and answers.
            Thread ping = new Thread(() -> reached[0] = selector.pingHost(0));
            ping.start();
            try (Socket client = server.accept()) {
                InputStream in = client.getInputStream();
                for (int ends = 0; ends < 4;) { // the request's head, up to its blank line
                    int c = in.read();
                    // ends counts a matched CR, LF, CR, LF in turn and restarts at any other byte.
                    ends = c == (ends % 2 == 0 ? '\r' : '\n') ? ends + 1 : 0;
                }
                client.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 1\r\n\r\n0".getBytes("US-ASCII"));
                ping.join(10000);
                assertTrue(reached[0]);
                client.setSoTimeout(2000);
                // A -1 within 2 s shows that the client closed its side. A timeout would fail the
                // test.
                assertEquals(-1, in.read());
            }
        }
    }

    @Test
    public void updateWithTheServerDownKeepsTheChannels() {
        AppContext context = AppContext.getInstance();
        ChannelInfo[] channels = context.getChannels();
        boolean[] tryAgain = new boolean[1];
        context.showUpdate(new ActionListener() {
            public void openItemLink(int index) {
            }

            public void openServiceLink() {
            }

            public void exitApp() {
            }

            public void onExit(boolean again) {
                tryAgain[0] = again;
            }
        });
        // Only onExit records anything, and the wait needs it to be called with true.
        waitUntil("the update ends", () -> tryAgain[0]);
        // assertEquals on arrays compares references here, so the very same array must be kept.
        assertEquals(channels, context.getChannels());
    }

    @Test
    public void resumeOnAnExpiredChannelShowsExpired() {
        new AppController().resume(midlet());
        // The exit list must mark the channel 通道已过期.
        assertTrue(text(waitForText("客服服务")).contains("通道已过期"));
    }
}
