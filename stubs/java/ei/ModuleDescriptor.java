package ei;

/** Stand-in for kotlin-reflect's ModuleDescriptor, for androidx/activity/p_2.kt: n() is the module's built-in types. */
public class ModuleDescriptor {
    private final bi.j_2 builtIns = new bi.j_2();

    public bi.j_2 n() {
        return builtIns;
    }
}
