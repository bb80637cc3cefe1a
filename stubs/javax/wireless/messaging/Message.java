/*
 * Stand-in for the phone's WMA (JSR 120) API, which no registry serves: only the members the
 * project calls. A message sent through it reaches org.microemu.cldc.sms.Connection.
 */
package javax.wireless.messaging;

/**
 * Unlike WMA, this stub declares no getAddress, setAddress or getTimestamp.
 */
public interface Message {
}
