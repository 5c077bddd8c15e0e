package app.tasks;

/* Stand-in for Room's QueryInterceptorStatement, for tasks/ChannelTask; its kind 0 only null-checks it. */
public final class v_2 {
}
