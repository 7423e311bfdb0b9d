// Stand-in for the MVVM framework fork me.goldze.mvvmhabit (served by no registry), written from its callers.
package me.goldze.mvvmhabit.http;

/**
 * A failed request: the transport error or the HTTP status that ended it.
 */
public class ResponseThrowable extends Exception {
    public final int code;

    public ResponseThrowable(Throwable cause, int code) {
        super(cause);
        this.code = code;
    }

    public ResponseThrowable(String message, int code) {
        super(message);
        this.code = code;
    }
}
