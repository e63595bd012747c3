/*
 * Assembles a plain-text diagnostic report from caller-supplied strings and a set of Redux states.
 * writeDetailedLog drives one StringBuilder through two private extension helpers, each writing a
 * dashed separator, a "title:" line, the content and a newline. Private format functions first
 * turn selected state fields into multi-line "name: value" text. Output order follows the call
 * sequence, not parameter order.
 */
package co.belsano.lighthouse.shared.device

import co.belsano.lighthouse.shared.redux.states.AudioPlayerState
import co.belsano.lighthouse.shared.redux.states.AuthenticationState
import co.belsano.lighthouse.shared.redux.states.ContentPlaylistState
import co.belsano.lighthouse.shared.redux.states.LifecycleState
import co.belsano.lighthouse.shared.redux.states.MediaState
import co.belsano.lighthouse.shared.redux.states.NavigationState
import co.belsano.lighthouse.shared.redux.states.PermissionsState
import co.belsano.lighthouse.shared.redux.states.PlayerState
import co.belsano.lighthouse.shared.redux.states.ScreenState
import co.belsano.lighthouse.shared.redux.states.StorageState

interface LogRepository {
    val logs: String
}

fun writeDetailedLog(
    appVersion: String,
    timestamp: String,
    itemViews: String,
    contentPlaylist: String?,
    audioItemsMedia: String,
    medias: String,
    versions: String,
    mediaReduxState: MediaState,
    audioPlayerReduxState: AudioPlayerState,
    contentPlaylistReduxState: ContentPlaylistState,
    lifecycleReduxState: LifecycleState,
    storageReduxState: StorageState,
    navigationReduxState: NavigationState,
    permissionsReduxState: PermissionsState,
    screenReduxState: ScreenState,
    playerReduxState: PlayerState,
    authenticationReduxState: AuthenticationState
): String {
    // with makes the new StringBuilder the receiver, so the bare append calls and the final
    // toString act on it, and toString's result is returned.
    return with(StringBuilder()) {
        appendSection("#️⃣ App Version", appVersion)
        appendSection("📅 Date", timestamp)
        // contentPlaylist is the only nullable input, so only this section can show the no-data
        // placeholder; it is written before itemViews although declared after it.
        appendSection("📋 Content Playlist", contentPlaylist)
        appendSection("👀 View items", itemViews)
        appendSection("🎵 Audio Items Media", audioItemsMedia)
        appendSection("🎥 Media", medias)
        appendSection("📜 Versions", versions)
        // Bare header line with no separator; each state below adds its own.
        append("🌀 Redux states:\n")
        appendReduxState("📦 Media Redux states", formatMediaReduxState(mediaReduxState))
        appendReduxState(
            "🎧 Audio Player Redux state",
            formatAudioPlayerReduxState(audioPlayerReduxState)
        )
        appendReduxState(
            "📋 Content Playlist Redux state",
            formatContentPlaylistReduxState(contentPlaylistReduxState)
        )
        // Lifecycle and authentication states use their own toString, so their layout follows
        // those classes, not a formatter here.
        appendReduxState("🔄 Lifecycle Redux state", lifecycleReduxState.toString())
        appendReduxState("💾 Storage Redux state", formatStorageReduxState(storageReduxState))
        appendReduxState("🧭 Navigation Redux state", formatNavigationReduxState(navigationReduxState))
        appendReduxState("🔐 Permissions Redux state", formatPermissionsReduxState(permissionsReduxState))
        appendReduxState("📱 Screen Redux state", formatScreenReduxState(screenReduxState))
        appendReduxState("▶️ Player Redux state", formatPlayerReduxState(playerReduxState))
        appendReduxState("🔑 Authentication Redux state", authenticationReduxState.toString())
        toString()
    }
}
/**
 * Only this helper accepts null: a null content becomes "❌ No data available", while the separator
 * and title are still written, so the section keeps its shape.
 */
private fun StringBuilder.appendSection(title: String, content: String?) {
    append("---------------------------------------------------\n")
    append("$title:\n")
    append(content ?: "❌ No data available")
    append("\n")
}

/**
 * Same layout as appendSection, but content is non-null because every state formatter returns a
 * String.
 */
private fun StringBuilder.appendReduxState(title: String, content: String) {
    append("---------------------------------------------------\n")
    append("$title:\n")
    append(content)
    append("\n")
}

/**
 * Reads .value of each field at call time; trimIndent strips the shared indentation and the blank
 * first and last lines, leaving four flush-left lines.
 */
private fun formatMediaReduxState(state: MediaState): String {
    return """
        downloadProgress: ${state.downloadProgress.value}
        mediaWeightList: ${state.mediaWeightList.value}
        currentDownloadingMedia: ${state.currentDownloadingMedia.value}
        readyToDownload: ${state.readyToDownload.value}
    """.trimIndent()
}

/**
 * status is read directly, while the other six fields go through .value.
 */
private fun formatAudioPlayerReduxState(state: AudioPlayerState): String {
    return """
        audioActiveItem: ${state.audioActiveItem.value}
        actualItemVolume: ${state.actualItemVolume.value}
        volumeContentChannel: ${state.volumeContentChannel.value}
        volumeAudioChannel: ${state.volumeAudioChannel.value}
        failingAudioMediaId: ${state.failingAudioMediaId.value}
        currentTrack: ${state.currentTrack.value}
        status: ${state.status}
    """.trimIndent()
}

private fun formatContentPlaylistReduxState(state: ContentPlaylistState): String {
    return """
        contentSavingStatus: ${state.contentSavingStatus}
        scheduleContentSavingStatus: ${state.scheduleContentSavingStatus}
    """.trimIndent()
}

/**
 * Single-field states build a one-line string, so no raw string or trimIndent is needed.
 */
private fun formatStorageReduxState(state: StorageState): String {
    return "latestEvent: ${state.latestEvent}"
}

private fun formatNavigationReduxState(state: NavigationState): String {
    return """
        routeStack: ${state.routeStack}
        displayedRoute: ${state.displayedRoute}
    """.trimIndent()
}

private fun formatPermissionsReduxState(state: PermissionsState): String {
    return "permissions: ${state.permissions}"
}

private fun formatScreenReduxState(state: ScreenState): String {
    return """
        status: ${state.status}
        hardwareRotationAngle: ${state.hardwareRotationAngle}
        locked: ${state.locked}
        internetStatus: ${state.internetStatus}
        storageSpaceStatus: ${state.storageSpaceStatus}
    """.trimIndent()
}

/**
 * As in the audio player formatter, status is read directly and the four playlist and item fields
 * through .value.
 */
private fun formatPlayerReduxState(state: PlayerState): String {
    return """
        status: ${state.status}
        currentPlaylist: ${state.currentPlaylist.value}
        activeItems: ${state.activeItems.value}
        currentItem: ${state.currentItem.value}
        currentSchedulePlaylist: ${state.currentSchedulePlaylist.value}
    """.trimIndent()
}
