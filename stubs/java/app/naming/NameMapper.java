package app.naming;

/** Stand-in for the measurement SDK's name mapping: the target at the source name's place, or null. */
public final class NameMapper {
    private NameMapper() {}

    public static String map(String name, String[] sources, String[] targets) {
        for (int i = 0; i < Math.min(sources.length, targets.length); i++) {
            if (sources[i].equals(name)) {
                return targets[i];
            }
        }
        return null;
    }
}
