/*
 * Lists three fixed languages, each shown by its name in that same language. The saved "lang"
 * preference (default "en") is read once when the adapter is built. The row whose language code
 * matches that preference shows the selected icon. A tap on a row hands that row's locale to the
 * listener.
 */
package com.evrinex.mobilize.fragments.settingscreen

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evrinex.mobilize.R
import com.evrinex.mobilize.databinding.SelectLanguageItemBinding
import com.evrinex.mobilize.services.MobilizeApplication
import com.evrinex.mobilize.util.AppPreferences
import com.evrinex.setVisible
import java.util.Locale

class SelectLanguageAdapter(private val selectListener: OnLocaleSelectListener) : RecyclerView.Adapter<SelectLanguageAdapter.ViewHolder>() {
  /**
   * Locale.ENGLISH.language is "en", so with no saved preference the English row is marked.
   */
  private val locales = arrayOf(Locale.ENGLISH, Locale("pt"), Locale("es"))
  /**
   * This is read only once, so the icon does not move after a pick until a new adapter is made.
   */
  private val currentLanguage = AppPreferences.getInstance(MobilizeApplication.getInstance()).getPreference("lang", "en")

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.select_language_item, parent, false)
    return ViewHolder(view)
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val locale = locales[position]
    // Each name is in its own language, e.g. Locale("es") shows "español".
    holder.binding.selectLanguageItemLabel.text = locale.getDisplayName(locale)
    holder.item = locale
    holder.binding.selectLanguageItemIconSelected.setVisible(currentLanguage == locale.language)
  }

  override fun getItemCount(): Int {
    return locales.size
  }

  inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
    val binding: SelectLanguageItemBinding
    /**
     * Holders are reused, so each bind overwrites this and a tap always reports the locale last
     * bound to the row.
     */
    var item: Locale? = null

    override fun onClick(v: View) {
      selectListener.onLocaleSelected(item)
    }

    /**
     * Wires the binding and the click listener once per holder, not on every bind.
     */
    init {
      binding = SelectLanguageItemBinding.bind(itemView)
      itemView.setOnClickListener(this)
    }
  }

  interface OnLocaleSelectListener {
    fun onLocaleSelected(locale: Locale?)
  }
}
