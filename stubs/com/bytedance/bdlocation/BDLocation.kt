// Stand-in for the location SDK: a fix of the device's location, with its place names.
package com.bytedance.bdlocation

class BDLocation {
    var longitude = 0.0
    var latitude = 0.0
    var country: String? = null
    var countryCode: String? = null
    var administrativeArea: String? = null
    var city: String? = null
    var district: String? = null
    @get:JvmName("getIsDisputed")
    var isDisputed = false
    var countryAsciName: String? = null
    var subdivisionAsciName: String? = null
    var cityAsciName: String? = null
    var districtAsciName: String? = null
    var countryId = 0L
    var subdivisionId = 0L
    var cityId = 0L
    var districtId = 0L
}
