// Stand-in for the transport runtime's event builder: fields set one by one, then build() checks
// that the required ones are there.
package events;

import java.util.Map;

import transport.EventPayload;
import transport.TransportEvent;

public final class EventBuilder {
    public Map<String, String> metadata;
    public String transportName;
    public Long eventMillis;
    public Long uptimeMillis;
    public EventPayload payload;
    public Integer code;

    /** The code is optional; every other field must be set. */
    public TransportEvent build() {
        String missing = "";
        if (transportName == null) missing += " transportName";
        if (payload == null) missing += " payload";
        if (eventMillis == null) missing += " eventMillis";
        if (uptimeMillis == null) missing += " uptimeMillis";
        if (metadata == null) missing += " metadata";
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        return new TransportEvent(transportName, code, payload, eventMillis, uptimeMillis, metadata);
    }
}
