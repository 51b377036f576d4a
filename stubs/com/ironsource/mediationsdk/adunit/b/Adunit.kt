// Stand-in for two obfuscated inner classes of the IronSource ad SDK that app.util.StringUtils
// names: b_2 is a key, and d_2.a pairs the two values given to it.
package com.ironsource.mediationsdk.adunit.b

class b_2

class d_2 {
    fun a(key: Int, value: Int): Any = Pair(key, value)
}
