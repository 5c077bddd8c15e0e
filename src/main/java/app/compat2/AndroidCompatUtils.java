/*
 * Static helpers that are not related to one another. They join a list into comma-separated text,
 * check whether the app is an instant app and cache the answer, rewrite a type model to its
 * non-null form, grow a one-or-many accumulator, search a segment directory, and wrap a type with
 * its abbreviation. expandFlexibleType and makeIntersectionType call each other, so an
 * intersection is rewritten member by member. isInstantApp keeps its cache in the static
 * appContext and instantAppResult fields and reads and writes them under the class lock.
 */
package app.compat2;

import android.content.Context;

import collections.CollectionSizes;

import com.bumptech.glide.manager.f_2;
import com.google.android.gms.internal.measurement.sb_2;

import app.analytics.Provider;
import app.analytics.Constants;

import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.android.core.g0_2;
import io.sentry.android.ndk.NativeModuleListLoader;
import io.sentry.h0_2;
import io.sentry.p2_2;
import io.sentry.util.Objects;

import java.io.BufferedInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import kotlinx.coroutines.internal.i_2;

import runtime.Intrinsics;

import types.AbbreviatedSimpleType;
import types.ConcreteType;
import types.IntersectionConstructor;
import types.NotNullTypes;
import types.ResolvedType;
import types.TypeChecks;
import types.TypeConstructorRef;
import types.TypeModel;

import com.google.android.gms.common.util.PlatformVersion;

import bytes.SegmentedBytes;

public final class AndroidCompatUtils implements Provider, h0_2, g0_2 {

    public static Context appContext;
    public static Boolean instantAppResult;
    /**
     * Tables of framework attribute ids for the vector, group, path and clip-path elements. They
     * hold 9, 8, 14 and 2 ids, and each starts with android.R.attr.name.
     */
    public static final int[] vectorAttrs = {android.R.attr.name, android.R.attr.tint, android.R.attr.height, android.R.attr.width, android.R.attr.alpha, android.R.attr.autoMirrored, android.R.attr.tintMode, android.R.attr.viewportWidth, android.R.attr.viewportHeight};
    public static final int[] groupAttrs = {android.R.attr.name, android.R.attr.pivotX, android.R.attr.pivotY, android.R.attr.scaleX, android.R.attr.scaleY, android.R.attr.rotation, android.R.attr.translateX, android.R.attr.translateY};
    public static final int[] pathAttrs = {android.R.attr.name, android.R.attr.fillColor, android.R.attr.pathData, android.R.attr.strokeColor, android.R.attr.strokeWidth, android.R.attr.trimPathStart, android.R.attr.trimPathEnd, android.R.attr.trimPathOffset, android.R.attr.strokeLineCap, android.R.attr.strokeLineJoin, android.R.attr.strokeMiterLimit, android.R.attr.strokeAlpha, android.R.attr.fillAlpha, android.R.attr.fillType};
    public static final int[] clipPathAttrs = {android.R.attr.name, android.R.attr.pathData};

    public static final AndroidCompatUtils primary = new AndroidCompatUtils();
    public static final AndroidCompatUtils secondary = new AndroidCompatUtils();

    public AndroidCompatUtils() {
    }

    /**
     * Joins the elements with "," and adds no prefix or suffix. For example, ["a", null, 'b', 3]
     * gives "a,null,b,3", and an empty list gives "".
     */
    public static String joinToString(List list) {
        try {
            Intrinsics.checkNotNullParameter(list, "<this>");
            StringBuilder sb = new StringBuilder();
            sb.append((CharSequence) "");
            int size = list.size();
            int i = 0;
            int count = 0;
            while (i < size) {
                Object obj = list.get(i);
                i++;
                count++;
                // The separator goes before every element except the first, so there is never a
                // trailing comma.
                if (count > 1) {
                    sb.append((CharSequence) ",");
                }
                // null and CharSequence elements are appended as text
                boolean appendAsText = true;
                if (obj != null) {
                    appendAsText = obj instanceof CharSequence;
                }
                if (appendAsText) {
                    sb.append((CharSequence) obj);
                } else if (obj instanceof Character) {
                    sb.append(((Character) obj).charValue());
                } else {
                    sb.append((CharSequence) String.valueOf(obj));
                }
            }
            sb.append((CharSequence) "");
            String result = sb.toString();
            Intrinsics.checkNotNullExpressionValue(result, "fastJoinTo(StringBuilder\u2026form)\n        .toString()");
            return result;
        } catch (Throwable throwable) {
            throw throwable;
        }
    }

    /**
     * The cached answer is reused only while the application context is the same object that
     * produced it; any other application context forces a fresh check.
     */
    public static synchronized boolean isInstantApp(Context context) {
        Class cls;
        Context applicationContext = context.getApplicationContext();
        Context cachedContext = appContext;
        if (cachedContext != null) {
            Boolean cachedResult = instantAppResult;
            if (cachedResult != null && cachedContext == applicationContext) {
                return cachedResult.booleanValue();
            }
        }
        // Clearing the result first means a failure below leaves no old answer paired with the old
        // context, so the next call checks again.
        instantAppResult = null;
        // From Android O the package manager answers directly. On earlier versions the app counts
        // as an instant app only if the supervisor runtime class loads through the caller's class
        // loader.
        if (PlatformVersion.isAtLeastO()) {
            instantAppResult = Boolean.valueOf(applicationContext.getPackageManager().isInstantApp());
        } else {
            try {
                cls = context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
            } catch (ClassNotFoundException e) {
                cls = null;
            }
            if (cls != null) {
                instantAppResult = Boolean.TRUE;
            } else {
                instantAppResult = Boolean.FALSE;
            }
        }
        // The context is stored only after a result exists, so the next call with the same
        // application context returns that result without checking again.
        appContext = applicationContext;
        return instantAppResult.booleanValue();
    }

