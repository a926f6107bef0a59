// Stand-in for the transport runtime's client-metrics report: the window, the per-source batches of
// dropped counts, the storage figures and the app's namespace.
package metrics;

import java.util.List;

public final class MetricsResponse {
    public final MetricsState window;
    public final List<EventBatch> batches;
    public final StorageSnapshot globalMetrics;
    public final String appNamespace;

    public MetricsResponse(MetricsState window, List<EventBatch> batches, StorageSnapshot globalMetrics,
            String appNamespace) {
        this.window = window;
        this.batches = batches;
        this.globalMetrics = globalMetrics;
        this.appNamespace = appNamespace;
    }
}
