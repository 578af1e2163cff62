/*
 * Account editing screen. onCreate inflates the layout, checks that every required child view
 * exists, builds the binding and fills it from UserSession.currentUser. Each change method is a
 * click handler that takes a View. The two image methods go through a permission dialog, the
 * gallery picker, a UCrop crop, an upload callback and a server update callback. City, birthday
 * and sex use wheel dialogs, and name and signature use an input dialog; every dialog hands its
 * result to an AccountEditListener with a mode number from 0 to 4. Callbacks report back through
 * showMessage and mainHandler, and share the responseBody and croppedImagePath fields.
 */
package com.elderex.apps.person;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.account.tasks.AccountEditListener;
import app.action.ActionRunnable;
import base.BaseActivity;
import utils.AppUtils;
import app.databinding.AccountBinding;
import paging.PagingHelper;
import app.imageload.GlideImageLoader;
import app.imageload.GlideImageEngine;
import app.media.MediaPermissions;
import util.UrlBuilder;
import app.notification.callback.SwitchClickListener;
import permission.PermissionRequest;
import app.picker.data.PickerNode;
import app.session.UserSession;
import app.ui.helper.ToastUtil;
import app.util.date.DateUtils;
import views.ViewFinder;

import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.google.android.material.imageview.ShapeableImageView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener;
import com.luck.picture.lib.interfaces.OnRequestPermissionListener;
import com.elderex.apps.R;
import com.elderex.apps.apps.BindingClickListener;
import com.elderex.apps.apps.ListenerDispatcher;
import com.elderex.apps.dialog.CancelClickListener;
import com.elderex.apps.dialog.ChoiceClickListener;
import com.elderex.apps.dialog.ConfirmClickListener;
import com.elderex.apps.dialog.DialogConstants2;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.dialog.PermissionRequestHandler;
import com.elderex.apps.myViews.picker.view.DivisionPickerView;
import com.elderex.apps.post.forum.emoji.DateDialogBinding;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;

//账户

public class accountActivity extends BaseActivity {
    /**
     * Written by each update callback as its reply arrives, so it holds only the most recent
     * response body.
     */
    public String responseBody;
    /**
     * Assigned in onCreate only once every required view has been found; it stays null if onCreate
     * throws.
     */
    public AccountBinding binding;
    /**
     * Set once in onCreate to a single file in the cache directory. Both crop flows write here, so
     * each crop deletes the previous crop's output.
     */
    public String croppedImagePath; // 裁剪后图片路径

    /**
     * Static, so callbacks that hold only an activity reference can report errors. It posts action
     * 17 with the message, so the message is handled on the handler's thread, not the caller's.
     */
    public static void showMessage(accountActivity activity, String message) {
        activity.mainHandler.post(new ActionRunnable(activity, 17, message));
    }
    /**
     * A Handler built without a Looper argument binds to the thread that constructs it, which here
     * is the thread creating the activity. Every callback in this package posts its UI work
     * through this handler.
     */
    public final Handler mainHandler = new Handler();
    /**
     * The pick listeners call launch on this with a UCrop intent and a CallbackRouter code (9 or
     * 10), so it must be created in onCreate before any picker result can arrive.
     */
    public PagingHelper cropLauncher;
    public static final int ZERO_CODE = 0;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cropLauncher = new PagingHelper(this);

