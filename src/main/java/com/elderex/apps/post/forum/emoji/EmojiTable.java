package com.elderex.apps.post.forum.emoji;

import widgets.ViewHelper;

import viewcompat.InsetsListener;
import viewcompat.InsetsCompat;
import viewcompat.SystemInsets;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.LayoutBinding;
import boundary.BoundaryReflection;
import checks.NullChecks;
import construction.InstanceFactory;
import content.ContextServiceHelper;
import delegate.WindowDelegate;
import descriptors.ClassInfo;
import descriptors.Classifier;
import emojis.EmojiResources;
import encoding.DataEncoder;
import encoding.EncodeOptions;
import graph.GraphSearch;
import memberscope.ClassScope;
import pool.ArrayBufferPool;
import scopes.StaticClassScope;
import storage.LockHandle;
import text.UrlBuilder;

import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.elderex.apps.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import types.TypeRef;

import routing.ConnectionRoute;

import webkit.ProviderFactory;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

/**
 * One class serves many roles: type selects the role and data holds the object that role casts to,
 * so each interface method only works when data was set to the matching kind.
 */
public class EmojiTable
        implements InsetsListener, DataEncoder, ProviderFactory, InstanceFactory, GraphSearch.NeighborSource, LockHandle, LayoutBinding
{
    /**
     * Shared table created lazily by getInstance; every other constructor leaves it untouched.
     */
    public static EmojiTable instance;
    public int type;
    public Object data;

    /**
     * Kind 9 holds a LinkedHashSet, which removeRoute relies on.
     */
    public EmojiTable() {
        type = 9;
        data = new LinkedHashSet<>();
    }

    // 构造函数 (Context)
    public EmojiTable(Context context) {
        // Kind 0 holds the emoji list; getInstance is the usual way to build it.
        type = 0;
        data = new ArrayList<EmojiEntry>(); // 初始化 list

        context.getApplicationContext();


        // Fills entries 1 through 143; index 0 is never added, so the list holds 143 entries and
        // position p holds code number p + 1.
        for (int i = 1; i < 144; i++) {
            int resource = EmojiResources.getResource(i);
            ArrayList<EmojiEntry> list = (ArrayList<EmojiEntry>) data;
            // Builds the code by wrapping the number in "{e" and "}", so i = 7 gives "{e7}".
            String code = UrlBuilder.wrap(i, "{e", "}");
            EmojiEntry entry = new EmojiEntry();
            entry.code = code;
            entry.index = resource;
            list.add(entry);
        }
    }

    /**
     * Synchronized so concurrent first calls build only one table; the context of the first call
     * is the one used.
     */
    public static synchronized EmojiTable getInstance(Context context) {
        if (instance == null) {
            instance = new EmojiTable(context);
        }
        return instance;
    }

    @Override // webkit.ProviderFactory
    public String[] getSupportedFeatures() {
        return ((WebViewProviderFactoryBoundaryInterface) data).getSupportedFeatures();
    }

    @Override
    public Iterable getNeighbors(Object node) {
        Classifier classifier = (ClassInfo) node;
        StaticClassScope scope = (StaticClassScope) data;
        NullChecks.checkParameterNotNull(scope, "this$0");
        Collection<TypeRef> supertypes = classifier.getTypeConstructor().getSupertypes();
        NullChecks.checkExpressionNotNull(supertypes, "it.typeConstructor.supertypes");
        ArrayList arrayList = new ArrayList();
        // Supertypes that do not resolve to a class, or whose class has no parent scope, are
        // skipped, so the result may be empty.
        for (TypeRef supertype : supertypes) {
            Classifier declaration = supertype.getConstructor().getDeclarationDescriptor();
            ClassScope parentScope = null;
            Classifier original;
            if (declaration != null) {
                original = declaration.getOriginal();
            } else {
                original = null;
            }
            ClassInfo classInfo;
            if (original instanceof ClassInfo) {
                classInfo = (ClassInfo) original;
            } else {
                classInfo = null;
            }
            if (classInfo != null) {
                parentScope = scope.getParentStaticScope(classInfo);
            }
            if (parentScope != null) {
                arrayList.add(parentScope);
            }
        }
        return arrayList;
    }

    /**
     * Synchronized because data here is a LinkedHashSet, which is not thread safe; removing an
     * absent route does nothing.
     */
    public synchronized void removeRoute(ConnectionRoute route) {
        NullChecks.checkParameterNotNull(route, "route");
        ((LinkedHashSet) this.data).remove(route);
    }

    @Override
    public boolean encode(Object obj, File file, EncodeOptions options) {
        InputStream inputStream = (InputStream) obj;
        ArrayBufferPool pool = (ArrayBufferPool) this.data;
        // The buffer is borrowed from the pool and must be returned on every path, which both the
        // error and normal paths below do.
        byte[] buffer = (byte[]) pool.get(byte[].class, 65536);
        OutputStream outputStream = null;
        boolean success = false;
        try {
            try {
                outputStream = new FileOutputStream(file);
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(buffer, 0, read);
                }
                // Closing inside the try lets a failed flush count as failure; the later close is
                // then a harmless second call.
                outputStream.close();
                success = true;
            } catch (IOException e) {
                if (Log.isLoggable("StreamEncoder", 3)) {
                    Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
                }
            }
        } catch (Throwable th) {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            pool.put(buffer);
            throw th;
        }
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException ignored) {
            }
        }
        pool.put(buffer);
        return success;
    }

    @Override
    public WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        WebkitToCompatConverterBoundaryInterface sIfaceReflection = BoundaryReflection.castTo(
                WebkitToCompatConverterBoundaryInterface.class,
                ((WebViewProviderFactoryBoundaryInterface) data)
                        .getWebkitToCompatConverter()
        );
        return sIfaceReflection;
    }

    @Override
    public void lock() {
        ((Lock) data).lock();
    }

    @Override
    public Object construct() {
        switch (type) {
            case 5:
                Type type = (Type) data;
                if (!(type instanceof ParameterizedType)) {
                    throw new com.google.gson.OooOOO_2("Invalid EnumMap type: " + type.toString());
                }
                Type type2 = ((ParameterizedType) type).getActualTypeArguments()[0];
                // A raw type or a type variable argument cannot name the enum class, so it is
                // rejected.
                if (type2 instanceof Class) {
                    return new EnumMap((Class) type2);
                }
                throw new com.google.gson.OooOOO_2("Invalid EnumMap type: " + type);
            default:
                return ((com.google.gson.OooOO0_2) data).OooO00o();
        }
    }

    @Override
    public SystemInsets onApplyInsets(View view, SystemInsets insets) {
        int originalTop = insets.getTop();
        WindowDelegate delegate = (WindowDelegate) this.data;
        delegate.getClass();
        int newTop = insets.getTop();
        boolean showStatusGuard = false;
        View view2 = delegate.actionModeView;
        if (view2 != null && view2.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) delegate.actionModeView.getLayoutParams();
            boolean layoutChanged;
            if (delegate.actionModeView.isShown()) {
                // Both rects are created together on first use and reused on later passes to avoid
                // allocations.
                if (delegate.insetsRect == null) {
                    delegate.insetsRect = new Rect();
                    delegate.localInsetsRect = new Rect();
                }
                Rect rect = delegate.insetsRect;
                Rect rect2 = delegate.localInsetsRect;
                rect.set(insets.getLeft(), insets.getTop(), insets.getRight(), insets.getBottom());
                ViewGroup viewGroup = delegate.subDecor;
                // API 29 and later expose computeFitSystemWindows directly; older versions reach
                // it once by reflection and cache the lookup result, even when it fails.
                if (Build.VERSION.SDK_INT >= 29) {
                    boolean lookedUp = ViewHelper.methodLookedUp;
                    ViewHelper.Api29Impl.computeFitSystemWindows(viewGroup, rect, rect2);
                } else {
                    if (!ViewHelper.methodLookedUp) {
                        ViewHelper.methodLookedUp = true;
                        Method declaredMethod = null;
                        try {
                            declaredMethod = View.class.getDeclaredMethod("computeFitSystemWindows", Rect.class, Rect.class);
                            ViewHelper.computeFitSystemWindowsMethod = declaredMethod;
                            if (!declaredMethod.isAccessible()) {
                                ViewHelper.computeFitSystemWindowsMethod.setAccessible(true);
                            }
                        } catch (NoSuchMethodException ignored) {
                            Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.");
                        }
                    }
                    Method method = ViewHelper.computeFitSystemWindowsMethod;
                    // When the method is missing or fails, rect keeps the raw insets and they are
                    // used as the margins.
                    if (method != null) {
                        try {
                            method.invoke(viewGroup, rect, rect2);
                        } catch (Exception e) {
                            Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e);
                        }
                    }
                }
                int top = rect.top;
                int left = rect.left;
                int right = rect.right;
                SystemInsets rootInsets = InsetsCompat.getRootInsets(delegate.subDecor);
                int rootLeft = rootInsets == null ? 0 : rootInsets.getLeft();
                int rootRight = rootInsets == null ? 0 : rootInsets.getRight();
                layoutChanged = false;
                // Layout params are only reapplied when a margin really changed, avoiding extra
                // layout passes.
                if (marginLayoutParams.topMargin != top || marginLayoutParams.leftMargin != left || marginLayoutParams.rightMargin != right) {
                    marginLayoutParams.topMargin = top;
                    marginLayoutParams.leftMargin = left;
                    marginLayoutParams.rightMargin = right;
                    layoutChanged = true;
                }
                Context context = delegate.context;
                // A guard is created only for a positive top margin; an existing guard is resized
                // to that margin and the root side insets.
                if (top <= 0 || delegate.statusGuard != null) {
                    View view3 = delegate.statusGuard;
                    if (view3 != null) {
                        ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) view3.getLayoutParams();
                        if (marginLayoutParams2.height != marginLayoutParams.topMargin || marginLayoutParams2.leftMargin != rootLeft || marginLayoutParams2.rightMargin != rootRight) {
                            marginLayoutParams2.height = marginLayoutParams.topMargin;
                            marginLayoutParams2.leftMargin = rootLeft;
                            marginLayoutParams2.rightMargin = rootRight;
                            delegate.statusGuard.setLayoutParams(marginLayoutParams2);
                        }
                    }
                } else {
                    View view4 = new View(context);
                    delegate.statusGuard = view4;
                    // Created hidden; its visibility is set at the end from showStatusGuard.
                    view4.setVisibility(8);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, marginLayoutParams.topMargin, 51);
                    layoutParams.leftMargin = rootLeft;
                    layoutParams.rightMargin = rootRight;
                    delegate.subDecor.addView(delegate.statusGuard, -1, layoutParams);
                }
                View view5 = delegate.statusGuard;
                showStatusGuard = view5 != null;
                if (showStatusGuard && view5.getVisibility() != 0) {
                    View view6 = delegate.statusGuard;
                    // 8192 is the light status bar flag, which selects the light guard colour.
                    view6.setBackgroundColor(ContextServiceHelper.getColor(context, (view6.getWindowSystemUiVisibility() & 8192) != 0 ? R.color.abc_decor_view_status_guard_light : R.color.abc_decor_view_status_guard));
                }
                // The guard view takes over the top inset unless the action mode overlays the content
                if (!delegate.overlayActionMode && showStatusGuard) {
                    newTop = 0;
                }
            } else if (marginLayoutParams.topMargin != 0) {
                marginLayoutParams.topMargin = 0;
                layoutChanged = true;
            } else {
                layoutChanged = false;
            }
            if (layoutChanged) {
                delegate.actionModeView.setLayoutParams(marginLayoutParams);
            }
        }
        View view7 = delegate.statusGuard;
        if (view7 != null) {
            view7.setVisibility(showStatusGuard ? 0 : 8);
        }
        // Insets are copied only when the top value changed, so unchanged insets pass through as
        // the same object.
        SystemInsets result = originalTop != newTop ? insets.withInsets(insets.getLeft(), newTop, insets.getRight(), insets.getBottom()) : insets;
        return InsetsCompat.applyInsets(view, result);
    }

    @Override
    public void unlock() {
        ((Lock) data).unlock();
    }

    /**
     * Sets only the kind; data stays null, so only roles that do not read data work.
     */
    public EmojiTable(int kind, byte b) {
        type = kind;
    }

    /**
     * Kind 6 keeps only the creator; the type argument is not stored.
     */
    public EmojiTable(com.google.gson.OooOO0_2 creator, Type type) {
        this.type = 6;

        data = creator;
    }

    public EmojiTable(ConstraintLayout constraintLayout, DateWheelLayout dateWheelLayout) {
        type = 11;
        data = dateWheelLayout;
    }

    public EmojiTable(Object obj, int kind) {
        type = kind;
        data = obj;
    }

    /**
     * Always kind 8 with a new ReentrantLock regardless of the argument, for lock and unlock.
     */
    public EmojiTable(int kind) {
        type = 8;
        ReentrantLock reentrantLock = new ReentrantLock();
        type = 8;
        NullChecks.checkParameterNotNull(reentrantLock, "lock");
        data = reentrantLock;

    }
}
