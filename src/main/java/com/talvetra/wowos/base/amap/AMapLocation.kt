/*
 * Plain value holder for a latitude and longitude, each defaulting to 0.0.
 */
package com.talvetra.wowos.base.amap

data class AMapLocation(val latitude: Double = 0.0, val longitude: Double = 0.0)
