package app.theme;

/** Stand-in for kotlin-reflect's ASCII capitalization helpers. */
public final class Capitalization {
    private Capitalization() {}

    public static boolean isUpperCaseAt(int index, String s) {
        char c = s.charAt(index);
        return 'A' <= c && c <= 'Z';
    }

    public static String toLowerCaseAscii(String s) {
        StringBuilder builder = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            builder.append('A' <= c && c <= 'Z' ? (char) (c + 32) : c);
        }
        return builder.toString();
    }
}
