package chipgroup;

/**
 * Ties chips to the group that keeps their selection.
 */
public final class ChipGroupHelper {
    /** A group that chips of type T join. */
    public interface Holder<T> {
        void add(T chip);
    }

    private ChipGroupHelper() {
    }
}
