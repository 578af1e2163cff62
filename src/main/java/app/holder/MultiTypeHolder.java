package app.holder;

import insets.OnApplyWindowInsetsListener;
import insets.InsetsCompat;
import insets.WindowInsetsCompat;

import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.emoji2.text.EmojiCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.Chip;
import com.elderex.apps.R;
import com.elderex.apps.myViews.image.CustomRoundedImageView;
import com.elderex.apps.topic.TopicFragment;
import com.elderex.apps.topic.topicActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.zip.ZipInputStream;

import resource.PasswordSetupHolder;

import encoder.ResourceEncoder;
import encoder.ActivityClickListener;
import encoder.EncodeStrategy;

import animation.CompositionFactory;
import animation.PostFileBinding;
import animation.PackageFragment;

import posts.PostListFragment;
import posts.DetailViewModel;

import runtime.Intrinsics;

import deserialization.DescriptorResolver;
import deserialization.PosterClickListener;
import deserialization.ClassFinders;
import deserialization.BinaryClass;

import classdata.ClassDataFinder;
import classdata.ClassData;

import tabs.OnTabSelectListener;

import construction.ObjectConstructor;
import construction.UnsafeAllocator;

import viewutils.ViewFinder;

import pair.MutablePair;

import logging.Logger;

import emoji.EmojiEditTextHelper;
import emoji.EmojiKeyListener;
import emoji.EmojiInputConnection;
import emoji.EmojiTextWatcher;

import bitmap.BitmapPool;
import pool.BitmapPoolHolder;

import attrs.Styleable;

import names.ClassId;
import versions.MetadataVersion;
import config.VersionUtils;

import collection.ArrayMap;
import keys.MultiClassKey;
import checks.Preconditions;

import creators.CreatorRegistry;
import creators.InstanceCreatorConstructor;
import reflection.ReflectionHelper;

import sources.Source;
import graph.Owner;

public final class MultiTypeHolder implements OnTabSelectListener, ResourceEncoder, ObjectConstructor, ClassDataFinder, OnApplyWindowInsetsListener {

    // Selects which role this holder plays; primary and secondary hold that role's state
    public int type;

    public Object primary;
    public Object secondary;

    public MultiTypeHolder(int i) {
        this.type = i;
        switch (i) {
            case 7:
                this.primary = new AtomicReference<>();
                this.secondary = new ArrayMap();
                return;
            case 10:
                return;
            default:
                this.primary = new HashMap();
                this.secondary = new HashMap();
                return;
        }
    }

    public static MultiTypeHolder inflateActivityFragment(LayoutInflater layoutInflater) {

        View inflate = layoutInflater.inflate(R.layout.activity_fragment, null, false);
        int i = R.id.container;
        // The container is checked before the toolbar, and i follows along so the error names the
        // first view that is missing.
        if (((FrameLayout) ViewFinder.findChildViewById(R.id.container, inflate)) != null) {
            i = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(R.id.toolbar, inflate);
            if (toolbar != null) {
                return new MultiTypeHolder((CoordinatorLayout) inflate, 17, (Object) toolbar);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    public static MultiTypeHolder inflateArticlePicture(LayoutInflater layoutInflater, ViewGroup viewGroup) {

        View inflate = layoutInflater.inflate(R.layout.item_article_picture_gird, viewGroup, false);
        CustomRoundedImageView customRoundedImageView = (CustomRoundedImageView) ViewFinder.findChildViewById(R.id.sdv, inflate);
        if (customRoundedImageView != null) {
            return new MultiTypeHolder((ConstraintLayout) inflate, 22, (Object) customRoundedImageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.sdv)));
    }

    public static MultiTypeHolder inflateChipDevice(LayoutInflater layoutInflater, ViewGroup viewGroup) {

        View inflate = layoutInflater.inflate(R.layout.item_chip_device, viewGroup, false);
        Chip chip = (Chip) ViewFinder.findChildViewById(R.id.chip_phone, inflate);
        if (chip != null) {
            return new MultiTypeHolder((ConstraintLayout) inflate, 23, (Object) chip);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.chip_phone)));
    }


