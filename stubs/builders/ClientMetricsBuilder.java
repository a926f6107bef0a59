// Stand-in for the transport runtime's client-metrics builder: collects the per-source batches, the
// time window, the storage figures and the namespace before the report is made.
package builders;

import java.util.ArrayList;
import java.util.List;

import metrics.EventBatch;
import metrics.MetricsState;
import metrics.StorageSnapshot;

public final class ClientMetricsBuilder {
    public final List<EventBatch> items = new ArrayList<>();
    public MetricsState state;
    public StorageSnapshot snapshot;
    public String name;
}
