/*
 * Has no fields, so an instance carries no data beyond its type.
 */
package com.torderia.android.xmap.event

class LoginEvent