    public MultiTypeHolder(ViewGroup viewGroup, View view2, View view3, int i) {
        this.type = i;
        this.primary = view2;
        this.secondary = view3;
    }

    /**
     * The two colours sit at positions 0 and 1, which makes the gradient evenly split.
     */
    public MultiTypeHolder(int i, int i2) {
        this.type = 2;
        this.primary = new int[]{i, i2};
        this.secondary = new float[]{0.0f, 1.0f};
    }

    /**
     * The middle colour sits at 0.5, halfway between the two ends.
     */
    public MultiTypeHolder(int i, int i2, int i3) {
        this.type = 2;
        this.primary = new int[]{i, i2, i3};
        this.secondary = new float[]{0.0f, 0.5f, 1.0f};
    }

    public MultiTypeHolder(EditText editText) {
        this.type = 1;
        this.primary = editText;
        this.secondary = new EmojiEditTextHelper(editText);
    }


    public MultiTypeHolder(ViewPager viewPager) {
        this.type = 16;
        this.secondary = viewPager;
        // The Rect is scratch space reused by onApplyWindowInsets on every pass, so it holds no
        // state between calls.
        this.primary = new Rect();
    }

    public MultiTypeHolder(topicActivity topicActivity2, TopicFragment topicFragment) {
        this.type = 3;
        this.secondary = topicActivity2;
        this.primary = topicFragment;
    }

    public MultiTypeHolder(Object obj) {
        this.type = 13;
        this.primary = obj;
        // Records the thread that created this holder alongside the object.
        this.secondary = Thread.currentThread();
    }

    public MultiTypeHolder(Object obj, int i, Object obj2) {
        this.type = i;
        this.primary = obj;
        this.secondary = obj2;
    }

    /**
     * Both lists are read up to the size of the first, so the second must be at least as long and
     * contain no null entries.
     */
    public MultiTypeHolder(ArrayList arrayList, ArrayList arrayList2) {
        this.type = 2;
        int size = arrayList.size();
        this.primary = new int[size];
        this.secondary = new float[size];
        for (int i = 0; i < size; i++) {
            ((int[]) this.primary)[i] = ((Integer) arrayList.get(i)).intValue();
            ((float[]) this.secondary)[i] = ((Float) arrayList2.get(i)).floatValue();
        }
    }

    public MultiTypeHolder(List list) {
        this.type = 11;
        DetailViewModel detailViewModel = DetailViewModel.INSTANCE;
        this.primary = list;
        this.secondary = detailViewModel;
    }

    public MultiTypeHolder(PackageFragment packageFragment) {
        this.type = 4;
        this.primary = new MutablePair(0);
        this.secondary = packageFragment;
    }

    public MultiTypeHolder(CreatorRegistry creatorRegistry, com.google.gson.OooO0oo_2 gson, Class cls) {
        this.type = 9;
        this.secondary = cls;
        this.primary = new InstanceCreatorConstructor(creatorRegistry, gson, cls);
    }

    public MultiTypeHolder(CreatorRegistry creatorRegistry, com.google.gson.OooO0oo_2 gson, Class cls, Constructor constructor) {
        this.type = 8;
        this.secondary = constructor;
        this.primary = new InstanceCreatorConstructor(creatorRegistry, gson, cls);
    }

    public MultiTypeHolder(Source source) {
        // Delegating to the type 10 constructor leaves both fields empty until they are assigned
        // just below.
        this(10);
        this.primary = source;
        this.secondary = new ConcurrentHashMap();
    }

    public MultiTypeHolder(Owner owner, HashSet hashSet, HashSet hashSet2) {
        this.type = 15;
        this.primary = owner;
        // Only the second set is stored; the first is wrapped and then discarded.
        Collections.unmodifiableSet(hashSet);
        this.secondary = Collections.unmodifiableSet(hashSet2);

    }

