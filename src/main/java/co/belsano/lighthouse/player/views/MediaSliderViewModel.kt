/*
 * Keeps the slider's current item in a BehaviorSubject and changes it on a timer or on swipes.
 * itemRotation starts a countdown for each new item and pushes the next item when it ends. The
 * view must subscribe to both streams.
 */
package co.belsano.lighthouse.player.views

import androidx.lifecycle.ViewModel
import co.belsano.lighthouse.shared.redux.providers.PlayerReduxProvider
import co.belsano.lighthouse.util.nextItem
import co.belsano.lighthouse.util.previousItem
import co.belsano.lighthouse.util.toUnit
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class MediaSliderViewModel (
    private val mediaSliderViewPresentable: MediaSliderViewPresentable,
    private val playerReduxProvider: PlayerReduxProvider
) : ViewModel() {

    val itemOutput = BehaviorSubject.create<MediaItemListPresentable>()

    /**
     * Ticks come every 1 ms and only count while isPlaying, so a duration of 3000 skips 2999
     * playing ticks and fires on the 3000th. switchMap drops the old countdown whenever a new item
     * arrives, as after a swipe.
     */
    val itemRotation = itemOutput.switchMap { mediaItemListPresentable ->
        val x = Observable.interval(1, TimeUnit.MILLISECONDS, Schedulers.io())
        .filter { playerReduxProvider.isPlaying }
        .skip(mediaItemListPresentable.duration.toLong()-1)
    .toUnit().take(1).doAfterNext{
            val next = mediaSliderViewPresentable.itemsList.nextItem(mediaItemListPresentable)
            next?.let (itemOutput::onNext)
        }

        return@switchMap x
    }

    /**
     * itemsList must not be empty, or first() throws.
     */
    fun startRotation(){
        itemOutput.onNext(mediaSliderViewPresentable.itemsList.first())
    }

    fun swipeRight(){
        val res = mediaSliderViewPresentable.itemsList.previousItem(itemOutput.value)
        res?.let(itemOutput::onNext)
    }

    fun swipeLeft(){
        val res = mediaSliderViewPresentable.itemsList.nextItem(itemOutput.value)
        res?.let(itemOutput::onNext)
    }

    fun onTouchUp(){
        playerReduxProvider.play()
    }


    fun onTouchDown(){
        playerReduxProvider.stop()
    }
}
