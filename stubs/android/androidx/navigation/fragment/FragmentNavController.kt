// Stand-in for androidx.navigation:navigation-fragment-ktx (not served): the Fragment.findNavController()
// extension, handing on to NavHostFragment.findNavController of the served navigation-fragment.
package androidx.navigation.fragment

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

fun Fragment.findNavController(): NavController = NavHostFragment.findNavController(this)
