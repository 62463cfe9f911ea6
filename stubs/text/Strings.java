package text;

/** Stand-in for Kotlin's string concatenation helper. */
public final class Strings {
    public static String concat(String first, String second) {
        return String.valueOf(first) + second;
    }
}