        View view = getLayoutInflater().inflate(R.layout.activity_account, null, false);
        // 查找布局中的必需控件，缺少任一控件时抛出异常
        int missingId;
        // The labelled block checks each required view in turn. missingId is set before each
        // lookup, so a break leaves it holding the first missing ID, which the code after the
        // block turns into an exception. The code falls out of the block only through a break.
        missing: {
            missingId = R.id.birthday;
            TextView birthday = (TextView) ViewFinder.findChildViewById(R.id.birthday, view);
            if (birthday == null) break missing;
            missingId = R.id.city;
            TextView city = (TextView) ViewFinder.findChildViewById(R.id.city, view);
            if (city == null) break missing;
            missingId = R.id.constellation;
            TextView constellation = (TextView) ViewFinder.findChildViewById(R.id.constellation, view);
            if (constellation == null) break missing;
            missingId = R.id.header;
            ShapeableImageView header = (ShapeableImageView) ViewFinder.findChildViewById(R.id.header, view);
            if (header == null) break missing;
            missingId = R.id.icon;
            ShapeableImageView icon = (ShapeableImageView) ViewFinder.findChildViewById(R.id.icon, view);
            if (icon == null) break missing;
            missingId = R.id.itemBirthday;
            // The row containers are only checked for presence and are not kept; the binding keeps
            // just the value views, header, icon and toolbar.
            if ((LinearLayout) ViewFinder.findChildViewById(R.id.itemBirthday, view) == null) break missing;
            missingId = R.id.itemCity;
            if ((LinearLayout) ViewFinder.findChildViewById(R.id.itemCity, view) == null) break missing;
            missingId = R.id.itemConstellation;
            if ((LinearLayout) ViewFinder.findChildViewById(R.id.itemConstellation, view) == null) break missing;
            missingId = R.id.itemHeader;
            if ((LinearLayout) ViewFinder.findChildViewById(R.id.itemHeader, view) == null) break missing;
            missingId = R.id.itemIcon;
            if ((LinearLayout) ViewFinder.findChildViewById(R.id.itemIcon, view) == null) break missing;
            missingId = R.id.itemName;
            if ((LinearLayout) ViewFinder.findChildViewById(R.id.itemName, view) == null) break missing;
            missingId = R.id.itemSex;
            if ((LinearLayout) ViewFinder.findChildViewById(R.id.itemSex, view) == null) break missing;
            missingId = R.id.itemSignatrue;
            if ((LinearLayout) ViewFinder.findChildViewById(R.id.itemSignatrue, view) == null) break missing;
            missingId = R.id.sexy;
            TextView sexy = (TextView) ViewFinder.findChildViewById(R.id.sexy, view);
            if (sexy == null) break missing;
            missingId = R.id.signature;
            TextView signature = (TextView) ViewFinder.findChildViewById(R.id.signature, view);
            if (signature == null) break missing;
            missingId = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(R.id.toolbar, view);
            if (toolbar == null) break missing;
            missingId = R.id.userName;
            TextView userName = (TextView) ViewFinder.findChildViewById(R.id.userName, view);
            if (userName == null) break missing;

            this.binding = new AccountBinding((ConstraintLayout) view, birthday, city, constellation, header, icon,
                    sexy, signature, toolbar, userName);
            // The toolbar's back arrow is wired to a SwitchClickListener with code 2 for this
            // activity.
            toolbar.setNavigationOnClickListener(new SwitchClickListener(this,2));
            setContentView(binding.root);

            // 初始化裁剪输出路径
            croppedImagePath = new File(getCacheDir(), "croppedImage.jpg").getAbsolutePath();

            /*
             * 初始化数据显示
             */
            //头像和封面
            GlideImageLoader.load(context, binding.icon, UserSession.currentUser.getUserIcon(), R.drawable.placeholder_loading);
            // Both images show placeholder_loading until Glide has loaded the URL stored on the
            // current user.
            GlideImageLoader.load(context, binding.header, UserSession.currentUser.getHeader(), R.drawable.placeholder_loading);
            //签名
            binding.signature.setText(UserSession.currentUser.getSignature());
            //昵称
            binding.userName.setText(UserSession.currentUser.getUserName());
            //性别
            int sex = UserSession.currentUser.getSex();
            // The nested conditional maps -1 to "保密" and 0 to "男", and every other value to "女";
            // for example, 1 gives "女". changeSex relies on the same -1, 0, 1 order.
            binding.sexy.setText(sex == -1 ? "保密" : sex == 0 ? "男" : "女");
            //生日
            binding.birthday.setText(UserSession.currentUser.getBirth().isEmpty() ? "未设置" : UserSession.currentUser.getBirth());
            //城市
            binding.city.setText(UserSession.currentUser.getCity().isEmpty() ? "未设置" : UserSession.currentUser.getCity());
            //星座
            if (UserSession.currentUser.getBirth().isEmpty()) {
                // With no birth date there is nothing to derive a constellation from. Otherwise
                // AppUtils.formatBirth builds the text from the stored birth string.
                binding.constellation.setText("保密");
            } else {
                binding.constellation.setText(AppUtils.formatBirth(UserSession.currentUser.getBirth()));
            }
            // Returning here skips the exception, so only a break out of the block reaches the
            // code below.
            return;
        }
        // Resources.getResourceName turns the numeric ID into its "package:type/name" form, so the
        // message names the missing view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Click handler that picks and crops an image with the cover settings. Without media
     * permissions it shows an explanation dialog and returns without opening the gallery. With
     * permissions it opens a single-image gallery whose result goes to CoverPickResultListener
     * (1:1.2 crop, up to 1000 px).
     */
    public void changeHeader(View view) {
        if (!PermissionRequest.checkMultiPermissions(this.context,MediaPermissions.getPermissions())) {
            DialogManager.getInstance().showAlert(
                    this.context,
                    new DialogManager.DialogCallback() {
                @Override
                public void onNeutral() {
                }
                @Override
                public void onPositive() {
                }
                // Only onNegative starts the permission request; the other two callbacks do
                // nothing. The request's outcome goes to a ListenerDispatcher with code 11 and the
                // clicked view.
                @Override
                public void onNegative() {
                        String[] permissions = MediaPermissions.getPermissions();
                    for (String permission : permissions) {

                    }
                    PermissionRequest request = new PermissionRequest(accountActivity.this.context);
                    request.setPermissions(permissions);
                    request.start(new ListenerDispatcher(new accountActivity$HeaderPermissionCallback(accountActivity.this), 11, view));
                }
            }, "访问照片、视频权限申请",
                "用于发布图片、下载图片、浏览相册功能，需要您同意并授权",
                "同意并授权",
                "取消",
                  "",
                true
    );
                    return;
        }
        // The picker allows one image and no video: max 1, selection mode 1, and a single pick
        // returned directly. So onResult receives at most one item.
        PictureSelector.create((Context) context)
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(AppUtils.getSelectorStyle(context))
                .setImageEngine(GlideImageEngine.GlideImageEngineHolder.INSTANCE)
                .setImageSpanCount(3)
                .setPermissionsInterceptListener(new OnPermissionsInterceptListener() {
                    @Override
                    public boolean hasPermissions(Fragment fragment, String[] permissionArray) {
                        // 自动判断是否已有权限
                        return PermissionRequest.checkMultiPermissions(context,permissionArray);
                    }
                    @Override
                    public void requestPermission(Fragment fragment, String[] permissionArray, OnRequestPermissionListener call) {
                        // Permissions that are already granted are reported straight back as
                        // granted, without a dialog.
                        if (PermissionRequest.checkMultiPermissions(context,permissionArray)) {
                            call.onCall(permissionArray, true);
                        } else {
                            DialogManager.getInstance().showAlert(
                                    fragment.getActivity(),
                                    new DialogManager.DialogCallback() {
                                        @Override
                                        public void onNeutral() {
                                        }
                                        @Override
                                        public void onPositive() {
                                        }
                                        @Override
                                        public void onNegative() {
                                            PermissionRequest request = new PermissionRequest(fragment.getActivity());
                                            request.setPermissions(permissionArray);
                                            request.start(new PermissionRequestHandler(fragment.getActivity(), call, permissionArray, 10));
                                        }
                                    }, "摄像头权限申请",
                                    "使用拍摄功能需要使用您的摄像头，需要您同意并授权",
                                    "同意并授权",
                                    "取消",
                                    "",
                                    true
                            );
                        }
                    }
                })

                .setRecyclerAnimationMode(-1)
                .setCameraImageFormat(".jpeg")
                .setMaxSelectNum(1)
                .setSelectionMode(1)
                .isDirectReturnSingle(true)
                .isWithSelectVideoImage(false)
                .setMaxVideoSelectNum(1)
                .forResult(new accountActivity$CoverPickResultListener(this));
    }

