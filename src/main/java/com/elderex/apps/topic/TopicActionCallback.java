/*
 * One class serves as both a menu-item listener and an activity-result listener for the add-topic
 * screen, with kind choosing the behaviour. As a menu listener, kind 2 handles the icon-source
 * menu and any other kind handles the web lookup menu, which opens a browser page for the typed
 * title. As a result listener, kind 0 takes a crop result, kind 1 takes edited rules and any other
 * kind takes an icon picked in searchIconActivity. The kind 2 branch itself registers a kind 4
 * instance for the icon search, so that result lands in the default branch of onActivityResult.
 */
package com.elderex.apps.topic;

import android.content.Intent;
import android.widget.EditText;

import paging.PagingHelper.ActivityResult;
import paging.PagingHelper.ActivityResultListener;

import com.elderex.apps.browse.urlBrowseActivity;
import com.elderex.apps.dialog.MenuDialog;
import com.elderex.apps.topic.searchIcon.searchIconActivity;
import com.yalantis.ucrop.UCrop;

import app.ui.helper.ToastUtil;

public final class TopicActionCallback implements ActivityResultListener, MenuDialog.OnItemSelectedListener {
    public final int kind;
    public final addTopicActivity activity;

    public TopicActionCallback(addTopicActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position, String item) {
        addTopicActivity activity = this.activity;
        switch (this.kind) {
            case 2:
                {
                    int i = addTopicActivity.DEFAULT_INT;
                    // Only the album label is matched by text. Every other item in this menu,
                    // including the search entry, opens the icon search screen.
                    if (item.equals("从相册选取")) {
                        activity.selectImage();
                        return;
                    }
                    Intent intent = new Intent(activity.context, searchIconActivity.class);
                    intent.putExtra("type", "");
                    intent.putExtra("isVer", false);
                    // The current title text goes along as the "title" extra.
                    intent.putExtra("title", ((EditText) activity.binding.titleEdit).getText().toString());
                    // Kind 4 routes the result to the default branch of onActivityResult, which
                    // needs a true "success" extra in the returned data.
                    activity.resultLauncher.launch(intent, new TopicActionCallback(activity, 4));
                    return;
                }
            default:
                {
                    int i = addTopicActivity.DEFAULT_INT;
                    Intent intent;
                    String url;
                    // These labels must match exactly the strings TopicClickListener puts in the
                    // menu. An unmatched label reaches default, and nothing opens.
                    switch (item) {
                        case "微信百科":
                            intent = new Intent(activity.context, urlBrowseActivity.class);
                            intent.putExtra("title", "微信百科");
                            url = "https://baike.weixin.qq.com/m/fullLemma?key=";
                            break;
                        case "必应搜索":
                            intent = new Intent(activity.context, urlBrowseActivity.class);
                            intent.putExtra("title", "必应搜索");
                            url = "http://cn.bing.com/search?q=";
                            break;
                        case "抖音百科":
                            intent = new Intent(activity.context, urlBrowseActivity.class);
                            intent.putExtra("title", "抖音百科");
                            url = "https://m.baike.com/search?keyword=";
                            break;
                        case "搜狗百科":
                            intent = new Intent(activity.context, urlBrowseActivity.class);
                            intent.putExtra("title", "搜狗百科");
                            url = "https://baike.sogou.com/m/fullLemma?key=";
                            break;
                        case "百度搜索":
                            intent = new Intent(activity.context, urlBrowseActivity.class);
                            intent.putExtra("title", "百度搜索");
                            url = "http://m.baidu.com/s?wd=";
                            break;
                        case "百度百科":
                            intent = new Intent(activity.context, urlBrowseActivity.class);
                            intent.putExtra("title", "百度百科");
                            url = "https://baike.baidu.com/item/";
                            break;
                        default:
                            return;
                    }
                    // The title text is appended as typed to the chosen URL prefix. For a title
                    // "abc", the url extra is the prefix followed by abc.
                    intent.putExtra("url", url + ((EditText) activity.binding.titleEdit).getText().toString());
                    activity.startActivity(intent);
                    return;
                }
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        addTopicActivity activity = this.activity;
        int i = this.kind;
        ActivityResult activityResult = (ActivityResult) obj;
        switch (i) {
            case 0:
                int i2 = addTopicActivity.DEFAULT_INT;
                int i3 = activityResult.resultCode;
                // -1 is Activity.RESULT_OK, so on success the cropped file path becomes the icon.
                if (i3 == -1) {
                    activity.icon = activity.croppedImagePath;
                    activity.showIcon();
                    return;
                } else if (i3 == 96) {
                    Throwable error = UCrop.getError(activityResult.data);
                    ToastUtil.show(activity.context, "裁剪失败：" + error.getMessage());
                    return;
                } else {
                    // Any other code, such as a cancelled crop, leaves the icon unchanged.
                    return;
                }
            case 1:
                int i4 = addTopicActivity.DEFAULT_INT;
                // Without returned data, the previous rules stay. With data but no "rules" extra,
                // rules becomes null.
                if (activityResult.data != null) {
                    activity.rules = activityResult.data.getStringExtra("rules");
                    System.out.println("返回的规则 = " + activity.rules);
                    return;
                }
                return;
            default:
                int i5 = addTopicActivity.DEFAULT_INT;
                // The icon changes only when data exists and its "success" extra is true;
                // otherwise the current icon stays.
                if (activityResult.data == null || !activityResult.data.getBooleanExtra("success", false)) {
                    return;
                }
                activity.icon = activityResult.data.getStringExtra("icon");
                activity.showIcon();
                return;
        }
    }
}
