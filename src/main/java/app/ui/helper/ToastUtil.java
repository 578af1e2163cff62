package app.ui.helper;


import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonSyntaxException;
import com.google.gson.ToNumberStrategy;
import com.elderex.apps.R;

import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.LinkedTreeMap;

import com.google.gson.internal.bind.TypeAdapters;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.resources.MaterialAttributes;


import app.picker.data.PickerNode;

import androidx.core.content.ContextCompat;

import androidx.core.graphics.ColorUtils;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.MalformedJsonException;

import androidx.savedstate.SavedStateRegistryOwner;

import callback.ActionCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class ToastUtil  implements ObjectConstructor, ToNumberStrategy, ActionCallback {
    public static ArrayList sharedList;
    public final int type;

    public ToastUtil(int i) {
        this.type = i;
    }

    /**
     * 获取Theme里面定义的color值
     *
     * @return the resolved color, or {@code fallbackColor} if the attribute is not set
     */
    public static int resolveThemeInt(Context context, int attr, int fallbackColor) {
        TypedValue value =
                MaterialAttributes.resolve(context, attr);
        Integer color = null;
        // An unresolved attribute leaves color null, so fallbackColor is returned.
        if (value != null) {
            if (value.resourceId != 0) {
                // the attribute points to a color resource
                color = ContextCompat.getColor(context, value.resourceId);
            } else {
                // otherwise it's a plain color
                color = value.data;
            }
        }

        return color != null ? color : fallbackColor;
    }

    /**
     * Ensures the truth of an expression involving one or more parameters to the calling method.
     *
     * @param b a boolean expression
     * @throws IllegalArgumentException if {@code b} is false
     */
    public static void checkArgument(boolean b) {
        if (!b) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Check the string length; if it is longer than 10000 characters, a
     * {@code NumberFormatException} is thrown.
     *
     * @param s the string to check
     * @throws NumberFormatException if the string is too large
     */
    public static void checkNumberLength(String s) {
        // The substring is safe here because any string reaching it is longer than 10000
        // characters.
        if (s.length() > 10000) {
            throw new NumberFormatException(
                    "Number string too large: " + s.substring(0, 30) + "...");
        }
    }


    public static float distance(float x1, float y1, float x2, float y2) {
        float x = x2 - x1;
        float y = y2 - y1;
        // hypot avoids overflow or underflow in the intermediate squares of large or tiny
        // differences.
        return (float) Math.hypot((double) x, (double) y);
    }

    public static String troubleshootingUrl(String issueKey) {
        // issueKey becomes the page anchor after '#'.
        return "https://github.com/google/gson/blob/main/Troubleshooting.md#".concat(issueKey);
    }

    public static int resolveThemeColor(int attr, View view) {
        Context context = view.getContext();
        // Unlike resolveThemeInt, there is no fallback colour here.
        TypedValue value = MaterialAttributes.resolveTypedValueOrThrow(
                view.getContext(), attr, view.getClass().getCanonicalName());
        // A resource reference is resolved through the context; otherwise data already holds the
        // colour value.
        if (value.resourceId != 0) {
            // the attribute points to a color resource
            return ContextCompat.getColor(context, value.resourceId);
        }
        return value.data;
    }

    /**
     * 计算文件的 MD5，失败时返回 null
     */
    public static String fileMd5(String path) {
        FileInputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(path);
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // Masking with 0xff stops sign extension: byte -1 would otherwise print as
                // "ffffffff".
                String part = Integer.toHexString(b & 0xff);
                // Pad single-digit bytes so each byte gives two hex characters, e.g. 0x0a becomes
                // "0a".
                if (part.length() == 1) {
                    hex.append('0');
                }
                hex.append(part);
            }
            return hex.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // in stays null if the open failed, so close runs only for a stream that was opened.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 生成指定长度的随机字符串（由 UUID 拼接而成）
     */
    public static String randomString(int length) {
        // Each UUID string is 36 characters, hyphens included. For length 50, two UUIDs (72
        // characters) are joined and cut to 50. Length 0 gives "".
        StringBuilder builder = new StringBuilder(UUID.randomUUID().toString());
        while (builder.length() < length) {
            builder.append(UUID.randomUUID().toString());
        }
        return builder.substring(0, length);
    }

    public static boolean hasInputType(EditText editText) {
        int inputType = editText.getInputType();
        if (inputType != InputType.TYPE_NULL) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isLightColor(@ColorInt int color) {
        return color != Color.TRANSPARENT && ColorUtils.calculateLuminance(color) > 0.5d;
    }

    /**
     * 判断字符串是否只包含数字
     */
    public static boolean isDigitsOnly(String value) {
        // The * also matches the empty string, so "" returns true. Only ASCII 0-9 count as digits.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher match = pattern.matcher(value);
        if (!match.matches()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Blends the {@code originalColor} with {@code colorToBlend} using the {@code alphaScale} to
     * determine the intensity of the blend.
     *
     * @param originalColor the original color to be blended onto
     * @param alphaScale    value in the range [0, 1f] that determines the intensity of the blend
     * @param colorToBlend  the color that should be blended onto the {@code originalColor}
     * @return the blended color
     */
    public static int blendColorWithAlpha(int originalColor, float alphaScale, int colorToBlend) {
        // The blend colour's own alpha is scaled, not replaced. Example: alpha 200 with scale 0.5
        // gives 100, which is then composited over originalColor.
        int newColorWithOriginalAlpha =
                ColorUtils.setAlphaComponent(
                        colorToBlend, Math.round(Color.alpha(colorToBlend) * alphaScale));
        return ColorUtils.compositeColors(newColorWithOriginalAlpha, originalColor);
    }

    public static JsonElement parseJsonElement(JsonReader reader) {
        boolean isEmpty = true;
        try {
            // peek() runs before isEmpty is cleared, so an EOFException here means an empty
            // document and yields JsonNull. An EOF after the first token is a syntax error.
            reader.peek();
            isEmpty = false;
            return TypeAdapters.JSON_ELEMENT.read(reader);
        } catch (EOFException e) {
            if (isEmpty) {
                return JsonNull.INSTANCE;
            }
            throw new JsonSyntaxException(e);
        } catch (MalformedJsonException e) {
            throw new JsonSyntaxException(e);
        } catch (IOException e) {
            throw new JsonIOException(e);
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    public static PickerNode parseTreeNode(JSONObject object) {
        PickerNode node = new PickerNode();
        try {
            // On a JSONException the node is still returned; fields read before the failing key
            // keep their values and the rest keep defaults.
            node.id = object.getInt("id");
            node.name = object.getString("name");
            node.level = object.getInt("lvl");
            node.parentId = object.getInt("parent");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return node;
    }


    public static final void setSavedStateRegistryOwner(@NonNull View view,
                                                        @NonNull SavedStateRegistryOwner savedStateRegistryOwner) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // Stored as a view tag under this id, so it is read back by the same key.
        view.setTag(R.id.view_tree_saved_state_registry_owner, savedStateRegistryOwner);
    }

    /**
     * Convert a {@code String} to a {@code BigDecimal} with the same checks done by
     * {@link Double#parseDouble} to throw the same exceptions in the same situations.
     *
     * @param s the string to parse as a {@code BigDecimal}
     * @return the {@code BigDecimal} instance parsed from the string
     * @throws NumberFormatException if the string is too large or the scale of the number is too
     *                               large
     */
    public static BigDecimal parseBigDecimal(String s) {
        // The length is checked before the BigDecimal constructor runs, so very long input is
        // rejected without being parsed.
        checkNumberLength(s);
        BigDecimal d = new BigDecimal(s);
        // Cast to long before abs, since Math.abs(Integer.MIN_VALUE) stays negative as an int.
        // Example: "1e-10000" has scale 10000 and is rejected.
        if (Math.abs((long) d.scale()) >= 10000) {
            throw new NumberFormatException("Number has unsupported scale: " + s);
        }
        return d;
    }


    /**
     * 显示自定义 Toast
     *
     * @param context 上下文
     * @param message Toast 显示的消息
     */
    public static void showToast(Context context, String message) {
        // 动态加载自定义 Toast 布局
        LayoutInflater inflater = LayoutInflater.from(context);
        View toastView = inflater.inflate(com.elderex.apps.R.layout.custom_toast, null);

        // 设置自定义 Toast 的文本内容
        TextView toastText = toastView.findViewById(com.elderex.apps.R.id.toast_text);
        toastText.setText(message);

        // 创建 Toast 实例
        Toast toast = new Toast(context);
        toast.setDuration(500); // 设置 Toast 显示时长
        toast.setView(toastView); // 设置自定义 Toast 的视图
        toast.setGravity(Gravity.CENTER, 0, 0); // 设置 Toast 显示位置居中

        // 定义透明度渐变动画
        Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(500);
        fadeIn.setFillAfter(true);

        Animation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setDuration(500);
        fadeOut.setFillAfter(true);
        fadeOut.setStartOffset(0);

        // 显示 Toast 并应用渐变动画
        // A duration other than LENGTH_LONG shows the toast for two seconds: it fades out over the
        // last half second.
        toastView.startAnimation(fadeIn);
        new Handler().postDelayed(() -> {
            toastView.startAnimation(fadeOut);
        }, 1500);

        // 显示 Toast
        toast.show();
    }

    public static void shake(LinearLayout vv) {
        // 开始抖动动画
        ObjectAnimator animator = ObjectAnimator.ofFloat(vv, "translationX", -20, 20, -20, 20, -10
                , 10, -5, 5, 0);
        animator.setDuration(500);
        animator.start();
    }

    // Other names the callers use for showToast.
    public static void show(Context context, String message) {
        showToast(context, message);
    }

    public static void showMessage(Context context, String message) {
        showToast(context, message);
    }

    public static void showInfoBottom(Context context, String message) {
        showToast(context, message);
    }

    // Other names the callers use for resolveThemeInt.
    public static int getAttrColor(Context context, int attr, int fallbackColor) {
        return resolveThemeInt(context, attr, fallbackColor);
    }

    public static int getThemeColor(Context context, int attr, int fallbackColor) {
        return resolveThemeInt(context, attr, fallbackColor);
    }

    public static int getColorAttr(Context context, int attr, int fallbackColor) {
        return resolveThemeInt(context, attr, fallbackColor);
    }

    public static int resolveColor(Context context, int attr, int fallbackColor) {
        return resolveThemeInt(context, attr, fallbackColor);
    }

    public static int resolveThemeColor(Context context, int attr, int fallbackColor) {
        return resolveThemeInt(context, attr, fallbackColor);
    }

    public static int setThemeColor(Context context, int attr, int fallbackColor) {
        return resolveThemeInt(context, attr, fallbackColor);
    }

    public static Class toBoxedClass(Class primitives) {
        if (primitives == int.class) {
            return Integer.class;
        } else if (primitives == float.class) {
            return Float.class;
        } else if (primitives == byte.class) {
            return Byte.class;
        } else if (primitives == double.class) {
            return Double.class;
        } else if (primitives == long.class) {
            return Long.class;
        } else if (primitives == char.class) {
            return Character.class;
        } else if (primitives == boolean.class) {
            return Boolean.class;
        } else if (primitives == short.class) {
            return Short.class;
        } else if (primitives == void.class) {
            return Void.class;
        } else {
            // Classes that are not primitive are returned unchanged; void maps to Void.
            return primitives;
        }

    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public Number readNumber(JsonReader in) throws IOException {
        Object value = java.lang.String.valueOf(in.nextString());
        BigDecimal bigDecimal = new BigDecimal((String) value);
        // Any positive scale becomes a double; otherwise values outside the int range become
        // long. Examples: "2.50" gives 2.5, "3000000000" gives a long, "1E+2" (scale -2) gives the
        // int 100.
        if (bigDecimal.scale() > 0) {
            return bigDecimal.doubleValue();
        } else {
            if (bigDecimal.compareTo(BigDecimal.valueOf(Integer.MAX_VALUE)) > 0
                    || bigDecimal.compareTo(BigDecimal.valueOf(Integer.MIN_VALUE)) < 0) {
                return bigDecimal.longValue();
            } else {
                return bigDecimal.intValue();
            }
        }
    }

    @Override
    public Object construct() {
        Object os;

        // Types 0 to 6 and any unknown type all build an ObjectMap; only 7 to 14 pick other
        // collections.
        switch (this.type) {
            case 0:
                os = new LinkedTreeMap();
                break;

            case 1:
                os = new LinkedTreeMap();
                break;

            case 2:
                os = new LinkedTreeMap();
                break;

            case 3:
                os = new LinkedTreeMap();
                break;

            case 4:
                os = new LinkedTreeMap();
                break;

            case 5:
                os = new LinkedTreeMap();
                break;

            case 6:
                os = new LinkedTreeMap();
                break;

            case 7:
                os = new TreeSet();
                break;

            case 8:
                os = new LinkedHashSet();
                break;

            case 9:
                os = new ArrayDeque();
                break;

            case 10:
                os = new ArrayList();
                break;

            case 11:
                os = new ConcurrentSkipListMap();
                break;

            case 12:
                os = new ConcurrentHashMap();
                break;

            case 13:
                os = new TreeMap();
                break;

            case 14:
                os = new LinkedHashMap();
                break;

            default:
                os = new LinkedTreeMap();
                break;
        }

        return os;
    }

}
