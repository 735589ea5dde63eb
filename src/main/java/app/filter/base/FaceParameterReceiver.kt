/*
 * Contract for taking in a batch of face parameter values.
 */
package app.filter.base

import com.talvetra.doki.media.entity.FaceParameter

interface FaceParameterReceiver {
    fun applyFaceParameters(list: Collection<FaceParameter>)
}
