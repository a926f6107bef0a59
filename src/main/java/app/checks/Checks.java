/*
 * Static checks that throw when a value is null or a field was never set.
 */
package app.checks;

/**
 * The app's null and initialisation checks, called where a value the code relies on may be
 * missing.
 */
public final class Checks {
    private Checks() {
    }

    // A lateinit-style field read before it was set.
    public static void throwUninitialized(String propertyName) {
        // Always throws, so a caller can treat the call as the end of its path.
        throw new IllegalStateException("lateinit property " + propertyName + " has not been initialized");
    }

    /**
     * Throws with no message, unlike the named checks below.
     */
    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    // A value returned by a call that must not return null.
    public static void checkExpressionNotNull(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static void checkParameterNotNull(Object value, String parameterName) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + parameterName);
        }
    }

    /**
     * Null-safe equality: equal(null, null) is true and equal(null, "a") is false; equal("a",
     * null) is false through "a".equals(null).
     */
    public static boolean equal(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
