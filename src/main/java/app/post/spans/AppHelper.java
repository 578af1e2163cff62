package app.post.spans;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.JsonIOException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;

import animation.FrameAnimation;
import animation.InterpolatedFrameAnimation;
import animation.StaticFrameAnimation;

import annotations.AnnotationHolder;
import annotations.AnnotationSet;

import app.common.CommonHelper;

import checks.NullChecks;

import construct.InstanceFactory;
import construct.PostFileBinding;

import descriptors.Classifier;
import descriptors.ResolvedClass;

import drawable.DrawableSupport;
import drawable.TintedDrawable;

import http.CallEventListener;
import http.HttpCall;

import javamodel.CancelClickListener;

import javatypes.PosterClickListener;

import keyframes.Frame;

import lazy.PackageFragment;

import lookup.LookupSource;

import names.QualifiedName;

import packages.FragmentProvider;

import scopes.ClassScope;

import util.PasswordSetupHolder;

import values.FrameValue;

import viewcompat.InsetsCompat;
import viewcompat.InsetsListener;
import viewcompat.InsetsWrapper;
import viewcompat.ViewState;

/**
 * One class serving several unrelated interfaces; `kind` records which role an instance plays, and
 * `value` holds the object that role reads. Each method casts `value` to its own type, so calling
 * a method from another role's instance fails with ClassCastException.
 */
public class AppHelper implements FrameValue, InsetsListener, InstanceFactory, AnnotationHolder, CallEventListener.Factory {
    public static AppHelper instance;
    public final int kind;
    public Object value;

    /**
     * Every kind except 9 gets the keyword map, including kind 0, which getInstance uses. The map
     * values are empty because only the keys are ever read.
     */
    public AppHelper(int i) {
        this.kind = i;
        switch (i) {
            case 9: break;
            default:
                // keywords reported by findKeyword
                this.value = new HashMap();
                ((HashMap) this.value).put("共产党", "");
                ((HashMap) this.value).put("习近平", "");
                ((HashMap) this.value).put("文化大革命", "");
                ((HashMap) this.value).put("文革", "");
                ((HashMap) this.value).put("他妈的", "");
                ((HashMap) this.value).put("纳粹", "");
                ((HashMap) this.value).put("共产", "");
                ((HashMap) this.value).put("胡锦涛", "");
                ((HashMap) this.value).put("邓小平", "");
                ((HashMap) this.value).put("李克强", "");
                ((HashMap) this.value).put("草你妈", "");
                ((HashMap) this.value).put("政府", "");
                ((HashMap) this.value).put("迷奸", "");
                ((HashMap) this.value).put("强奸", "");
                ((HashMap) this.value).put("毛泽东", "");
                ((HashMap) this.value).put("朱德", "");
                ((HashMap) this.value).put("彭德怀", "");
                ((HashMap) this.value).put("江青", "");
                ((HashMap) this.value).put("三人帮", "");
                ((HashMap) this.value).put("林彪", "");
                ((HashMap) this.value).put("习主席", "");
                ((HashMap) this.value).put("毛主席", "");
                ((HashMap) this.value).put("VPN", "");
                ((HashMap) this.value).put("vpn", "");
                ((HashMap) this.value).put("翻墙", "");
                ((HashMap) this.value).put("黄游", "");
                break;
        }
    }

    /**
     * Code 1 reports a null return from getAnnotations as IllegalStateException. Any other code
     * reports a null constructor argument as IllegalArgumentException. This method always throws.
     */
    public static void throwNotNullException(int i) {
        String format;
        Object[] formatArgs;
        Object[] filledArgs;
        String firstArg;
        // With code 1 the format has two placeholders, otherwise three. The argument arrays below
        // are sized to match, so the branches must stay paired.
        if (i != 1) {
            format = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
        } else {
            format = "@NotNull method %s.%s must not return null";
        }
        if (i != 1) {
            formatArgs = new Object[3];
        } else {
            formatArgs = new Object[2];
        }
        if (i != 1) {
            firstArg = "annotations";
        } else {
            firstArg = "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl";
        }
        formatArgs[0] = firstArg;
        if (i != 1) {
            filledArgs = formatArgs;
            filledArgs[1] = "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl";
        } else {
            filledArgs = formatArgs;
            filledArgs[1] = "getAnnotations";
        }
        if (i != 1) {
            filledArgs[2] = "<init>";
        }
        String message = String.format(format, filledArgs);
        if (i != 1) {
            throw new IllegalArgumentException(message);
        }
        throw new IllegalStateException(message);
    }

