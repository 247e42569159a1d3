package com.bravenix.pmkino3.models

data class AppInfo(
    val appVersioonFull : String,
    val pmkinoClientVersion : String,
    val debug : Boolean,
    val accountType: String
)
