/*
 * Static helpers for null-first comparison, method signatures, byte escaping, 32-bit float packing
 * into a long and Result failure handling, plus one shared instance that serves as a task
 * continuation and as a provider. The packing helpers put a float's raw bits in the low 32 bits of
 * a long; packFloat tags the upper half with the caller's value, and hasNoHighBits inspects bits
 * 32 to 39 of such a long. failure wraps a throwable, and throwIfFailure later rethrows it through
 * sneakyThrow.
 */
package crashlytics.internal;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import com.google.android.gms.internal.measurement.oa_2;
import com.google.android.gms.internal.measurement.v6_2;

import i2.m_2;

import app.analytics.Constants;
import app.analytics.Provider;

import io.sentry.android.core.SentryLogcatAdapter;

import java.lang.reflect.Method;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import ki.d_2;

import kotlin.Result;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.ArrayIteratorKt;
import kotlin.jvm.internal.Intrinsics;

import yh.u0_2;

public class ComparisonsKt implements Continuation, Provider {

    /**
     * One shared instance, since the class keeps no per-instance state.
     */
    public static final ComparisonsKt INSTANCE = new ComparisonsKt();

    /**
     * Orders null before any non-null value; identical references, including two nulls, compare as
     * 0 without calling compareTo.
     */
    public static int compareValues(Comparable comparable, Comparable comparable2) {
        if (comparable == comparable2) {
            return 0;
        }
        if (comparable == null) {
            return -1;
        }
        if (comparable2 == null) {
            return 1;
        }
        return comparable.compareTo(comparable2);
    }

    /**
     * Builds the method name, then its parameter types each converted by u0_2.w and joined inside
     * parentheses with no separator, then the return type as converted by d_2.b.
     */
    public static String describeMethod(Method method) {
        String name = method.getName();
        Class<?>[] parameterTypes = method.getParameterTypes();
        Intrinsics.checkNotNullExpressionValue(parameterTypes, "parameterTypes");
        String joinToString = ArraysKt.joinToString(parameterTypes, "", "(", ")", -1, "...", u0_2.w);
        Class<?> returnType = method.getReturnType();
        Intrinsics.checkNotNullExpressionValue(returnType, "returnType");
        return name + joinToString + d_2.b(returnType);
    }

    /**
     * Gives an iterator over the given array's elements.
     */
    public static final Iterator asList(Object[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        return ArrayIteratorKt.iterator(array);
    }

    /**
     * Builds a comparator from the selectors in the given order; an empty argument list throws
     * IllegalArgumentException.
     */
    public static final Comparator requireAll(Function1... values) {
        boolean nonEmpty = true;
        if (values.length <= 0) {
            nonEmpty = false;
        }
        if (nonEmpty) {
            return kotlin.comparisons.ComparisonsKt.compareBy(values);
        }
        throw new IllegalArgumentException("Failed requirement.".toString());
    }

    /**
     * In single-value mode, first wins over second when both are in the set. A current equal to
     * second is cleared if first is selected; otherwise a null current takes the selection.
     * Otherwise current joins the set and the result is its only element, or null; e.g. set {A}
     * with current A gives A, but with current B gives null.
     */
    public static final Object resolveSelection(Set set, Enum first, Enum second, Object current, boolean singleValue) {
        if (singleValue) {
            Enum selected = first;
            if (!set.contains(first)) {
                selected = set.contains(second) ? second : null;
            }
            if (Intrinsics.areEqual(selected, first) && Intrinsics.areEqual(current, second)) {
                current = null;
            } else if (current == null) {
                current = selected;
            }
            return current;
        }
        return CollectionsKt.singleOrNull(current != null ? CollectionsKt.toSet(SetsKt.plus(set, current)) : set);
    }

    /**
     * Sizes the builder to the byte count, though escapes make the output longer.
     */
    public static String escapeBytes(v6_2 bytes) {
        StringBuilder builder = new StringBuilder(bytes.h());
        for (int i = 0; i < bytes.h(); i++) {
            byte b = bytes.d(i);
            if (b == 34) {
                builder.append("\\\"");
            } else if (b == 39) {
                builder.append("\\'");
            } else if (b != 92) {
                switch (b) {
                    case 7:
                        builder.append("\\a");
                        break;
                    case 8:
                        builder.append("\\b");
                        break;
                    case 9:
                        builder.append("\\t");
                        break;
                    case 10:
                        builder.append("\\n");
                        break;
                    case 11:
                        builder.append("\\v");
                        break;
                    case 12:
                        builder.append("\\f");
                        break;
                    case 13:
                        builder.append("\\r");
                        break;
                    default:
                        if (b >= 32 && b <= 126) {
                            builder.append((char) b);
                            break;
                        } else {
                            // Other bytes become a backslash and three octal digits from bits 7-6,
                            // 5-3 and 2-0; e.g. byte -1 (0xFF) yields "\377" and byte 0 yields
                            // "\000".
                            builder.append('\\');
                            builder.append((char) (((b >>> 6) & 3) + 48));
                            builder.append((char) (((b >>> 3) & 7) + 48));
                            builder.append((char) ((b & 7) + 48));
                            break;
                        }
                }
            } else {
                builder.append("\\\\");
            }
        }
        return builder.toString();
    }

    public static final long packDouble(double value) {
        // The double is narrowed to float first, so precision beyond float is lost.
        return packFloat((float) value, 4294967296L);
    }

    public static final long packFloat(float value, long type) {
        // The mask keeps only the low 32 bits, so a negative bit pattern does not sign-extend into
        // the tag.
        long floatToIntBits = ((long) Float.floatToIntBits(value)) & 4294967295L;
        // Reads the field only so that its class is initialized.
        m_2[] types = i2.l_2.b;
        // E.g. packInt(1): 1.0f has bits 0x3F800000, giving 0x13F800000.
        return type | floatToIntBits;
    }

    public static final long packInt(int value) {
        return packFloat((float) value, 4294967296L);
    }

    public static final boolean hasNoHighBits(long value) {
        m_2[] types = i2.l_2.b;
        // Tests bits 32 to 39 only; any result of packInt or packDouble has bit 32 set, so it
        // returns false.
        return (value & 0xff00000000L) == 0L;
    }

    public static final Result.Failure failure(Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        return new Result.Failure(exception);
    }

    public static final void throwIfFailure(Object obj) {
        if (obj instanceof Result.Failure) {
            // The declared return value is never used; it only lets this line be written as a
            // throw.
            throw sneakyThrow(((Result.Failure) obj).exception);
        }
    }

    @Override
    public Object get() {
        List values = Constants.items;
        return oa_2.x.a().H();
    }

    @Override
    public Object then(Task task) {
        if (!task.isSuccessful()) {
            // The error is logged with the task's exception; the continuation yields null whether
            // or not the task succeeded.
            SentryLogcatAdapter.e("FirebaseCrashlytics", "Error fetching settings.", task.getException());
        }
        return null;
    }

    // Throws the given throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
