/*
 * Holds immutable values for one upload. The backend keeps an encoder and a read timeout, Request
 * carries the target URL, body and API key, and Response carries the status code, a redirect URL
 * and a wait value. Every field is final and set only by a constructor.
 */
package app.wrapper.dispatch;

import com.google.firebase.encoders.DataEncoder;

import java.net.URL;

/** The data-transport HTTP backend's settings and the request and response of one upload. */
public final class HttpBackend {
    public final DataEncoder encoder;
    public final int readTimeout;

    public HttpBackend(DataEncoder encoder, int readTimeout) {
        this.encoder = encoder;
        this.readTimeout = readTimeout;
    }

    public static final class Request {
        public final URL url;
        public final Object body;
        public final String apiKey;

        public Request(URL url, Object body, String apiKey) {
            this.url = url;
            this.body = body;
            this.apiKey = apiKey;
        }
    }

    /**
     * A Response carries no body, only the code and the two values needed to decide what happens
     * next.
     */
    public static final class Response {
        public final int code;
        public final URL redirectUrl;
        public final long waitMillis;

        public Response(int code, URL redirectUrl, long waitMillis) {
            this.code = code;
            this.redirectUrl = redirectUrl;
            this.waitMillis = waitMillis;
        }
    }
}
