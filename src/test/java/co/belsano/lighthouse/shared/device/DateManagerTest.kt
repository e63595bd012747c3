/*
 * Checks that DefaultDateManager.getDayOfTheWeek, given a Calendar from a supplier, numbers
 * weekdays from Monday: three January 2024 dates must come back as the MONDAY, SATURDAY and SUNDAY
 * constants.
 */
package co.belsano.lighthouse.shared.device

import co.belsano.lighthouse.shared.environment.Constants
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Calendar

class DateManagerTest {

    @Test
    fun weekdaysAreNumberedFromMondayAsTheEnabledDaysAre() {
        val dateManager = DefaultDateManager()
        // 1 January 2024 was a Monday.
        fun weekday(dayOfJanuary: Int) =
            dateManager.getDayOfTheWeek { Calendar.getInstance().apply { set(2024, Calendar.JANUARY, dayOfJanuary) } }

        assertEquals(Constants.DateConstants.MONDAY, weekday(1))
        assertEquals(Constants.DateConstants.SATURDAY, weekday(6))
        assertEquals(Constants.DateConstants.SUNDAY, weekday(7))
    }
}
