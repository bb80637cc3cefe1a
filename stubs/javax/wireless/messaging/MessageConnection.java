/*
 * Stand-in for the phone's WMA (JSR 120) API, which no registry serves: only the members the
 * project calls.
 */
package javax.wireless.messaging;

import java.io.IOException;

import javax.microedition.io.Connection;

public interface MessageConnection extends Connection {

    String TEXT_MESSAGE = "text";

    /**
     * WMA also has newMessage(type, address), receive and setMessageListener. This stub does not.
     */
    Message newMessage(String type);

    void send(Message message) throws IOException;
}
