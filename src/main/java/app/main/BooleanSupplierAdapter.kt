package app.main

import c.t.w.c_2

/**
 * Each call to a() runs the supplier again; no result is cached.
 */
internal class BooleanSupplierAdapter(private val supplier: () -> Boolean) : c_2.b_2 {

    override fun a(): Boolean = supplier.invoke()

}
