// Stand-in for data-transport's SQLiteEventStore.Function and SQLiteEventStore.Metadata (not public in transport-runtime).
package persistence;

public final class EventStore {
    private EventStore() {
    }

    public interface Function<T, U> {
        U apply(T input);
    }

    /** One metadata key/value pair of a stored event. */
    public static final class Entry {
        public final String key;
        public final String value;

        public Entry(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
