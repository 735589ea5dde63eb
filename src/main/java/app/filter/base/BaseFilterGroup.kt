/*
 * Base for filter groups that run frames through a chain starting at mainFilter. setupChain makes
 * mainFilter the group's initial and terminal filter. setMode clears ready, so the next
 * newTextureReady calls prepare, and the subclass's computeReady rewires the chain before the
 * frame is passed on.
 */
package app.filter.base

import app.facedetect.MmcvInfoCallback
import project.android.imageprocessing.filter.colour.NormalFilter
import t.a.a.g.b
import t.a.a.g.c

abstract class BaseFilterGroup(type: String, multi: Boolean) : c(), MmcvInfoCallback {
    val mainFilter: NormalFilter by lazy { NormalFilter() }
    var activeFilter: b?
    fun getMode(): String {
        return mode
    }

    private var mode = ""
    open fun setMode(mode: String) {
        this.mode = mode
        ready = false
    }

    private var ready = false

    init {
        activeFilter = null
        this.setupChain()
    }



    override fun newTextureReady(texIdx: Int, source: t.a.a.i.a?, newData: Boolean) {
        setWidth(source?.width ?: 0)
        setHeight(source?.height ?: 0)
        if (!ready) {
            prepare()
        }
        super.newTextureReady(texIdx, source, newData)
    }

    open fun setupChain() {
        mainFilter.addTarget(this)
        registerInitialFilter(mainFilter)
        registerTerminalFilter(mainFilter)
        activeFilter = mainFilter
    }



    fun prepare() {
        ready = computeReady()
    }

    /**
     * Undoes setupChain's wiring but keeps mainFilter registered as an inner filter, so a subclass
     * can build a longer chain from it.
     */
    fun resetFilter() {
        mainFilter.removeTarget(this)
        removeInitialFilter(mainFilter)
        removeTerminalFilter(mainFilter)
        registerFilter(mainFilter)
    }


    abstract fun computeReady(): Boolean
}
