/*
 * Builds the date wheel from a list of day starts and the hour and minute wheels from 0–23 and
 * 0–59, then sets all three from the selected time in the arguments. Confirming adds the chosen
 * hour and minute to the chosen day's midnight and hands the sum to onPicked. newInstance is the
 * only place that fills the arguments and sets the callback, so the sheet should be made through
 * it.
 */
package pridera

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.analytics3.IntArrayWheelAdapter
import com.contrarywind.adapter.WheelAdapter
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.databinding.DialogServersCalendarTimeSettingBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Bottom sheet that picks when a server reminder comes: a day from today up to the server's own
 * day, an hour and a minute. Confirming reports the time in milliseconds and closes the sheet.
 */
class VellevanTimePickerDialog : BottomSheetDialogFragment() {

    private lateinit var viewBinding: DialogServersCalendarTimeSettingBinding

    /** Lives only on this instance, like the remind-time sheet's callback. */
    private var onPicked: ((Long) -> Unit)? = null

    /** The start (midnight) of each day the date wheel offers, in milliseconds. */
    private val days = ArrayList<Long>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setWindowAnimations(R.style.community_publication_animation)
        dialog.window?.setGravity(Gravity.BOTTOM)
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before onCreateDialog builds the dialog, for the transparent
        // style to apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogWindowTransparent)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = DialogServersCalendarTimeSettingBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument reads as 0, the epoch. Its day is then not among the offered days, so
        // the date wheel starts at the first one, and the hour and minute wheels start at the
        // epoch's local hour and minute.
        val selected = arguments?.getLong(KEY_SELECTED_TIME) ?: 0L
        val serverTime = arguments?.getLong(KEY_SERVER_TIME) ?: 0L

        // Today through the server's day; a server day already past offers that day alone.
        var day = startOfDay(System.currentTimeMillis())
        val lastDay = startOfDay(serverTime)
        if (lastDay < day) day = lastDay
        // With today on the 3rd and the server on the 5th, the loop adds the midnights of the 3rd,
        // 4th and 5th, stepping a fixed 24 hours each time.
        while (day <= lastDay) {
            days.add(day)
            day += DAY_MILLIS
        }
        val dayFormat = SimpleDateFormat("MM月dd日 EEE", Locale.CHINA)
        viewBinding.date.setAdapter(object : WheelAdapter<String> {
            override fun getItemsCount(): Int = days.size
            override fun getItem(index: Int): String = dayFormat.format(days[index])
            // The wheel looks items up by their formatted text; a label that is not among the days
            // gives -1.
            override fun indexOf(o: String): Int = (0 until days.size).firstOrNull { getItem(it) == o } ?: -1
        })
        viewBinding.hour.setAdapter(IntArrayWheelAdapter(IntArray(24) { it }))
        viewBinding.minute.setAdapter(IntArrayWheelAdapter(IntArray(60) { it }))

        val calendar = Calendar.getInstance().apply { timeInMillis = selected }
        // If the selected time's day is not offered, indexOf gives -1, and the wheel falls back to
        // the first day.
        viewBinding.date.setCurrentItem(days.indexOf(startOfDay(selected)).coerceAtLeast(0))
        viewBinding.hour.setCurrentItem(calendar.get(Calendar.HOUR_OF_DAY))
        viewBinding.minute.setCurrentItem(calendar.get(Calendar.MINUTE))

        viewBinding.cancel.setOnClickListener { dismiss() }
        viewBinding.confirm.setOnClickListener {
            // For example, day index 1, hour 20 and minute 30 give days[1] + 72,000,000 +
            // 1,800,000 ms, which is 20:30 on the second offered day; seconds are always zero.
            val picked = days[viewBinding.date.currentItem] +
                viewBinding.hour.currentItem * HOUR_MILLIS + viewBinding.minute.currentItem * MINUTE_MILLIS
            onPicked?.invoke(picked)
            dismiss()
        }
    }

    /**
     * Returns midnight, in the device's default time zone, of the day holding millis, by zeroing
     * the hour, minute, second and millisecond fields.
     */
    private fun startOfDay(millis: Long): Long = Calendar.getInstance().apply {
        timeInMillis = millis
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    companion object {
        private const val KEY_SELECTED_TIME = "selected_time"
        private const val KEY_SERVER_TIME = "server_time"
        private const val MINUTE_MILLIS = 60 * 1000L
        private const val HOUR_MILLIS = 60 * MINUTE_MILLIS
        private const val DAY_MILLIS = 24 * HOUR_MILLIS

        /** [selectedTime] is the time the wheels start at and [serverTime] the server's own time, both in milliseconds. */
        fun newInstance(selectedTime: Long, serverTime: Long, onPicked: (Long) -> Unit): VellevanTimePickerDialog =
            VellevanTimePickerDialog().apply {
                // Both times travel in the arguments bundle, which onViewCreated reads back.
                arguments = Bundle().apply {
                    putLong(KEY_SELECTED_TIME, selectedTime)
                    putLong(KEY_SERVER_TIME, serverTime)
                }
                this.onPicked = onPicked
            }
    }
}
