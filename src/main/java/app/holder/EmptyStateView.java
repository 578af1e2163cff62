package app.holder;

import util.UrlBuilder;

import viewcompat.InsetsListener;
import viewcompat.InsetsState;
import viewcompat.ViewHelper;
import viewcompat.ViewState;

import android.content.res.Resources;
import android.graphics.Path;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.elderex.apps.post.forum.postDynamicActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocket;

import app.graphics.PathUtils;

import resource.PasswordSetupHolder;

import lottie.cache.NetworkCacheSetup;

import checks.NullChecks;

import members.PostClickListener;
import members.FunctionMember;
import members.PostFileBinding;
import members.NotificationListAdapter;
import members.TabTitleAdapter;
import members.FragmentCallback;
import members.DetailsClickListener;

import descriptors.DescriptorVisitor;
import descriptors.ButtonClickListener;
import descriptors.PackageFragmentDecl;
import descriptors.RankPage;
import descriptors.DetailsReceiver;
import descriptors.EmptyListBinding;
import descriptors.SetterDecl;
import descriptors.GetterDecl;
import descriptors.TypeAliasDecl;
import descriptors.TypeParameterDecl;
import descriptors.ValueParameterDecl;
import descriptors.VariableDecl;

import sockets.DeferredAdapter;
import sockets.ActivityClickListener;

import deserialization.CancelClickListener;
import deserialization.DeserializedFragment;

import strings.StringExtensions;

import app.post.spans.AppHelper;

/**
 * One class serves many unrelated callbacks. Each method casts target to the type its own kind
 * stores, so calling a method meant for another kind fails with a ClassCastException.
 */
