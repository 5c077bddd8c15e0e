package ei;

/** Stand-in for kotlin-reflect's CallableDescriptor, under its shrunk name, for androidx/activity/p_2.kt: a function or constructor of a module. */
public interface a_2 {
    ModuleDescriptor getContainingModule();
}
