package collections;

import java.util.Collection;

/** Stand-in for the Kotlin standard library's collectionSizeOrDefault, for AndroidCompatUtils: a collection's size, else 10. */
public final class CollectionSizes {
    private CollectionSizes() {}

    public static int sizeHint(Iterable<?> iterable) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : 10;
    }
}
