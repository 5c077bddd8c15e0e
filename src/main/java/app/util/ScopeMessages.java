/*
 * Maps small integer codes to fixed text: scope-description format strings and state names, plus a
 * helper that appends an int and a char.
 */
package app.util;

public final class ScopeMessages {
    /**
     * Valid codes are 1 to 10, and any other code raises NullPointerException via throw null. Most
     * results are format templates: codes 2, 4, 5, 7, 8 and 10 take one %s argument, code 9 takes
     * two, and codes 1, 3 and 6 take none.
     */
    public static String getScopeMessage(int i) {
        switch (i) {
            case 1:
                return "No member resolution should be done on captured type, it used only during constraint system resolution";
            case 2:
                return "Scope for integer literal type (%s)";
            case 3:
                return "Error scope for erased receiver type";
            case 4:
                return "Scope for abbreviation %s";
            case 5:
                return "Scope for stub type %s";
            case 6:
                return "A scope for common supertype which is not a normal classifier";
            case 7:
                return "Scope for error type %s";
            case 8:
                return "Scope for unsupported type %s";
            case 9:
                return "Error scope for class %s with arguments: %s";
            case 10:
                return "Error resolution candidate for call %s";
            default:
                throw null;
        }
    }

    /**
     * Returns the builder's full contents; for example, "n" with 42 and ',' gives "n42,".
     */
    public static String appendIntAndChar(StringBuilder s, int v, char c) {
        s.append(v);
        s.append(c);
        return s.toString();
    }

    /**
     * Codes 1 to 4 give IDLE, QUEUING, QUEUED and RUNNING. Any other value, such as 0 or 5,
     * returns the four-letter string "null", not a null reference.
     */
    public static String stateName(int i) {
        if (i == 1) {
            return "IDLE";
        }
        if (i == 2) {
            return "QUEUING";
        }
        if (i == 3) {
            return "QUEUED";
        }
        return i != 4 ? "null" : "RUNNING";
    }
}
