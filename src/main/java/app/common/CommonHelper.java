/*
 * Collects static helpers and one instance type. The static helpers convert colours between sRGB
 * and linear light, check arguments, check a permission together with its app-op, tag views with
 * owners, release pooling listeners across a view tree, parse JSON, and resize card shadows. The
 * instance implements several formatter, cache, encoder and lifecycle interfaces. Most of those
 * methods are fixed or empty bodies. The only per-instance state is the final type field, and it
 * decides which branch encode takes.
 */
package app.common;

import util.UrlBuilder;

import compat.RuleListHost;
import compat.InputHintHost;

import app.menu.MenuBinder;

import views.ViewDescendants;
import views.Md5CheckTask;

import pooling.PoolingContainerListener;
import pooling.PoolingContainerListenerHolder;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.activity.OnBackPressedDispatcherOwner;
import androidx.cardview.widget.CardView;
import androidx.cardview.widget.CardView$OooO00o;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.Strictness;
import com.elderex.apps.R;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Objects;

import engine.PasswordSetupHolder;

import load.KeyRegistrar;
import load.CacheWriter;

import manager.ResourceCallback;
import manager.ResourceEncoder;
import manager.ResourceReporter;

import holders.LoginHolder;

import checks.ArgChecks;

import sequences.ActivityClickListener;

import app.holder.HttpHolder;

import app.ui.helper.ToastUtil;

import units.UnitUtils;

public class CommonHelper  implements Md5CheckTask, cache.DiskStore, KeyRegistrar, CacheWriter, ResourceEncoder, ResourceCallback, ResourceReporter, format.ValueFormatter {
    public static CommonHelper instance;
    /**
     * Set once in the constructor; in encode, 19 selects the raw ByteBuffer path and every other
     * value selects the GIF-data path.
     */
    public final int type;

    public CommonHelper(int i) {
        this.type=i;
    }

    /**
     * Applies the linear segment below 0.0031308, otherwise 1.055 times f to the power 1/2.4,
     * minus 0.055; e.g. 0.5 gives about 0.735, the inverse of srgbToLinear.
     */
    public static float linearToSrgb(float f) {
        return f <= 0.0031308f ? f * 12.92f : (float) (Math.pow((double) f, 0.4166666567325592d) * 1.0549999475479126d - 0.054999999701976776d);
    }

    /**
     * Below 0.04045 divides by 12.92, otherwise raises (f + 0.055) / 1.055 to 2.4; e.g. 0.5 gives
     * (0.555 / 1.055)^2.4, about 0.214.
     */
    public static float srgbToLinear(float f) {
        return f <= 0.04045f ? f / 12.92f : (float) Math.pow((double) ((0.055f + f) / 1.055f), 2.4000000953674316d);
    }

    /**
     * Appends "null" for a null owner; otherwise appends the class name, an opening brace and the
     * identity hash in hex, with no closing brace added here.
     */
    public static void appendOwnerName(LifecycleOwner owner, StringBuilder string) {
        String str;
        if (owner == null) {
            str = "null";
        } else {
            String simpleName = owner.getClass().getSimpleName();
            // Anonymous classes have an empty simple name, so the full name is cut after its last
            // dot; e.g. "a.b.Foo$1" becomes "Foo$1".
            if (simpleName.length() <= 0) {
                simpleName = owner.getClass().getName();
                int lastIndexOf = simpleName.lastIndexOf('.');
                if (lastIndexOf > 0) {
                    simpleName = simpleName.substring(lastIndexOf + 1);
                }
            }
            string.append(simpleName);
            string.append('{');
            str = Integer.toHexString(System.identityHashCode(owner));
        }
        string.append(str);
    }