public class EmptyStateView implements transcode.ImageTransformation, InsetsListener,
        callback.ActionCallback, DescriptorVisitor, DeferredAdapter.Factory, deserialization.ClassDataFinder {
    // State used by the behaviour selected through kind.
    public Object target;
    // Selects which of the behaviours below this instance provides.
    public final int kind;

    public EmptyStateView(int kind) {
        this.kind = kind;
        // Kind 7 leaves target null. Kind 8 holds an idle connection pool timed in minutes. Kind 9
        // holds a package-name prefix. Every other kind gets an empty list, which applyTrimPaths
        // reads.
        switch (kind) {
            case 7:
                return;
            case 8: {
                TimeUnit unit = TimeUnit.MINUTES;
                NullChecks.checkParameter(unit, "timeUnit");
                this.target = new connection.IdleConnectionPool(tasks.TaskScheduler.DEFAULT, unit);
                return;
            }
            case 9:
                this.target = "com.google.android.gms.org.conscrypt";
                return;
            default:
                this.target = new ArrayList<>();
                return;
        }
    }

    public static String cacheFileName(String str, FileExtension fileExtension, boolean z) {
        StringBuilder sb = new StringBuilder("lottie_cache_");
        sb.append(str.replaceAll("\\W+", ""));
        String str2 = fileExtension.extension;
        // The temp marker goes before the extension, so the final name is the temp name with
        // ".temp" removed.
        if (z) {
            str2 = ".temp" + str2;
        }
        return sb.toString() + str2;
    }

    @Override
    public Object visitConstructor(descriptors.ConstructorDecl descriptor, Object data) {
        return visitFunction(descriptor, data);
    }

    @Override
    public boolean matchesSocket(SSLSocket socket) {
        // The trailing "." means only classes inside the prefix package or its subpackages match,
        // not a sibling package whose name merely starts the same way.
        return StringExtensions.startsWith(socket.getClass().getName(), (String) this.target + ".", false);
    }

    @Override
    public Object visitModule(Object value, ButtonClickListener descriptor) {
        return null;
    }

    @Override
    public ActivityClickListener create(SSLSocket socket) {
        Class<? super Object> cls;
        Class sslSocket = socket.getClass();
        // Walks up the superclass chain until a class whose simple name is OpenSSLSocketImpl.
        // Reaching Object without one raises an AssertionError.
        while (true) {
            if (NullChecks.areEqual(sslSocket.getSimpleName(), "OpenSSLSocketImpl")) {
                cls = sslSocket;
                break;
            }
            sslSocket = sslSocket.getSuperclass();
            if (sslSocket == null) {
                throw new AssertionError(UrlBuilder.concat(socket.getClass(), "No OpenSSLSocketImpl superclass of socket of type "));
            }
        }
        return new sockets.PlatformSocketAdapter(cls);
    }

    @Override
    public Object visitFunction(descriptors.FunctionDecl descriptor, Object data) {
        // The cast runs before the null checks, so data of any type other than UnitValue fails
        // with a ClassCastException rather than a parameter error.
        common.UnitValue context = (common.UnitValue) data;
        NullChecks.checkParameter(descriptor, "descriptor");
        NullChecks.checkParameter(context, "data");
        return new FunctionMember((PostClickListener) this.target, descriptor);
    }

    @Override
    public Object visitGetter(GetterDecl descriptor, Object data) {
        return visitFunction(descriptor, data);
    }

    @Override
    public Object visitPackageFragment(PackageFragmentDecl descriptor, Object data) {
        return null;
    }

    @Override
    public void onOpened() {
        postDynamicActivity dynamicActivity = (postDynamicActivity) target;
        // Both onOpened and onClosed close the panel if it is showing.
        if (dynamicActivity.binding.panel.isShowing())
            UnitUtils.AppUtils.closePanel(dynamicActivity.context);
    }

    @Override
    public Object visitClass(descriptors.ClassDecl descriptor, Object data) {
        return null;
    }

    @Override
    public PasswordSetupHolder transcode(PasswordSetupHolder passwordSetupHolder,
                                         options.TranscodeOptions config) {
        // A null input gives a null result rather than an empty wrapper.
        return passwordSetupHolder == null ? null :
                new bitmap.BitmapPool((Resources) target, passwordSetupHolder);
    }

    @Override
    public Object visitTypeAlias(TypeAliasDecl descriptor, Object data) {
        return null;
    }

    @Override
    public Object visitVariable(VariableDecl descriptor, Object data) {
        return null;
    }

    @Override
    public Object visitSetter(SetterDecl descriptor, Object data) {
        return visitFunction(descriptor, data);
    }

    @Override
    public Object visitProperty(EmptyListBinding descriptor, Object data) {
        common.UnitValue context = (common.UnitValue) data;
        NullChecks.checkParameter(descriptor, "descriptor");
        NullChecks.checkParameter(context, "data");
        // Number of receivers (dispatch and extension) the property takes.
        int i2 = (descriptor.getDispatchReceiver() != null ? 1 : 0) + (descriptor.getExtensionReceiver() != null ? 1 : 0);
        if (descriptor.isMutable()) {
            if (i2 == 0) {
                return new PostFileBinding<>((PostClickListener) this.target, descriptor);
            } else if (i2 == 1) {
                return new NotificationListAdapter<>((PostClickListener) this.target, descriptor);
            } else if (i2 == 2) {
                return new members.MutableProperty2<>((PostClickListener) this.target, descriptor);
            }
        } else if (i2 == 0) {
            return new TabTitleAdapter<>((PostClickListener) this.target, descriptor);
        } else if (i2 == 1) {
            return new DetailsClickListener<>((PostClickListener) this.target, descriptor);
        } else if (i2 == 2) {
            return new FragmentCallback<>((PostClickListener) this.target, descriptor);
        }
        throw new errors.InternalReflectionError("Unsupported property: " + descriptor, 1);
    }

    @Override
    public CancelClickListener findClassData(names.ClassIdentifier classId) {
        NullChecks.checkParameter(classId, "classId");
        names.QualifiedName packageName = classId.getPackageName();
        NullChecks.checkValue(packageName, "classId.packageFqName");
        // Only deserialized fragments are asked. The first non-null class data wins, and null
        // means no fragment in the package had it.
        Iterator it = providers.FragmentProviders.collectFragments((RankPage) this.target,
                packageName).iterator();
        while (it.hasNext()) {
            PackageFragmentDecl next = (PackageFragmentDecl) it.next();
            if (next instanceof DeserializedFragment) {
                CancelClickListener classData = ((DeserializedFragment) next).getClassDataFinder().findClassData(classId);
                if (classData != null) {
                    return classData;
                }
            }
        }
        return null;
    }

    @Override
    public Object visitTypeParameter(TypeParameterDecl descriptor, Object data) {
        return null;
    }

    @Override
    public Object visitValueParameter(ValueParameterDecl descriptor, Object data) {
        return null;
    }

    @Override
    public void onClosed() {
        postDynamicActivity dynamicActivity = (postDynamicActivity) target;
        if (dynamicActivity.binding.panel.isShowing())
            UnitUtils.AppUtils.closePanel(dynamicActivity.context);
    }

    @Override
    public Object visitReceiver(DetailsReceiver descriptor, Object data) {
        return null;
    }

    public File writeToCache(String str, InputStream inputStream, FileExtension fileExtension) throws IOException {
        int read;
        // Data is written under the temp name. Both streams are closed on every path, and the
        // input is closed even if the output file cannot be opened. A failed copy leaves a partial
        // temp file behind.
        String cacheFileName2 = cacheFileName(str, fileExtension, true);
        File file = new File(getNetworkCacheDir(), cacheFileName2);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                byte[] bArr = new byte[1024];
                while (true) {
                    read = inputStream.read(bArr);
                    if (read != -1) {
                        fileOutputStream.write(bArr, 0, read);
                    } else {
                        fileOutputStream.flush();
                        return file;
                    }
                }
            } finally {
                fileOutputStream.close();
            }
        } finally {
            inputStream.close();
        }
    }

    public void applyTrimPaths(Path path) {
        ArrayList<content.TrimPath> arrayList = (ArrayList<content.TrimPath>) target;
        // Runs from the last list entry to the first and skips null or hidden entries.
        for (int size = arrayList.size() - 1; size >= 0; size--) {
            content.TrimPath trimPath = arrayList.get(size);
            PathUtils.MeasureLocal measureLocal = PathUtils.measureLocal;
            if (trimPath != null && !trimPath.hidden) {
                // Start and end are percentages and offset is in degrees. Start 25, end 75 and
                // offset 90 become 0.25, 0.75 and 0.25.
                PathUtils.applyTrimPath(path, trimPath.start.getFloatValue() / 100.0f, trimPath.end.getFloatValue() / 100.0f, trimPath.offset.getFloatValue() / 360.0f);
            }
        }
    }

    public File getNetworkCacheDir() {
        NetworkCacheSetup.ContextProvider file = (NetworkCacheSetup.ContextProvider) this.target;
        File file2 = new File(file.context.getCacheDir(), "lottie_network_cache");
        // A plain file with the directory's name is deleted so the directory can be created. The
        // mkdirs result is not checked.
        if (file2.isFile()) {
            file2.delete();
        }
        if (!file2.exists()) {
            file2.mkdirs();
        }
        return file2;
    }

    public descriptors.ClassDecl resolve(javamodel.SourceClass classId) {
        AppHelper findClassDescriptor = (AppHelper) this.target;
        if (findClassDescriptor == null) {
            NullChecks.throwUninitialized("resolver");
            // Keeps the method from falling through. If reached, it raises a NullPointerException.
            throw null;
        }
        return findClassDescriptor.findClassDescriptor(classId);
    }

    @Override
    public InsetsState onApplyWindowInsets(View view, InsetsState insets) {
        switch (kind) {
            case 3: {
                AppBarLayout appBarLayout = (AppBarLayout) target;
                WeakHashMap<View, ViewState> animatorMap = ViewHelper.animatorMap;
                InsetsState newInsets;
                // The app bar keeps the insets only when it fits system windows, and otherwise
                // stores null.
                if (appBarLayout.getFitsSystemWindows()) {
                    newInsets = insets;
                } else {
                    newInsets = null;
                }
                // Redraw and relayout happen only when the stored insets change. Drawing is
                // enabled only with a status-bar foreground and a positive top inset.
                if (!Objects.equals(appBarLayout.lastInsets, newInsets)) {
                    appBarLayout.lastInsets = newInsets;
                    appBarLayout.setWillNotDraw(!(appBarLayout.statusBarForeground != null && appBarLayout.getTopInset() > 0));
                    appBarLayout.requestLayout();
                }
                return insets;
            }
            default: {
                // Only the bottom, left and right insets feed the snackbar margins. The insets are
                // returned unchanged, not consumed.
                int bottomInset = insets.getBottomInset();
                BaseTransientBottomBar bar = (BaseTransientBottomBar) target;
                bar.extraBottomMarginWindowInset = bottomInset;
                bar.extraLeftMarginWindowInset = insets.getLeftInset();
                bar.extraRightMarginWindowInset = insets.getRightInset();
                bar.updateMargins();
                return insets;
            }
        }
    }

    public EmptyStateView(ConstraintLayout rootLayout, ImageView iconView, MaterialButton actionButton, View dividerView,
                          TextView titleView, ShapeableImageView avatarView, TextView subtitleView, CardView cardView,
                          ConstraintLayout contentLayout, TextView infoView, TextView extraView) {
        // Kind 11 keeps the card view as its target.
        this.kind = 11;
        this.target = cardView;
    }

    public EmptyStateView(ConstraintLayout rootLayout, TextView textView) {
        this.kind = 12;
        this.target = textView;
    }

    public EmptyStateView(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public EmptyStateView(PostClickListener container) {
        this.kind = 6;
        // The container must be non-null because the visit methods pass it to every member they
        // build.
        NullChecks.checkParameter(container, "container");
        this.target = container;
    }
}
