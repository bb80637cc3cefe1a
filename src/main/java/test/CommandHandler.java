package test;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

/**
 * Routes the form's pay and exit commands to worker threads so commandAction returns at once to
 * the UI thread.
 */
final class CommandHandler implements CommandListener {

    private final Command payCommand;
    private final MIDlet midlet;
    private final Form form;
    private final TextField amountField;
    private final StringItem resultItem;
    private final Command exitCommand;

    /**
     * The TestMidlet argument is never stored; only the second MIDlet argument is kept.
     */
    CommandHandler(TestMidlet testMidlet, Command payCommand,
            MIDlet midlet, Form form, TextField amountField,
            StringItem resultItem, Command exitCommand) {
        this.payCommand = payCommand;
        this.midlet = midlet;
        this.form = form;
        this.amountField = amountField;
        this.resultItem = resultItem;
        this.exitCommand = exitCommand;
    }

    /**
     * Commands are matched by identity against the instances passed in. Every press starts a new
     * thread, so repeated presses can run payments concurrently.
     */
    public final void commandAction(Command command, Displayable displayable) {
        if (command == payCommand) {
            (new Thread(new PayRunnable(this))).start();
        } else if (command == exitCommand) {
            (new Thread(new ExitRunnable(this))).start();
        }
    }

    /**
     * Static accessors let PayRunnable and ExitRunnable read the private fields.
     */
    static MIDlet getMidlet(CommandHandler handler) {
        return handler.midlet;
    }

    static Form getForm(CommandHandler handler) {
        return handler.form;
    }

    static TextField getAmountField(CommandHandler handler) {
        return handler.amountField;
    }

    static StringItem getResultItem(CommandHandler handler) {
        return handler.resultItem;
    }
}
