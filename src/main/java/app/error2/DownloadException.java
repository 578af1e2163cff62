/*
 * Unchecked exception with the four usual RuntimeException constructors: none, message, message
 * with cause, and cause alone.
 */
package app.error2;

public class DownloadException extends RuntimeException {
    public DownloadException() { }
    public DownloadException(String message) { super(message); }
    public DownloadException(String message, Throwable cause) { super(message, cause); }
    public DownloadException(Throwable cause) { super(cause); }
}
