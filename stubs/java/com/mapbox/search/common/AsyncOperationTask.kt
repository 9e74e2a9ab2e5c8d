// Stand-in for the Mapbox Search SDK's com.mapbox.search.common.AsyncOperationTask: a pending
// request; cancel() keeps its answer from being delivered.
package com.mapbox.search.common

fun interface AsyncOperationTask {
    fun cancel()
}
