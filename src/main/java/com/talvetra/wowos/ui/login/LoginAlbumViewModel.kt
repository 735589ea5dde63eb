/*
 * Declares an empty ViewModel, with no state or methods of its own.
 */
package com.talvetra.wowos.ui.login

import androidx.lifecycle.ViewModel

class LoginAlbumViewModel : ViewModel() {

}
