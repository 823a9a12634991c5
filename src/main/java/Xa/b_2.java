/*
 * Declares a Closeable contract with a single I0 call that takes an a_2 callback and returns a
 * boolean, throwing IOException on failure. The nested a_2 callback's signatures carry int ids,
 * okio sources and byte strings, gRPC OkHttp framed ErrorCode and Settings values, header lists
 * and an e_2 header kind.
 */
package Xa;

import io.grpc.okhttp.internal.framed.ErrorCode;
import io.grpc.okhttp.internal.framed.Settings;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.util.List;
import okio.BufferedSource;
import okio.ByteString;

public interface b_2 extends Closeable {
    boolean I0(a_2 handler) throws IOException;

    interface a_2 {
        void a(int streamId, long delta);

        void b(boolean flag, int first, int second);

        void c(boolean flag, int streamId, BufferedSource source, int length) throws EOFException;

        void d();

        void k(int streamId, ErrorCode code);

        void l(int streamId, int otherId, int value, boolean flag);

        void m(int streamId, int otherId, List headers);

        void n(boolean flag, boolean otherFlag, int streamId, int otherId, List headers, e_2 mode);

        void o(int streamId, ErrorCode code, ByteString data);

        void p(boolean flag, Settings settings);
    }
}
