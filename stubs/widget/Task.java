// Stand-in for the transport runtime's critical-section task (the work an event store runs under
// its synchronization guard): one call that does the work and returns its result.
package widget;

public interface Task {
    Object execute();
}
