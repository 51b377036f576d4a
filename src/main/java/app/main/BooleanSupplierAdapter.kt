package app.main

import androidx.navigation.ui.AppBarConfiguration

/**
 * Each call to onNavigateUp() runs the supplier again; no result is cached.
 */
internal class BooleanSupplierAdapter(private val supplier: () -> Boolean) : AppBarConfiguration.OnNavigateUpListener {

    override fun onNavigateUp(): Boolean = supplier.invoke()

}
