package app.util;

/**
 * Base of the static array helpers (ArrayComparisons).
 */
abstract class BaseArrayUtils {
}
