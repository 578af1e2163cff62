package admin.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.elderex.apps.admin.dealAppActivity;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.person.personSpace.personActivity;

import java.util.ArrayList;

import app.apk.DownloadHelper;
import base.BaseActivity;
import picker.ItemSelectDialog;
import picker.OptionItem;
import app.cloud.upload.CosUploader;

/**
 * Multiplexed click listener for {@link dealAppActivity} — one class handles several views.
 *
 * <ul>
 *   <li>action 0 — app name field → open an input dialog</li>
 *   <li>action 1 — {@code finish()}</li>
 *   <li>action 2 — reject/dismiss button → open a reason {@link ItemSelectDialog}</li>
 *   <li>action 3 — pass/confirm button → validate inputs, then either upload the icon or post the "pass" request</li>
 *   <li>action 4 — download info (with password, if any) → {@link DownloadHelper}</li>
 *   <li>action 5 — open the submitter's profile</li>
 *   <li>otherwise — forward the click to an image view</li>
 * </ul>
 */
public final class DealAppClickListener implements View.OnClickListener {

    /**
     * Which view this listener serves; the class comment lists each action.
     */
    public final int action;
    public final dealAppActivity activity;

    public DealAppClickListener(dealAppActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        dealAppActivity activity = this.activity;
        switch (action) {
            case 0:
                // App name field was tapped — open an input dialog so the admin can rename the app
                int positionOffset = dealAppActivity.INITIAL_STATE;
                activity.getClass();
                DialogManager dialogManager = DialogManager.getInstance();
                BaseActivity baseActivity = activity.context;
                String charSequence = ((TextView) activity.binding.refreshView).getText().toString();
                DealAppActions dealAppActions = new DealAppActions(activity, 0);
                dialogManager.getClass();
                DialogManager.showInput(baseActivity, "应用名称", "请输入应用名称", charSequence, false, "请不要输入空名字哦", dealAppActions);
                return;
            case 1:
                // Close the activity
                int positionOffset2 = dealAppActivity.INITIAL_STATE;
                activity.finish();
                return;
            case 2:
                // Reject/dismiss button — build reason list and show the ItemSelectDialog
                int positionOffset3 = dealAppActivity.INITIAL_STATE;
                activity.getClass();
                ArrayList<OptionItem> arrayList = new ArrayList<>();
                arrayList.add(new OptionItem("暂不收录此类应用"));
                arrayList.add(new OptionItem("暂不收录修改版"));
                arrayList.add(new OptionItem("该应用涉及侵犯版权"));
                arrayList.add(new OptionItem("应用信息不完整"));
                arrayList.add(new OptionItem("应用下载地址失效"));
                arrayList.add(new OptionItem("应用信息错误"));
                arrayList.add(new OptionItem("应用截图错误"));
                arrayList.add(new OptionItem("应用涉及严重引流"));
                // Keep "自定义原因" last and spelled the same, because DealAppActions compares it by
                // string to open the free-text dialog.
                arrayList.add(new OptionItem("应用属于系统组件，请选择手机品牌和选择系统内置"));
                arrayList.add(new OptionItem("自定义原因"));
                // Action 1 routes the choice to onReasonSelected.
                new ItemSelectDialog(activity.context, arrayList, "", "驳回原因", new DealAppActions(activity, 1)).show();
                return;
            case 3:
                // Pass/confirm button — validate inputs then either upload the icon or mark approved
                if (activity.baseInfoFragment.checkInput()) {
                    activity.packageDataFragment.getClass();
                    // Icons that already start with "http" or "host" are treated as remote and not
                    // uploaded. Any other value is taken as a local path to upload.
                    if (activity.packetInfo.getIcon().startsWith("http") || activity.packetInfo.getIcon().startsWith("host")) {
                        // Icon is already hosted — skip upload and send the "pass" request
                        DialogManager.getInstance().showSpinner(activity.context, "正在通过");
                        // Posted rather than run inline, so the spinner is shown first.
                        activity.handler.post(new DealAppRunnable(activity, 0));
                        return;
                    } else {
                        // Local icon path — upload it first, then mark approved
                        DialogManager.getInstance().showSpinner(activity.context, "正在上传图标");
                        // After upload the pass request is sent from IconUploadRunnable, so the
                        // same spinner flow continues there.
                        CosUploader.getInstance(activity.context).uploadImage(activity.packetInfo.getIcon(), 2, new IconUploadCallback(activity));
                        return;
                    }
                }
                return;
            case 4:
                // Hand the app's download info off to DownloadHelper
                int positionOffset4 = dealAppActivity.INITIAL_STATE;
                DownloadHelper.showDownloadDialog(activity.context,
                        activity.packetInfo.getTitle(),
                        "下载地址：" + activity.packetInfo.getDownloadURL()
                                + (activity.packetInfo.hasPassword() ? "\n密码：" + activity.packetInfo.getPassword() : ""),
                        activity.packetInfo.getIcon(),
                        activity.packetInfo.getVersionName(),
                        activity.packetInfo.getPackageId());
                return;
            case 5:
                // Open the submitter's profile
                int positionOffset5 = dealAppActivity.INITIAL_STATE;
                activity.getClass();
                Intent intent = new Intent(activity.context, personActivity.class);
                intent.putExtra("userID", activity.packetInfo.getUserID());
                activity.startActivity(intent);
                return;
            default:
                // Forward the click to the image view
                ((ShapeableImageView) activity.binding.buttonView).performClick();
                return;
        }
    }
}