    /**
     * Same flow as changeHeader, but the result goes to HeaderPickResultListener (square crop, up
     * to 500 px). The dispatcher code is 10 instead of 11, and the handler code is 9 instead of
     * 10.
     */
    public void changeIcon(View view) {
        if (!PermissionRequest.checkMultiPermissions(this.context,MediaPermissions.getPermissions())) {
            DialogManager.getInstance().showAlert(
                    this.context,
                    new DialogManager.DialogCallback() {
                        @Override
                        public void onNeutral() {
                        }
                        @Override
                        public void onPositive() {
                        }
                        @Override
                        public void onNegative() {
                            String[] permissions = MediaPermissions.getPermissions();
                            for (String permission : permissions) {

                            }
                            PermissionRequest request = new PermissionRequest(accountActivity.this.context);
                            request.setPermissions(permissions);
                            request.start(new ListenerDispatcher(new accountActivity$IconPermissionCallback(accountActivity.this), 10, view));
                        }
                    }, "访问照片、视频权限申请",
                 "用于发布图片、下载图片、浏览相册功能，需要您同意并授权",
                 "同意并授权",
                 "取消",
                 "",
                 true
    );
                    return;
        }
        PictureSelector.create((Context) context)
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(AppUtils.getSelectorStyle(context))
                .setImageEngine(GlideImageEngine.GlideImageEngineHolder.INSTANCE)
                .setImageSpanCount(3)
                .setPermissionsInterceptListener(new OnPermissionsInterceptListener() {
                    @Override
                    public boolean hasPermissions(Fragment fragment, String[] permissionArray) {
                        // 自动判断是否已有权限
                        return PermissionRequest.checkMultiPermissions(context,permissionArray);
                    }
                    @Override
                    public void requestPermission(Fragment fragment, String[] permissionArray, OnRequestPermissionListener call) {
                        if (PermissionRequest.checkMultiPermissions(context,permissionArray)) {
                            call.onCall(permissionArray, true);
                        } else {
                            DialogManager.getInstance().showAlert(
                                    fragment.getActivity(),
                                    new DialogManager.DialogCallback() {
                                        @Override
                                        public void onNeutral() {
                                        }
                                        @Override
                                        public void onPositive() {
                                        }
                                        @Override
                                        public void onNegative() {
                                            PermissionRequest request = new PermissionRequest(fragment.getActivity());
                                            request.setPermissions(permissionArray);
                                            request.start(new PermissionRequestHandler(fragment.getActivity(), call, permissionArray, 9));
                                        }
                                    }, "摄像头权限申请",
                                    "使用拍摄功能需要使用您的摄像头，需要您同意并授权",
                                    "同意并授权",
                                    "取消",
                                    "",
                                    true
                            );
                        }
                    }
                })

                .setRecyclerAnimationMode(-1)
                .setCameraImageFormat(".jpeg")
                .setMaxSelectNum(1)
                .setSelectionMode(1)
                .isDirectReturnSingle(true)
                .isWithSelectVideoImage(false)
                .setMaxVideoSelectNum(1)
                .forResult(new accountActivity$HeaderPickResultListener(this));
    }

