// Stand-in for the transport runtime's mapping of a priority to the number the event store keeps.
package priority;

public final class PriorityMapper {
    private PriorityMapper() {
    }

    public static int toValue(Priority priority) {
        switch (priority) {
            case VERY_LOW:
                return 1;
            case HIGHEST:
                return 2;
            default:
                return 0;
        }
    }
}
