/*
 * Declares an empty ViewModel for the luaview screen, with no state or methods.
 */
package com.talvetra.wowos.luaview

import androidx.lifecycle.ViewModel

class LuaViewModel : ViewModel() {
}
