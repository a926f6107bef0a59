// Stand-in for the transport runtime's payload encoding name (e.g. "proto", "json").
package encoding;

public final class PayloadEncoding {
    public final String name;

    public PayloadEncoding(String name) {
        this.name = name;
    }
}
