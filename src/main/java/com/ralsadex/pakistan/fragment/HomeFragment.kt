/*
 * Hosts the home tab by inflating a layout with a container and stacking child fragments in it
 * through the child fragment manager. A landing screen is added first. Its category-click callback
 * adds a category detail screen over it, and that screen's back callback removes it again, with
 * slide animations in each direction. The detail fragment is kept in fragmentDetail so the remove
 * call can find the same instance.
 */
package com.ralsadex.pakistan.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ralsadex.pakistan.R
import com.ralsadex.pakistan.models.category.Model
import com.ralsadex.pakistan.models.feature_products.FeatureProduct

class HomeFragment : Fragment() {

    /**
     * Set by addCategoryDetailFragment and read by removeCategoryDetailFragment. It is null until
     * a category is first clicked and is replaced on each later click.
     */
    var fragmentDetail:Fragment? = null

    companion object {
        /**
         * Returns the one HomeFragment created when the companion is initialised, so every caller
         * gets the same object.
         */
        @JvmStatic
        fun getInstance(): HomeFragment {
            return instance
        }

        private val instance = HomeFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layout = inflater.inflate(R.layout.fragment_home, container, false)
        // The landing screen goes into R.id.container inside the layout inflated here. The
        // transaction is committed asynchronously, so the container is attached by the time it
        // runs. A view created again finds the landing screen already there (kept or restored).
        if (childFragmentManager.findFragmentById(R.id.container) == null) {
            addLandingScreenFragment()
        }
        return layout
    }

    private fun addLandingScreenFragment(){
        childFragmentManager.beginTransaction().add(R.id.container,
                LandingScreenFragment(object :LandingScreenFragment.ItemClickListener{
                    override fun onCategoryClick(category: Model) {
                        addCategoryDetailFragment(category)
                    }

                    override fun onProductClick(product: FeatureProduct) {

                    }


                }))
            .addToBackStack(null)
            .commit()
    }

    private fun addCategoryDetailFragment(category: Model) {
        fragmentDetail = CategoryDetailFragment(category,object : CategoryDetailFragment.BackButtonClickListener {
            override fun onBackButtonClick() {
                removeCategoryDetailFragment()
            }
        })
        childFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
            .add(R.id.container, fragmentDetail!!)
            .commit()
    }

    /**
     * Reached only through the back listener built in addCategoryDetailFragment, so fragmentDetail
     * is set by then. commitAllowingStateLoss lets the removal go through even after the host's
     * state has been saved.
     */
    private fun removeCategoryDetailFragment() {
        childFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right)
            .remove(fragmentDetail!!)
            .commitAllowingStateLoss()
    }

}