    /**
     * Both halves of the shared pair are overwritten on every call, so the pair reflects only the
     * latest binding; the return value is the held fragment.
     */
    public Object bindPair(Object obj, Object obj2) {
        MutablePair mutablePair = (MutablePair) this.primary;
        mutablePair.first = obj;
        mutablePair.second = obj2;
        return this.secondary;
    }

    /**
     * Expanding the app bar before reloading keeps the new list's header visible; the page index
     * becomes the sort type.
     */
    @Override
    public void onPageSelected(int i) {
        ((AppBarLayout) ((topicActivity) this.secondary).binding.appBar).setExpanded(true);
        ((TopicFragment) this.primary).sortType = i;
        ((TopicFragment) this.primary).loadPosts(false);


    }

    public PostFileBinding loadLottieComposition(String str, InputStream inputStream, String str2, String str3) throws IOException {
        PostFileBinding result;
        FileExtension extension;
        boolean contains = (str2 == null ? "application/json" : str2).contains("application/zip");
        EmptyStateView emptyStateView = (EmptyStateView) this.primary;
        // A zip content type or a path ending in ".lottie", ignoring any query string, selects the
        // zip reader; anything else, including a null content type, is read as JSON.
        if (contains || str.split("\\?")[0].endsWith(".lottie")) {
            Logger.debug();
            extension = FileExtension.ZIP;
            // With no cache key the stream is parsed directly and nothing is written to the cache.
            if (str3 == null) {
                result = CompositionFactory.fromZipStream(new ZipInputStream(inputStream), null);
            } else {
                File tempFile = emptyStateView.writeTempCacheFile(str, inputStream, extension);
                result = CompositionFactory.fromZipStream(new ZipInputStream(new FileInputStream(tempFile)), str);
            }
        } else {
            Logger.debug();
            extension = FileExtension.JSON;
            if (str3 == null) {
                result = CompositionFactory.fromJsonInputStream(inputStream, null);
            } else {
                File tempFile2 = emptyStateView.writeTempCacheFile(str, inputStream, extension);
                result = CompositionFactory.fromJsonInputStream(new FileInputStream(new File(tempFile2.getAbsolutePath())), str);
            }
        }
        // The temporary cache file is promoted only when parsing produced a value, so a failed
        // parse never leaves a final cache entry behind.
        if (!(str3 == null || result.value == null)) {
            emptyStateView.getClass();
            String fileName = EmptyStateView.filenameForUrl(str, extension, true);
            File file = new File(emptyStateView.getCacheDir(), fileName);
            // Promotion drops ".temp" from the path; a failed rename is logged as a warning and
            // the parsed result is still returned.
            String replace = file.getAbsolutePath().replace(".temp", "");
            File file2 = new File(replace);
            boolean renameTo = file.renameTo(file2);
            file2.toString();
            Logger.debug();
            if (!renameTo) {
                Logger.warning("Unable to rename cache file " + file.getAbsolutePath() + " to " + file2.getAbsolutePath() + ".");
            }
        }
        return result;

    }

    public List getList() {
        return (List) this.primary;
    }

    public List getEmptyList() {
        return PostListFragment.DEFAULT_LIST;
    }

    public Set getSet() {
        return (Set) this.secondary;
    }

    public KeyListener wrapKeyListener(KeyListener keyListener) {
        // Number key listeners and listeners that are already emoji listeners come back unchanged,
        // so wrapping never nests; a null listener stays null.
        if (!(keyListener instanceof NumberKeyListener)) {
            ((EmojiEditTextHelper) this.secondary).helper.getClass();
            if (!(keyListener instanceof EmojiKeyListener)) {
                return keyListener == null ? null : keyListener instanceof NumberKeyListener ? keyListener : new EmojiKeyListener(keyListener);
            }
        }
        return keyListener;

    }

