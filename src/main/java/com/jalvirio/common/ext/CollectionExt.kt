/*
 * Small list helpers that each return a new list rather than the receiver.
 */
package com.jalvirio.common.ext

fun <T> Collection<T>.toArrayList(): ArrayList<T> {
    return ArrayList(this)
}

/**
 * A null receiver counts as empty, so null.concat(listOf(1)) gives [1]; duplicates are kept, so
 * listOf(1).concat(listOf(1)) gives [1, 1].
 */
fun <T> List<T>?.concat(data: Collection<T>): List<T> {
    return this?.toList().orEmpty().let {
        val mutableListOf = it + data
        mutableListOf.toMutableList()
    }
}
