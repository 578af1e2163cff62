/*
 * Runs one of four jobs chosen by kind, with target and payload cast to types that depend on kind.
 * Kind 0 fills the base-info form of a baseInfoFragment from a packetage and starts a
 * PackageNameThread. Kind 1 takes the package list that DataCallback parsed and, by its size,
 * either signals no result, loads the single match through kind 0, or opens an UploadConfirmDialog
 * with all matches. Kind 2 closes the progress dialog and reports a submit error, and any other
 * kind shows an MD5 progress dialog and starts a PackageFetchThread for a file path.
 */
package com.elderex.apps.post.app;

import android.view.View;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.reflect.TypeToken;
import com.elderex.apps.apps.analysis.CallbackDispatcher;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.dialog.UploadConfirmDialog;
import com.elderex.apps.entity.packetage;
import com.elderex.apps.entity.picture;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

import json.JsonParser;
import base.BaseActivity;
import utils.AppUtils;

/**
 * 这是一个Runnable2类，它实现了Runnable接口。
 * 这个类的构造函数接收一个目标对象和一个可序列化的参数。
 * 当这个类的run方法被调用时，它将执行一些基本的信息处理操作。
 */
public final class BaseInfoRunnable2 implements Runnable {
    public final int kind; //  这是一个整数常量，用于标识这个Runnable对象的类型
    public final Object target; // 这是目标对象，这个对象将在run方法中被使用
    public final Serializable payload; //这是一个可序列化的参数，这个参数将在run方法中被使用

    /**
     * 构造函数，用于初始化BaseInfoRunnable2对象。
     *
     *=>  参数：
     *=>    target - 目标对象，这个对象将在run方法中被使用。
     *=>    payload - 一个可序列化的参数，这个参数将在run方法中被使用。
     *=>    kind - 一个整数常量，用于标识这个Runnable对象的类型。
     */
    public BaseInfoRunnable2(Object obj, Serializable serializable, int i) {
        this.kind = i;
        this.target = obj;
        this.payload = serializable;
    }

    /**
     * Each branch casts target and payload without checks, so a kind paired with the wrong object
     * types throws ClassCastException here.
     */
    public final void run() {
        switch (this.kind) {
            case 0:
                // 获取baseInfoFragment实例
                baseInfoFragment fragment = (baseInfoFragment) this.target;
                // 获取包裹实体类，并存储在pkg变量中
                packetage pkg = (packetage) this.payload;

                // 定义类型，用于JSON解析
                Type type = new TypeToken<ArrayList<picture>>() {
                }.getType();
                // 使用Gson解析JSON数据，并转换为ArrayList<picture>类型
                fragment.savedShortcuts = (ArrayList<picture>) JsonParser.getGson().fromJson(pkg.getShortcuts(), type);

                // 设置类别、类型、是否为App
                fragment.group = pkg.getGroup();
                // These fields are set before the chip updates below because the platform label
                // and the type chip's visibility both read fragment.isApp.
                fragment.type = pkg.getType();
                fragment.isApp = pkg.isApp();

                // 设置Chip文本，显示类别、类型
                ((Chip) (fragment.formViews.groupChip)).setText(fragment.group);
                ((Chip) (fragment.formViews.typeChip)).setText(fragment.type);
                // 设置Chip为选中状态
                ((Chip) (fragment.formViews.groupChip)).setChecked(true);
                ((Chip) (fragment.formViews.typeChip)).setChecked(true);

                // 将作者记入tagIndexMap，输入作者时不再重复查询
                fragment.tagIndexMap.put(pkg.getAuthor(), 0);
                // 设置作者文本
                ((AppCompatAutoCompleteTextView) (fragment.formViews.authorInput)).setText(pkg.getAuthor());

                // 设置平台Chip文本，显示“应用”或“游戏”
                ((Chip) (fragment.formViews.platformChip)).setText(fragment.isApp ? "应用" : "游戏");
                // 根据是否为App，设置类型Chip的可见性
                ((Chip) (fragment.formViews.typeChip)).setVisibility(fragment.isApp ? View.VISIBLE : View.GONE);

                // 格式化并设置介绍文本
                ((TextInputEditText) (fragment.formViews.introduceInput)).setText(AppUtils.formatText(pkg.getIntroduce()));
                // 调用fragment的setupShortcuts方法
                fragment.setupShortcuts();
                // 启动一个新的PackageNameThread实例
                new PackageNameThread(fragment, pkg).start();
                // The PackageNameThread starts only after the form is filled; it loads
                // fragment.website on its own thread and posts SwitchTaskRunnable kind 23 back.
                return;

            // Branches on the list size: zero, exactly one, or two and more.
            case 1:
                DataCallback callback = (DataCallback) this.target;
                // 获取接收到的参数并转换为ArrayList<packetage>类型
                ArrayList<packetage> packages = (ArrayList<packetage>) this.payload;
                baseInfoFragment owner = callback.fragment;
                // 如果packages为空，
                // 发送一个消息到处理器以更新UI
                if (packages.isEmpty()) {
                    // An empty list is treated the same way DataCallback treats a failed lookup,
                    // by posting BaseInfoRunnable kind 3.
                    owner.handler.post(new BaseInfoRunnable(owner, 3));
                } else if (packages.size() == 1) {
                    // 如果packages只有一个元素，获取该元素作为应用
                    packetage app = packages.get(0);
                    // 调用listener的onPackageSelected方法设置应用数据
                    owner.packageListener.onPackage(app);
                    // 发送一个消息到处理器以更新UI
                    owner.handler.post(new BaseInfoRunnable2(owner, app, 0));
                } else {
                    // 定义一个CallbackDispatcher对象
                    CallbackDispatcher dispatcher = new CallbackDispatcher(callback, 13);
                    // 创建一个UploadConfirmDialog对话框
                    UploadConfirmDialog dialog = new UploadConfirmDialog(owner.activity);
                    // In the multi-match case nothing is applied to the fragment here; the dialog
                    // gets the activity, the full list and a CallbackDispatcher of kind 13 that
                    // wraps this DataCallback.
                    dialog.context3 = owner.activity;
                    dialog.emptyMarker = dispatcher;
                    dialog.packages = packages;
                    dialog.show();
                }
                return;


            // Kind 2 expects a detailsActivity target and the error text as a String payload.
            case 2:
                detailsActivity activity = (detailsActivity) target;
                String errorMsg = (String) payload;
                // Closes the shared progress dialog before the error text, behind a 提交失败： prefix,
                // is passed to the helper on the next line.
                DialogManager.getInstance().dismissProgress();
                com.tencent.beacon.event.SharedHelpers.appendAndToast(new StringBuilder("提交失败："), errorMsg, ((BaseActivity) activity).baseActivity);
                return;

            // Every kind other than 0, 1 and 2 lands here and needs a CacheWriteThread target and
            // a String file path payload.
            default:
                String filePath = (String) this.payload;
                myAppListActivity listActivity = ((CacheWriteThread) this.target).activity;
                // The 检查MD5 progress dialog is opened before PackageFetchThread starts on
                // filePath; this branch never closes it.
                DialogManager.getInstance().showProgress(listActivity.context, "检查MD5");
                PackageFetchThread thread = new PackageFetchThread(listActivity, filePath);
                thread.start();
                return;
        }
    }


}
