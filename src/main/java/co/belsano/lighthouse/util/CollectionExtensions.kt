package co.belsano.lighthouse.util

/**
 * Return the previous item of [currentItem], or the last item if [currentItem] is the first item.
 * If [currentItem] doesn't exist in the collection, it is treated as if it is the first item.
 */
internal fun <T> Collection<T>.previousItem(currentItem: T): T? {
    // An absent item has index -1, so -2 gives null and the last item is returned; an empty
    // collection gives null.
    return elementAtOrNull(this.indexOf(currentItem) - 1)
        ?: this.lastOrNull()
}

/**
 * Return the next item of [currentItem].
 * If [currentItem] is the last item or doesn't exist in the collection, return the first item.
 */
internal fun <T> Collection<T>.nextItem(currentItem: T): T? {
    return elementAtOrNull(this.indexOf(currentItem) + 1)
        ?: this.firstOrNull()
}

/**
 * An absent item gives index 0, so this returns the first item; only the last item yields null.
 */
internal fun <T> Collection<T>.nextItemOrNull(currentItem: T): T? {
    return elementAtOrNull(this.indexOf(currentItem) + 1)
}

/**
 * Return the item before [currentItem], or null if there is none.
 */
internal fun <T> Set<T>.previousTo(currentItem: T): T? {
    return elementAtOrNull(this.indexOf(currentItem) - 1)
}

internal fun <T> MutableSet<T>.addLast(item: T) {
    // An item already present is moved to the end, so it becomes the last.
    this.remove(item)
    this.add(item)
}

internal fun <T> MutableSet<T>.removeLast() {
    // "Last" follows the set's iteration order.
    this.lastOrNull()?.let { this.remove(it) }
}

internal fun <T> MutableSet<T>.replaceLast(item: T) {
    // If item is already present further down, addLast moves it to the end.
    removeLast()
    addLast(item)
}
