package ah;

/* Stand-in for kotlin.Unit under its shrunk name, for tasks/ObserverCleanup: the one value a is "no result". */
public final class r_2 {
    public static final r_2 a = new r_2();

    private r_2() {
    }
}
