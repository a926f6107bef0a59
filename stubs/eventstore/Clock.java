// Stand-in for the transport runtime's wall-clock source that the event store reads.
package eventstore;

public interface Clock {
    long getTime();
}
