/*
 * Turns raw touch events on a view into overridable callbacks for press, release, four-direction
 * swipes and a run of four quick taps. onTouch reports down and up itself, then forwards every
 * event to a GestureDetector whose inner listener sorts flings by their dominant axis and counts
 * single taps. The tap count is shared with a countdown timer: the first tap starts it, and it
 * clears the count if the fourth tap has not come within five seconds. Subclasses override the
 * empty open methods to react.
 */
package co.belsano.lighthouse.util

import android.content.Context
import android.os.CountDownTimer
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import co.belsano.lighthouse.shared.util.Logger
import kotlin.math.abs

open class TouchListener(
    val context: Context
) : View.OnTouchListener {
    companion object {
        private const val CLICK_COMPLETED = 4
        private const val FIRST_CLICK = 1
        /**
         * Minimum travel in pixels along the dominant axis before a fling counts as a swipe.
         */
        private const val SWIPE_THRESHOLD = 100
        /**
         * Minimum fling speed in pixels per second along the same axis.
         */
        private const val SWIPE_VELOCITY_THRESHOLD = 100
        private const val COUNT_DOWN_FUTURE = 5_000L
        private const val COUNT_DOWN_INTERVAL = 1_000L
    }
    private val log = Logger(this)
    private var clickCount = 0
    private val gestureDetector = GestureDetector(context, GestureListener())
    // Resets the tap counter when the taps are not completed in time
    private val countDown = object: CountDownTimer(COUNT_DOWN_FUTURE, COUNT_DOWN_INTERVAL) {
        override fun onTick(millisUntilFinished: Long) {}
        override fun onFinish() { clickCount = 0 }
    }

    open fun onTouchDown()          {                                       }
    open fun onTouchUp()            {                                       }
    open fun onCountCompleted()     {                                       }
    open fun swipeRight()           {                                       }
    open fun swipeLeft()            {                                       }
    open fun swipeBottom()          {                                       }
    open fun swipeTop()             {                                       }

    override fun onTouch(view: View?, motionEvent: MotionEvent): Boolean {
        when (motionEvent.action) {
            MotionEvent.ACTION_UP           -> onTouchUp()
            MotionEvent.ACTION_DOWN         -> onTouchDown()
        }
        return gestureDetector.onTouchEvent(motionEvent)
    }

    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onFling(
            event1: MotionEvent?,
            event2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            var result = false
            try {

                val diffY = event2.y - (event1?.y ?: 0f)
                val diffX = event2.x - (event1?.x ?: 0f)
                // Horizontal wins only when strictly larger, so with diffX 150, diffY 40 and
                // velocityX 300 swipeRight runs, while a tie goes to the vertical check.
                if (abs(diffX) > abs(diffY)) {
                    if (abs(diffX) > SWIPE_THRESHOLD &&
                        abs(velocityX) > SWIPE_VELOCITY_THRESHOLD
                    ) {
                        if (diffX > 0)
                            swipeRight()  else
                            swipeLeft()
                        result = true
                    }
                } else if (abs(diffY) > SWIPE_THRESHOLD &&
                    abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                    if (diffY > 0)
                        swipeBottom() else
                        swipeTop()
                    result = true
                }

            } catch (exception: Exception) {
                log.e("Gesture listener error checking swipe direction")
            }
            return result
        }

        override fun onSingleTapUp(event: MotionEvent): Boolean {
            clickCount++
            when (clickCount) {
                // Only the first tap starts the timer; taps two and three fall through, and the
                // fourth resets the count and stops the timer before notifying.
                FIRST_CLICK -> countDown.start()
                CLICK_COMPLETED -> {
                    clickCount = 0
                    countDown.cancel()
                    onCountCompleted()
                }
            }
            return super.onSingleTapUp(event)
        }

        /**
         * Claiming the down event lets the detector receive the move and up events that flings and
         * taps depend on.
         */
        override fun onDown(event: MotionEvent): Boolean {
            return true
        }
    }
}
