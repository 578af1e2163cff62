/*
 * Holds one probe's outcome. The constructor without a value marks failure, and the one with a
 * value marks success, so success is fixed once built.
 */
package app.diagnose;

/**
 * 诊断结果
 *
 */
public final class DiagnoseResult<T> {

    public final ProbeType probeType;
    public final boolean success;
    public T value;

    public DiagnoseResult(ProbeType probeType) {
        this.probeType = probeType;
        this.success = false;
    }

    public DiagnoseResult(ProbeType probeType, T value) {
        this.probeType = probeType;
        this.success = true;
        this.value = value;
    }
}
