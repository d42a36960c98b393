/*
 * Three platform NumberPicker wheels hold the year, the month 1..12 and the day. The date is never
 * stored separately; selectedDate rebuilds it from the wheel values whenever it is needed. Every
 * wheel change first fits the day wheel to the picked month and only then reports the date.
 * setYearRange keeps both the year and the day valid for the new bounds. Both public setters
 * return the popup so that they can be chained before it is shown.
 */
package com.priribex.baselib.view.xpopupext.popup

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import com.lxj.xpopup.core.BasePopupView
import com.priribex.baselib.view.PopupKit
import com.priribex.baselib.view.xpopupext.listener.TimePickerListener
import java.util.Calendar
import java.util.Date

/**
 * A date picker: year, month and day wheels, starting at today (kept inside the year range). "确定" reports
 * the picked date (at 00:00 local time) to the listener and closes the popup.
 */
class TimePickerPopup(context: Context) : BasePopupView(context) {

    /**
     * While this is null, neither wheel changes nor 确定 report anything, but 确定 still closes the
     * popup.
     */
    private var listener: TimePickerListener? = null

    private val yearPicker = picker(context, "年")
    private val monthPicker = picker(context, "月")
    private val dayPicker = picker(context, "日")

    init {
        val today = Calendar.getInstance()
        yearPicker.minValue = DEFAULT_START_YEAR
        yearPicker.maxValue = DEFAULT_END_YEAR
        yearPicker.value = today.get(Calendar.YEAR)
        monthPicker.minValue = 1
        monthPicker.maxValue = 12
        monthPicker.value = today.get(Calendar.MONTH) + 1
        dayPicker.minValue = 1
        // The day wheel's maximum is set for today's month before today's day is assigned, so a
        // day such as 31 is not cut off by an earlier smaller maximum.
        updateDayRange()
        dayPicker.value = today.get(Calendar.DAY_OF_MONTH)

        // One listener serves all three wheels. A year change matters for February; a month change
        // can move the maximum anywhere from 28 to 31.
        val onChange = NumberPicker.OnValueChangeListener { _, _, _ ->
            updateDayRange()
            listener?.onTimeChanged(selectedDate())
        }
        yearPicker.setOnValueChangedListener(onChange)
        monthPicker.setOnValueChangedListener(onChange)
        dayPicker.setOnValueChangedListener(onChange)

        val wheels = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
            addWheel(yearPicker, "年")
            addWheel(monthPicker, "月")
            addWheel(dayPicker, "日")
        }
        val content = PopupKit.column(context).apply {
            addView(PopupKit.title(context, "选择日期"))
            addView(wheels)
            addView(PopupKit.buttonRow(
                context,
                PopupKit.button(context, "取消", false) { dismiss() },
                PopupKit.button(context, "确定", true) { view ->
                    listener?.onTimeConfirm(selectedDate(), view)
                    dismiss()
                }
            ))
        }
        setPopupContent(content)
    }

    /** Limits the years offered to [startYear]..[endYear]. */
    fun setYearRange(startYear: Int, endYear: Int): TimePickerPopup {
        val start = minOf(startYear, endYear)
        val end = maxOf(startYear, endYear)
        // The year is clamped before the bounds change. For example, with the wheel on 2024, the
        // range (2030, 2000) is swapped to 2000..2030 and the year stays 2024, while the range
        // 1990..2000 moves the year to 2000.
        val year = yearPicker.value.coerceIn(start, end)
        yearPicker.minValue = start
        yearPicker.maxValue = end
        yearPicker.value = year
        // A new year can change the length of February. For example, moving from 2024 to 2023 with
        // February picked turns day 29 into 28.
        updateDayRange()
        return this
    }

    fun setTimePickerListener(listener: TimePickerListener): TimePickerPopup {
        this.listener = listener
        return this
    }

    /** The day wheel offers the days of the picked month. */
    private fun updateDayRange() {
        // For example, year 2024 and month 2 give 29 days, so a picked day of 31 becomes 29, and
        // the wheel's maximum becomes 29.
        val max = daysInMonth(yearPicker.value, monthPicker.value)
        val day = dayPicker.value.coerceIn(1, max)
        dayPicker.maxValue = max
        dayPicker.value = day
    }

    private fun selectedDate(): Date {
        val year = yearPicker.value
        val month = monthPicker.value
        // The day is clamped again even though updateDayRange normally ran first. This keeps a
        // lenient Calendar from rolling a day such as February 30 into March.
        val day = dayPicker.value.coerceIn(1, daysInMonth(year, month))
        return Calendar.getInstance().apply {
            // clear() resets every time field, including milliseconds, so the result is exactly
            // local midnight of the picked day.
            clear()
            set(year, month - 1, day, 0, 0, 0)
        }.time
    }

    /**
     * Reads the maximum day from a Calendar set to day 1 of that month. month - 1 converts the
     * wheel's 1..12 to Calendar's zero-based months.
     */
    private fun daysInMonth(year: Int, month: Int): Int = Calendar.getInstance().apply {
        clear()
        set(year, month - 1, 1)
    }.getActualMaximum(Calendar.DAY_OF_MONTH)

    private fun LinearLayout.addWheel(picker: NumberPicker, unit: String) {
        addView(picker, LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ))
        addView(TextView(context).apply {
            text = unit
            textSize = 15f
            setTextColor(PopupKit.TEXT_COLOR)
            setPadding(PopupKit.dp(context, 4), 0, PopupKit.dp(context, 12), 0)
        })
    }

    private fun picker(context: Context, unit: String) = NumberPicker(context).apply {
        contentDescription = unit
        // Keeps the wheel's inner text field from taking focus, so values change only by scrolling
        // and no keyboard appears.
        descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        // The wheels stop at their ends instead of cycling. For example, scrolling past December
        // does not wrap around to January.
        wrapSelectorWheel = false
    }

    private companion object {
        const val DEFAULT_START_YEAR = 1900
        const val DEFAULT_END_YEAR = 2100
    }
}
