/*
 * Stand-in for the phone's SMS radio, through which the carrier bills. MicroEmulator's Connector
 * loads it for "sms://" addresses. Like an unpaid account, every send fails with an IOException
 * unless a test sets deliver; each send asked for is kept in sent as {number, text}.
 */
package org.microemu.cldc.sms;

import java.io.IOException;
import java.util.List;
import java.util.Vector;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.microedition.io.ConnectionImplementation;

public class Connection implements ConnectionImplementation, MessageConnection {

    /** Set only by a test: sends go through instead of failing. */
    public static volatile boolean deliver;

    /** Every send asked for, as {number, text}. */
    public static final List<String[]> sent = new Vector<String[]>();

    private String number;

    public javax.microedition.io.Connection openConnection(String name, int mode, boolean timeouts) {
        Connection connection = new Connection();
        connection.number = name.substring("sms://".length());
        return connection;
    }

    public Message newMessage(String type) {
        return new Text();
    }

    public void send(Message message) throws IOException {
        sent.add(new String[] {number, ((Text) message).text});
        if (!deliver) {
            throw new IOException("no SMS service: the send was refused");
        }
    }

    public void close() {
    }

    private static final class Text implements TextMessage {
        String text;

        public void setPayloadText(String data) {
            text = data;
        }
    }
}
