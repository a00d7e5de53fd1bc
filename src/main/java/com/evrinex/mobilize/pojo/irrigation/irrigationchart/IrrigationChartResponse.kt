/*
 * Mutable response holder: IrrigationData payload, ApiError and a Long status, defaulting to null
 * and 0.
 */
package com.evrinex.mobilize.pojo.irrigation.irrigationchart

import com.evrinex.mobilize.pojo.ApiError

class IrrigationChartResponse {
    var data: IrrigationData? = null
    var error: ApiError? = null
    var status: Long = 0
}