    /**
     * Tries three conversions in order and keeps the first non-null result: makeNotNull with flag,
     * then the intersection rewrite, then withNullability(false).
     */
    public static final ResolvedType expandFlexibleType(ResolvedType type, boolean flag) {
        Intrinsics.checkNotNullParameter(type, "<this>");
        ResolvedType result = NotNullTypes.Companion.makeNotNull(type, flag);
        if (result == null && (result = makeIntersectionType(type)) == null) {
            result = type.withNullability(false);
        }
        return result;
    }

    /**
     * Returns null when the constructor is not an intersection or when no member is nullable, so
     * the caller falls through to its next option.
     */
    public static final ConcreteType makeIntersectionType(TypeModel type) {
        TypeConstructorRef constructor = type.getConstructor();
        IntersectionConstructor intersection = constructor instanceof IntersectionConstructor ? (IntersectionConstructor) constructor : null;
        if (intersection == null) {
            return null;
        }
        Iterable members = intersection.members;
        ArrayList arrayList = new ArrayList(CollectionSizes.sizeHint(members));
        Iterator it = members.iterator();
        boolean changed = false;
        while (it.hasNext()) {
            TypeModel member = (TypeModel) it.next();
            if (TypeChecks.isNullable(member)) {
                // Nullable members are converted with flag false. This comes back here when a
                // member is itself an intersection.
                member = expandFlexibleType(member.unwrap(), false);
                changed = true;
            }
            arrayList.add(member);
        }
        IntersectionConstructor newIntersection = null;
        if (changed) {
            TypeModel alternative = intersection.alternativeType;
            if (alternative != null) {
                if (TypeChecks.isNullable(alternative)) {
                    alternative = expandFlexibleType(alternative.unwrap(), false);
                }
            } else {
                alternative = null;
            }
            if (!arrayList.isEmpty()) {
                // The LinkedHashSet keeps the members in order and collapses members that compare
                // equal after conversion.
                LinkedHashSet linkedHashSet = new LinkedHashSet(arrayList);
                linkedHashSet.hashCode();
                newIntersection = new IntersectionConstructor(linkedHashSet, alternative);
            }
        }
        if (newIntersection == null) {
            return null;
        }
        return newIntersection.createType();
    }

    /**
     * Holds items as nothing, one item, or an ArrayList. Null plus x gives x; x plus y gives a new
     * list [x, y]; a list gets y appended in place. Callers must keep the returned value, because
     * in the first two cases it replaces obj.
     */
    public static final Object appendToList(Object obj, i_2 item) {
        if (obj == null) {
            return item;
        }
        if (obj instanceof ArrayList) {
            ((ArrayList) obj).add(item);
            return obj;
        }
        ArrayList arrayList = new ArrayList(4);
        arrayList.add(obj);
        arrayList.add(item);
        return arrayList;
    }

    // Binary search in the directory for pos + 1; returns the match or the insertion point.
    public static final int findFieldIndex(SegmentedBytes bytes, int pos) {
        Intrinsics.checkNotNullParameter(bytes, "<this>");
        int key = pos + 1;
        int length = bytes.segments.length;
        int[] directory = bytes.directory;
        Intrinsics.checkNotNullParameter(directory, "<this>");
        // Only the first segments.length entries of directory are searched, and they must be in
        // ascending order.
        int high = length - 1;
        int low = 0;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            int value = directory[mid];
            if (value < key) {
                low = mid + 1;
            } else if (value <= key) {
                return mid;
            } else {
                high = mid - 1;
            }
        }
        // With directory [3, 7, 10], pos 6 finds 7 at index 1, while pos 7 searches for 8 and ends
        // with low at 2. Either way the result is the first index whose entry is greater than pos,
        // or segments.length when no entry is.
        return low;
    }

    public static final ConcreteType withAbbreviation(ConcreteType type, ConcreteType abbreviatedType) {
        Intrinsics.checkNotNullParameter(type, "<this>");
        Intrinsics.checkNotNullParameter(abbreviatedType, "abbreviatedType");
        // When f_2.f accepts the type, it is returned unchanged; otherwise it is wrapped together
        // with abbreviatedType.
        if (f_2.f(type)) {
            return type;
        }
        return new AbbreviatedSimpleType(type, abbreviatedType);
    }

    @Override // app.analytics.Provider
    public Object get() {
        List values = Constants.items;
        return sb_2.x.a().d();
    }

    @Override // io.sentry.h0_2
    public p2_2 b(BufferedInputStream bufferedInputStream) {
        return null;
    }

    public AndroidCompatUtils(SentryAndroidOptions sentryAndroidOptions, NativeModuleListLoader nativeModuleListLoader) {
        Objects.requireNonNull(sentryAndroidOptions, "The SentryAndroidOptions is required.");
    }
}
