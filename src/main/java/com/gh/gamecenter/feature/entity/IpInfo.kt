/*
 * Holds a location as mutable, non-null country, province and city strings.
 */
package com.gh.gamecenter.feature.entity

class IpInfo(var country: String,var province: String,var city: String)
