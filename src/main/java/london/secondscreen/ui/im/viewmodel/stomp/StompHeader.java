package london.secondscreen.ui.im.viewmodel.stomp;

/**
 * One "key:value" header line of a STOMP frame. The values are kept unescaped; StompMessage
 * escapes and unescapes them when a frame is written or read.
 */
public class StompHeader {

    public static final String VERSION = "version";
    public static final String HEART_BEAT = "heart-beat";
    public static final String DESTINATION = "destination";
    public static final String CONTENT_TYPE = "content-type";
    public static final String MESSAGE_ID = "message-id";
    public static final String ID = "id";
    public static final String ACK = "ack";

    private final String mKey;
    private final String mValue;

    public StompHeader(String key, String value) {
        mKey = key;
        mValue = value;
    }

    public String getKey() {
        return mKey;
    }

    public String getValue() {
        return mValue;
    }

    @Override
    public String toString() {
        return "StompHeader{" + mKey + '=' + mValue + '}';
    }
}
