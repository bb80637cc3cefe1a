/*
 * Stand-in for the phone's WMA (JSR 120) API, which no registry serves: only the members the
 * project calls.
 */
package javax.wireless.messaging;

public interface TextMessage extends Message {

    /**
     * Unlike WMA, this stub declares no getPayloadText.
     */
    void setPayloadText(String data);
}
