/*
 * Enumerates four header kinds, three SPDY and one HTTP/2, passed to b_2.a_2.n.
 */
package Xa;

public enum e_2 {
    SPDY_SYN_STREAM,
    SPDY_REPLY,
    SPDY_HEADERS,
    HTTP_20_HEADERS
}
