// Stand-in for the Mapbox Search SDK's com.mapbox.search.common.IsoLanguageCode.
package com.mapbox.search.common

enum class IsoLanguageCode { CHINESE_SIMPLIFIED }
