// Stand-in for the transport runtime's client metric per log source: the dropped-event counts of
// that source.
package metrics;

import java.util.List;

public final class EventBatch {
    public final String logSource;
    public final List<LogEventDropped> logEventDropped;

    public EventBatch(String logSource, List<LogEventDropped> logEventDropped) {
        this.logSource = logSource;
        this.logEventDropped = logEventDropped;
    }
}
