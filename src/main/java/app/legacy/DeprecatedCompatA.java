package app.legacy;

/** CommonHelper compatibility wrapper. */
@Deprecated
public final class DeprecatedCompatA extends helper.CommonHelper {
}