    /**
     * Visits the given view and the views produced by the ViewDescendants sequence, calling
     * onRelease on every PoolingContainerListener registered on each one.
     */
    public static final void releasePoolingContainers(View view) {
        ArgChecks.checkNotNull(view, "<this>");
        ViewDescendants ViewDescendantsSequence = new ViewDescendants(view, null);
        ActivityClickListener iterator = new ActivityClickListener();
        iterator.nextStep = UnitUtils.createStep(iterator, iterator, ViewDescendantsSequence);
        while (iterator.hasNext()) {
            View view2 = (View) iterator.next();
            PoolingContainerListenerHolder Tag = (PoolingContainerListenerHolder) view2.getTag(R.id.pooling_container_listener_holder_tag);
            // A view with no holder gets an empty one stored under the tag, so a later lookup on
            // it finds a holder instead of null.
            if (Tag == null) {
                Tag = new PoolingContainerListenerHolder();
                view2.setTag(R.id.pooling_container_listener_holder_tag, Tag);
            }
            ArrayList<PoolingContainerListener> poolingContainerListeners = Tag.listeners;
            // Listeners run from the index LoginHolder.lastIndex returns down to 0, so the most
            // recently added listener is released first.
            for (int index = LoginHolder.lastIndex(poolingContainerListeners); index > -1; index--) {
                poolingContainerListeners.get(index).onRelease();
            }
        }
    }

    public static void checkArgument(java.lang.String str, boolean checkArgumentFinite) {
        if (!checkArgumentFinite) {
            throw new IllegalArgumentException(str);
        }
    }

    /**
     * Throws IllegalArgumentException, the same type as checkArgument, so a caller catching that
     * type handles both checks.
     */
    public static void checkState(java.lang.String str, boolean bool) {
        if (!bool) {
            throw new IllegalArgumentException(str);
        }
    }