    /**
     * Lazily creates a single shared keyword instance. Locking both the method and the class
     * object means only one instance is ever built.
     */
    public static synchronized AppHelper getInstance() {
        AppHelper appHelper;
        synchronized (AppHelper.class) {
            if (instance == null) {
                instance = new AppHelper(0);
            }
            appHelper = instance;
        }
        return appHelper;
    }

    @Override // AnnotationHolder
    public AnnotationSet getOwner() {
        // A null here is reported through code 1 and never returned. The `throw null` after it is
        // unreachable and only satisfies the compiler.
        AnnotationSet owner = (AnnotationSet) this.value;
        if (owner == null) {
            throwNotNullException(1);
            throw null;
        }
        return owner;
    }

    @Override // FrameValue
    public boolean isSingleItemSelected() {
        // True only for exactly one frame, and only if that frame is static.
        List list = (List) this.value;
        return list.size() == 1 && ((Frame) list.get(0)).isStatic();
    }

    @Override // CallEventListener.Factory
    public CallEventListener create(HttpCall call) {
        // The call is checked but otherwise ignored; every call gets the same listener.
        NullChecks.checkNotNullParameter(call, "it");
        return (CallEventListener) this.value;
    }

    @Override // InstanceFactory
    public Object createInstance() {
        // Kind 3 allocates without running any constructor. Kind 4 builds an EnumMap. Any other
        // kind treats `value` as an error message and throws it.
        switch (this.kind) {
            case 3:
                // instantiate the class without calling a constructor
                Class cls = (Class) this.value;
                try {
                    return PostFileBinding.allocator.newInstance(cls);
                } catch (Exception e) {
                    throw new RuntimeException("Unable to create instance of " + cls + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
                }
            case 4:
                // EnumMap keyed by the type's first type argument
                Type type = (Type) this.value;
                // An EnumMap needs its key class. A raw type, or a key argument that is not a
                // plain Class (for example a wildcard), is rejected.
                if (!(type instanceof ParameterizedType)) {
                    throw new JsonIOException("Invalid EnumMap type: " + type.toString());
                } else if (((ParameterizedType) type).getActualTypeArguments()[0] instanceof Class) {
                    return new EnumMap((Class) ((ParameterizedType) type).getActualTypeArguments()[0]);
                } else {
                    throw new JsonIOException("Invalid EnumMap type: " + type.toString());
                }
            default:
                throw new JsonIOException((String) this.value);
        }
    }

    public TintedDrawable resolveColor(int drawableRes, int attr, boolean skipTint) {
        // Here -1 means "no tint", which is what a skipped lookup produces. An attribute that is
        // missing resolves to 0, which still tints.
        int color = -1;
        if (!skipTint) {
            // The TypedArray is recycled whether or not getColor throws.
            TypedArray attributes = ((Context) this.value).obtainStyledAttributes(new int[]{attr});
            try {
                color = attributes.getColor(0, 0);
                attributes.recycle();
            } catch (Throwable th) {
                attributes.recycle();
                throw th;
            }
        }
        return createTintedDrawable(drawableRes, color);
    }

    /**
     * Returns the first key contained anywhere in the text. Because a HashMap has no fixed order,
     * when several keys match (say a long phrase and one of its substrings), which one is returned
     * is not defined. Null text or an empty map gives "".
     */
    public String findKeyword(String str) {
        if (str != null && this.value != null && !((HashMap) this.value).isEmpty()) {
            for (String keyword : (Set<String>) ((HashMap) this.value).keySet()) {
                if (str.contains(keyword)) {
                    return keyword;
                }
            }
        }
        return "";
    }

    public TintedDrawable createTintedDrawable(int drawableRes, int tint) {
        Drawable drawable = CommonHelper.getDrawable((Context) this.value, drawableRes);
        TintedDrawable tinted = new TintedDrawable();
        tinted.alpha = 255;
        tinted.tintMode = PorterDuff.Mode.SRC_IN;
        tinted.callback = new DrawableSupport.ChildCallback(tinted);
        // The wrapper starts untinted. It is mutated before tinting so the tint does not leak into
        // other users of the same drawable.
        tinted.color = -1;
        tinted.drawable = drawable;
        tinted.mutate();
        if (tint != -1) {
            tinted.setTint(tint);
        }
        return tinted;
    }

    /**
     * Returns null whenever any level of the lookup comes up empty.
     */
    public ResolvedClass findClassDescriptor(CancelClickListener javaClass) {
        QualifiedName fqName = javaClass.getFqName();
        PosterClickListener outerClass = javaClass.getOuterClass();
        ResolvedClass result = null;
        if (outerClass != null) {
            // nested class: look it up in the outer class's scope
            ResolvedClass outerDescriptor = findClassDescriptor(outerClass);
            ClassScope innerScope = outerDescriptor != null ? outerDescriptor.getInnerClassesScope() : null;
            Classifier classifier = innerScope != null ? innerScope.findClassifier(javaClass.getName(), LookupSource.FROM_JAVA_LOADER) : null;
            return classifier instanceof ResolvedClass ? (ResolvedClass) classifier : result;
        }
        QualifiedName parent = fqName.parent();
        NullChecks.checkNotNullExpressionValue(parent, "fqName.parent()");
        // Only the first package fragment for the parent name is searched.
        PackageFragment fragment = PasswordSetupHolder.firstOrNull(((FragmentProvider) this.value).getPackageFragments(parent));
        if (fragment != null) {
            result = fragment.scope.javaScope.findClassByJavaClass(javaClass.getName(), javaClass);
        }
        return result;
    }

    @Override // FrameValue
    public List getList() {
        return (List) this.value;
    }

    @Override // FrameValue
    public FrameAnimation getListWrapper() {
        List list = (List) this.value;
        // Only the first frame is inspected: if it is static the whole list animates as static
        // frames, otherwise it is interpolated.
        return ((Frame) list.get(0)).isStatic() ? new StaticFrameAnimation(1, list) : new InterpolatedFrameAnimation(list);
    }

    @Override // InsetsListener
    public InsetsWrapper applyWindowInsets(View view, InsetsWrapper insets) {
        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) this.value;
        collapsingToolbarLayout.getClass();
        WeakHashMap<View, ViewState> viewStates = InsetsCompat.viewStates;
        InsetsWrapper newInsets = null;
        // When the layout does not fit system windows, the stored insets become null.
        if (collapsingToolbarLayout.getFitsSystemWindows()) {
            newInsets = insets;
        }
        // Requests a layout only when the stored insets actually change, which avoids a layout
        // pass on every dispatch.
        if (!Objects.equals(collapsingToolbarLayout.lastInsets, newInsets)) {
            collapsingToolbarLayout.lastInsets = newInsets;
            collapsingToolbarLayout.requestLayout();
        }
        // System insets are always consumed, so children never receive them.
        return insets.impl.consumeSystemInsets();
    }

    /**
     * Rejects a null set through code 0 rather than storing it.
     */
    public AppHelper(AnnotationSet annotations) {
        this.kind = 6;
        if (annotations == null) {
            throwNotNullException(0);
            throw null;
        }
        this.value = annotations;
    }

    /**
     * The layout argument is not stored; only the WebView is kept.
     */
    public AppHelper(LinearLayout linearLayout, WebView webView) {
        this.kind = 10;
        this.value = webView;
    }

    public AppHelper(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }
}
