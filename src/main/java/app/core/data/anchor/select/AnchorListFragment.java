package app.core.data.anchor.select;

/**
 * An anchor kept in AnchorRegistry.
 */
public class AnchorListFragment<T> {
}
