/*
 * Fills a read-only profile screen from the user object passed as the serializable "user" extra,
 * showing 未设置 for empty fields; the back arrow closes it.
 */
package com.elderex.apps.person;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.elderex.apps.R;
import com.elderex.apps.entity.user;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.binding.InfoDetailsBinding;
import base.BaseActivity;

/**
 * A user's detailed profile, from the "user" extra put by personActivity.
 */
public class infoDetailsActivity extends BaseActivity {

    public final Handler handler = new Handler(Looper.getMainLooper());
    public InfoDetailsBinding binding;
    public user user;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = InfoDetailsBinding.bind(getLayoutInflater().inflate(R.layout.activity_info_details, null, false));
        setContentView(binding.rootView);
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        // The extra must be present, because every line below reads from this object.
        user = (user) getIntent().getSerializableExtra("user");
        binding.nameText.setText(user.getUserName());
        binding.idText.setText(user.getUserId());
        // Sex code 0 shows 男 and 1 shows 女; any other value, such as 2 or -1, shows 未设置.
        binding.sexText.setText(user.getSex() == 0 ? "男" : user.getSex() == 1 ? "女" : "未设置");
        binding.birthText.setText(orUnset(user.getBirth()));
        binding.cityText.setText(orUnset(user.getCity()));
        binding.signatureText.setText(orUnset(user.getSignature()));
        // new Date reads the registration time as milliseconds since the epoch, and the pattern
        // prints it as a four-digit year, month and day joined by hyphens.
        binding.registerText.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(user.getRegisterTime())));
    }

    /**
     * Both null and the empty string become 未设置; any other text is shown as it is, even blank
     * spaces.
     */
    private static String orUnset(String value) {
        return value == null || value.isEmpty() ? "未设置" : value;
    }
}
