package hi;

/** Stand-in for kotlin-reflect's ClassDescriptor, for CrashlyticsHelper: a class by its name. */
public class b_2 {
    public final String name;

    public b_2(String name) {
        this.name = name;
    }
}
