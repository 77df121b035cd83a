package london.secondscreen.ui.im.viewmodel.stomp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One STOMP frame: a command line, header lines, an empty line, the body and a NUL byte. compile
 * writes the frame text that goes over the socket, from parses a received one.
 */
public class StompMessage {

    /**
     * Every frame ends with this character.
     */
    public static final String TERMINATE_MESSAGE_SYMBOL = "\u0000";

    private final String mCommand;
    private final List<StompHeader> mHeaders;
    private final String mPayload;

    public StompMessage(String command, List<StompHeader> headers, String payload) {
        mCommand = command;
        // A copy, because RxStompClient reuses and clears the list it passes in.
        mHeaders = headers != null ? new ArrayList<>(headers) : new ArrayList<>();
        mPayload = payload;
    }

    public List<StompHeader> getHeaders() {
        return Collections.unmodifiableList(mHeaders);
    }

    /**
     * The frame body, or null when the frame has none.
     */
    public String getPayload() {
        return mPayload;
    }

    /**
     * The value of the first header with this key, or null. STOMP says the first occurrence of a
     * repeated header wins.
     */
    public String findHeader(String key) {
        for (StompHeader header : mHeaders) {
            if (header.getKey().equals(key)) {
                return header.getValue();
            }
        }
        return null;
    }

    /**
     * Writes the frame. Header values are escaped (STOMP 1.1), except in CONNECT and CONNECTED
     * frames, which the protocol leaves unescaped. A frame without body still ends with the empty
     * line and the NUL byte, e.g. "CONNECT\naccept-version:1.1,1.0\n\n\u0000".
     */
    public String compile() {
        final boolean escape = !StompCommand.CONNECT.equals(mCommand)
                && !StompCommand.CONNECTED.equals(mCommand);

        StringBuilder builder = new StringBuilder();
        builder.append(mCommand).append('\n');
        for (StompHeader header : mHeaders) {
            builder.append(escape ? escape(header.getKey()) : header.getKey())
                    .append(':')
                    .append(escape ? escape(header.getValue()) : header.getValue())
                    .append('\n');
        }
        builder.append('\n');
        if (mPayload != null) {
            builder.append(mPayload);
        }
        builder.append(TERMINATE_MESSAGE_SYMBOL);
        return builder.toString();
    }

    /**
     * Never returns null. An empty text or a bare heart-beat ("\n") gives an UNKNOWN frame with no
     * headers, so callers can always ask findHeader. Lines may end in "\n" or "\r\n".
     */
    public static StompMessage from(String data) {
        if (data == null) {
            return new StompMessage(StompCommand.UNKNOWN, null, null);
        }

        // Drop the frame terminator and anything after it.
        int end = data.indexOf(TERMINATE_MESSAGE_SYMBOL);
        String frame = end >= 0 ? data.substring(0, end) : data;

        // Heart-beats are bare end-of-lines before the command.
        int start = 0;
        while (start < frame.length() && (frame.charAt(start) == '\n' || frame.charAt(start) == '\r')) {
            start++;
        }
        if (start >= frame.length()) {
            return new StompMessage(StompCommand.UNKNOWN, null, null);
        }
        frame = frame.substring(start);

        int pos = 0;
        int lineEnd = frame.indexOf('\n');
        if (lineEnd < 0) {
            return new StompMessage(stripCr(frame), null, null);
        }
        final String command = stripCr(frame.substring(0, lineEnd));
        pos = lineEnd + 1;

        final boolean unescape = !StompCommand.CONNECT.equals(command)
                && !StompCommand.CONNECTED.equals(command);

        List<StompHeader> headers = new ArrayList<>();
        String payload = null;
        while (pos <= frame.length()) {
            lineEnd = frame.indexOf('\n', pos);
            String line = stripCr(lineEnd < 0 ? frame.substring(pos) : frame.substring(pos, lineEnd));
            if (line.isEmpty()) {
                // The empty line ends the headers; whatever follows is the body.
                if (lineEnd >= 0 && lineEnd + 1 < frame.length()) {
                    payload = frame.substring(lineEnd + 1);
                }
                break;
            }
            int colon = line.indexOf(':');
            if (colon > 0) {
                String key = line.substring(0, colon);
                String value = line.substring(colon + 1);
                headers.add(new StompHeader(
                        unescape ? unescape(key) : key,
                        unescape ? unescape(value) : value));
            }
            if (lineEnd < 0) {
                break;
            }
            pos = lineEnd + 1;
        }

        return new StompMessage(command, headers, payload);
    }

    private static String stripCr(String line) {
        return line.endsWith("\r") ? line.substring(0, line.length() - 1) : line;
    }

    private static String escape(String value) {
        if (value == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\':
                    builder.append("\\\\");
                    break;
                case '\n':
                    builder.append("\\n");
                    break;
                case '\r':
                    builder.append("\\r");
                    break;
                case ':':
                    builder.append("\\c");
                    break;
                default:
                    builder.append(c);
            }
        }
        return builder.toString();
    }

    private static String unescape(String value) {
        if (value.indexOf('\\') < 0) {
            return value;
        }
        StringBuilder builder = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\\' && i + 1 < value.length()) {
                char next = value.charAt(++i);
                switch (next) {
                    case 'n':
                        builder.append('\n');
                        break;
                    case 'r':
                        builder.append('\r');
                        break;
                    case 'c':
                        builder.append(':');
                        break;
                    case '\\':
                        builder.append('\\');
                        break;
                    default:
                        // Undefined escapes are kept as they came.
                        builder.append(c).append(next);
                }
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    @Override
    public String toString() {
        return "StompMessage{command='" + mCommand + "', headers=" + mHeaders + ", payload='" + mPayload + "'}";
    }
}
