package co.belsano.lighthouse.shared.firebase

/**
 * An analytics event: its name and its parameters as name-value pairs.
 */
data class Event(val name: String, val params: List<Pair<String, String>>)