    /**
     * Zero passes; only negative values throw, and the exception has no message.
     */
    public static void checkNonNegative(int i) {
        if (i < 0) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Returns min when i is below it, else i3 when i is above that; e.g. clamp(5, 0, 3) is 3 and
     * clamp(-2, 0, 3) is 0.
     */
    public static int clamp(int i, int min, int i3) {
        return i < min ? min : i > i3 ? i3 : i;
    }

    public static void requireNonNull(java.lang.Object obj, java.lang.String s) {
        if (obj == null) {
            throw new NullPointerException(s);
        }
    }

    /**
     * Delegates with a fixed message, so the caller cannot name the argument.
     */
    public static void requireNonNullArg(java.lang.Object obj) {
        requireNonNullMessage(obj, "Argument must not be null");
    }

    public static void requireNonNullMessage(java.lang.Object obj, java.lang.String s) {
        if (obj == null) {
            throw new NullPointerException(s);
        }
    }

    /**
     * 返回0表示已授权，-1表示权限被拒绝，-2表示对应的AppOps被拒绝
     */
    public static int checkPermissionGranted(Context context, java.lang.String str) {
        int i;
        int i2 = -1;
        int myPid = android.os.Process.myPid();
        int myUid = android.os.Process.myUid();
        java.lang.String packageName = context.getPackageName();
        // A denied runtime permission returns -1 at once, before any app-op is looked up.
        if (context.checkPermission(str, myPid, myUid) == -1) {
            return -1;
        }
        if (Build.VERSION.SDK_INT >= 23) {
            str = appops.AppOpsApi23.permissionToOp(str);
        } else {
            str = null;
        }
        // A permission with no matching op, including every case below API 23, counts as granted
        // once the runtime check passed.
        if (str == null) {
            return 0;
        }
        // With no package name, the first package of the uid is used, and an empty or null list is
        // treated as denied.
        if (packageName == null) {
            java.lang.String[] packagesForUid = context.getPackageManager().getPackagesForUid(myUid);
            if (packagesForUid == null || packagesForUid.length <= 0) {
                return -1;
            }
            packageName = packagesForUid[0];
        }
        int myUid2 = android.os.Process.myUid();
        java.lang.String packageName2 = context.getPackageName();
        // When the uid and package still match this process, API 29+ first checks the op for the
        // Binder calling uid, and only if that is allowed checks it again for this uid with the op
        // package name.
        if (myUid2 == myUid && Objects.equals(packageName2, packageName)) {
            if (Build.VERSION.SDK_INT >= 29) {
                AppOpsManager appOpsManager = appops.AppOpsApi29.getAppOpsManager(context);
                i = appops.AppOpsApi29.checkOpNoThrow(appOpsManager, str, Binder.getCallingUid(), packageName);
                if (i != 0) {
                    i2 = i;
                } else {
                    i2 = appops.AppOpsApi29.checkOpNoThrow(appOpsManager, str, myUid, appops.AppOpsApi29.getOpPackageName(context));
                }
            } else {
                int i3 = Build.VERSION.SDK_INT;
                if (i3 < 23) {
                    i2 = -2;
                } else {
                    i = appops.AppOpsApi23.noteProxyOpNoThrow(appops.AppOpsApi23.getSystemService(context, AppOpsManager.class), str, packageName);
                    i2 = i;
                }
            }
        } else {
            int i4 = Build.VERSION.SDK_INT;
            if (i4 < 23) {
                i2 = -2;
            } else {
                i = appops.AppOpsApi23.noteProxyOpNoThrow(appops.AppOpsApi23.getSystemService(context, AppOpsManager.class), str, packageName);
                i2 = i;
            }
        }
        // Any non-zero app-op mode collapses to -2, so callers cannot tell ignored from errored
        // modes.
        if (i2 != 0) {
            return -2;
        }
        return 0;
    }

    /**
     * Equal colours return early with no rounding; otherwise each RGB channel is interpolated with
     * fraction f in linear light, while alpha is interpolated on its 0..1 value without
     * conversion.
     */
    public static int blendColors(int startColor, float f, int endColor) {
        if (startColor == endColor) {
            return startColor;
        }
        // Channels are unpacked as alpha at bits 24-31, then red, green and blue; e.g. 0x80FF0000
        // gives alpha 128/255 and red 1.0.
        float f2 = ((startColor >> 24) & 255) / 255.0f;
        float srgbToLinear = srgbToLinear(((startColor >> 16) & 255) / 255.0f);
        float srgbToLinear2 = srgbToLinear(((startColor >> 8) & 255) / 255.0f);
        float srgbToLinear3 = srgbToLinear((startColor & 255) / 255.0f);
        float srgbToLinear4 = srgbToLinear(((endColor >> 16) & 255) / 255.0f);
        float srgbToLinear5 = srgbToLinear(((endColor >> 8) & 255) / 255.0f);
        float srgbToLinear6 = srgbToLinear((endColor & 255) / 255.0f);
        float alpha = UrlBuilder.lerp(((endColor >> 24) & 255) / 255.0f, f2, f, f2);
        float red = UrlBuilder.lerp(srgbToLinear4, srgbToLinear, f, srgbToLinear);
        float green = UrlBuilder.lerp(srgbToLinear5, srgbToLinear2, f, srgbToLinear2);
        float blue = UrlBuilder.lerp(srgbToLinear6, srgbToLinear3, f, srgbToLinear3);
        float linearToSrgb = linearToSrgb(red) * 255.0f;
        float linearToSrgb2 = linearToSrgb(green) * 255.0f;
        float linearToSrgb3 = linearToSrgb(blue) * 255.0f;
        // Each result is scaled back to 0..255 and rounded; alpha is shifted into the top byte
        // last.
        return Math.round(alpha * 255.0f) << 24 | (Math.round(linearToSrgb) << 16) | (Math.round(linearToSrgb2) << 8) | Math.round(linearToSrgb3);
    }

    /**
     * A null context, or a null result from getResources, falls back to system resources; e.g. 16
     * dp at density 2.0 gives 32.0, and a null f throws NullPointerException on unboxing.
     */
    public static final float dpToPx(Float f, Context context) {
        Resources resources = null;
        if(context!=null){
            resources =  context.getResources();
        }
        if(resources==null){
            resources = Resources.getSystem();
        }
        return (float) (f.doubleValue() * resources.getDisplayMetrics().density);
    }

    public static HttpHolder openConnection(String url) throws IOException {
        URL remoteUrl = new URL(url);
        HttpURLConnection urlConnection=  (HttpURLConnection) remoteUrl.openConnection();
        urlConnection.setRequestMethod("GET");
        // connect runs before wrapping, so connection failures surface here as IOException;
        // nothing here disconnects the returned connection.
        urlConnection.connect();
        return new HttpHolder(urlConnection);
    }

    public static Drawable loadDrawable(Context context, int resId) {
        return RuleListHost.getInstance().getDrawable(context, resId);
    }

    /**
     * Casts to CardView$OooO00o, so any other CardDelegate implementation throws
     * ClassCastException.
     */
    public static card.RoundRectBackground getBackground(card.CardDelegate delegate) {
        return (card.RoundRectBackground) ((CardView$OooO00o) delegate).mCardBackground;
    }

    public static boolean isMediaContentUri(Uri uri) {
        return uri != null  && "content".equals( uri.getScheme() )
                && "media".equals( uri.getAuthority() );
    }

    public static void applyHintFromParent(InputConnection inputConnection, EditorInfo editorInfo, View view) {
        // An existing hint is never overwritten, and a null connection means nothing is filled.
        if (inputConnection == null || editorInfo.hintText != null) {
            return;
        }
        // Walks upward only while parents are Views, and the nearest InputHintHost wins; if none
        // is found, hintText stays null.
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            if (parent instanceof InputHintHost) {
                editorInfo.hintText = ((InputHintHost) parent).getHint();
                return;
            }
        }
    }

