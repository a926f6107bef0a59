// Stand-in for the transport runtime's upload work scheduler; the caller hands in the scheduler it
// uses (job service, alarm, or its own).
package scheduling;

import transport.TransportContext;

public interface WorkScheduler {
    void schedule(TransportContext context, int attemptNumber, boolean force);
}
