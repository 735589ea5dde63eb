/*
 * Sends the feed id unchanged to the shared service in one suspend call.
 */
package com.talvetra.wowos.base.data

import com.talvetra.wowos.base.api.WRetrofitClient

suspend fun reportFeed(fid : String) = WRetrofitClient.service.feedView(fid)
