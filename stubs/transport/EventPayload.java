// Stand-in for the transport runtime's encoded payload: the encoding and its bytes.
package transport;

import encoding.PayloadEncoding;

public final class EventPayload {
    public final PayloadEncoding encoding;
    public final byte[] bytes;

    public EventPayload(PayloadEncoding encoding, byte[] bytes) {
        this.encoding = encoding;
        this.bytes = bytes;
    }
}
