/*
 * These tests check that Version.parse compares dotted parts as numbers one by one and treats a
 * missing trailing part as zero. Text that is not a version, such as a letter part, an empty
 * string or a negative part, gives null.
 */
package version

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class VersionTest {
    @Test
    fun comparesPartByPart() {
        val current = Version.parse("12.7.87173")!!
        // The parts are compared as numbers, so 7 is below 10, although "7" sorts after "10" as
        // text.
        assertTrue(current < Version.parse("12.10")!!)
        assertTrue(current > Version.parse("12.7.9999")!!)
        assertTrue(current > Version.parse("1.0.0")!!)
        assertEquals(Version.parse("12.7")!!, Version.parse("12.7.0")!!)
    }

    @Test
    fun refusesWhatIsNoVersion() {
        assertNull(Version.parse("12.x"))
        assertNull(Version.parse(""))
        assertNull(Version.parse("1.-2"))
    }
}
