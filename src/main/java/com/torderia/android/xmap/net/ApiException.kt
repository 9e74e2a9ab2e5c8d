/*
 * Carries a String code and nullable errorMsg; Exception's own message stays null.
 */
package com.torderia.android.xmap.net

class ApiException(var code:String,var errorMsg:String?): Exception()   {
}
