/*
 * Hosts the details form where a submitted app or game is tagged with ad, purchase and development
 * labels, a device category, a brand and a platform description. onCreateView builds the
 * DetailPageBinding. onViewCreated then wires the chip listeners and calls fillFromInfo to restore
 * chip states from an existing packetage, and loadDeviceInfo fills the platform box only if it is
 * still empty. updateTypeUi relabels the shared chips for app or game mode, so the same chip
 * stands for a different label in each mode. buildArgs reads the chips back into a pipe-separated
 * label string and returns it in a Bundle with the other fields.
 */
package com.elderex.apps.post.app;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elderex.apps.R;
import com.elderex.apps.dialog.CheckedChangeListener;
import com.elderex.apps.dialog.SwitchTaskRunnable;
import com.elderex.apps.entity.ApkInfo;
import com.elderex.apps.entity.packetage;
import com.elderex.apps.myViews.scroll.XiaYiYeNestedScrollView;
import com.tencent.mmkv.MMKV;

import java.io.IOException;

import org.json.JSONObject;

import app.api.ApiUrls;
import base.BaseFragment;
import util.UrlBuilder;
import app.binding.DetailPageBinding;
import device.RomVersion;
import download.HttpClient;
import http.HttpResponse;
import views.ViewFinder;

public class DetailsFragment extends BaseFragment {

    public DetailPageBinding binding;
    /**
     * Created with the constructing thread's Looper. The network callback in loadDeviceInfo posts
     * through it to get back to that thread.
     */
    public final Handler handler = new Handler();
    /**
     * Default device category ("手机", phone). It is sent as chip_device unless fillFromInfo
     * replaces it.
     */
    public String deviceType = "手机"; // 预设
    public String brand = ""; // 预设为空字符串
    public String deviceInfoJson;
    public packetage appInfo = null; // 预设为null
    /**
     * adLabel and purchaseLabel are assigned only when a chip in their group is checked. If none
     * is checked, the value from an earlier buildArgs call stays.
     */
    public String adLabel = "";
    public String purchaseLabel = "";
    public String labelText = "";
    /**
     * True for an app and false for a game. It decides chip texts, single or multi selection, and
     * whether brand, build_in and platform are sent.
     */
    public boolean isAppMode = true;

    public DetailsFragmentHost callback;
    public interface DetailsFragmentHost {

    }

    public DetailsFragment() {
        new ApkInfo();
    }

    /**
     * App mode shows the brand and built-in chips and allows several development chips at once.
     * The platform box is visible only while the built-in chip is checked. Game mode hides those
     * chips and the platform box, and makes the development chips single-choice.
     */
    public final void updateTypeUi() {
        //切换应用类型
        System.out.println("切换应用类型 = " + isAppMode);
        if (isAppMode) {
            //APP
            ((Chip) binding.sectionA).setVisibility(View.VISIBLE);
            ((Chip) binding.sectionB).setVisibility(View.VISIBLE);

            binding.valueA.setText("应用内广告");
            binding.valueB.setText("开发情况");

            ((Chip) binding.valueF).setText("开源项目");
            ((Chip) binding.valueD).setText("个人开发");
            binding.chipGroup.setSingleSelection(false);
            if (((Chip) binding.sectionB).isChecked()) {
                ((LinearLayout) binding.layoutPlatform).setVisibility(View.VISIBLE);
            } else {
                ((LinearLayout) binding.layoutPlatform).setVisibility(View.GONE);
            }

            // The early return keeps app mode from reaching the final GONE below, which only the
            // game branch needs.
            return;
        } else {
            //游戏
            ((Chip) binding.sectionA).setVisibility(View.GONE);
            ((Chip) binding.sectionB).setVisibility(View.GONE);

            binding.valueA.setText("游戏内广告");
            binding.valueB.setText("联网状态");

            ((Chip) binding.valueF).setText("网络联机");
            ((Chip) binding.valueD).setText("单机游戏");
            binding.chipGroup.setSingleSelection(true);
        }

        ((LinearLayout) binding.layoutPlatform).setVisibility(View.GONE);
    }


