/*
 * Lists the placeholder names that labels can use, each key being the text between the ::
 * delimiters. The Time and Date entries also carry the SimpleDateFormat pattern used to render
 * them. In those patterns, h is the 12-hour hour and H is the 24-hour hour.
 */
package co.belsano.lighthouse.shared.label

import co.belsano.lighthouse.util.KeyableEnum

object DynamicKey {

    enum class Player(override val key: String) : KeyableEnum {
        Serial("serial"),
        Platform("platform"),
        Model("model"),
        Manufacturer("manufacturer"),
        Name("name"),
    }

    enum class Screen(override val key: String) : KeyableEnum {
        Width("width"),
        Height("height"),
    }

    enum class Time(override val key: String, val pattern: String) : KeyableEnum {
        HourWithOneDigit12Format("time_h", "h"),
        HourWithTwoDigits12Format("time_hh", "hh"),
        HourWithOneDigit24Format("time_H", "H"),
        HourWithTwoDigits24Format("time_HH", "HH"),
        MinuteWithOneDigit("time_m", "m"),
        MinuteWithTwoDigits("time_mm", "mm"),
        SecondWithOneDigit("time_s", "s"),
        SecondWithTwoDigits("time_ss", "ss"),
        /**
         * Key tt maps to pattern a, which is the AM/PM marker rather than a numeric field.
         */
        PartOfTheDay("time_tt", "a"),
    }

    enum class Date(override val key: String, val pattern: String) : KeyableEnum {
        DayOfTheMonthWithOneDigit("date_d", "d"),
        DayOfTheMonthWithTwoDigits("date_dd", "dd"),
        MonthOfTheYearWithOneDigit("date_M", "M"),
        MonthOfTheYearWithTwoDigits("date_MM", "MM"),
        Year("date_yyyy", "yyyy"),
    }
}
