/*
 * Shows the details of one package, received as the serializable "packetage" extra. onCreate fills
 * the title and icon from that extra at once, wires the click listeners, then calls loadDetails to
 * fetch the full record. On a reply whose body contains "title", the "data" field is parsed into a
 * new packetage, stored in both packetage and packet, and TaskRunnable 22 is posted. Any other
 * reply, parse error or network failure posts TaskRunnable 21 instead. The copy and author actions
 * read the current package and the displayed author text.
 */
package com.elderex.apps.apps;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.ApiUrls;
import base.baseNoAdActivity;
import com.elderex.apps.R;
import com.elderex.apps.entity.packetage;
import databinding.app_layout_detailsBinding;
import http.HttpResponse;
import app.imageload.GlideImageLoader;
import json.JsonParser;
import download.HttpClient;
import tasks.TaskRunnable;
import app.ui.helper.ToastUtil;

import java.io.IOException;

import org.json.JSONObject;

public class infoActivity extends baseNoAdActivity {
    // The last server reply, kept by the request callbacks
    public String jsonData = "";
    public packetage packetage;
    // The names InfoClickListener uses for the package and the screen
    public packetage packet;
    public final base.BaseActivity framework = this;
    public static final int DEFAULT_STATE = 0;
    /**
     * Request callbacks hand their outcome to TaskRunnable through this handler rather than
     * changing views themselves.
     */
    public final Handler handler = new Handler();
    public app_layout_detailsBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = app_layout_detailsBinding.inflate(getLayoutInflater());
        setContentView(binding.rootView);

        //初始化
        packetage = (packetage) getIntent().getSerializableExtra("packetage");
        // packet must stay the same object as packetage; loadDetails reassigns both together for
        // the same reason.
        packet = packetage;
        binding.title.setText(packetage.getTitle());
        GlideImageLoader.load(context, binding.icon, packetage.getIcon(), R.drawable.placeholder_loading);
        // Entries without isVersion get the fixed "latest version" label now; others leave the
        // field for the loaded details.
        if (!packetage.isVersion()) {
            binding.version.setText("最新版本");
        }

        //点击事件
        binding.itemAnalysis.setOnClickListener(new InfoClickListener(this, 0));
        binding.toolbar.setNavigationOnClickListener(new InfoClickListener(this, 1));
        binding.itemDevelop.setOnClickListener(new InfoClickListener(this, 2));

        //请求详情数据
        loadDetails();

    }

    public final void loadDetails() {
        String url;
        // isVersion picks the lookup: by id when true, otherwise by package name plus a brand
        // query parameter.
        if (packetage.isVersion()) {
            url = ApiUrls.getAppByIdUrl + packetage.getId();
        } else {
            url = ApiUrls.getAppByPackageNameUrl + packetage.getPackageName() + "&brand=" + packetage.getBrand();
        }
        HttpClient.getInstance().get(url, new HttpClient.HttpCallback() {

            @Override
            public final void onSuccess(HttpResponse response) {
                try {
                    jsonData = response.body.string();
                    System.out.println("data = " + jsonData);
                    JSONObject object = new JSONObject(jsonData);
                    // This is a substring test on the whole body; if it passes but the reply lacks
                    // "data", getString throws and the catch posts 21.
                    if (jsonData.contains("title")) {
                        String data = object.getString("data");
                        // Replaces the intent's object with the parsed one, and packet follows, so
                        // later clicks and copies see the loaded data.
                        packetage = JsonParser.getInstance().fromJson(packetage.class, data);
                        packet = packetage;
                        System.out.println("packetage.getLabel() = " + packetage.getLabel());
                        handler.post(new TaskRunnable(infoActivity.this, 22));

                    } else {
                        handler.post(new TaskRunnable(infoActivity.this, 21));
                    }
                } catch (Exception e) {
                    // A read failure or a body that is not a JSON object ends in the same state 21
                    // as a network failure.
                    handler.post(new TaskRunnable(infoActivity.this, 21));
                }

            }

            @Override
            public final void onFailure(IOException e) {
                handler.post(new TaskRunnable(infoActivity.this, 21));
            }
        });
    }

    public void copyPacketageName(View view) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Copies from the current packetage, which after a successful load is the parsed object,
        // not the one from the intent.
        ClipData clip = ClipData.newPlainText("标题", packetage.getPackageName());
        clipboard.setPrimaryClip(clip);
        ToastUtil.showToast(context, "复制包名成功");
    }

    public void openAuthor(View view) {
        Intent intent = new Intent(context, companyAppsActivity.class);
        // The displayed author text becomes the "author" extra, which companyAppsActivity uses as
        // its title and URL suffix.
        intent.putExtra("author", binding.author.getText().toString());
        startActivity(intent);
    }
}
