/*
 * Gathers stateless helpers used across the app. It covers URL decoding and encoding of server
 * text, line-break conversion, size and count formatting, dp and screen measures, and keyboard
 * control. It also builds a PictureSelector style from theme colours, works out level, age and
 * star-sign values, names cloud drives from a link, builds filter option lists, and saves
 * drawables as PNG files. Many methods are other names that forward to one worker, so a change to
 * the worker reaches every name. Nothing is kept between calls except constant tables.
 */
package utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.elderex.apps.R;
import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.ui.helper.ToastUtil;
import app.ui2.DarkModeChecker;
import picker.OptionItem;

/**
 * General helpers: sizes and counts, screen measures, the keyboard, the server's text encoding,
 * the filter option lists, and app icon bitmaps.
 */
public final class AppUtils {

    // ---- Server text. The server URL-encodes (UTF-8) each list entry and the text fields the
    // app sent encoded; decode undoes it.

    public static String decode(String text) {
        // Null passes through as null, so callers may chain calls without a check.
        if (text == null) {
            return null;
        }
        try {
            // URLDecoder turns "+" into a space and each "%XX" run into UTF-8 characters, so
            // "a+b%26c" gives "a b&c".
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            // Text that was never encoded (a lone "%") is kept as it is.
            return text;
        }
    }

