/*
 * Declares an empty final class with no fields or methods.
 */
package lottie.cache;

public final class CompositionKeys {
}
