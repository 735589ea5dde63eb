package com.talvetra.wowos.act

/**
 * Source tag for this screen. It is a top-level val, so no fragment instance is needed to read it.
 */
val FROM_ACT = "act"
