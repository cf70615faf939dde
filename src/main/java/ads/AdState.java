package ads;

/**
 * Load and show states each helper keeps per ad kind.
 */
public enum AdState {
    NOTHING, LOADING, READY, SHOWING, FAILED
}
