/*
 * Holds one LiveData string that starts as a fixed placeholder text and can be changed only
 * through the private MutableLiveData.
 */
package com.app.lkolight.ui.notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class NotificationsViewModel : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "This is notifications Fragment"
    }
    val text: LiveData<String> = _text
}
