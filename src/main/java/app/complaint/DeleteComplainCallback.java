/*
 * Confirm-dialog callback that deletes the complaint shown on ComplainDetailsActivity. Only
 * onNegative acts. It shows a spinner, then sends a GET to the delete endpoint with the
 * complaint's create time appended as the key. A reply body containing the fixed marker string
 * finishes the screen with result true. Any other body is parsed as JSON, and its "msg", or a
 * fallback text, is posted to the screen's handler as an ActionRunnable. A parse error or network
 * failure posts the exception message the same way.
 */
package app.complaint;

import com.elderex.apps.dialog.DialogManager;

import java.io.IOException;

import app.action.ActionRunnable;

import http.HttpResponse;

import download.HttpClient;

import org.json.JSONObject;

import app.api.ApiUrls;

public final class DeleteComplainCallback implements DialogManager.DialogCallback {
    public final ComplainDetailsActivity fragment;

    public DeleteComplainCallback(ComplainDetailsActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPositive() {
    }

    @Override
    public final void onNeutral() {
    }

    @Override
    public final void onNegative() {
        DialogManager instance = DialogManager.getInstance();
        ComplainDetailsActivity details = this.fragment;
        instance.showSpinner(details.context, "正在删除");
        // The complaint is identified only by its create time, appended to the end of the URL.
        HttpClient.getInstance().get(ApiUrls.deleteComplaintUrl + this.fragment.complain.getCreatetime(), new HttpClient.HttpCallback() {
            @Override
            public final void onResponse(HttpResponse response) {
                try {
                    String data = response.body.string();
                    // This is a substring test on the raw body, done before any JSON parsing, so a
                    // success reply does not need to be valid JSON.
                    if (!data.contains("成功")) {
                        JSONObject obj = new JSONObject(data);
                        ComplainDetailsActivity target = fragment;
                        // Errors go through the screen's handler rather than being shown from the
                        // HTTP callback.
                        target.handler.post(new ActionRunnable(target, 26, obj.optString("msg", "未知错误")));
                    } else {
                        int flag = ComplainDetailsActivity.DEFAULT_FLAG;
                        // Passing true here differs from the plain close in
                        // ComplainDialogClickListener, which passes false.
                        fragment.finishWithResult(true);
                    }
                } catch (Exception e) {
                    ComplainDetailsActivity target = fragment;
                    // A body that is neither a success reply nor valid JSON ends here, and its
                    // parse error message is what gets shown.
                    target.handler.post(new ActionRunnable(target, 26, e.getMessage()));
                }

            }

            @Override
            public final void onFailure(IOException e) {
                ComplainDetailsActivity target = fragment;
                String message = e.getMessage();
                // A network failure uses the same ActionRunnable path, with the IOException
                // message.
                target.handler.post(new ActionRunnable(target, 26, message));
            }
        });
    }
}
