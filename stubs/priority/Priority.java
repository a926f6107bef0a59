// Stand-in for the transport runtime's event priority.
package priority;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
