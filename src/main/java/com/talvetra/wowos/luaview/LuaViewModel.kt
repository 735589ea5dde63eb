package com.talvetra.wowos.luaview

import g.n.ViewModel

/**
 * This ViewModel declares no state or methods of its own.
 */
class LuaViewModel : ViewModel() {
}
