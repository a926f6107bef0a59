// Stand-in for the event store's function type: work applied to an open database or cursor of the
// store, returning its result.
package eventstore;

public interface ResultHandler {
    Object apply(Object value);
}
