package appset;

/**
 * Features of the app set service that a call needs.
 */
public final class AppSetFeatures {
    public static final String[] ALL = {"app_set_id"};
}
