// Stand-in for androidx.room:room-rxjava3 (RxRoom), which no registry here serves. Only the member
// that the app's DAO implementations call, written from those callers.
package androidx.room.rxjava3

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.Callable

object RxRoom {

    /**
     * Runs [callable] on subscribe and again each time the database reports a change in any of
     * [tableNames], emitting every non-null result. The queries run on the database's query
     * executor (its transaction executor when [inTransaction]), never on the subscriber's thread.
     */
    @JvmStatic
    fun <T : Any> createFlowable(
        db: RoomDatabase,
        inTransaction: Boolean,
        tableNames: Array<String>,
        callable: Callable<T?>
    ): Flowable<T> {
        val scheduler = Schedulers.from(if (inTransaction) db.transactionExecutor else db.queryExecutor)
        val changes = Flowable.create<Unit>({ emitter ->
            val observer = object : InvalidationTracker.Observer(tableNames) {
                override fun onInvalidated(tables: Set<String>) {
                    if (!emitter.isCancelled) emitter.onNext(Unit)
                }
            }
            if (!emitter.isCancelled) {
                db.invalidationTracker.addObserver(observer)
                emitter.setDisposable(Disposable.fromAction { db.invalidationTracker.removeObserver(observer) })
            }
            // The first run, before any change is reported.
            if (!emitter.isCancelled) emitter.onNext(Unit)
        }, BackpressureStrategy.LATEST)
        return changes
            .subscribeOn(scheduler)
            .unsubscribeOn(scheduler)
            .observeOn(scheduler)
            .concatMapMaybe { Maybe.fromCallable(callable) }
    }
}
