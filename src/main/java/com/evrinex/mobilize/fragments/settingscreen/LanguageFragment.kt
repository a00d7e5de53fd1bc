/*
 * Shows the language picker and saves the picked language on the server. Each row of the list is a
 * SelectLanguageAdapter row that reports taps back to onLocaleSelected. That method sends the
 * locale's language code through the application's MobilizeService while a progress dialog is
 * shown. A valid response pops this screen off the back stack, and any other response shows an
 * error alert. Requests are held in compositeDisposable and cleared with the view.
 */
package com.evrinex.mobilize.fragments.settingscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import com.evrinex.mobilize.R
import com.evrinex.mobilize.components.BaseFragment
import com.evrinex.mobilize.databinding.FragmentSettingsLanguageBinding
import com.evrinex.mobilize.network.MobilizeService
import com.evrinex.mobilize.network.validData
import com.evrinex.mobilize.services.MobilizeApplication
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale

class LanguageFragment : BaseFragment(), View.OnClickListener, SelectLanguageAdapter.OnLocaleSelectListener {
  private lateinit var binding: FragmentSettingsLanguageBinding
  private lateinit var apiService: MobilizeService
  private val compositeDisposable = CompositeDisposable()

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = FragmentSettingsLanguageBinding.inflate(inflater)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // The service is fetched here, when the adapter is attached, so it is set before any row can
    // report a tap.
    apiService = (requireActivity().applicationContext as MobilizeApplication).mobilizeService
    binding.backIcon.setOnClickListener(this)
    binding.settingsLanguageList.adapter = SelectLanguageAdapter(this)
    val itemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
    val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.language_divider)
    itemDecoration.setDrawable(drawable!!)
    binding.settingsLanguageList.addItemDecoration(itemDecoration)
  }

  override fun onClick(v: View) {
    // Only the back icon registers this listener, so every click leaves the screen.
    parentFragmentManager.popBackStack()
  }

  /**
   * A null locale sends null as the language.
   */
  override fun onLocaleSelected(locale: Locale?) {
    displayProgressDialog(getString(R.string.wl_general_progress_please_wait))
    compositeDisposable.add(
      apiService.updateLanguage(locale?.language)
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe { displayProgressDialog(getString(R.string.wl_general_progress_please_wait)) }
        .doAfterTerminate { dismissProgressDialog() }
        .subscribe(
          { response ->
            if (response.validData()) {
              // The fragment may have been detached while the request ran, and
              // parentFragmentManager throws when no manager is associated.
              if (isAdded) {
                parentFragmentManager.popBackStack()
              }
            } else if (isAdded) {
              errorResponseAlert(response.error?.errorMessage)
            }
          },
          { e -> errorResponseAlert(e) }
        )
    )
  }

  /**
   * clear() rather than dispose() disposes the running request but keeps the composite usable, so
   * a view created again can still add requests.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    compositeDisposable.clear()
  }
}
