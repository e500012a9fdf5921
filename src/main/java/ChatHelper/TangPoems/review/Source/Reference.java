package ChatHelper.TangPoems.review.Source;

/**
 * Holds one item for review.
 */
public class Reference<T> {
    private final T value;

    public Reference(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }
}
