// Stand-in for the transport runtime's stored-event record: an event read back from the store with
// its row id and transport context.
package eventstore;

import transport.TransportContext;
import transport.TransportEvent;

public final class PersistedEvent {
    public final long id;
    public final TransportContext context;
    public final TransportEvent event;

    public PersistedEvent(long id, TransportContext context, TransportEvent event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }
}
