package http;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSource;

/**
 * A server reply as the HttpClient callbacks receive it: the OkHttp response and its body, whose
 * text the callers read with string() (or readString(), text(), readBody(); all the same).
 */
public class HttpResponse {
    public final Response response;
    public final Body body;

    public HttpResponse(Response response) {
        this.response = response;
        this.body = new Body(response.body());
    }

    public boolean isSuccessful() {
        return response.isSuccessful();
    }

    public int code() {
        return response.code();
    }

    public String message() {
        return response.message();
    }

    public Body body() {
        return body;
    }

    /**
     * Closes the body too; this is needed when the text is never read.
     */
    public void close() {
        response.close();
    }

    /** The response body; reading the text also closes it. */
    public static final class Body extends ResponseBody {
        private final ResponseBody raw;

        public Body(ResponseBody raw) {
            this.raw = raw;
        }

        @Override
        public MediaType contentType() {
            return raw.contentType();
        }

        @Override
        public long contentLength() {
            return raw.contentLength();
        }

        @Override
        public BufferedSource source() {
            // Returns raw's stream, so reading through this Body or through raw uses up the same
            // bytes.
            return raw.source();
        }

        /**
         * string() loads the whole body into memory and closes it. A second read of any of these
         * throws.
         */
        public String readString() throws IOException {
            return string();
        }

        public String text() throws IOException {
            return string();
        }

        public String readBody() throws IOException {
            return string();
        }
    }
}
