/*
 * Shows the review tab: it only inflates its layout through view binding and keeps no state.
 */
package com.ralsadex.pakistan.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ralsadex.pakistan.databinding.FragmentReviewBinding

/**
 * The product's review tab: shows fragment_review.
 */
class ReviewFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // False leaves attaching the root to the fragment manager.
        return FragmentReviewBinding.inflate(inflater, container, false).root
    }
}
