package com.evrinex.common

import androidx.fragment.app.Fragment

/**
 * Base of the common library's screens (legal documents and their details).
 */
open class CommonFragment : Fragment()
