/*
 * Empty view model for the settings screen, holding no state.
 */
package com.app.lkolight.ui.settings

import androidx.lifecycle.ViewModel

class SettingsViewModel : ViewModel() {

}
