/*
 * Mutable holder that the service fills from a device fix or an IP lookup; numeric fields stay
 * zero and text fields null when nothing sets them.
 */
package com.bytedance.ttgame.sdk.module.location.model

/**
 * A location as games read it.
 */
class Location {
    var country: String? = null
    var countryCode: String? = null
    var province: String? = null
    var city: String? = null
    var district: String? = null
    var isDisputed = false
    var latitude = 0.0
    var longitude = 0.0
    var countryAsci: String? = null
    var provinceAsci: String? = null
    var cityAsci: String? = null
    var districtAsci: String? = null
    var countryGeoNameId = 0L
    var administrativeAreaGeoNameId = 0L
    var cityGeoNameId = 0L
    var districtGeoNameId = 0L
}
