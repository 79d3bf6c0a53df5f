package com.telrerix.eventsential.fragment

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telrerix.eventsential.databinding.FragmentRelatedContentListBinding

open class RelatedContentListFragment : BaseFragment() {
    private var _binding: FragmentRelatedContentListBinding? = null
    protected val binding get() = _binding!!
    protected var unselected: Drawable? = null
    protected var selected: Drawable? = null
    protected var disclosureDrawable: Drawable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentRelatedContentListBinding.inflate(inflater, container, false)
        return binding.root
    }

    protected fun openExhibitorDetails(exhibitorId: Long) {
    }
}
