package androidx.appcompat.widget;

/* Stand-in for the unidentified shrunk call o1_2.c(executor) in tasks/TaskRunner kind 0 (Room's
   TransactionExecutor lambda, which then ends in throw null); it has no effect of its own. */
public final class o1_2 {
    public static void c(Object executor) {
    }
}
