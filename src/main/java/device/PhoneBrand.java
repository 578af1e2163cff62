/*
 * Maps the device's reported brand to a localized display name, using a fixed table filled once
 * when the class loads. getBrandName first looks up the lower-cased brand as an exact key, then
 * scans for a key contained in the lower-cased manufacturer, and finally returns the same name
 * that is stored under "other".
 */
package device;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public final class PhoneBrand {
    /**
     * Keys are all lower-case, so a lookup only hits after the input is lower-cased; the map is a
     * public, mutable HashMap shared by every caller.
     */
    public static final HashMap<String, String> BRAND_NAMES;

    static {
        HashMap<String, String> hashMap = new HashMap<>();
        BRAND_NAMES = hashMap;
        hashMap.put("xiaomi", "小米");
        hashMap.put("redmi", "小米");
        hashMap.put("huawei", "华为");
        hashMap.put("honor", "荣耀");
        hashMap.put("oppo", "OPPO");
        hashMap.put("vivo", "vivo");
        hashMap.put("meizu", "魅族");
        hashMap.put("samsung", "三星");
        hashMap.put("oneplus", "一加");
        hashMap.put("realme", "真我");
        hashMap.put("blackshark", "黑鲨");
        hashMap.put("nubia", "努比亚");
        hashMap.put("lenovo", "联想");
        hashMap.put("smartisan", "锤子");
        hashMap.put("nio", "蔚来");
        hashMap.put("other", "其他");
    }

    public static String getBrandName() {
        String brand = Build.BRAND.toLowerCase();
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        String name = BRAND_NAMES.get(brand);
        if (name != null) {
            return name;
        }
        // fall back to matching the manufacturer against the known keys
        for (Map.Entry<String, String> entry : BRAND_NAMES.entrySet()) {
            if (manufacturer.contains(entry.getKey())) {
                return entry.getValue();
            }
        }
        return "其他";
    }
}
