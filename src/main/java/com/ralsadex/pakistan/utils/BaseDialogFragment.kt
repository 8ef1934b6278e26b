package com.ralsadex.pakistan.utils

import androidx.fragment.app.DialogFragment

/**
 * The app's dialogs, typed by the click listener interface that each one declares (T), as
 * AppDialog declares AppDialog.OnDialogFragmentClickListener.
 */
abstract class BaseDialogFragment<T> : DialogFragment()
