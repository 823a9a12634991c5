/*
 * Reads a whole InputStream as UTF-8 text and closes it, whether reading succeeds or fails.
 */
package app.migration2;

import kotlin.text.Charsets;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;

public abstract class StreamUtils {
    public static final String readText(InputStream inputStream) throws IOException {
        return readTextInternal(inputStream);
    }

    private static final String readTextInternal(InputStream inputStream) throws IOException {
        InputStreamReader inputStreamReader = new InputStreamReader(inputStream, Charsets.UTF_8);
        BufferedReader bufferedReader;
        // An InputStreamReader is never a BufferedReader, so this always wraps it in a buffer of
        // 8192 characters.
        if ((Object) inputStreamReader instanceof BufferedReader) {
            bufferedReader = (BufferedReader) (Object) inputStreamReader;
        } else {
            bufferedReader = new BufferedReader(inputStreamReader, 8192);
        }
        String text;
        try {
            text = TextStreamsKt.readText(bufferedReader);
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                // On failure, closeFinally closes the reader and attaches any close error as
                // suppressed to the original, which is rethrown.
                CloseableKt.closeFinally(bufferedReader, th);
            }
        }
        // Closing the reader also closes the caller's stream, so callers such as DataFileReader
        // need not close it.
        CloseableKt.closeFinally(bufferedReader, null);
        return text;
    }
}
