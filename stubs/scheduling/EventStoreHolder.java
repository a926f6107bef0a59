// Stand-in for the transport runtime's default scheduler: holds the event store that new events go
// to and the work scheduler that uploads them later.
package scheduling;

import eventstore.SQLiteEventStore;

public final class EventStoreHolder {
    public final SQLiteEventStore eventStore;
    public final WorkScheduler scheduler;

    public EventStoreHolder(SQLiteEventStore eventStore, WorkScheduler scheduler) {
        this.eventStore = eventStore;
        this.scheduler = scheduler;
    }
}
