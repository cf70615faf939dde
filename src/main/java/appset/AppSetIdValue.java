package appset;

/**
 * What a caller gets from getAppSetIdInfo: the id and its scope (1 for the app, 2 for the developer).
 */
public class AppSetIdValue {
    private final String id;
    private final int scope;

    public AppSetIdValue(String id, int scope) {
        super();
        this.id = id;
        this.scope = scope;
    }

    public final String getId() {
        return this.id;
    }

    public final int getScope() {
        return this.scope;
    }
}
