// Stand-in for the transport runtime's event-store configuration: how large the store may grow and
// how many payload bytes one event row keeps inline.
package eventstore;

/**
 * The real configuration also has batch, timeout and age limits.
 */
public final class StoreLimits {
    /** 10 MB of store and 80 KB inline per event. */
    public static final StoreLimits DEFAULT = new StoreLimits(10L * 1024 * 1024, 80 * 1024);

    public final long maxStorageBytes;
    public final int maxBlobBytesPerRow;

    public StoreLimits(long maxStorageBytes, int maxBlobBytesPerRow) {
        this.maxStorageBytes = maxStorageBytes;
        this.maxBlobBytesPerRow = maxBlobBytesPerRow;
    }
}
