package com.telrerix.eventsential.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrerix.eventsential.databinding.FragmentEngagefullynextTabListBinding
import com.telrerix.eventsential.util.Extensions.showIf

/**
 * A list of the selected org's entries under a header of its own, as the screens that host it
 * hide their toolbar. Arguments: "Name" (the title; [defaultTitle] when absent) and
 * "ShowBackArrow" (a back arrow that closes the host). The list is reloaded on every resume.
 */
abstract class EngagefullyNextTabListFragment : BaseFragment() {
    private var _binding: FragmentEngagefullynextTabListBinding? = null
    protected val hasView get() = _binding != null

    abstract val defaultTitle: Int
    abstract val emptyMessage: Int
    abstract val adapter: RecyclerView.Adapter<*>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentEngagefullynextTabListBinding.inflate(inflater, container, false)
        _binding = binding
        binding.header.setBackgroundColor(brandingColor)
        // The hosts draw edge to edge, so the header keeps clear of the status bar itself.
        val padding = binding.header.paddingTop
        ViewCompat.setOnApplyWindowInsetsListener(binding.header) { v, insets ->
            v.setPadding(v.paddingLeft, padding + insets.getInsets(WindowInsetsCompat.Type.statusBars()).top,
                    v.paddingRight, v.paddingBottom)
            insets
        }
        binding.title.text = arguments?.getString("Name") ?: getString(defaultTitle)
        binding.back.showIf(arguments?.getBoolean("ShowBackArrow", false) == true)
        binding.back.setOnClickListener { activity?.finish() }
        binding.empty.setText(emptyMessage)
        binding.recyclerView.layoutManager = LinearLayoutManager(inflater.context)
        binding.recyclerView.adapter = adapter
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        loadData()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // As a tab the fragment is shown and hidden rather than resumed.
        if (!hidden && isResumed) loadData()
    }

    /** Shows the list, or the empty message when it has nothing. */
    protected fun showList(hasItems: Boolean) {
        adapter.notifyDataSetChanged()
        _binding?.empty?.showIf(!hasItems)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
