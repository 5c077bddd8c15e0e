package app.tasks;

/* Stand-in for Room's QueryInterceptorProgram, for tasks/LifecycleTask; its kind 0 only null-checks it. */
public final class t_2 {
}
