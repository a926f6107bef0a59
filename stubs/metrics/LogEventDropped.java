// Stand-in for the transport runtime's client metric: how many events were dropped for one reason.
package metrics;

public final class LogEventDropped {
    public final long eventsDroppedCount;
    public final DropReason reason;

    public LogEventDropped(long eventsDroppedCount, DropReason reason) {
        this.eventsDroppedCount = eventsDroppedCount;
        this.reason = reason;
    }
}
