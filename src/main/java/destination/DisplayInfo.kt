package destination

import java.time.LocalTime

sealed class DisplayInfo {
    object NoTime : DisplayInfo()
    data class Time(val timeOfArrival: LocalTime?) : DisplayInfo()
}
