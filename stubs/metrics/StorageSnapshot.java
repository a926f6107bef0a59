// Stand-in for the transport runtime's global metrics part of a metrics report (the storage figures).
package metrics;

public final class StorageSnapshot {
    public final StorageMetrics storageMetrics;

    public StorageSnapshot(StorageMetrics storageMetrics) {
        this.storageMetrics = storageMetrics;
    }
}