    /**
     * Collects the form state into the Bundle. labelText is rebuilt from scratch on each call, but
     * adLabel and purchaseLabel are not cleared.
     */
    public final Bundle buildArgs() {
        labelText = "";
        // Checks run in order, so "少量广告" beats "大量广告", which beats "无广告", if more than one chip is
        // somehow checked.
        if (binding.chipOne.isChecked()) {
            adLabel = "少量广告";
        } else if (binding.chipTwo.isChecked()) {
            adLabel = "大量广告";
        } else if (((Chip) binding.actionButton).isChecked()) {
            adLabel = "无广告";
        }
        if (((Chip) binding.valueC).isChecked()) {
            purchaseLabel = "包含内购付费";
        } else if (((Chip) binding.valueE).isChecked()) {
            purchaseLabel = "无任何内购内容";
        }

        // valueD and valueF are the same chips in both modes and only change meaning. In app mode
        // valueD is independent development and valueF is open source; in game mode valueF is
        // online play and valueD is single-player.
        if (isAppMode) {
            if (((Chip) binding.valueD).isChecked()) {
                labelText = "独立开发";
            }
            if (((Chip) binding.valueF).isChecked()) {
                labelText = UrlBuilder.concat(labelText, "|开源应用", new StringBuilder());
            }
        } else {
            if (((Chip) binding.valueF).isChecked()) {
                labelText = "网络联机";
            }
            if (((Chip) binding.valueD).isChecked()) {
                labelText = UrlBuilder.concat(labelText, "|单机游戏", new StringBuilder());
            }
        }
        // Parts are joined with a leading "|" even when labelText is still empty. For example, in
        // game mode with only chipOne checked, the label becomes "|少量广告". In app mode with valueD,
        // valueE and chipOne checked, it becomes "独立开发|无任何内购内容|少量广告".
        if (!purchaseLabel.isEmpty()) {
            labelText = labelText + "|" + purchaseLabel;
        }
        if (!adLabel.isEmpty()) {
            labelText = labelText + "|" + adLabel;
        }

        Bundle bundle = new Bundle();
        bundle.putString("chip_device", deviceType);
        bundle.putString("chip_brand", isAppMode ? brand : "");
        bundle.putString("label", labelText);
        // build_in is "1" only for an app with the built-in chip checked. Otherwise both build_in
        // and platform are sent as "0" and "".
        bundle.putString("build_in", isAppMode && ((Chip) binding.sectionB).isChecked() ? "1" : "0");
        bundle.putString("platform", isAppMode && ((Chip) binding.sectionB).isChecked() ? binding.searchInput.getText().toString() : "");
        // The platform text is saved as diy_platform only when the user changed it from what was
        // last shown, and only in app mode. loadDeviceInfo then prefers this text on later opens.
        if (!binding.searchInput.getText().toString().equals(lastPlatform)&&isAppMode) {
            MMKV.defaultMMKV().encode("diy_platform", binding.searchInput.getText().toString());
        }
        return bundle;
    }

    /**
     * Restores the form from an existing submission. It does nothing when appInfo is null, so a
     * new submission keeps the defaults.
     */
    public final void fillFromInfo() {
        if (appInfo == null) return;
        deviceType = appInfo.getDeviceType();
        brand = appInfo.getBrand();
        isAppMode = appInfo.isApp();
        // The mode is applied before any chip is checked, so the chip texts already match the mode
        // when labels are matched below.
        updateTypeUi();
        if (!brand.isEmpty()) {
            ((Chip) binding.sectionA).setChecked(true);
            ((Chip) binding.sectionA).setText(brand); // 设置brand Chip的文字为品牌名称
        }
        ((Chip) binding.sectionC).setText(deviceType); // 设置类别Chip的文字为设备类型
        ((Chip) binding.sectionC).setChecked(true);

        labelText = appInfo.getLabel();

        // Labels are matched by substring, so each known phrase checks its chip wherever it
        // appears in the pipe-joined label. Phrases from both modes map onto the same valueD and
        // valueF chips.
        if(appInfo.getLabel().contains("无广告")){
            ((Chip) binding.actionButton).setChecked(true);
        }

        if(appInfo.getLabel().contains("少量广告")){
            binding.chipOne.setChecked(true);
        }
        if(appInfo.getLabel().contains("大量广告")){
            binding.chipTwo.setChecked(true);
        }
        if(appInfo.getLabel().contains("独立开发")){
           ((Chip) binding.valueD).setChecked(true);
        }
        if(appInfo.getLabel().contains("开源应用")){
            ((Chip) binding.valueF).setChecked(true);
        }
        if(appInfo.getLabel().contains("网络联机")){
            ((Chip) binding.valueF).setChecked(true);
        }

        if(appInfo.getLabel().contains("单机游戏")){
            ((Chip) binding.valueD).setChecked(true);
        }

        if(appInfo.getLabel().contains("包含内购付费")){
            ((Chip) binding.valueC).setChecked(true);
        }
        if(appInfo.getLabel().contains("无任何内购内容")){
            ((Chip) binding.valueE).setChecked(true);
        }

        if(appInfo.buildIn()){
            ((Chip) binding.sectionB).setChecked(true);
        }


        //平台
        binding.searchInput.setText(appInfo.getPlatform());
        // Recorded after the restored text is set, so buildArgs persists the platform only if the
        // user later edits it.
        lastPlatform = binding.searchInput.getText().toString();

    }

