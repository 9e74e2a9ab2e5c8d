package com.torderia.android.xmap.util
