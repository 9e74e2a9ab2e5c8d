// Stand-in for the Mapbox Search SDK's com.mapbox.search.ResponseInfo: handed with every answer;
// the callers read nothing of it.
package com.mapbox.search

class ResponseInfo internal constructor()
