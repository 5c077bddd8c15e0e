package ei;

/** Stand-in for kotlin-reflect's CallableMemberDescriptor, for CrashlyticsHelper: a member, shown by its name. */
public class b_2 {
    public final String name;

    public b_2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
