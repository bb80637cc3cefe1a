package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Only print(String) and the memory overlays produce output; the other overloads do nothing.
 */
public class Debug {

    static void print(int i) {
    }

    static void print(int i, int j) {
    }

    static void print(String s) {
        System.out.println(s);
    }

    static void print(String s, long l, int i) {
    }

    static void print(String s, int i) {
    }

    static void print(String s, String s1) {
    }

    /**
     * Requests garbage collection only; nothing is printed.
     */
    static void printFreeMemory() {
        System.gc();
    }

    /**
     * Draws free heap bytes in black on a white box sized to the text, anchored at the top-left
     * corner (anchor 20).
     */
    static void showFreeMemory(Graphics g, int x, int y) {
        g.setColor(0xffffff);
        String s = "F : " + Runtime.getRuntime().freeMemory();
        g.fillRect(x, y, g.getFont().stringWidth(s), g.getFont().getHeight());
        g.setColor(0);
        g.drawString(s, x, y, Graphics.TOP | Graphics.LEFT);
        s = null;
    }

    /**
     * Used memory is computed as total minus free heap, drawn the same way as the free-memory
     * overlay.
     */
    static void showUseMemery(Graphics g, int x, int y) {
        g.setColor(0xffffff);
        String s = "U : " + (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory());
        g.fillRect(x, y, g.getFont().stringWidth(s), g.getFont().getHeight());
        g.setColor(0);
        g.drawString(s, x, y, Graphics.TOP | Graphics.LEFT);
        s = null;
    }

    static void print(byte abyte0[], int i) {
        for (int j = 0; j < abyte0.length; j++) {
        }
    }

    static void print(short aword0[], int i) {
        for (int j = 0; j < aword0.length; j++) {
        }
    }

    static void print(int ai[], int i) {
        for (int j = 0; j < ai.length; j++) {
        }
    }
}
