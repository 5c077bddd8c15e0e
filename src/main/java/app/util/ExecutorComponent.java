package app.util;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.util.concurrent.ScheduledExecutorService;

public final class ExecutorComponent implements dc.d_2 {
    public static String appendBoolAndChar(StringBuilder builder, boolean value, char c) {
        builder.append(value);
        builder.append(c);
        return builder.toString();
    }

    @Override // dc.d_2
    public Object b(dc.z_2 container) {
        dc.s<ScheduledExecutorService> executorKey = ExecutorsRegistrar.a;
        return ec.v_2.INSTANCE;
    }
}
