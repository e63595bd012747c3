/*
 * Chooses the player screen by merging three Rx streams from PlayerViewModel into one flow of
 * Types, held as Compose state. Until any stream emits, the state is null and Loader shows.
 */
package co.belsano.lighthouse.player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import co.belsano.lighthouse.compose.catalog.Loader
import co.belsano.lighthouse.model.persistence.converter.TransitionType
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.rx3.asFlow
import org.koin.androidx.compose.koinViewModel

@Composable
internal fun PlayerView(model: PlayerViewModel = koinViewModel()) {
    // Each emission becomes an Item type paired with the emitted value.
    val canReplaceItem = remember {
        model
            .replaceItemOutput
            .asFlow()
            .map { Types(TemplateType.Item, it) }
    }
    // Only true values pass, so a false emission leaves the current screen as it is.
    val canShowParent = remember {
        model
            .parentTemplateIsPlayableOutput
            .asFlow()
            .filter { isPlayable -> isPlayable }
            .map { Types(TemplateType.Parent, TransitionType.None) }
    }
    val canShowMenu = remember {
        model
            .shouldShowMenu
            .asFlow()
            .filter { it }
            .map { Types(TemplateType.Menu, TransitionType.None) }
    }
    // remember keeps one merged flow across recompositions, so collectAsState does not restart
    // collection each time.
    val types = remember {
        merge(
            canReplaceItem,
            canShowParent,
            canShowMenu
        )
    }.collectAsState(initial = null).value

    types?.let {
        getContentView(it)
    } ?: Loader()
}

@Composable
private fun getContentView(types: Types) {
    // Menu and Parent both render Loader, and only Item shows ItemView.
    when(types.templateType) {
        TemplateType.Menu -> Loader()
        TemplateType.Item -> ItemView()
        TemplateType.Parent -> Loader()
    }
}
