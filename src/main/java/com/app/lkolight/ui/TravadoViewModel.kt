/*
 * Holds no state and defines no behavior.
 */
package com.app.lkolight.ui

import androidx.lifecycle.ViewModel

class TravadoViewModel : ViewModel() {
}
