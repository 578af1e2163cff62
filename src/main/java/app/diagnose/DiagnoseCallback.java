/*
 * Receives each probe's outcome as it finishes, then the collected results at the end.
 */
package app.diagnose;

import java.util.List;

/**
 * 诊断回调
 *
 */
public interface DiagnoseCallback {

    void onSuccess(DiagnoseResult result);

    void onFail(DiagnoseResult result);

    void onFinish(List<DiagnoseResult> results);
}
