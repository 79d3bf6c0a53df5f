/*
 * Shows a message saying the user cannot open a named screen, with optional instructions below it.
 * onCreate reads the "Title" and "Subtitle" arguments, and onCreateView applies them to the view
 * binding. The binding is valid only between onCreateView and onDestroyView.
 */
package com.telrerix.eventsential.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telrerix.eventsential.R
import com.telrerix.eventsential.databinding.FragmentAccessDeniedBinding
import com.telrerix.eventsential.util.Extensions

/**
 * This Fragment displays a message to the user indicating that they are not permitted to access
 * the requested resource.
 */
class AccessDeniedFragment : BaseFragment() {
    private var _binding: FragmentAccessDeniedBinding? = null
    /**
     * This throws if it is used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    private var screenName: String? = null
    private var instructions: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)

        arguments?.let {
            screenName = it.getString("Title")
            instructions = it.getString("Subtitle")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAccessDeniedBinding.inflate(inflater, container, false)

        // A missing or blank title falls back to the default string. The fallback is stored back
        // into the field, so a recreated view reuses it.
        if(screenName.isNullOrBlank())
            screenName = getString(R.string.AccessDeniedDefaultScreenName)
        // Every "[ScreenName]" placeholder in the message is replaced. For example, a title of
        // "Schedule" is inserted wherever the placeholder appears.
        binding.largeText.text = getString(R.string.AccessDeniedMessage).replace("[ScreenName]", "$screenName")
        if(instructions.isNullOrBlank())
            // The whole scroll view is hidden, not just the text, when there are no instructions.
            Extensions.hide(binding.smallTextScrollView)
        else {
            binding.smallText.text = instructions
            Extensions.show(binding.smallTextScrollView)
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is cleared so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }
}
