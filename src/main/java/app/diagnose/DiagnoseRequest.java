/*
 * Holds the target of a diagnosis: NetworkDiagnoser reads title as the host name and reads or
 * overwrites message as its address. Kind 1 marks requests built from an event description, which
 * print as "<title>: message".
 */
package app.diagnose;

import event.EventDescription;

/**
 * 诊断请求
 *
 */
public final class DiagnoseRequest {
    public String title;
    public String message;
    public final int kind;

    public DiagnoseRequest(int kind) {
        this.kind = kind;
    }

    @Override
    public String toString() {
        switch (kind) {
            case 1:
                return String.format("<%s>: %s", title, message);
        }
        return super.toString();
    }

    public DiagnoseRequest(EventDescription eventDescription, String format, Object[] objects) {
        this(1);
        this.title = eventDescription.getTitle();
        this.message = String.format(format, objects);
    }
}
