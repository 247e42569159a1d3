package com.bravenix.pmkino3.models

/**
 * Immutable bundle of the app's version strings, debug flag and account type.
 */
data class AppInfo(
    val appVersionFull : String,
    val pmkinoClientVersion : String,
    val debug : Boolean,
    val accountType: String
)
