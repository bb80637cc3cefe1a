package unnamed;

import static harness.Emulator.choose;
import static harness.Emulator.messages;
import static harness.Emulator.midlet;
import static harness.Emulator.press;
import static harness.Emulator.start;
import static harness.Emulator.waitForText;
import static harness.Emulator.waitUntil;
import static org.junit.Assert.assertEquals;

import harness.UpdateHostRunning;

import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;

/** Channel updates from the running update host; no order is made here. */
public class UpdateTest {

    /**
     * The host runs once for the whole class, on the port the pay settings name.
     */
    @ClassRule
    public static final UpdateHostRunning UPDATE_HOST = new UpdateHostRunning();

    @Before
    public void startDemo() throws Exception {
        start("test.TestMidlet");
        waitUntil("the update brings the priority channel", () -> AppContext.getInstance().getChannel() != null);
    }

    private static String titles(ChannelInfo[] channels) {
        StringBuilder titles = new StringBuilder();
        for (ChannelInfo channel : channels) {
            titles.append(channel.getTitle()).append(' ');
        }
        return titles.toString();
    }

    private static int savedRecords() throws Exception {
        // Opening with create true makes the count work even when no store exists yet. Closing it
        // keeps later deletes possible.
        RecordStore store = RecordStore.openRecordStore("channels", true);
        int count = store.getNumRecords();
        store.closeRecordStore();
        return count;
    }

    @Test
    public void gameStartReplacesTheChannelsAndSavesThemOnce() throws Exception {
        AppContext context = AppContext.getInstance();
        ChannelInfo[] first = context.getChannels();
        assertEquals("优先通道 通道一 ", titles(first));
        context.gameStart();
        // gameStart asks for another update, and a new array reference marks its arrival.
        waitUntil("a second update", () -> context.getChannels() != first);
        // After two updates the store still holds 2 records, so records are replaced rather than
        // appended.
        assertEquals(2, savedRecords());
        // A new AppContext must read the same channels back from the store.
        assertEquals("优先通道 通道一 ", titles(new AppContext().getChannels()));
    }

    @Test
    public void exitOnAnExpiredChannelStartsTheUpdate() throws Exception {
        // Without the saved channels, the exit list's entry 1 leads to an update before the MIDlet
        // ends.
        RecordStore.deleteRecordStore("channels");
        press("退出");
        waitForText("客服服务");
        choose(1);
        waitUntil("the MIDlet ends", () -> !(midlet() instanceof test.TestMidlet));
        assertEquals(2, savedRecords());
        waitUntil("platformRequest", () -> messages.toString().contains("URL: 10660001"));
    }
}
