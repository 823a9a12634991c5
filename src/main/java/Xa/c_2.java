package Xa;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

/**
 * Every method except V0 declares IOException. Closeable, so the owner must close it.
 */
public interface c_2 extends Closeable {
    void F0(int streamId, a_2 code, byte[] data) throws IOException;

    void J(boolean flag, int streamId, nc.d_2 source, int length) throws IOException;

    void K(i_2 settings) throws IOException;

    void N() throws IOException;

    void P(i_2 settings) throws IOException;

    int V0();

    void W0(boolean flag, boolean otherFlag, int streamId, int otherId, List headers) throws IOException;

    void a(int streamId, long delta) throws IOException;

    void b(boolean flag, int first, int second) throws IOException;

    void flush() throws IOException;

    void k(int streamId, a_2 code) throws IOException;
}
