/*
 * Chains an authentication watch into a stream of the current playlist and writes each result into
 * player state. Each authentication emission restarts a combination of the schedule playlist id
 * and the default playlist id. The chosen id is looked up in the content playlist store and
 * wrapped in an Optional. That Optional is then applied to or cleared from player state as a side
 * effect. The three stages must run in this order, since each consumes the stream built by the one
 * before.
 */
package co.belsano.lighthouse.shared.domain.contentPlaylist

import co.belsano.lighthouse.model.persistence.CurrentPlaylist
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.ContentPlaylistDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.DefaultPlaylistDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.PlayerReduxProvider
import co.belsano.lighthouse.util.Optional
import co.belsano.lighthouse.util.getOptional
import co.belsano.lighthouse.util.getOptionalNull

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction

/**
 * Update current playlist
 */
class UpdateCurrentPlaylistUseCase(
  private val authenticationReduxProvider: AuthenticationReduxProvider,
  private val defaultContentPlaylistDaoProvider: DefaultPlaylistDaoProvider,
  private val contentPlaylistDaoProvider: ContentPlaylistDaoProvider,
  private val playerReduxProvider: PlayerReduxProvider
) : UseCase<Optional<CurrentPlaylist>>() {

  override val pipeline: Observable<Optional<CurrentPlaylist>> get() =
    authenticationReduxProvider.watchIsAuthenticated
      .let { getWatchCurrentPlaylistId(it) }
      .let { getWatchContentPlaylist(it) }
      .let { getInformAppState(it) }

  private fun getWatchCurrentPlaylistId(
    watchCurrentPlaylistId: Observable<Unit>
  ): Observable<String> {
    return watchCurrentPlaylistId.switchMap {
      // The schedule id wins over the default id, and "0.0" is used when both are empty; for
      // example, an empty schedule with default "42" yields "42". The takeWhile ends this inner
      // stream on the first emission seen while unauthenticated, until the next authentication
      // emission restarts it.
      Observable.combineLatest(
        playerReduxProvider.watchCurrentSchedulePlaylist
          .map { it.value?.playlistId.getOptional() },
        defaultContentPlaylistDaoProvider.defaultPlaylistId,
        BiFunction { schedule: Optional<String>, default: Optional<String> ->
          schedule.value ?: default.value ?: "0.0"
        }
      ).takeWhile { authenticationReduxProvider.isAuthenticated }
    }
  }


  private fun getWatchContentPlaylist(
    watchContentPlaylist: Observable<String>
  ): Observable<Optional<CurrentPlaylist>> =
    watchContentPlaylist
      .switchMap { playlistId ->
        val currentPlaylist = if (playlistId == "0.0") {
          // The "0.0" fallback skips the store lookup and gives an empty Optional.
          getOptionalNull()
        } else {
          // An id with no stored playlist also gives an empty Optional, so downstream it clears
          // state just like the fallback.
          contentPlaylistDaoProvider.getContentPlaylist(playlistId)
            ?.let { CurrentPlaylist(playlistId, it.menuTemplateId, it.parentTemplateId) }
            .getOptional()
        }
        Observable.just(currentPlaylist).distinctUntilChanged()
      }

  private fun getInformAppState(
    informAppState: Observable<Optional<CurrentPlaylist>>
  ): Observable<Optional<CurrentPlaylist>> =
    informAppState.doOnNext {
      // A present playlist updates player state; an empty one clears it.
      it.value?.let(playerReduxProvider::updateCurrentPlaylist)
        ?: playerReduxProvider.cleanCurrentPlaylist()
    }
}
