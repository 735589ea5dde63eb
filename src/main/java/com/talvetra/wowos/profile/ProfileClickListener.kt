package com.talvetra.wowos.profile

// Profile click callback; clicks need no handling here
val profileClickListener: (String) -> Unit = {
}