    @Override
    public EncodeStrategy loadResource(ActivityClickListener activityClickListener) {
        return ((ResourceEncoder) this.secondary).loadResource(activityClickListener);

    }

    @Override
    public boolean encodeToFile(Object obj, File file, ActivityClickListener activityClickListener) {
        PasswordSetupHolder passwordSetupHolder = (PasswordSetupHolder) obj;
        // The drawable must be a BitmapDrawable; its bitmap is wrapped with the pool in primary
        // before the encoder in secondary writes it.
        return ((ResourceEncoder) this.secondary).encodeToFile(new BitmapPool(((BitmapDrawable) passwordSetupHolder.get()).getBitmap(), (BitmapPoolHolder) this.primary), file, activityClickListener);

    }

    public EmojiInputConnection createInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        EmojiEditTextHelper editTextHelper = (EmojiEditTextHelper) this.secondary;
        // A null connection yields null, which leaves the editor without an input connection.
        if (inputConnection == null) {
            editTextHelper.getClass();
            return null;
        }
        EmojiEditTextHelper.HelperInternal helperInternal = editTextHelper.helper;
        helperInternal.getClass();
        // An existing emoji input connection is reused as is rather than wrapped a second time.
        return (EmojiInputConnection) (inputConnection instanceof EmojiInputConnection ? inputConnection : new EmojiInputConnection(helperInternal.editText, inputConnection, editorInfo));
    }

    /**
     * The enabled flag defaults to true when the style does not set attribute 14.
     */
    public void readStyleAttributes(AttributeSet attributeSet, int i) {
        EditText editText = (EditText) this.primary;
        TypedArray obtainStyledAttributes = editText.getContext().obtainStyledAttributes(attributeSet, Styleable.TEXT_VIEW, i, 0);
        boolean z = true;
        try {
            if (obtainStyledAttributes.hasValue(14)) {
                z = obtainStyledAttributes.getBoolean(14, true);
            }
        } finally {
            // The typed array is recycled even if reading it throws, and that happens before the
            // enabled state is applied.
            obtainStyledAttributes.recycle();
        }
        setEnabledState(z);

    }

    @Override
    public ClassData loadClassDescriptor(ClassId classId) {
        Intrinsics.checkNotNullParameter(classId, "classId");
        DescriptorResolver descriptorResolver = (DescriptorResolver) this.secondary;
        MetadataVersion metadataVersion = VersionUtils.getMetadataVersion(descriptorResolver.getComponents().configuration);
        BinaryClass binaryClass = ClassFinders.findKotlinClass((PosterClickListener) this.primary, classId, metadataVersion);
        // Returning null means the class was not found, which callers must treat as no class data
        // rather than as an error.
        if (binaryClass == null) {
            return null;
        }
        Intrinsics.areEqual(binaryClass.getClassId(), classId);
        return descriptorResolver.readClassData(binaryClass);

    }

    public void putCache(Class cls, Class cls2, Class cls3, List list) {
        // Writes lock on the map itself, so any reader must take the same monitor.
        synchronized (((ArrayMap) this.secondary)) {
            ((ArrayMap) this.secondary).put(new MultiClassKey(cls, cls2, cls3), list);
        }

    }

    public void setEnabledState(boolean z) {
        EmojiTextWatcher textWatcher = ((EmojiEditTextHelper) this.secondary).helper.textWatcher;
        // Setting the same state again does nothing, so a repeated call is cheap.
        if (textWatcher.enabled != z) {
            // A pending init callback is unregistered under EmojiCompat's write lock so that it
            // cannot run after the state has changed.
            if (textWatcher.initCallback != null) {
                EmojiCompat emojiCompat = EmojiCompat.get();
                EmojiTextWatcher.InitCallbackImpl initCallback = textWatcher.initCallback;
                emojiCompat.getClass();
                Preconditions.checkNotNull(initCallback, "initCallback cannot be null");
                ReentrantReadWriteLock reentrantReadWriteLock = emojiCompat.mInitLock;
                reentrantReadWriteLock.writeLock().lock();
                try {
                    emojiCompat.mInitCallbacks.remove(initCallback);
                } finally {
                    reentrantReadWriteLock.writeLock().unlock();
                }
            }
            textWatcher.enabled = z;
            // Turning emoji processing back on reprocesses the text that is already in the editor,
            // using the current load state.
            if (z) {
                EmojiTextWatcher.processTextOnEnablingEvent(textWatcher.editText, EmojiCompat.get().getLoadState());
            }
        }

    }

    @Override
    public Object construct() {
        // Type 8 falls back to the no-argument constructor held in secondary; every other type
        // falls back to allocating the class in secondary without running any constructor.
        switch (this.type) {
            case 8:
                java.lang.reflect.Constructor constructor = (java.lang.reflect.Constructor) this.secondary;
                InstanceCreatorConstructor creatorConstructor = (InstanceCreatorConstructor) this.primary;
                // A registered creator wins; the reflective fallback runs only when it returns
                // null.
                Object instance = creatorConstructor.construct();
                if (instance == null) {
                    try {
                        instance = constructor.newInstance(null);
                    } catch (InstantiationException e) {
                        throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e);
                    } catch (InvocationTargetException e2) {
                        // The cause thrown inside the constructor is rethrown, not the reflection
                        // wrapper around it.
                        throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e2.getCause());
                    } catch (IllegalAccessException e3) {
                        ReflectionHelper.RecordHelper recordHelper = ReflectionHelper.RECORD_HELPER;
                        throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.11.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e3);
                    }
                }
                return instance;
            default:
                Class cls = (Class) this.secondary;
                InstanceCreatorConstructor classCreatorConstructor = (InstanceCreatorConstructor) this.primary;
                Object created = classCreatorConstructor.construct();
                if (created != null) {
                    return created;
                }
                try {
                    // The instance is made without calling any constructor, so its fields keep
                    // their default values.
                    return UnsafeAllocator.INSTANCE.newInstance(cls);
                } catch (Exception e4) {
                    StringBuilder sb = new StringBuilder("Unable to create instance of ");
                    sb.append(cls);
                    sb.append(". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.");

                    throw new RuntimeException(sb.toString(), e4);
                }
        }

    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        WindowInsetsCompat appliedInsets = InsetsCompat.onApplyWindowInsets(view, windowInsets);
        // Once the view itself has consumed the insets there is nothing left to share with the
        // pages, so they are returned as they are.
        if (appliedInsets.impl.isConsumed()) {
            return appliedInsets;
        }
        int left = appliedInsets.getSystemWindowInsetLeft();
        Rect rect = (Rect) this.primary;
        rect.left = left;
        rect.top = appliedInsets.getSystemWindowInsetTop();
        rect.right = appliedInsets.getSystemWindowInsetRight();
        rect.bottom = appliedInsets.getSystemWindowInsetBottom();
        // The ViewPager pages each get the same incoming insets, and the rect keeps the smallest
        // value per side across all children; with no children the parent's own insets pass
        // through unchanged.
        ViewPager viewPager = (ViewPager) this.secondary;
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            WindowInsetsCompat childInsets = InsetsCompat.dispatchApplyWindowInsets(viewPager.getChildAt(i), appliedInsets);
            rect.left = Math.min(childInsets.getSystemWindowInsetLeft(), rect.left);
            rect.top = Math.min(childInsets.getSystemWindowInsetTop(), rect.top);
            rect.right = Math.min(childInsets.getSystemWindowInsetRight(), rect.right);
            rect.bottom = Math.min(childInsets.getSystemWindowInsetBottom(), rect.bottom);
        }
        // The returned insets carry only what no child consumed, e.g. children left with top 24
        // and top 0 yield a top of 0.
        return appliedInsets.replaceSystemWindowInsets(rect.left, rect.top, rect.right, rect.bottom);
    }
}
