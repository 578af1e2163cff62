package admin.handlers;

import com.elderex.apps.admin.dealAppActivity;
import com.elderex.apps.dialog.DialogManager;

import app.api.ApiUrls;
import download.HttpClient;
import app.ui.helper.ToastUtil;

/**
 * Multiplexed {@link Runnable} for {@link dealAppActivity}:
 * <ul>
 *   <li>action 0 — pass the app via the backend</li>
 *   <li>action 1 — hide the spinner and show "request failed"</li>
 *   <li>action 2 — hide the spinner and show "delete failed"</li>
 * </ul>
 */
public final class DealAppRunnable implements Runnable {

    public final int action;
    public final dealAppActivity activity;

    public DealAppRunnable(dealAppActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    /**
     * Action 0 is posted to the handler once the app is ready to pass. Actions 1 and 2 are error
     * reports and must run on the UI thread to dismiss the spinner and show a toast.
     */
    @Override
    public final void run() {
        dealAppActivity activity = this.activity;
        switch (action) {
            case 0:
                // Pass the app — request the pass endpoint for this package id
                int positionOffset = dealAppActivity.INITIAL_STATE;
                activity.getClass();
                // The package id is appended straight to the pass URL. DealAppResponseCallback
                // handles the reply.
                HttpClient.getInstance().request(ApiUrls.passAppUrl + activity.packetInfo.getPackageId(), new DealAppResponseCallback(activity));
                return;
            case 1:
                // Failed request — hide spinner, tell the admin
                int positionOffset2 = dealAppActivity.INITIAL_STATE;
                activity.getClass();
                DialogManager.getInstance().dismissProgress();
                ToastUtil.show(activity.context, "请求失败");
                return;
            default:
                // Hide the spinner and tell the admin the deletion did not succeed
                int positionOffset3 = dealAppActivity.INITIAL_STATE;
                activity.getClass();
                DialogManager.getInstance().dismissProgress();
                ToastUtil.show(activity.context, "删除失败");
                return;
        }
    }
}
