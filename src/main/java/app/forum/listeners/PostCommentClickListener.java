/*
 * Handles the clicks of postCommentActivity, with index picking the action: 1 opens the image
 * chooser, 2 and 3 switch the emoji pager to page 0 or 1, 0 and 4 close the screen, and any other
 * value submits the comment. Submitting checks the text for sensitive words and closes the panel
 * or keyboard. It then shows a spinner and either sends at once or first gathers pictures into
 * upload lists shared with the activity.
 */
package app.forum.listeners;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.post.spans.AppHelper;
import app.ui.helper.ToastUtil;
import utils.AppUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.entity.picture;
import com.elderex.apps.myViews.layout.RSoftInputLayout2;
import com.elderex.apps.myViews.text.textutillib.RichEditText;
import com.elderex.apps.post.forum.postCommentActivity;

import java.util.ArrayList;

public final class PostCommentClickListener
        implements View.OnClickListener {
    public final int index;
    public final postCommentActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 1: {
                this.activity.chooseImageView(view);
                return;
            }
            default: {
                // getRealText is checked rather than the shown text, and a non-empty keyword
                // result stops the submit and is shown in a toast.
                String string = ((RichEditText) this.activity.binding.pos).getRealText();
                String string2 = AppHelper.getInstance().findKeyword(string);
                if (!string2.isEmpty()) {
                    ToastUtil.showToast(this.activity.context, "存在敏感词：".concat(string2));
                    return;
                }
                // Only one of panel or keyboard is closed, and the panel takes precedence when
                // both report shown.
                if (((RSoftInputLayout2) this.activity.binding.group).isPanelShown()) {
                    ((RSoftInputLayout2) this.activity.binding.group).hidePanel();
                } else if (((RSoftInputLayout2) this.activity.binding.group).isKeyboardShown()) {
                    AppUtils.hideKeyboard(this.activity.context);
                }
                DialogManager.getInstance().showSpinner(this.activity.context, "正在发表");
                // With exactly one entry in selectedMedia the comment is sent without pictures,
                // and any other count goes through the upload path.
                int n = this.activity.selectedMedia.size();
                if (n != 1) {
                    // The upload counters and lists live on the activity and are reset here, so
                    // each submit starts from zero even after an earlier attempt.
                    this.activity.arrayList_pic_upload_success.clear();
                    this.activity.img_all_size = 0;
                    this.activity.img_size_upload = 0;
                    ArrayList<picture> arrayList = this.activity.arrayList_pic;
                    arrayList.clear();
                    for (LocalMedia media : this.activity.selectedMedia) {
                        // Entries whose num is 10000 are skipped and take no part in the upload.
                        if (media.getNum() == 10000) continue;
                        // Real paths starting with "host" are kept as they are and go straight
                        // into the success list.
                        if (media.getRealPath().startsWith("host")) {
                            System.out.println("media.getHeight() = " + media.getHeight());
                            System.out.println("media.getWidth() = " + media.getWidth());
                            this.activity.arrayList_pic_upload_success.add(new picture(media.getRealPath(), media.getHeight(), media.getWidth()));
                            continue;
                        }
                        // pictures not found in the cache still have to be uploaded
                        if (!this.activity.map.containsKey(media.getRealPath())) {
                            // img_all_size counts only pictures that still need uploading: three
                            // media with one host path, one cached path and one new path give two
                            // ready entries and img_all_size 1.
                            this.activity.img_all_size++;
                            arrayList.add(new picture(media.getRealPath(), media.getHeight(), media.getWidth()));
                            continue;
                        }
                        // A cache hit reuses the stored URL and size instead of the local path.
                        picture picture = this.activity.map.get(media.getRealPath());
                        picture cachedPicture = new picture(picture.getUrl(), picture.getHeight(), picture.getWidget());
                        this.activity.arrayList_pic_upload_success.add(cachedPicture);
                    }
                    // uploadPictures is called even when every picture was ready and img_all_size
                    // is 0.
                    this.activity.uploadPictures();
                    return;
                }
                this.activity.sendComment();
                return;
            }
            case 3: {
                ((ViewPager2) this.activity.binding.type).setCurrentItem(1);
                return;
            }
            case 2: {
                ((ViewPager2) this.activity.binding.type).setCurrentItem(0);
                return;
            }
            case 4: {
                this.activity.finish();
                return;
            }
            case 0: {
                this.activity.finish();
            }
        }
    }

    public PostCommentClickListener(postCommentActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }
}
