/*
 * Declares an empty ViewModel for the profile screen, holding no state.
 */
package com.app.lkolight.ui.profile

import androidx.lifecycle.ViewModel

class ProfileViewModel : ViewModel() {


}
