/*
 * String constants naming STOMP frame commands; RxStompClient passes CONNECT and SUBSCRIBE to
 * StompMessage when it builds outgoing frames.
 */
package london.secondscreen.ui.im.viewmodel.stomp;

public class StompCommand {
    public static final String CONNECTED = "CONNECTED";
    public static final String SUBSCRIBE = "SUBSCRIBE";
    public static final String MESSAGE   = "MESSAGE";
    public static final String UNSUBSCRIBE = "UNSUBSCRIBE";
    public static final String UNKNOWN   = "UNKNOWN";
    public static final String SEND = "SEND";
    public static final String CONNECT = "CONNECT";
}
