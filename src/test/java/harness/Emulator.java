package harness;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;

/**
 * Runs a real MIDlet in MicroEmulator's headless host, in this process, and works it the way the
 * emulator's window does: commands through the display's command dispatch, keys through its event
 * queue.
 */
public final class Emulator {

    /** Info messages the host showed, platformRequest's among them. */
    public static final List<String> messages = new Vector<>();

    private static boolean listening;

    private Emulator() {
    }

    /** Starts the MIDlet class with the caller's own classes and returns it once it runs. */
    public static MIDlet start(String midletClass) throws Exception {
        System.setProperty("java.awt.headless", "true");
        if (!listening) {
            listening = true;
            Message.addListener((level, title, text, error) -> messages.add(text));
        }
        Headless.main(new String[] {"--usesystemclassloader", midletClass});
        waitUntil("the MIDlet starts", () -> MIDletBridge.getCurrentMIDlet() != null
                && MIDletBridge.getCurrentMIDlet().getClass().getName().equals(midletClass)
                && current() != null);
        return MIDletBridge.getCurrentMIDlet();
    }

    public static MIDlet midlet() {
        return MIDletBridge.getCurrentMIDlet();
    }

    public static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess(midlet()).getDisplayAccess();
    }

    public static Displayable current() {
        return display().getCurrent();
    }

    /** Presses the command with this label on the current screen. */
    public static void press(String label) {
        Displayable screen = current();
        for (Object command : (Vector<?>) call(screen, "getCommands")) {
            if (((Command) command).getLabel().equals(label)) {
                display().commandAction((Command) command, screen);
                return;
            }
        }
        fail("no command " + label + " on " + text(screen));
    }

    /** Chooses an entry of the current IMPLICIT List. */
    public static void choose(int index) {
        javax.microedition.lcdui.List list = (javax.microedition.lcdui.List) current();
        list.setSelectedIndex(index, true);
        display().commandAction(javax.microedition.lcdui.List.SELECT_COMMAND, list);
    }

    /** Presses and releases a key, and waits until the display has handled both. */
    public static void key(int code) {
        display().keyPressed(code);
        display().keyReleased(code);
        sync();
    }

    /** Waits until the display's event queue has run everything put before. */
    public static void sync() {
        Object done = new Object();
        boolean[] ran = new boolean[1];
        synchronized (done) {
            Display.getDisplay(midlet()).callSerially(() -> {
                synchronized (done) {
                    ran[0] = true;
                    done.notifyAll();
                }
            });
            long end = System.currentTimeMillis() + 10000;
            while (!ran[0] && System.currentTimeMillis() < end) {
                try {
                    done.wait(100);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
    }

    /** The title, labels and texts of a screen, one per line; for a List its entries. */
    public static String text(Displayable screen) {
        StringBuilder text = new StringBuilder(String.valueOf(screen.getTitle())).append('\n');
        if (screen instanceof Form) {
            Form form = (Form) screen;
            for (int i = 0; i < form.size(); i++) {
                Item item = form.get(i);
                text.append(item.getLabel() == null ? "" : item.getLabel());
                if (item instanceof StringItem) {
                    text.append(((StringItem) item).getText());
                } else if (item instanceof TextField) {
                    text.append(((TextField) item).getString());
                }
                text.append('\n');
            }
        } else if (screen instanceof javax.microedition.lcdui.List) {
            javax.microedition.lcdui.List list = (javax.microedition.lcdui.List) screen;
            for (int i = 0; i < list.size(); i++) {
                text.append(list.getString(i)).append('\n');
            }
        }
        return text.toString();
    }

    /** Waits up to 20 s for the condition. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting until " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Waits until the current screen's text contains the given text, and returns the screen. The
     * pay library builds its screens on worker threads and sets their state last, so this also
     * gives that thread a moment to finish the screen, as a user's press would.
     */
    public static Displayable waitForText(String part) {
        waitUntil("a screen shows " + part, () -> current() != null && text(current()).contains(part));
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return current();
    }

    static Object call(Object target, String method) {
        try {
            Method m = Displayable.class.getDeclaredMethod(method);
            m.setAccessible(true);
            Object result = m.invoke(target);
            assertNotNull(result);
            return result;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