    /**
     * Shows a city picker built from the administrative division tree in the area.json asset. The
     * tree is parsed once and cached in ToastUtil.sharedList, and later calls reuse it. Confirm
     * (code 0) and reset (code 1) go to AccountEditListener mode 0, and cancel goes to
     * CancelClickListener code 2.
     */
    public void changeCity(View view) {
        Context context = this.context;
        UserSession.currentUser.getCity();
        AccountEditListener listener = new AccountEditListener(this,0);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_city, null, false);
        DivisionPickerView picker = (DivisionPickerView) ViewFinder.findChildViewById(R.id.wheel_sheng, dialogView);
        if (picker == null) {
            String message = "Missing required view with ID: "
                    .concat(dialogView.getResources().getResourceName(R.id.wheel_sheng));
            throw new NullPointerException(message);
        }
        LinearLayout root = (LinearLayout) dialogView;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(root);
        picker.setType(1);
        ArrayList<PickerNode> divisions = ToastUtil.sharedList;
        // The cached list is assigned before parsing begins, so a failed or empty parse still
        // leaves a list in place and is not retried on the next call.
        if (divisions == null) {
            // 首次使用时从 assets 读取行政区划数据，并建立上下级关系
            ToastUtil.sharedList = new ArrayList<>(4000);
            // Both containers start with room for 4000 entries and grow if the file holds more.
            SparseArray<PickerNode> nodes = new SparseArray<>(4000);
            try {
                String json;
                try {
                    InputStream stream = context.getAssets().open("area.json");
                    // available() is taken as the whole asset size, and one read fills the buffer.
                    // The string is built only from the bytes actually read, using the platform
                    // default charset.
                    byte[] bytes = new byte[stream.available()];
                    int read = stream.read(bytes);
                    stream.close();
                    json = new String(bytes, 0, read);
                } catch (IOException e) {
                    e.printStackTrace();
                    // A missing or unreadable asset falls back to an empty JSON array, which gives
                    // an empty picker.
                    json = "[]";
                }
                JSONArray array = new JSONArray(json);
                for (int i = 0; i < array.length(); i++) {
                    PickerNode node = ToastUtil.parseTreeNode(array.getJSONObject(i));
                    // Only level-1 nodes go into the top-level list, but every node is indexed by
                    // id so that the second pass can find parents.
                    if (node.level == 1) {
                        ToastUtil.sharedList.add(node);
                    }
                    nodes.put(node.id, node);
                }
                // Linking happens after every node exists, so a child may appear before its parent
                // in the file. A parentId of 0 marks a node with no parent, and each children list
                // starts with room for 40.
                for (int i = 0; i < nodes.size(); i++) {
                    PickerNode node = nodes.valueAt(i);
                    int parentId = node.parentId;
                    if (parentId != 0) {
                        PickerNode parent = nodes.get(parentId);
                        node.parent = parent;
                        if (parent.children == null) {
                            parent.children = new ArrayList<>(40);
                        }
                        node.parent.children.add(node);
                    }
                }
            } catch (JSONException e) {
                // A malformed entry stops parsing at that point. Top-level nodes added before the
                // error stay in the cached list.
                e.printStackTrace();
            }
            divisions = ToastUtil.sharedList;
        }
        picker.setDivisions(divisions);
        picker.setOnSelectedDateChangedListener(new UrlBuilder(26));
        AlertDialog dialog = builder.create();
        dialog.setTitle("选择城市");
        // The button IDs -1, -2 and -3 are AlertDialog's positive, negative and neutral buttons.
        // Reset uses the neutral button and shares the listener with confirm; the two are told
        // apart by codes 0 and 1.
        dialog.setButton(-1, "确定", new ConfirmClickListener(listener, 0));
        dialog.setButton(-2, "取消", new CancelClickListener(2));
        dialog.setButton(-3, "重置", new ConfirmClickListener(listener, 1));
        dialog.show();
    }

    /**
     * DateUtils.parseChineseDate turns the stored birth string into a Calendar that gives the
     * wheel's initial selection. OK sends the dialog binding to AccountEditListener mode 2, and
     * reset uses ChoiceClickListener code 0.
     */
    public void changeBirthday(View view) {
        Calendar birth = DateUtils.parseChineseDate(UserSession.currentUser.getBirth());
        BaseActivity context = this.context;
        int year = birth.get(Calendar.YEAR);
        // Calendar months start at 0, so 1 is added below for DateEntity; March is 2 here and 3 in
        // the wheel.
        int month = birth.get(Calendar.MONTH);
        int day = birth.get(Calendar.DAY_OF_MONTH);
        AccountEditListener listener = new AccountEditListener(this,2);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_date, null, false);
        DateWheelLayout dateLayout = (DateWheelLayout) ViewFinder.findChildViewById(R.id.wheel_option, dialogView);
        if (dateLayout == null) {
            String resourceName = dialogView.getResources().getResourceName(R.id.wheel_option);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        ConstraintLayout root = (ConstraintLayout) dialogView;
        DateDialogBinding dialogBinding = new DateDialogBinding(root, dateLayout);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(root);
        DateEntity start = new DateEntity();
        start.year = 1900;
        // The range starts on 1 January 1900; DateEntity months are 1-based, so 1 means January.
        start.month = 1;
        start.day = 1;
        Calendar now = Calendar.getInstance();
        DateEntity end = new DateEntity();
        end.year = now.get(Calendar.YEAR);
        // Today's date gets the same +1 month shift and caps the range, so the wheel offers no
        // future dates; for example, a December today gives 11 + 1 = 12.
        end.month = now.get(Calendar.MONTH) + 1;
        end.day = now.get(Calendar.DAY_OF_MONTH);
        DateEntity selected = new DateEntity();
        selected.year = year;
        selected.month = month + 1;
        selected.day = day;
        dateLayout.setRange(start, end, selected);
        AlertDialog dialog = builder.create();
        dialog.setTitle("设置生日");
        // OK passes the dialog binding, which holds the date wheel, together with code 2.
        dialog.setButton(-1, "确定", new BindingClickListener(listener, 2, dialogBinding));
        dialog.setButton(-2, "取消", new CancelClickListener(1));
        dialog.setButton(-3, "重置", new ChoiceClickListener(listener, 0));
        dialog.show();
    }
    public void changeConstellation(View view) {
        // The constellation row cannot be edited directly; onCreate derives it from the birthday.
        ToastUtil.showToast(context, "设置生日后自动识别星座");
    }
    public void changeName(View view) {
        AccountEditListener listener = new AccountEditListener(this,3);
        // The input is prefilled with the current name, and the entered text goes to
        // AccountEditListener mode 3. The coin note is only display text in this call.
        DialogManager.getInstance().showInput(context, "更改昵称", "请输入昵称", UserSession.currentUser.getUserName(), false, "首次修改免费，之后每次修改消耗5枚硬币",listener);
    }
    public void changeSex(View view) {
        BaseActivity context = this.context;
        // The stored sex -1, 0 or 1 becomes wheel position 0, 1 or 2, which matches the order of
        // the options added below; for example, 0 ("男") selects position 1.
        int selected = UserSession.currentUser.getSex() + 1;
        AccountEditListener listener = new AccountEditListener(this,1);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_sexy, null, false);
        OptionWheelLayout optionLayout = (OptionWheelLayout) ViewFinder.findChildViewById(R.id.wheel_option, dialogView);
        if (optionLayout == null) {
            String resourceName = dialogView.getResources().getResourceName(R.id.wheel_option);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        ConstraintLayout root = (ConstraintLayout) dialogView;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(root);
        ArrayList<String> options = new ArrayList<>();
        options.add("保密");
        options.add("男");
        options.add("女");
        WheelView wheelView = optionLayout.getWheelView();
        wheelView.setData(options);
        wheelView.setDefaultPosition(selected);
        // The shared static flag is seeded with the default position, so it matches the shown
        // choice before the user scrolls. Selection changes go to a UrlBuilder with code 27.
        DialogConstants2.flag = selected;
        optionLayout.setOnOptionSelectedListener(new UrlBuilder(27));
        AlertDialog dialog = builder.create();
        dialog.setTitle("设置性别");
        // OK goes through ChoiceClickListener code 1 on mode 1; unlike the city and birthday
        // dialogs, this one has no reset button.
        dialog.setButton(-1, "确定", new ChoiceClickListener(listener, 1));
        dialog.setButton(-2, "取消", new CancelClickListener(5));
        dialog.show();
    }
    public void changeSignature(View view) {
        AccountEditListener listener = new AccountEditListener(this,4);
        // Same input flow as changeName, but prefilled with the current signature and sent to mode
        // 4.
        DialogManager.getInstance().showInput(context, "更改签名", "请输入签名", UserSession.currentUser.getSignature(), false, "首次修改免费，之后每次修改消耗5枚硬币",listener);
    }

}
