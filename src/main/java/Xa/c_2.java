/*
 * Declares a Closeable contract whose calls take gRPC OkHttp framed ErrorCode and Settings values,
 * an okio Buffer with a length, header lists, int ids and a long delta, and may throw IOException.
 * It also declares flush and an int-returning V0 that throws nothing.
 */
package Xa;

import io.grpc.okhttp.internal.framed.ErrorCode;
import io.grpc.okhttp.internal.framed.Settings;
import java.io.Closeable;
import java.io.IOException;
import java.util.List;
import okio.Buffer;

public interface c_2 extends Closeable {
    void F0(int streamId, ErrorCode code, byte[] data) throws IOException;

    void J(boolean flag, int streamId, Buffer source, int length) throws IOException;

    void K(Settings settings) throws IOException;

    void N() throws IOException;

    void P(Settings settings) throws IOException;

    int V0();

    void W0(boolean flag, boolean otherFlag, int streamId, int otherId, List headers) throws IOException;

    void a(int streamId, long delta) throws IOException;

    void b(boolean flag, int first, int second) throws IOException;

    void flush() throws IOException;

    void k(int streamId, ErrorCode code) throws IOException;
}
