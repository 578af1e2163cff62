/*
 * Listens to the rating bar and to a link in the rating screen's text. Each rating change decides
 * again whether the submit button is enabled. A link click opens a dialog explaining that ratings
 * are public and editable.
 */
package app.post.rate;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.post.rate.postRateActivity;

import app.post.spans.LinkifyHelper;

import per.wsj.library.AndRatingBar;

public final class RateChangeListener implements AndRatingBar.OnRatingChangeListener, LinkifyHelper.LinkClickListener {

    public final postRateActivity activity;

    public RateChangeListener(postRateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(AndRatingBar ratingBar, float rating) {
        // The button is enabled only when the text is non-empty and the rating is above zero. Text
        // with a rating of 0 keeps it disabled.
        activity.binding.button.setEnabled(activity.binding.text.getText().length() > 0 && ratingBar.getRating() > 0);
    }

    @Override
    public void onLinkClick(String url) {
        int defaultValue = postRateActivity.DEFAULT_VALUE;
        DialogManager.getInstance().showMessage(activity.context, "评价会公开显示，且可修改", "所有人都可以看到与评价关联的账号名称、照片以及设备类型。开发者还可以看到您所在的国家/地区和您的设备信息（例如语言、型号和操作系统版本），并可能会根据这些信息回复您。\n\n用户和应用开发者将可以看到您以往所做的修改，除非您将评价删除。");
    }
}
