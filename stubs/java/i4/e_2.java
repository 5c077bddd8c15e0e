package i4;

/* Stand-in for androidx.sqlite's SupportSQLiteQuery under its shrunk name, for tasks/LifecycleTask: f() = getSql(). */
public interface e_2 {
    String f();
}
