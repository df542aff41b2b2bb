/*
 * Fetches the account's vehicles that match a set of property/value filters, as one MovilesEntity.
 * setFilters copies the map, so later changes to the caller's map have no effect. At execute time,
 * buildUseCaseObservable turns the copy into an encoded ExtJS filter on the vehicle search path
 * and maps the reply through Gson.
 */
package com.renvatro.android.smartpanicsNG.features.common.usecase

import com.renvatro.android.smartpanicsNG.features.tvehicles.model.MovilesEntity
import com.renvatro.android.smartpanicsNG.utils.AppParams
import com.renvatro.android.smartpanicsNG.utils.Util
import io.reactivex.Observable
import io.reactivex.Scheduler

/**
 * Vehicles of the account that match the filters (e.g. tip_nTipo = 3 for pets).
 *
 * GET {server}/Rest/search/vehicle?filter=[{"property":k,"value":v},...]&_dc=ms (user token) →
 * {"success":true,"total":n,"rows":[vehicle...]} read as MovilesEntity.
 */
class GroupUseCase(subscribeOnScheduler: Scheduler, observeOnScheduler: Scheduler) :
    RxUseCase<MovilesEntity?>(subscribeOnScheduler, observeOnScheduler) {

    private var filters: Map<String, String> = HashMap()

    fun setFilters(filters: Map<String, String>) {
        this.filters = HashMap(filters)
    }

    override fun buildUseCaseObservable(): Observable<MovilesEntity?> {
        val path = AppParams.REST_MOVILES + "?filter=" + encodedFilter(filters) + Util.getTimeStampParam(false)
        // Gson returns null for an empty body; that null becomes an error for the observer.
        return userService().get(path).map<MovilesEntity?> { response ->
            GSON.fromJson(response, MovilesEntity::class.java)
                ?: throw IllegalStateException("Empty vehicle list")
        }
    }
}
