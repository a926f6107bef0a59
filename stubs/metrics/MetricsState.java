// Stand-in for the transport runtime's metrics time window: from the last metrics upload to now.
package metrics;

public final class MetricsState {
    public final long startMs;
    public final long endMs;

    public MetricsState(long startMs, long endMs) {
        this.startMs = startMs;
        this.endMs = endMs;
    }
}
