/*
 * Wraps an OkHttp WebSocket as an RxJava stream of STOMP frames for one user's notification queue.
 * Each subscription opens its own socket. When the socket opens, it sends a CONNECT frame and then
 * a SUBSCRIBE frame for mDestination. Incoming text or binary frames are parsed into StompMessage
 * and passed on. The closing, closed and failure callbacks end the stream with an error, and
 * disposing it closes the socket.
 */
package london.secondscreen.ui.im.viewmodel.stomp;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class RxStompClient {
    /**
     * Sent as the accept-version header of CONNECT.
     */
    public static final String SUPPORTED_VERSIONS = "1.1,1.0";
    /**
     * Sent as the ack header of SUBSCRIBE.
     */
    public static final String DEFAULT_ACK = "auto";

    /**
     * Built from the user id: for example, userId "42" gives
     * "/user/exchange/amq.direct/notify.42".
     */
    private final String mDestination;
    private final OkHttpClient client;
    private final Request request;

    public RxStompClient(OkHttpClient client, Request request, String userId) {
        this.client = client;
        this.request = request;
        this.mDestination = "/user/exchange/amq.direct/notify." + userId;
    }

    /**
     * Cold stream: nothing connects until subscribe, and each subscriber gets a separate socket
     * and subscription id. The shown code never calls onComplete, so the stream ends only with an
     * error or disposal.
     */
    public Observable<StompMessage> webSocketObservable() {
        return Observable.create(new ObservableOnSubscribe<StompMessage>() {
            @Override
            public void subscribe(final ObservableEmitter<StompMessage> e) throws Exception {
                final WebSocket webSocket = client.newWebSocket(request, new WebSocketListener() {
                    @Override
                    public void onOpen(WebSocket webSocket, Response response) {

                        final List<StompHeader> stompHeaders = new ArrayList<>();
                        stompHeaders.add(new StompHeader("accept-version", SUPPORTED_VERSIONS));

                        StompMessage stompConnect = new StompMessage(
                                StompCommand.CONNECT,
                                stompHeaders,
                                null
                        );

                        // send only queues the frame, and false means OkHttp would not queue it,
                        // for example because the socket is already closing. In that case the
                        // stream fails and SUBSCRIBE is never sent.
                        boolean sent = webSocket.send(stompConnect.compile());

                        if (!sent) {
                            if (!e.isDisposed()) {
                                e.onError(new RuntimeException("Cannot connect"));
                            }
                            return;
                        }

                        // The same list is reused for SUBSCRIBE, so it is cleared first to drop
                        // the accept-version header.
                        stompHeaders.clear();
                        stompHeaders.add(new StompHeader("id", UUID.randomUUID().toString()));
                        stompHeaders.add(new StompHeader("destination", mDestination));
                        stompHeaders.add(new StompHeader("ack", DEFAULT_ACK));

                        StompMessage stompSubscribe = new StompMessage(
                                StompCommand.SUBSCRIBE,
                                stompHeaders,
                                null
                        );
                        // SUBSCRIBE is queued straight after CONNECT, without waiting for the
                        // server's reply to CONNECT.
                        sent = webSocket.send(stompSubscribe.compile());

                        if (!sent && !e.isDisposed()) {
                            e.onError(new RuntimeException("Cannot connect"));
                        }
                    }


                    @Override
                    public void onMessage(WebSocket webSocket, String text) {
                        StompMessage message = StompMessage.from(text);
                        if (message.findHeader("destination") != null) { // Only frames with a destination are emitted
                            e.onNext(message);
                        }
                    }

                    @Override
                    public void onMessage(WebSocket webSocket, ByteString bytes) {
                        // Binary frames are decoded as UTF-8 and then handled exactly like text
                        // frames.
                        this.onMessage(webSocket, bytes.utf8());
                    }

                    @Override
                    public void onClosing(WebSocket webSocket, int code, String reason) {
                        super.onClosing(webSocket, code, reason);

                        // Closing and closed both report the server's code and reason. The first
                        // onError disposes the emitter, so the isDisposed checks stop the later
                        // callback from signalling a second time.
                        Exception exception = new ServerRequestedCloseException(code, reason);
                        if (!e.isDisposed()) {
                            e.onError(exception);
                        }
                    }

                    @Override
                    public void onClosed(WebSocket webSocket, int code, String reason) {
                        Exception exception = new ServerRequestedCloseException(code, reason);
                        if (!e.isDisposed()) {
                            e.onError(exception);
                        }
                    }

                    @Override
                    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                        if (!e.isDisposed()) {
                            if (response != null) {
                                // A non-null response means the failure came with an HTTP reply,
                                // which is wrapped for the caller; otherwise the raw error is
                                // passed on.
                                e.onError(new ServerHttpError(response));
                            } else {
                                e.onError(t);
                            }
                        }
                    }
                });

                // RxJava runs this on disposal and also after onError. Code 1000 is a normal
                // closure, and any close callbacks that follow find the emitter disposed.
                e.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() throws Exception {
                        webSocket.close(1000, "Just disconnect");
                    }
                });
            }
        });
    }
}
