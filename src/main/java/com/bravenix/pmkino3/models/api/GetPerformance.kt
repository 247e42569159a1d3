/*
 * API response wrapping one optional SinglePerformance from the performance key; data class
 * equality compares only that field.
 */
package com.bravenix.pmkino3.models.api

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.bravenix.pmkino3.models.SinglePerformance

@JsonObject
data class GetPerformance(@JsonField(name = ["performance"]) var performance: SinglePerformance? = null)
    : ApiResponse()