    /**
     * Platform text shown after fillFromInfo or loadDeviceInfo; buildArgs compares against it to
     * detect user edits.
     */
    public String lastPlatform ="";

    /**
     * Fills the platform box in priority order: the user's saved diy_platform text, then a cached
     * device_name with ROM and Android version, then Build.BRAND and Build.MODEL.
     */
    public final void loadDeviceInfo() {
            if (MMKV.defaultMMKV().containsKey("diy_platform")) {
                String platform = MMKV.defaultMMKV().decodeString("diy_platform");
                binding.searchInput.setText(platform);
            } else if (MMKV.defaultMMKV().containsKey("device_name")) {
                String deviceModel = MMKV.defaultMMKV().decodeString("device_name", "");
                String romName = RomVersion.getRomName() + " " + RomVersion.getRomVersion();
                String androidVersion = Build.VERSION.RELEASE;
                binding.searchInput.setText("机型：" + deviceModel + "\n" + "系统：" + romName + "\n" + "安卓：" + androidVersion);
            } else {
                String deviceBrand = Build.BRAND;
                String deviceModel = Build.MODEL;
                String romName = RomVersion.getRomName() + " " + RomVersion.getRomVersion();
                String androidVersion = Build.VERSION.RELEASE;
                binding.searchInput.setText("机型：" + deviceBrand + " " + deviceModel + "\n" + "系统：" + romName + "\n" + "安卓：" + androidVersion);
                // On the last path the model code is appended to modelNameUrl to look up a
                // friendlier model name. Failures are ignored and the Build-based text stays.
                HttpClient.getInstance().request(UrlBuilder.concat(ApiUrls.modelNameUrl, deviceModel, new StringBuilder()), new HttpClient.HttpCallback() {
                    @Override
                    public void onFailure(IOException iOException) {
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        try {
                            deviceInfoJson = response.body.string();
                            System.out.println("data = " + deviceInfoJson);
                            JSONObject jsonObject = new JSONObject(deviceInfoJson);
                            String deviceName = jsonObject.optString("data", "");

                            System.out.println("device_name = " + deviceName);
                            // The literal text "null" is also rejected, since optString can return
                            // it for a JSON null. Caching device_name means later calls take the
                            // second branch and skip the request.
                            if (!deviceName.isEmpty() && !deviceName.equals("null")) {
                                MMKV.defaultMMKV().encode("device_name", deviceName);
                                // Posted to the handler rather than run here, because onSuccess
                                // runs on the HTTP client's callback thread.
                                handler.post(new SwitchTaskRunnable(DetailsFragment.this, 25));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
            // Set right away from the text now shown, before any asynchronous name lookup
            // finishes.
            lastPlatform = binding.searchInput.getText().toString();
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root is returned as the fragment view and is not
        // attached here.
        View root = inflater.inflate(R.layout.fragment_details, null, false);
        // Each required view is looked up in turn; the first missing one is reported by its resource name.
        int missingId;
        // Each required view is looked up in order, and the first null breaks out of the block.
        // For example, if chip_brand is missing, missingId still holds R.id.chip_brand when the
        // exception is built.
        lookup:
        {
            missingId = R.id.chip_ad_little;
            Chip chipAdLittle = (Chip) ViewFinder.findChildViewById(R.id.chip_ad_little, root);
            if (chipAdLittle == null) {
                break lookup;
            }
            missingId = R.id.chip_ad_more;
            Chip chipAdMore = (Chip) ViewFinder.findChildViewById(R.id.chip_ad_more, root);
            if (chipAdMore == null) {
                break lookup;
            }
            missingId = R.id.chip_ad_no;
            Chip chipAdNo = (Chip) ViewFinder.findChildViewById(R.id.chip_ad_no, root);
            if (chipAdNo == null) {
                break lookup;
            }
            missingId = R.id.chip_brand;
            Chip chipBrand = (Chip) ViewFinder.findChildViewById(R.id.chip_brand, root);
            if (chipBrand == null) {
                break lookup;
            }
            missingId = R.id.chip_build_in;
            Chip chipBuildIn = (Chip) ViewFinder.findChildViewById(R.id.chip_build_in, root);
            if (chipBuildIn == null) {
                break lookup;
            }
            missingId = R.id.chip_device;
            Chip chipDevice = (Chip) ViewFinder.findChildViewById(R.id.chip_device, root);
            if (chipDevice == null) {
                break lookup;
            }
            missingId = R.id.chip_has_charge;
            Chip chipHasCharge = (Chip) ViewFinder.findChildViewById(R.id.chip_has_charge, root);
            if (chipHasCharge == null) {
                break lookup;
            }
            missingId = R.id.chip_independent;
            Chip chipIndependent = (Chip) ViewFinder.findChildViewById(R.id.chip_independent, root);
            if (chipIndependent == null) {
                break lookup;
            }
            missingId = R.id.chip_no_charge;
            Chip chipNoCharge = (Chip) ViewFinder.findChildViewById(R.id.chip_no_charge, root);
            if (chipNoCharge == null) {
                break lookup;
            }
            missingId = R.id.chip_open_source;
            Chip chipOpenSource = (Chip) ViewFinder.findChildViewById(R.id.chip_open_source, root);
            if (chipOpenSource == null) {
                break lookup;
            }
            missingId = R.id.group_ad;
            // group_ad and introduceLayout are only checked for presence; they are not passed into
            // the binding.
            if ((ChipGroup) ViewFinder.findChildViewById(R.id.group_ad, root) == null) {
                break lookup;
            }
            missingId = R.id.group_develop;
            ChipGroup groupDevelop = (ChipGroup) ViewFinder.findChildViewById(R.id.group_develop, root);
            if (groupDevelop == null) {
                break lookup;
            }
            missingId = R.id.introduceLayout;
            if ((TextInputLayout) ViewFinder.findChildViewById(R.id.introduceLayout, root) == null) {
                break lookup;
            }
            missingId = R.id.layout_platform;
            LinearLayout layoutPlatform = (LinearLayout) ViewFinder.findChildViewById(R.id.layout_platform, root);
            if (layoutPlatform == null) {
                break lookup;
            }
            missingId = R.id.platform;
            TextInputEditText platform = (TextInputEditText) ViewFinder.findChildViewById(R.id.platform, root);
            if (platform == null) {
                break lookup;
            }
            // The layout's root must be an XiaYiYeNestedScrollView. It fills two constructor slots
            // of the binding, and onViewCreated later reaches it as binding.toolbar.
            XiaYiYeNestedScrollView scrollView = (XiaYiYeNestedScrollView) root;
            missingId = R.id.title_ad;
            TextView titleAd = (TextView) ViewFinder.findChildViewById(R.id.title_ad, root);
            if (titleAd == null) {
                break lookup;
            }
            missingId = R.id.title_develop;
            TextView titleDevelop = (TextView) ViewFinder.findChildViewById(R.id.title_develop, root);
            if (titleDevelop == null) {
                break lookup;
            }
            binding = new DetailPageBinding(scrollView, chipAdLittle, chipAdMore,
                    chipAdNo, chipBrand, chipBuildIn, chipDevice, chipHasCharge,
                    chipIndependent, chipNoCharge, chipOpenSource, groupDevelop, layoutPlatform,
                    platform, scrollView, titleAd, titleDevelop);
            return scrollView;
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }



    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Listeners are attached before fillFromInfo, so restoring the built-in chip's checked
        // state already goes through its checked-change listener.
        super.onViewCreated(view, savedInstanceState);
        ((XiaYiYeNestedScrollView) binding.toolbar).setXiaYiYeOnScrollChanged(new ChipSelectListener(DetailsFragment.this, 0));

        ((Chip) binding.sectionC).setOnClickListener(new ChipClickListener(DetailsFragment.this, 0));
        ((Chip) binding.sectionA).setOnClickListener(new ChipClickListener(DetailsFragment.this, 1));
        ((Chip) binding.sectionB).setOnClickListener(new ChipClickListener(DetailsFragment.this, 2));

        ((Chip) binding.sectionB).setOnCheckedChangeListener(new CheckedChangeListener(this, 1));
        fillFromInfo();

        // Device info is loaded only when neither fillFromInfo nor anything earlier put a platform
        // text in the box.
        if(binding.searchInput.getText().toString().isEmpty()){
            loadDeviceInfo();
        }

    }

}