    public static String encodeText(String text) {
        if (text == null) {
            return null;
        }
        try {
            // The inverse form: a space becomes "+" and "&" becomes "%26", so "a b&c" gives
            // "a+b%26c".
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    // Other names the callers use for decode.
    public static String decodeText(String text) {
        // decodeText through parseData each forward to decode and give the same result, including
        // null for null.
        return decode(text);
    }

    public static String decodeField(String text) {
        return decode(text);
    }

    public static String decodeData(String text) {
        return decode(text);
    }

    public static String decodeString(String text) {
        return decode(text);
    }

    public static String decodeFileText(String text) {
        return decode(text);
    }

    public static String decodeContent(String text) {
        return decode(text);
    }

    public static String processJson(String text) {
        return decode(text);
    }

    public static String normalizeJson(String text) {
        return decode(text);
    }

    public static String extractJson(String text) {
        return decode(text);
    }

    public static String cleanJson(String text) {
        return decode(text);
    }

    public static String fixUrl(String text) {
        return decode(text);
    }

    public static String getImageJson(String text) {
        return decode(text);
    }

    public static String toJson(String text) {
        return decode(text);
    }

    public static String unescapeText(String text) {
        return decode(text);
    }

    public static String getPlainText(String text) {
        return decode(text);
    }

    public static String normalize(String text) {
        return decode(text);
    }

    public static String trimText(String text) {
        return decode(text);
    }

    public static String formatText(String text) {
        return decode(text);
    }

    public static String unwrap(String text) {
        return decode(text);
    }

    public static String toPostId(String text) {
        return decode(text);
    }

    public static String parseData(String text) {
        return decode(text);
    }

    // Other names the callers use for encodeText, on text the user typed before it is sent.
    public static String sanitizeText(String text) {
        return encodeText(text);
    }

    public static String formatContent(String text) {
        return encodeText(text);
    }

    // Stored texts keep a line break as the two characters "\n"; shown text gets real breaks.
    public static String processText(String text) {
        // The four characters a, backslash, n, b become a, a line break, b; null stays null.
        return text == null ? null : text.replace("\\n", "\n");
    }

    public static String cleanText(String text) {
        return processText(text);
    }

    public static String cleanContent(String text) {
        return processText(text);
    }

    // The reverse, for a title kept in the stored form.
    public static String format(String text) {
        // Each real line break becomes backslash-n, so processText(format(s)) gives s back unless
        // s already held a backslash-n pair.
        return text == null ? null : text.replace("\n", "\\n");
    }

    // ---- Sizes and counts

    public static String formatSize(long bytes) {
        // Units step at 1024: 1023 gives "1023B", 1536 gives "1.50KB", and anything from 1024 GB
        // up stays in GB. The decimal mark follows the device locale.
        if (bytes < 1024) {
            return bytes + "B";
        }
        if (bytes < 1024L * 1024) {
            return String.format(Locale.getDefault(), "%.2fKB", bytes / 1024.0);
        }
        if (bytes < 1024L * 1024 * 1024) {
            return String.format(Locale.getDefault(), "%.2fMB", bytes / 1024.0 / 1024.0);
        }
        return String.format(Locale.getDefault(), "%.2fGB", bytes / 1024.0 / 1024.0 / 1024.0);
    }

    public static String formatSize(String bytes) {
        try {
            // The text is trimmed and parsed. Text that is not a whole number comes back
            // unchanged, and so does null.
            return formatSize(Long.parseLong(bytes.trim()));
        } catch (NumberFormatException | NullPointerException e) {
            return bytes;
        }
    }

    public static String formatFileSize(long bytes) {
        return formatSize(bytes);
    }

    public static String format(long bytes) {
        return formatSize(bytes);
    }

    // 12345 -> "1.2万", 123456789 -> "1.2亿"
    public static String formatCount(long count) {
        // Keeps one decimal, cut down rather than rounded, and drops a trailing .0: 10000 gives
        // "1万", and 99999 gives "9.9万", never "10万".
        if (count >= 100000000L) {
            return trimZero(count / 100000000.0) + "亿";
        }
        if (count >= 10000L) {
            return trimZero(count / 10000.0) + "万";
        }
        return String.valueOf(count);
    }

    public static String formatNumber(long count) {
        return formatCount(count);
    }

    private static String trimZero(double value) {
        // Math.floor before formatting stops %.1f from rounding up: 1.99 becomes 1.9, not 2.0.
        String text = String.format(Locale.getDefault(), "%.1f", Math.floor(value * 10) / 10);
        return text.endsWith(".0") ? text.substring(0, text.length() - 2) : text;
    }

    // ---- Screen

    public static int dp2px(Context context, float dp) {
        // applyDimension returns a float and the cast truncates it: 1.5 dp at density 2.625 is
        // 3.9375, which becomes 3 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dp(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int setRadius(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int spToPx(Context context, float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    // {width, height} in pixels
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the platform's own "status_bar_height" dimension by name; 0 comes back when the
        // platform has none.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    // A tablet-sized screen (smallest width 600dp or more) shows lists in two columns.
    public static boolean isTablet(Context context) {
        // smallestScreenWidthDp does not change with rotation, so a device counts as a tablet in
        // both orientations.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isPad(Context context) {
        // isPad, isLargeScreen, useGridLayout and shouldUseGrid each forward here, so a change to
        // the 600dp limit reaches all of them.
        return isTablet(context);
    }

    public static boolean isLargeScreen(Context context) {
        return isTablet(context);
    }

    public static boolean useGridLayout(Context context) {
        return isTablet(context);
    }

    public static boolean shouldUseGrid(Context context) {
        return isTablet(context);
    }

    // A tablet, or a landscape window at least 600dp wide.
    public static boolean isWideScreen(Context context) {
        Configuration config = context.getResources().getConfiguration();
        // A phone turned to landscape counts only when its window is at least 600dp wide in that
        // orientation.
        return isTablet(context)
                || (config.orientation == Configuration.ORIENTATION_LANDSCAPE && config.screenWidthDp >= 600);
    }

    // Fits the image's longer side to target; returns {width, height}.
    public static int[] scaleSize(int target, int width, int height) {
        // Scales both sides by target over the longer side: target 100 on 400 by 200 gives {100,
        // 50}. The floor of 1 keeps a 0 by 0 image from dividing by zero, and it returns {0, 0}.
        int longer = Math.max(Math.max(width, height), 1);
        return new int[]{Math.round((float) width * target / longer), Math.round((float) height * target / longer)};
    }

    public static boolean isNightMode(Context context) {
        return DarkModeChecker.isNightMode(context);
    }

    public static boolean isDestroyed(Context context) {
        Activity activity = findActivity(context);
        // A context with no activity behind it, such as the application context, counts as
        // destroyed.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    private static Activity findActivity(Context context) {
        // Unwraps wrapper contexts one layer at a time until an Activity turns up; a context that
        // is not a wrapper ends the search with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    // ---- Keyboard

    public static void hideKeyboard(Context context) {
        Activity activity = findActivity(context);
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            // With nothing focused, the decor view's window token is used, which still names the
            // activity's window.
            focus = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    public static void hideSoftInput(Context context) {
        hideKeyboard(context);
    }

    public static void closePanel(Context context) {
        hideKeyboard(context);
    }

    public static void showSoftKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is hidden on purpose; since this is a toggle
        // call, it can also close a keyboard that is already open.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    public static void showSoftInput(Context context) {
        showSoftKeyboard(context);
    }

    // Opens the keyboard when it is hidden and hides it when it is shown.
    public static void toggleKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    // ---- Sharing, streams

    public static void shareText(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser lists the apps that accept plain text, under a title asking where to share.
        context.startActivity(Intent.createChooser(intent, "分享到"));
    }

    public static void closeQuietly(Closeable... closeables) {
        // Each non-null closeable is closed in turn; an IOException from one is dropped, so the
        // rest are still closed.
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    // ---- PictureSelector style in the app's theme colours

    public static PictureSelectorStyle getSelectorStyle(Context context) {
        int background = ToastUtil.getAttrColor(context, R.attr.backgroundColor, 0xFFFFFFFF);
        int title = ToastUtil.getAttrColor(context, R.attr.titleColor, 0xFF000000);
        int theme = ToastUtil.getAttrColor(context, R.attr.themeColor, 0xFF0000FF);
        // The status-bar flag below is the inverse of night mode, so day and night get opposite
        // settings.
        boolean night = DarkModeChecker.isNightMode(context);

        // The title bar, the main list and the bottom bar share the background and title colours
        // read above, and the theme colour marks selected text.
        TitleBarStyle titleBar = new TitleBarStyle();
        titleBar.setTitleBackgroundColor(background);
        titleBar.setTitleTextColor(title);
        titleBar.setTitleCancelTextColor(title);

        SelectMainStyle main = new SelectMainStyle();
        main.setStatusBarColor(background);
        main.setNavigationBarColor(background);
        main.setDarkStatusBarBlack(!night);
        main.setMainListBackgroundColor(background);
        main.setSelectNormalTextColor(title);
        main.setSelectTextColor(theme);

        BottomNavBarStyle bottomBar = new BottomNavBarStyle();
        bottomBar.setBottomNarBarBackgroundColor(background);
        bottomBar.setBottomPreviewNormalTextColor(title);
        bottomBar.setBottomPreviewSelectTextColor(theme);

        PictureSelectorStyle style = new PictureSelectorStyle();
        style.setTitleBarStyle(titleBar);
        style.setSelectMainStyle(main);
        style.setBottomBarStyle(bottomBar);
        return style;
    }

    public static PictureSelectorStyle getUiStyle(Context context) {
        return getSelectorStyle(context);
    }

    // ---- User profile

    // Experience needed for a level: 0, 100, 300, 600, 1000, ... (each band 100 wider).
    public static int getLevelThreshold(int level) {
        // A triangular sum times 100: level 5 gives 100 × 4 × 5 / 2 = 1000. The product passes the
        // int range once level goes beyond 4634.
        return 100 * (level - 1) * level / 2;
    }

    public static int levelExp(int level) {
        return getLevelThreshold(level);
    }

    /**
     * Matches the first year, month and day run anywhere in the text, with digits of any length.
     */
    private static final Pattern BIRTH = Pattern.compile("(\\d+)年(\\d+)月(\\d+)日");

    // birth is "yyyy年M月d日"; the result is e.g. "25岁"
    public static String getAge(String birth) {
        // A null birth throws here; text without the pattern gives "保密".
        Matcher m = BIRTH.matcher(birth);
        if (!m.find()) {
            return "保密";
        }
        // Digit runs too long for an int throw NumberFormatException, which is not caught.
        int year = Integer.parseInt(m.group(1));
        int month = Integer.parseInt(m.group(2));
        int day = Integer.parseInt(m.group(3));
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - year;
        int nowMonth = now.get(Calendar.MONTH) + 1;
        // Subtracts one year when this year's birthday is still ahead: for a birthday on month 6
        // day 15, checked on month 6 day 14, the age is one lower.
        if (nowMonth < month || (nowMonth == month && now.get(Calendar.DAY_OF_MONTH) < day)) {
            age--;
        }
        // A birth year in the future gives a negative age, which is shown as "0岁".
        return Math.max(age, 0) + "岁";
    }

    /**
     * Index i is the sign at the start of month i + 1, and index i + 1 is the sign from
     * SIGN_START[i] on. 摩羯座 is listed at both ends so the late days of month 12 reach index 12.
     */
    private static final String[] CONSTELLATIONS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    // The first day of the next sign in each month (January: 水瓶座 from the 20th).
    private static final int[] SIGN_START = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    public static String getConstellation(String birth) {
        Matcher m = BIRTH.matcher(birth);
        if (!m.find()) {
            return "保密";
        }
        int month = Integer.parseInt(m.group(2));
        int day = Integer.parseInt(m.group(3));
        if (month < 1 || month > 12) {
            return "保密";
        }
        // Month 1 day 19 gives index 0, 摩羯座; day 20 gives index 1, 水瓶座; month 12 day 22 gives
        // index 12, 摩羯座 again. The day is not range-checked, so day 40 counts as late in the
        // month.
        return day < SIGN_START[month - 1] ? CONSTELLATIONS[month - 1] : CONSTELLATIONS[month];
    }

    public static String formatBirth(String birth) {
        return getConstellation(birth);
    }

    // ---- Shared files: the drive is told by its share link, as the upload screen names it.

    public static String getCloudName(String file) {
        String text = decode(file);
        // The checks run in this order and the first hit wins, so text containing "lan" anywhere
        // is caught by that branch before the later drives are tried. A null file throws on
        // contains, because decode returns null.
        if (text.contains("www.123")) {
            return "123网盘";
        } else if (text.contains("lan")) {
            return "蓝奏云";
        } else if (text.contains("baidu")) {
            return "百度网盘";
        } else if (text.contains("aliyundrive") || text.contains("alipan")) {
            return "阿里云盘";
        } else if (text.contains("pan.quark")) {
            return "夸克云盘";
        } else if (text.contains("115.com")) {
            return "115网盘";
        } else if (text.contains("cloud.189")) {
            return "天翼云盘";
        } else if (text.contains("share.weiyun.com")) {
            return "腾讯微云";
        } else if (text.contains("caiyun")) {
            return "移动云盘";
        } else if (text.contains("drive.uc")) {
            return "UC云盘";
        } else if (text.contains("xunlei")) {
            return "迅雷云盘";
        }
        return "未知网盘";
    }

    public static int getFileIcon(String file) {
        String name = getCloudName(file);
        // Only the first two names tested above have their own icon; every other name, including
        // 未知网盘, gets the generic file icon.
        if (name.equals("123网盘")) {
            return R.drawable.ic_netdisk_123;
        } else if (name.equals("蓝奏云")) {
            return R.drawable.ic_netdisk_lanzouyun;
        }
        return R.drawable.ic_file;
    }

    // ---- Filter option lists. The first entry of a filter list clears that filter.

    private static final String[] CHANNELS = {"官方版", "国际版", "定制版", "测试版"};
    private static final String[] BRANDS = {"小米", "华为", "OPPO", "vivo", "魅族", "三星", "荣耀", "一加", "真我",
            "黑鲨", "努比亚", "联想", "锤子", "Google", "Sony", "蔚来", "其他"};
    private static final String[] DEVICES = {"手机", "平板", "手表", "电视", "车机"};
    private static final String[] APP_CATEGORIES = {"系统工具", "影音视听", "社交通讯", "学习教育", "生活服务",
            "主题美化", "实用工具", "其他"};
    private static final String[] GAME_CATEGORIES = {"休闲益智", "角色扮演", "动作冒险", "策略塔防", "棋牌桌游",
            "体育竞速", "模拟经营", "其他"};

    private static ArrayList<OptionItem> options(String first, String[] names) {
        ArrayList<OptionItem> list = new ArrayList<>();
        // A null first leaves out the clearing entry; otherwise the clearing entry sits at index
        // 0.
        if (first != null) {
            list.add(new OptionItem(first));
        }
        for (String name : names) {
            list.add(new OptionItem(name));
        }
        return list;
    }

    private static ArrayList<OptionItem> categories(String first, String[] names, int iconRes) {
        ArrayList<OptionItem> list = options(first, names);
        // Every entry gets the icon, the clearing entry included.
        for (OptionItem item : list) {
            item.iconRes = iconRes;
        }
        return list;
    }

    public static ArrayList<OptionItem> getChannels() {
        // 所有渠道 is the clearing entry, followed by the four channels.
        return options("所有渠道", CHANNELS);
    }

    public static ArrayList<OptionItem> getChannelOptions() {
        return getChannels();
    }

    // The channels a packet of the given type can have, without the clearing entry.
    public static ArrayList<OptionItem> getChannelList(String type) {
        return options(null, CHANNELS);
    }

    public static ArrayList<OptionItem> getAppChannels() {
        return options(null, CHANNELS);
    }

    public static ArrayList<OptionItem> getGameChannels() {
        return options(null, CHANNELS);
    }

    public static ArrayList<OptionItem> getBrands() {
        // 所有品牌 comes first, then the seventeen brands, for 18 entries.
        return options("所有品牌", BRANDS);
    }

    // App and game categories together; the category screens drop the first entry.
    public static ArrayList<OptionItem> getCategories() {
        // "其他" ends both tables; it is put last, once.
        ArrayList<OptionItem> list = categories("所有类别", Arrays.copyOf(APP_CATEGORIES, APP_CATEGORIES.length - 1), R.drawable.ic_app);
        // The game entries follow the seven app entries, for 1 + 7 + 8 = 16 entries in all: the
        // game entries carry the game icon, and the game table's 其他 comes last.
        list.addAll(categories(null, GAME_CATEGORIES, R.drawable.ic_game_other));
        return list;
    }

    public static ArrayList<OptionItem> getTypes() {
        return getCategories();
    }

    // appType is "应用" or "游戏"
    public static ArrayList<OptionItem> getCategoryOptions(String appType) {
        // Any value other than "游戏", null included, gets the app categories.
        return "游戏".equals(appType) ? options("所有类别", GAME_CATEGORIES) : options("所有类别", APP_CATEGORIES);
    }

    public static ArrayList<OptionItem> getAppCategories() {
        return options(null, APP_CATEGORIES);
    }

    public static ArrayList<OptionItem> getGameCategories() {
        return options(null, GAME_CATEGORIES);
    }

    // The second level under a category; every category has the same split by price.
    public static ArrayList<OptionItem> getSubCategories(String group) {
        return options(null, new String[]{"免费", "付费", "内购"});
    }

    // withAll puts "所有设备" first.
    public static ArrayList<String> getDeviceTypes(boolean withAll) {
        // withAll false gives the five devices alone; true gives six entries, with 所有设备 at index
        // 0.
        ArrayList<String> list = new ArrayList<>();
        if (withAll) {
            list.add("所有设备");
        }
        list.addAll(Arrays.asList(DEVICES));
        return list;
    }

    public static ArrayList<String> getDeviceItems(boolean withAll) {
        return getDeviceTypes(withAll);
    }

    public static ArrayList<String> getDeviceNames(boolean withAll) {
        return getDeviceTypes(withAll);
    }

    public static ArrayList<String> getDevices(boolean withAll) {
        return getDeviceTypes(withAll);
    }

    // ---- App icons

    public static Bitmap toBitmap(Drawable drawable) {
        // A BitmapDrawable's own bitmap is returned as it is, so drawing on the result also
        // changes the drawable.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without a size, such as a plain colour, report -1; the floor of 1 gives them a
        // 1 by 1 bitmap, so createBitmap does not fail.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // setBounds changes the drawable's own bounds, and they stay set after this call.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        return toBitmap(drawable);
    }

    // PNG bytes of the bitmap
    public static byte[] toBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 has no effect; the bytes keep the alpha channel.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    public static byte[] bitmapToBytes(Bitmap bitmap) {
        return toBytes(bitmap);
    }

    public static byte[] toPng(Bitmap bitmap) {
        return toBytes(bitmap);
    }

    public static byte[] compress(Bitmap bitmap) {
        return toBytes(bitmap);
    }

    // Writes the bytes to path, replacing the file.
    public static void save(String path, byte[] bytes) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null) {
            // Missing parent folders are made first; if that fails, it shows up only as the write
            // failing below.
            parent.mkdirs();
        }
        // FileOutputStream truncates an existing file. An IOException is printed and not passed
        // on, so the caller cannot tell that the save failed.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void saveToFile(String path, byte[] bytes) {
        save(path, bytes);
    }

    public static void saveIcon(String path, byte[] bytes) {
        save(path, bytes);
    }

    public static void saveBitmap(String path, byte[] bytes) {
        save(path, bytes);
    }
}
