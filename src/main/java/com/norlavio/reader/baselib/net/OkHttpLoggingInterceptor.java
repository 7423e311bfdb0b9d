/*
 * Logs each HTTP exchange to a depth set by its Level: nothing, the request and response lines,
 * their headers too, or also their bodies. Text for one call is collected in a single
 * StringBuilder and written with BTLog once the response is read, while a printable response body
 * goes out in a separate BTLog.json call. Bodies are logged only when not content-encoded and when
 * their first code points look like text. The response body is read from a copy, so the caller
 * still gets it whole.
 */
package com.norlavio.reader.baselib.net;

import com.norlavio.reader.baselib.net.logger.BTLog;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Connection;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;
import okio.BufferedSource;

public final class OkHttpLoggingInterceptor implements Interceptor {

    private static final String END_LINE = "\n";
    private static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * Static, so once printing a response body has thrown on any instance, every later call on
     * every instance skips body printing for the rest of the process.
     */
    private static boolean sIsLowDeviceOOM = false;

    /**
     * Volatile so a level set on one thread is seen by requests running on others; at the default
     * NONE, intercept is a plain pass-through.
     */
    private volatile Level mLevel = Level.NONE;

    /**
     * A body counts as encoded when Content-Encoding is present and is anything but identity, e.g.
     * gzip; such bodies are not printed.
     */
    private boolean bodyEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }

    /**
     * Samples at most the first 64 bytes and decodes up to 16 code points from them; any control
     * character other than whitespace marks the body as binary. An empty buffer passes as text.
     */
    static boolean isPlaintext(Buffer buffer) throws EOFException {
        try {
            Buffer prefix = new Buffer();
            // For a 10-byte body byteCount is 10; for 64 bytes or more it is 64. copyTo leaves the
            // original buffer unread.
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            // Truncated UTF-8 sequence.
            return false;
        }
    }

	public Level getLevel() {
		return mLevel;
	}

	@Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // At NONE no logging work is done at all.
        if (mLevel == Level.NONE) {
            return chain.proceed(request);
        }
        // BODY implies HEADERS, so logHeaders is true for both and false only for BASIC.
        final boolean logBody = mLevel == Level.BODY;
        final boolean logHeaders = logBody || mLevel == Level.HEADERS;

        final RequestBody requestBody = request.body();
        final boolean hasRequestBody = requestBody != null;
        StringBuilder sbBuffer = new StringBuilder();

        HashMap<String, String> requestHeaderMap = new HashMap<String, String>();

        final Connection connection = chain.connection();
        // chain.connection() is null when this runs as an application interceptor, and HTTP/1.1 is
        // then printed.
        Protocol protocol = connection != null ? connection.protocol() : Protocol.HTTP_1_1;
        String requestStartMessage = "--> "
                + request.method()
                + ' ' + request.url()
                + ' ' + protocol;
        // Without headers the body size goes on the start line; a length of -1 means the size is
        // unknown.
        if (!logHeaders && hasRequestBody) {
            requestStartMessage += " (" + requestBody.contentLength() + "-byte body)";
        }
        sbBuffer.append(requestStartMessage + END_LINE);

        if (logHeaders) {
            if (hasRequestBody) {
                // Log the request body's own headers.
                if (requestBody.contentType() != null) {
                    sbBuffer.append("Content-Type: " + requestBody.contentType() + END_LINE);
                }
                // A length of -1 means unknown, so the header is left out.
                if (requestBody.contentLength() != -1) {
                    sbBuffer.append("Content-Length: " + requestBody.contentLength() + END_LINE);
                }
            }

            Headers headers = request.headers();
            for (int i = 0, count = headers.size(); i < count; i++) {
                String name = headers.name(i);
                // Skip headers from the request body as they are explicitly logged above.
                if (!"Content-Type".equalsIgnoreCase(name) && !"Content-Length".equalsIgnoreCase(name)) {
                    sbBuffer.append(name + ": " + headers.value(i) + END_LINE);
                }
            }

            // The request body is printed only at BODY level, when one exists and is not
            // content-encoded.
            if (!logBody || !hasRequestBody) {
                sbBuffer.append("--> END " + request.method() + END_LINE);
            } else if (bodyEncoded(request.headers())) {
                sbBuffer.append("--> END " + request.method() + " (encoded body omitted)" + END_LINE);
            } else {
                Buffer buffer = new Buffer();
                // writeTo copies the body into a local buffer, which is read here only for
                // logging.
                requestBody.writeTo(buffer);

                Charset charset = UTF8;
                MediaType contentType = requestBody.contentType();
                if (contentType != null) {
                    charset = contentType.charset(UTF8);
                }

                // Binary bodies are replaced by their size, so raw bytes never reach the log.
                if (isPlaintext(buffer)) {
                    sbBuffer.append(buffer.readString(charset));
                    sbBuffer.append(END_LINE);
                    sbBuffer.append("--> END " + request.method() + " (" + requestBody.contentLength() + "-byte body)" + END_LINE);
                } else {
                    sbBuffer.append("--> END " + request.method() + " (binary "
                            + requestBody.contentLength() + "-byte body omitted)" + END_LINE);
                }
            }
        }


        // The timer covers only the rest of the chain, network time included, and not the request
        // logging above.
        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);

            long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

            ResponseBody responseBody = response.body();
            long contentLength = responseBody.contentLength();
            // A length of 512 reads "512-byte" and -1 reads "unknown-length"; the size appears on
            // the response line only at BASIC level.
            String bodySize = contentLength != -1 ? contentLength + "-byte" : "unknown-length";
            sbBuffer.append("<-- " + response.code() + ' ' + response.message() + ' '
                    + response.request().url() + " (" + tookMs + "ms" + (!logHeaders ? ", "
                    + bodySize + " body" : "") + ')' + END_LINE);

            if (logHeaders) {
                Headers headers = response.headers();
                for (int i = 0, count = headers.size(); i < count; i++) {
                    sbBuffer.append(headers.name(i) + ": " + headers.value(i) + END_LINE);
                }

                // hasBody is false for HEAD replies and for statuses such as 204 or 304 that carry
                // no length.
                if (!logBody || !HttpHeaders.hasBody(response)) {
                    sbBuffer.append("<-- END HTTP" + END_LINE);
                    BTLog.d(sbBuffer.toString());
                } else if (bodyEncoded(response.headers())) {
                    sbBuffer.append("<-- END HTTP (encoded body omitted)" + END_LINE);
                    BTLog.d(sbBuffer.toString());
                } else {
                    BufferedSource source = responseBody.source();
                    source.request(Long.MAX_VALUE); // Buffer the entire body.
                    // buffer() exposes the source's own buffer, now holding the whole body; it is
                    // cloned before reading so its bytes stay for the caller.
                    Buffer buffer = source.buffer();

                    Charset charset = UTF8;
                    MediaType contentType = responseBody.contentType();
                    if (contentType != null) {
                        try {
                            // An unknown charset name in Content-Type throws here; the body is
                            // then skipped and the response returned as is.
                            charset = contentType.charset(UTF8);
                        } catch (UnsupportedCharsetException e) {
                            sbBuffer.append("Couldn't decode the response body; charset is likely malformed." + END_LINE);
                            sbBuffer.append("<-- END HTTP" + END_LINE);
                            BTLog.d(sbBuffer.toString());
                            return response;
                        }
                    }

                    // Same text test as for the request: binary bodies are logged by size only.
                    if (!isPlaintext(buffer)) {
                        sbBuffer.append("<-- END HTTP (binary " + buffer.size() + "-byte "
                                + "body omitted)" + END_LINE);
                        BTLog.d(sbBuffer.toString());
                        return response;
                    }

                    // Skips body printing once an earlier print failed, and for a length of 0; an
                    // unknown length of -1 still prints.
                    if (!sIsLowDeviceOOM && contentLength != 0) {
                        try {
                            // The header part is written first so it appears even if printing the
                            // body fails.
                            BTLog.d(sbBuffer.toString());

                            BTLog.json(buffer.clone().readString(charset));
                        } catch (Throwable t) {
                            t.printStackTrace();
                            // Any Throwable, out-of-memory included, is caught so logging never
                            // fails the request; the flag then disables body printing from here
                            // on.
                            sIsLowDeviceOOM = true;
                        }
                    } else {
                        sbBuffer.append("data == error!!! isOutOfMemory:" + sIsLowDeviceOOM + " contentLength:" + contentLength + END_LINE);
                        sbBuffer.append("<-- END HTTP (" + buffer.size() + "-byte body)" + END_LINE);
                        BTLog.d(sbBuffer.toString());
                    }
                }
            }
            // At BASIC level none of the branches above has written the buffer, so it is written
            // here.
            if (!logHeaders) {
                BTLog.d(sbBuffer.toString());
            }
            return response;
        } catch (Exception e) {
            // Only failures from the call and response logging reach this catch; the message goes
            // to BTLog.e and BTLog.printLog before the same exception is rethrown.
            BTLog.e("okhttp interceptor", e.getMessage());

            BTLog.printLog("okhttp interceptor", e.getMessage());

            throw e;
        }
    }

    /**
     * Change the level at which this interceptor logs.
     */
    public OkHttpLoggingInterceptor setLevel(Level level) {
        // A null level is rejected rather than being treated as NONE.
        if (level == null) {
            throw new NullPointerException("level == null. Use Level.NONE instead.");
        }
        this.mLevel = level;
        return this;
    }

    public enum Level {
        /**
         * No logs.
         */
        NONE,
        /**
         * Logs the request line and the response line with status, time and body size.
         */
        BASIC,
        /**
         * Logs those lines plus all request and response headers, but no bodies.
         */
        HEADERS,
        /**
         * Logs request and response lines and their respective headers and bodies (if present).
         */
        BODY
    }
}
