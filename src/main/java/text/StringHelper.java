package text;

/** String helpers. */
public final class StringHelper {
    private StringHelper() {
    }

    /** first followed by second, e.g. "X" and "5;1:1" give "X5;1:1". */
    public static String concat(String first, String second) {
        // A null operand becomes the text "null", as Java string concatenation does.
        return first + second;
    }
}
