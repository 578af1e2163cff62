package app.legacy;

/** CompatBase compatibility wrapper. */
@Deprecated
public final class DeprecatedCompatB extends compat.CompatBase {
}
