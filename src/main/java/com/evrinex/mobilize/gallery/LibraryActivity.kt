package com.evrinex.mobilize.gallery

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.evrinex.mobilize.R
import com.evrinex.mobilize.components.BaseFragmentActivity

class LibraryActivity : BaseFragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.library_activity)

        // Replaces rather than adds the fragment in library_layout on first creation only;
        // after recreation the fragment restored from saved state is kept.
        if (savedInstanceState == null) {
            replaceFragment(LibraryFragment.newInstance(1))
        }
    }

    private fun replaceFragment(fragment: Fragment) {
        val fragmentManager: FragmentManager = supportFragmentManager
        val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.library_layout, fragment)
        fragmentTransaction.commit()
    }
}
