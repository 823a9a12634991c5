package app.phone.format

import android.content.Context
import app.callingcode.CallingCode
import app.callingcode.CallingCodeInfo
import app.country.Alpha2CountryCode
import app.country.CountryCodeKt
import eu.syrelio.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import eu.syrelio.AppTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The calling code button text: the callers pass (none, code with country, code only) and each
 * state gets its own text, the one with a country with its flag.
 */
@RunWith(AppTestRunner::class)
class DescriptionTextTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val austria = Alpha2CountryCode.parse("AT")

    private fun describe(state: CallingCodeState): String = state.formatDescription(
        context,
        R.string.calling_code_hint,
        R.string.calling_code_country_format,
        R.string.calling_code_format
    )

    @Test
    fun eachStateGetsItsOwnText() {
        assertEquals(context.getString(R.string.calling_code_hint), describe(CallingCodeState.ResourceText))
        assertEquals("+43", describe(CallingCodeState.ResourceFormatText(CallingCode.create(43))))
        val info = CallingCodeInfo(CallingCode.create(43), austria, "Austria")
        assertEquals("${CountryCodeKt.toFlagEmoji(austria)} +43", describe(CallingCodeState.PriceFormatText(info)))
    }
}
