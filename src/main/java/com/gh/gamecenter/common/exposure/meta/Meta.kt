package com.gh.gamecenter.common.exposure.meta

/**
 * The device and app facts sent with events and reports (built by app.device.DeviceInfo).
 */
data class Meta(
    val mac: String? = null,
    val dia: String? = null,
    val model: String? = null,
    val manufacturer: String? = null,
    val os: String? = null,
    val android_sdk: String? = null,
    val android_version: String? = null,
    val network: String? = null,
    val rom: String? = null,
    val gid: String? = null,
    val oaid: String? = null,
    val channel: String? = null,
    val appVersion: String? = null,
    val userId: String? = null
)