    public static JsonElement parseReader(jsonio.JsonInput jsonReader) {
        Strictness previousStrictness = jsonReader.strictness;
        Strictness legacyStrict = Strictness.LEGACY_STRICT;
        // LEGACY_STRICT is switched to LENIENT for this parse only; the finally block restores the
        // caller's setting on success and on failure.
        if (previousStrictness == legacyStrict) {
           jsonReader.strictness = Strictness.LENIENT;
        }
        try {
            return ToastUtil.parseJsonElement(jsonReader);
        } catch (StackOverflowError e2) {
            throw new JsonParseException("Failed parsing JSON source: " + jsonReader + " to Json", e2);
        } catch (OutOfMemoryError e) {
            throw new JsonParseException("Failed parsing JSON source: " + jsonReader + " to Json", e);
        } finally {
            jsonReader.setStrictness(previousStrictness);
        }
    }

    public static final void setOnBackPressedDispatcherOwner(View view, OnBackPressedDispatcherOwner onBackPressedDispatcherOwner) {
        ArgChecks.checkNotNull(view, "<this>");
        ArgChecks.checkNotNull(onBackPressedDispatcherOwner, "onBackPressedDispatcherOwner");
        view.setTag(R.id.view_tree_on_back_pressed_dispatcher_owner, onBackPressedDispatcherOwner);
    }

    public static final void setLifecycleOwner(View view, LifecycleOwner owner) {
        ArgChecks.checkNotNull(view, "<this>");
        // Only the view is null-checked, so a null owner stores null under the tag.
        view.setTag(R.id.view_tree_lifecycle_owner, owner);
    }

    /**
     * 小于1000时加上1000
     */
    @Override
    public String formatFourDigit(int page){
        // e.g. 7 becomes 1007 and 2024 stays as is; -5 becomes 995.
        if(page<1000){
            page=page+1000;
        }
        return UrlBuilder.prefixed(page,"");
    }

    /**
     * No work on stop; onDestroy and clear are empty as well.
     */
    @Override
    public void onStop() {
    }

    /**
     * 小于10时补0
     */
    @Override
    public String formatTwoDigit(int day){
        // e.g. 7 gets the "0" prefix, while 12 gets an empty one; negative values are also below
        // 10 and get "0".
        return UrlBuilder.prefixed(day,day<10?"0":"");

    }

    /**
     * Writes are dropped and get returns null, so every cache lookup through this instance is a
     * miss.
     */
    @Override
    public void put(load.CacheKey cacheKey, MenuBinder writer) {

    }

    @Override
    public File get(load.CacheKey cacheKey) {
        return null;
    }

    /**
     * Nothing is stored by addListener, so there is nothing to remove.
     */
    @Override
    public void removeListener(manager.LifecycleHook listener) {

    }

    @Override
    public load.EncodeMode getEncodeMode(load.EncodeOptions options) {
        // Every call reports SOURCE, whatever the options.
        return load.EncodeMode.SOURCE;
    }

