// Stand-in for an obfuscated enum of Google's measurement SDK that app.util.StringUtils names;
// only its constants' names are read.
package com.google.android.gms.internal.measurement

enum class zzbl {
    EVENT
}
