/*
 * Keeps one WebSocket connection to a battle room, shared process-wide through getInstance.
 * makebyRoom builds the room URI, creates the client with a 3000 ms connect timeout and installs a
 * TLS factory for wss. connect and close then block on that client. Incoming text is logged and
 * forwarded to the single registered OnMessageListener, so the latest setMessageListener call
 * decides who receives it. makebyRoom must run before connect, close or send, because all three
 * use the connection field.
 */
package com.lanvedex.client.hcqq.battle.view.activity;

import com.lanvedex.client.core.utils.LogUtils;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.UniApplication;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.PersistentCookieStore;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLContext;

import org.java_websocket.client.DefaultSSLWebSocketClientFactory;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_17;
import org.java_websocket.handshake.ServerHandshake;
import org.java_websocket.util.Base64;
import org.json.JSONException;
import org.json.JSONObject;

public class WebSocketUtil {

    private WebSocketClient connection;


    Draft_17 draft_17 = new Draft_17();
    /**
     * Created on the first getInstance call and reused afterwards, so every room screen shares the
     * same connection and listener.
     */
    private static WebSocketUtil webSocketUtil;

    public static WebSocketUtil getInstance() {
        if (webSocketUtil == null) {
            webSocketUtil = new WebSocketUtil();
        }
        return webSocketUtil;
    }

    public void setMessageListener(OnMessageListener listener){
        this.messageListener = listener;
    }

    OnMessageListener messageListener;

    private WebSocketUtil() {

    }

    public void makebyRoom(String roomid,int identity) {
        URI uri = getUri(roomid,identity);
        AsyncHttpClient client = new AsyncHttpClient();
        PersistentCookieStore cookieStore = new PersistentCookieStore(UniApplication.getInstance());
        client.setCookieStore(cookieStore);
        Map<String, String> cmap = new HashMap<String, String>();
        String cookieString = "p1u_id=YOUR_SESSION_COOKIE";
        cmap.put("cookie", cookieString);
        // Only onMessage does more than log; open, close and error events are logged and nothing
        // else.
        connection = new WebSocketClient(uri, draft_17, null, 3000) {

            @Override
            public void onOpen(ServerHandshake serverHandshake) {
                LogUtils.e("websocket已连接到服务器");
            }

            @Override
            public void onMessage(String message) {
                LogUtils.e("websocket------->>onMessage" + message);
                // Messages that arrive before a listener is set are logged and go no further.
                if (messageListener != null){
                    messageListener.onMessage(message);
                }
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                LogUtils.e("websocket------->>onClose" + reason + remote);
            }

            @Override
            public void onError(Exception e) {
                LogUtils.e("------->>onError" + e);
            }

        };
        // When getUri returned null after a URISyntaxException, the TLS setup is skipped.
        if (uri != null) {

            // Only wss URIs get the SSL factory; ws URIs keep the client's default socket.
            if (uri.getScheme().equals("wss")) {

                SSLContext sc = null;

                try {
                    sc = SSLContext.getInstance("TLS");
                    // Default trust managers validate the server certificate chain
                    sc.init(null, null, new SecureRandom());
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (KeyManagementException e) {
                    e.printStackTrace();
                }

                connection.setWebSocketFactory(new DefaultSSLWebSocketClientFactory(sc));

            }
        }
    }

    public void setClient(WebSocketClient client) {
        this.connection = client;
    }

    /**
     * The URI is the socket base followed by roomId/userId/identity; for example, room "1234",
     * user id 7 and identity 1 append "1234/7/1". Malformed results are printed and return null.
     */
    public URI getUri(String roomId,int identity) {
        URI uri = null;
        try {
            uri = new URI(ApiUrl.getWebsocket() + roomId +"/"+UniApplication.getInstance().getUserInfo().getUserId() +"/" + identity);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        return uri;
    }

    @Deprecated
    public URI getUriD(String roomId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", UniApplication.getInstance().getUserInfo().getUserId());
            jsonObject.put("roomId", roomId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String p = "";
        try {
            p = Base64.encodeBytes(jsonObject.toString().getBytes(), 0x10);
        } catch (IOException e) {
            e.printStackTrace();
        }
        URI uri = null;
        try {
            uri = new URI(ApiUrl.getWebsocket() + p);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        return uri;
    }

    /**
     * connectBlocking waits until the handshake completes or fails; an interrupt is printed and
     * the method returns.
     */
    public void connect() {
        LogUtils.e("URI:" + connection.getURI().toString());
        try {
            connection.connectBlocking();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void close() {
        try {
            connection.closeBlocking();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * When the socket is closed and not connecting, a new thread sleeps three seconds and calls
     * send again, repeating while it stays neither open nor connecting. While a connection attempt
     * is in progress, the message is not sent.
     */
    public void send(final String message) {
        if (connection.getConnection().isOpen()) {
            connection.send(message);
        } else if (!connection.getConnection().isConnecting()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    send(message);
                }
            }).start();
        }
    }

    /**
     * The client calls this from its own thread, so implementers that touch views must switch to
     * the UI thread.
     */
    public interface OnMessageListener {
        void onMessage(String message);
    }
}
