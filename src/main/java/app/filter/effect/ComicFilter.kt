/*
 * Builds a comic-style effect by rewiring a graph of sobel, blur, quantice, combine, tone and
 * stroke filters behind mainFilter. setFilterOptions picks one of two modes, ink or comic_town.
 * Setting the mode clears the base ready flag, so the next frame's computeReady calls the matching
 * apply method. activeFilter tells which graph is wired: mainFilter, inkFilter or strokeFilter.
 * Each apply method first tears down any other graph with resetFilter or a detach method, and
 * returns early if its own graph is already in place.
 */
package app.filter.effect

import android.text.TextUtils
import app.facedetect.FrameTrackingInfo
import app.filter.CXLookupFilter
import app.filter.base.BaseFilterGroup
import java.io.File

class ComicFilter : BaseFilterGroup("comic", true) {


    companion object {
    }

    /**
     * Any other mode leaves the wiring as it is. True is returned in every case, so prepare does
     * this work once per setMode call.
     */
    override fun computeReady(): Boolean {
        if (TextUtils.equals("ink", getMode())) {
            applyInkChain()
        } else if (TextUtils.equals("comic_town", getMode())) {
           applyComicTownChain()
        }

        return true
    }

    /**
     * mainFilter feeds both the sobel→blur→quantice branch and combineFilter. Each combine stage
     * takes the previous stage at slot 0 and the quanticeFilter output at slot 1. Finally combine4
     * feeds inkFilter, which outputs to the group.
     */
    fun applyInkChain() {
        if (activeFilter == mainFilter) {
            resetFilter()
        } else if (activeFilter == strokeFilter) {
            detachComicTownChain()
        } else if (activeFilter == inkFilter) {
            return
        }
        mainFilter.addTarget(sobelFilter)

        sobelFilter.addTarget(blurFilter)

        blurFilter.addTarget(quanticeFilter)
        //combine
        mainFilter.addTarget(combineFilter)
        quanticeFilter.addTarget(combineFilter)
        // Slot indices fix which source fills which input: slot 0 gets the mainFilter frame, slot
        // 1 the quanticeFilter output.
        combineFilter.registerFilterLocation(mainFilter, 0)
        combineFilter.registerFilterLocation(quanticeFilter, 1)
        //combine2
        combineFilter.addTarget(combine2Filter)
        quanticeFilter.addTarget(combine2Filter)
        combine2Filter.registerFilterLocation(combineFilter, 0)
        combine2Filter.registerFilterLocation(quanticeFilter, 1)


        //combine4
        combine2Filter.addTarget(combine4Filter)
        quanticeFilter.addTarget(combine4Filter)
        combine4Filter.registerFilterLocation(combine2Filter, 0)
        combine4Filter.registerFilterLocation(quanticeFilter, 1)


        combine4Filter.addTarget(inkFilter)

        inkFilter.addTarget(this)

        // Roles must match the wiring: mainFilter is where frames enter, inkFilter where they
        // leave, and the rest are inner filters. detachInkChain reverses these roles.
        registerInitialFilter(mainFilter)
        registerFilter(sobelFilter)
        registerFilter(blurFilter)
        registerFilter(quanticeFilter)
        registerFilter(combineFilter)
        registerFilter(combine2Filter)
        registerFilter(combine4Filter)
        registerTerminalFilter(inkFilter)
        activeFilter = inkFilter
    }

    /**
     * Reuses the ink graph's first two combine stages. combine2 also feeds toneFilter, which
     * starts a second sobel→blur→quantice branch merged by combine3. strokeFilter takes combine4
     * at slot 0 and combine3 at slot 1, and lookupFilter is the last stage.
     */
    fun applyComicTownChain() {
        if (activeFilter == mainFilter) {
            resetFilter()
        } else if (activeFilter == strokeFilter) {
            return
        } else if (activeFilter == inkFilter) {
            detachInkChain()
        }
        mainFilter.addTarget(sobelFilter)
        sobelFilter.addTarget(blurFilter)
        blurFilter.addTarget(quanticeFilter)
        //combine
        mainFilter.addTarget(combineFilter)
        quanticeFilter.addTarget(combineFilter)
        combineFilter.registerFilterLocation(mainFilter, 0)
        combineFilter.registerFilterLocation(quanticeFilter, 1)
        //combine2
        combineFilter.addTarget(combine2Filter)
        quanticeFilter.addTarget(combine2Filter)
        combine2Filter.registerFilterLocation(combineFilter, 0)
        combine2Filter.registerFilterLocation(quanticeFilter, 1)


        combine2Filter.addTarget(toneFilter)

        toneFilter.addTarget(sobel2Filter)

        sobel2Filter.addTarget(blur2Filter)
        blur2Filter.addTarget(quantice2Filter)


        toneFilter.addTarget(combine3Filter)
        quantice2Filter.addTarget(combine3Filter)

        combine3Filter.registerFilterLocation(toneFilter, 0)
        combine3Filter.registerFilterLocation(quantice2Filter, 1)

        //combine4
        combine2Filter.addTarget(combine4Filter)
        quanticeFilter.addTarget(combine4Filter)
        combine4Filter.registerFilterLocation(combine2Filter, 0)
        combine4Filter.registerFilterLocation(quanticeFilter, 1)

        //stroke
        combine4Filter.addTarget(strokeFilter)
        combine3Filter.addTarget(strokeFilter)
        strokeFilter.registerFilterLocation(combine4Filter, 0)
        strokeFilter.registerFilterLocation(combine3Filter, 1)

        strokeFilter.addTarget(lookupFilter)
        lookupFilter.addTarget(this)

        registerInitialFilter(mainFilter)
        registerFilter(sobelFilter)
        registerFilter(blurFilter)
        registerFilter(quanticeFilter)
        registerFilter(combineFilter)
        registerFilter(combine2Filter)
        registerFilter(toneFilter)
        registerFilter(sobel2Filter)
        registerFilter(blur2Filter)
        registerFilter(quantice2Filter)
        registerFilter(combine3Filter)
        registerFilter(combine4Filter)
        registerFilter(strokeFilter)
        registerTerminalFilter(lookupFilter)
        // Set to strokeFilter rather than the terminal lookupFilter. Both apply methods check for
        // strokeFilter to recognize this graph.
        activeFilter = strokeFilter
    }

