package com.talvetra.wowos.profile

/**
 * Top-level constant, so it is reachable without a ProfileLayout instance.
 */
const val PAGE_LIMIT = 10