    /**
     * type为19时写入ByteBuffer，其余情况写入GIF数据
     */
    @Override
    public boolean encode(Object obj, File file, load.EncodeOptions options) {
        boolean success = false;
        switch (type){
            case 19:
                // Any object that is not a ByteBuffer throws ClassCastException here.
                ByteBuffer buffer = (ByteBuffer) obj;
                try {
                    bytes.BufferFiles.toFile( buffer, file );
                    success = true;
                } catch ( IOException e ) {
                    // Level 3 is Log.DEBUG, so the failure is logged only when debug logging is on
                    // for that tag, and false is returned instead of throwing.
                    if ( Log.isLoggable( "ByteBufferEncoder", 3 ) ) {
                        Log.d( "ByteBufferEncoder", "Failed to write data", e );
                    }
                    success = false;
                }
                break;

            default:
                // The object is taken as a holder whose content is a GIF drawable, and the bytes
                // come from its frame loader's decoder.
                ByteBuffer data = ((gif.GifDrawableMarker) ((PasswordSetupHolder) obj).get()).state.frameLoader.decoder.getData();
                try {
                    // asReadOnlyBuffer gives a view with its own position, so writing it out
                    // leaves the decoder's buffer position unchanged.
                    bytes.BufferFiles.toFile( data.asReadOnlyBuffer(), file );
                    success = true;
                } catch ( IOException e ) {
                    // Level 5 is Log.WARN; as in the other branch, a failed write returns false.
                    if ( Log.isLoggable( "GifEncoder", 5) ) {
                        Log.w( "GifEncoder", "Failed to encode GIF drawable data", e );
                    }
                    success = false;
                }
                break;

        }
        return success;
    }

    @Override
    public String formatPaddedValue(int id) {
        // Same padding rule as formatTwoDigit: values below 10 get a "0" prefix.
        return UrlBuilder.prefixed(id,id<10?"0":"");
    }

    @Override
    public void addListener(manager.LifecycleHook listener) {
        // onStart is called at once and the listener is not kept, so no later lifecycle events
        // reach it.
        listener.onStart();
    }

    @Override
    public void onDestroy() {
    }

    /**
     * Despite the name, f is stored as the background's padding, and the shadow padding is then
     * recomputed from that padding and the existing radius.
     */
    public void setCardRadius(card.CardDelegate delegate, float f) {
        card.RoundRectBackground background = getBackground(delegate);
        CardView$OooO00o cardDelegate = (CardView$OooO00o) delegate;
        boolean useCompatPadding = cardDelegate.this$0.getUseCompatPadding();
        CardView  cardView = cardDelegate.this$0;
        boolean preventCornerOverlap = cardView.getPreventCornerOverlap();
        // Bounds are rebuilt and the drawable invalidated only when the padding or one of the two
        // flags changed, so repeated calls with the same values do not redraw.
        if (f != background.padding || background.insetForPadding != useCompatPadding || background.insetForRadius != preventCornerOverlap) {
            background.padding = f;
            background.insetForPadding = useCompatPadding;
            background.insetForRadius = preventCornerOverlap;
            background.updateBounds( null);
            background.invalidateSelf();
        }
        // Without compat padding the shadow padding is zeroed, and no size is computed.
        if (!cardView.getUseCompatPadding()) {
            cardDelegate.setShadowPadding(0, 0, 0, 0);
            return;
        }
        float f2 = getBackground(delegate).padding;
        float f3 = getBackground(delegate).radius;
        // Fractional results are rounded up with ceil, e.g. 3.2 becomes 4, so the inset is never
        // smaller than the computed shadow.
        int hPadding = (int) Math.ceil( card.ShadowPadding.horizontalPadding(f2, f3, cardView.getPreventCornerOverlap()));
        int vPadding = (int) Math.ceil(card.ShadowPadding.verticalPadding(f2, f3, cardView.getPreventCornerOverlap()));
        cardDelegate.setShadowPadding(hPadding, vPadding, hPadding, vPadding);
    }

    @Override
    public void clear() {

    }
}
