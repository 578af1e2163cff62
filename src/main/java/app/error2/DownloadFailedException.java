/*
 * Unchecked DownloadException subtype with only a default constructor, so it carries no message or
 * cause.
 */
package app.error2;

public final class DownloadFailedException extends DownloadException { }
