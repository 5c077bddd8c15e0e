package app.tasks;

/* Stand-in for Room's MultiInstanceInvalidationClient under its shrunk name, for tasks/MultiInstanceRegistration
   and tasks/ObserverCleanup: a = name, b = invalidation tracker, d = client id, e = observer (set once
   connected), f = service, g = callback. */
public final class m_2 {
    public final String a;
    public final i_2 b;
    public int d;
    public i_2.c_2 e;
    public g_2 f;
    public final Object g = new Object();

    public m_2(String name, i_2 invalidationTracker) {
        this.a = name;
        this.b = invalidationTracker;
    }
}
