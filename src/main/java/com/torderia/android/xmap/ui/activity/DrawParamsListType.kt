/*
 * Captures the generic type ArrayList of DrawView.DrawParams so Gson can deserialize that list
 * type.
 */
package com.torderia.android.xmap.ui.activity

import com.torderia.android.xmap.ui.view.DrawView
import com.google.gson.reflect.TypeToken

import java.util.ArrayList

private class DrawParamsListType: TypeToken<ArrayList<DrawView.DrawParams>>()