    /**
     * Lazy, so each stage is created on first use and the same instance is reused across
     * rewirings. The second branch uses separate sobel2, blur2 and quantice2 instances.
     */
    val sobelFilter by lazy { ComicSobelFilter() }
    val sobel2Filter by lazy { ComicSobelFilter() }
    val blurFilter by lazy { ComicBlurFilter() }
    val blur2Filter by lazy { ComicBlurFilter() }
    val quanticeFilter by lazy { ComicQuanticeFilter() }
    val quantice2Filter by lazy { ComicQuanticeFilter() }
    val combineFilter by lazy { ComicCombineFilter() }
    val combine2Filter by lazy { ComicCombine2Filter() }
    val combine3Filter by lazy { ComicCombine3Filter() }
    val combine4Filter by lazy { ComicCombine4Filter() }
    val toneFilter by lazy {  ComicToneFilter()}
    val strokeFilter by lazy { ComicStrokeFilter() }
    val inkFilter by lazy { ComicInkFilter() }
    val lookupFilter by lazy { CXLookupFilter() }

    override fun newTextureReady(texIdx: Int, source: t.a.a.i.a?, newData: Boolean) {

        super.newTextureReady(texIdx, source, newData)
    }

    override fun setMMCVInfo(mmcvInfo: FrameTrackingInfo?) {
    }

    /**
     * The lookup is enabled at full intensity only if lookup.png exists under options.c(). In that
     * case options.p() equal to 0 selects comic_town and any other value selects ink. With null
     * options or no file, the intensity is set to 0 and the mode is left unchanged.
     */
    override fun setFilterOptions(options: t.a.a.k.a?) {
        super.setFilterOptions(options)
        if (options != null) {
            val lookupPath = options?.c() + File.separator + "lookup.png"
            if (File(lookupPath).exists()) {
                lookupFilter.setLookupPath(lookupPath)
                lookupFilter.setIntensity(1.0f)
                setMode(if (options.p() == 0) "comic_town" else "ink")
            } else {
                lookupFilter.setIntensity(0.0f)
            }
        } else {
            lookupFilter.setIntensity(0.0f)
        }
    }


    /**
     * Removes every edge applyInkChain added. It then moves mainFilter and inkFilter from their
     * entry and exit roles to ordinary registered filters, the same end state resetFilter leaves
     * for mainFilter.
     */
    fun detachInkChain() {
        mainFilter.removeTarget(sobelFilter)
        sobelFilter.removeTarget(blurFilter)
        blurFilter.removeTarget(quanticeFilter)
        mainFilter.removeTarget(combineFilter)
        quanticeFilter.removeTarget(combineFilter)
        combineFilter.removeTarget(combine2Filter)
        quanticeFilter.removeTarget(combine2Filter)

        combine2Filter.removeTarget(combine4Filter)
        quanticeFilter.removeTarget(combine4Filter)
        combine4Filter.removeTarget(inkFilter)
        inkFilter.removeTarget(this)
        removeInitialFilter(mainFilter)
        removeTerminalFilter(inkFilter)

        registerFilter(mainFilter)
        registerFilter(inkFilter)
    }

    /**
     * Same teardown for the comic_town graph. Here the exit role is removed from lookupFilter, not
     * strokeFilter, because lookupFilter is the registered terminal.
     */
    fun detachComicTownChain() {
        mainFilter.removeTarget(sobelFilter)
        sobelFilter.removeTarget(blurFilter)
        blurFilter.removeTarget(quanticeFilter)
        mainFilter.removeTarget(combineFilter)
        quanticeFilter.removeTarget(combineFilter)
        combineFilter.removeTarget(combine2Filter)
        quanticeFilter.removeTarget(combine2Filter)
        combine2Filter.removeTarget(toneFilter)
        toneFilter.removeTarget(sobel2Filter)
        sobel2Filter.removeTarget(blur2Filter)
        blur2Filter.removeTarget(quantice2Filter)
        toneFilter.removeTarget(combine3Filter)
        quantice2Filter.removeTarget(combine3Filter)
        combine2Filter.removeTarget(combine4Filter)
        quanticeFilter.removeTarget(combine4Filter)
        combine4Filter.removeTarget(strokeFilter)
        combine3Filter.removeTarget(strokeFilter)
        strokeFilter.removeTarget(lookupFilter)
        lookupFilter.removeTarget(this)

        removeInitialFilter(mainFilter)
        removeTerminalFilter(lookupFilter)
        registerFilter(mainFilter)
        registerFilter(lookupFilter)
    }


}
