package crashlytics.internal;

import ah.Result;

import bh.j0_2;
import bh.n_2;
import bh.w_2;

import com.google.android.gms.internal.measurement.oa_2;
import com.google.android.gms.internal.measurement.v6_2;

import i2.m_2;

import app.analytics.s0_2;

import io.sentry.android.core.q0_2;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Set;

import ki.d_2;

import nh.l_2;

import oh.Intrinsics;
import oh.b_2;

import yh.u0_2;

public class ComparisonsKt implements ma.a_2, s0_2 {

    public static final ComparisonsKt INSTANCE = new ComparisonsKt();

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

    public static String describeMethod(Method method) {
        String name = method.getName();
        Class<?>[] parameterTypes = method.getParameterTypes();
        Intrinsics.e(parameterTypes, "parameterTypes");
        String joinToString = n_2.Q(parameterTypes, "", "(", ")", u0_2.w, 24);
        Class<?> returnType = method.getReturnType();
        Intrinsics.e(returnType, "returnType");
        return name + joinToString + d_2.b(returnType);
    }

    public static final b_2 asList(Object[] array) {
        Intrinsics.f(array, "array");
        return new b_2<>(array);
    }

    public static final dh.a_2 requireAll(l_2... values) {
        boolean nonEmpty = true;
        if (values.length <= 0) {
            nonEmpty = false;
        }
        if (nonEmpty) {
            return new dh.a_2(values);
        }
        throw new IllegalArgumentException("Failed requirement.".toString());
    }

    public static final Object resolveSelection(Set set, Enum first, Enum second, Object current, boolean singleValue) {
        if (singleValue) {
            Enum selected = first;
            if (!set.contains(first)) {
                selected = set.contains(second) ? second : null;
            }
            if (Intrinsics.a(selected, first) && Intrinsics.a(current, second)) {
                current = null;
            } else if (current == null) {
                current = selected;
            }
            return current;
        }
        return w_2.b0(current != null ? w_2.l0(j0_2.q(set, current)) : set);
    }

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
        return packFloat((float) value, 4294967296L);
    }

    public static final long packFloat(float value, long type) {
        long floatToIntBits = ((long) Float.floatToIntBits(value)) & 4294967295L;
        // Reads the field only so that its class is initialized.
        m_2[] types = i2.l_2.b;
        return type | floatToIntBits;
    }

    public static final long packInt(int value) {
        return packFloat((float) value, 4294967296L);
    }

    public static final boolean hasNoHighBits(long value) {
        m_2[] types = i2.l_2.b;
        return (value & 0xff00000000L) == 0L;
    }

    public static final Result.Failure failure(Throwable exception) {
        Intrinsics.f(exception, "exception");
        return new Result.Failure(exception);
    }

    public static final void throwIfFailure(Object obj) {
        if (obj instanceof Result.Failure) {
            throw sneakyThrow(((Result.Failure) obj).exception);
        }
    }

    @Override
    public Object a() {
        List values = ia.u0_2.a;
        return oa_2.x.a().H();
    }

    @Override
    public Object b(ma.i_2 task) {
        if (!task.l()) {
            q0_2.c("FirebaseCrashlytics", "Error fetching settings.", task.g());
        }
        return null;
    }

    // Throws the given throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
