/*
 * Builds one of two four-filter chains inside the group, chosen by style name. A start filter
 * (MaskMappingFilter for circle, RgbShiftFilter for both vertical styles) feeds DispersionFilter,
 * then LookupFilter, then OverlayFilter, which targets the group itself. setFilterOptions turns
 * the options' p() value into a style name. applyOptions takes the asset directory from c(),
 * points the filters at files under it and rewires the chain. Rewiring checks currentFilter to
 * take down whichever chain is active before linking the new one, and both chains share the middle
 * filters.
 */
package app.filter.blend

import android.text.TextUtils
import app.facedetect.FrameTrackingInfo
import app.filter.LookupFilter
import app.filter.base.BaseFilterGroup
import t.a.a.k.a
import java.io.File

class GhostingFilterGroup() : BaseFilterGroup("ghosting", true) {
    /**
     * Each filter is created lazily on first access and then reused each time a chain is rebuilt.
     */
    private val ghostingCircleFilter by lazy { MaskMappingFilter() }
    private val dispersionFilter by lazy { DispersionFilter() }
    private val lookupFilter by lazy { LookupFilter() }
    private val ghostingBlendFilter by lazy { OverlayFilter() }
    private val ghostingVerticalFilter by lazy { RgbShiftFilter() }

    /**
     * These names are compared against filterName in applyOptions and passed to setStyle in
     * setFilterOptions, so the text must match in both places.
     */
    private var circleStyle = "circle"
    private var verticleStyle = "verticle"
    private var verticle2Style = "verticle2"

    /**
     * This group ignores the frame tracking info.
     */
    override fun setMMCVInfo(info: FrameTrackingInfo) {
    }

    override fun applyOptions(): Boolean {
        // With no options, or an empty c() value, nothing is configured and false is returned.
        if (mOptions != null && !TextUtils.isEmpty(mOptions.c())) {
            val filterLocalPath = mOptions.c()
            if (TextUtils.equals(filterName, circleStyle)) {
                ghostingCircleFilter.setBasePath(filterLocalPath + File.separator + "circle")
                lookupFilter.setLookupPath(filterLocalPath + File.separator + "circle" + File.separator + "lookup.png")
                lookupFilter.setIntensity(1.0f)
                ghostingBlendFilter.setAlphas(0.6f, 0.4f, 0.0f)
                ghostingBlendFilter.setBasePath(filterLocalPath + File.separator + "circle")
                setupCircleChain()
            } else if (TextUtils.equals(filterName, verticleStyle)) {
                ghostingVerticalFilter.setMaskPath(filterLocalPath + File.separator + "verticle")
                lookupFilter.setLookupPath(filterLocalPath + File.separator + "verticle" + File.separator + "lookup1.png")
                lookupFilter.setIntensity(1.0f)
                ghostingBlendFilter.setAlphas(0.4f, 0.8f, 0.0f)
                ghostingBlendFilter.setBasePath(filterLocalPath + File.separator + "verticle")
                setupVerticleChain()
            } else if (TextUtils.equals(filterName, verticle2Style)) {
                ghostingVerticalFilter.setMaskPath(filterLocalPath + File.separator + "verticle")
                lookupFilter.setLookupPath(filterLocalPath + File.separator + "verticle" + File.separator + "lookup2.png")
                lookupFilter.setIntensity(1.0f)
                ghostingBlendFilter.setAlphas(0.4f, 0.8f, 0.0f)
                ghostingBlendFilter.setBasePath(filterLocalPath + File.separator + "verticle")
                setupVerticleChain()
            }
            // true is returned whenever a path is present, even if filterName matches none of the
            // three styles and nothing changed.
            return true
        }
        return false
    }

    // Wires circle -> dispersion -> lookup -> blend, first undoing whatever chain is active.
    private fun setupCircleChain() {

        // Starting from the default filter, resetFilters clears the group first. If the circle
        // chain is already active the method returns early, so no target is added twice.
        if (currentFilter == defaultFilter) {
            resetFilters()
        } else if (currentFilter == ghostingVerticalFilter) {
            removeVerticleChain()
        } else if (currentFilter == ghostingCircleFilter) {
            return
        }

        // The links are made before registration, and the last one ends at this group so that the
        // blend output leaves the group.
        ghostingCircleFilter.addTarget(dispersionFilter)
        dispersionFilter.addTarget(lookupFilter)
        lookupFilter.addTarget(ghostingBlendFilter)
        ghostingBlendFilter.addTarget(this)

        // Only the first filter is registered as initial and only the blend as terminal; the
        // middle two are ordinary members.
        registerInitialFilter(ghostingCircleFilter)
        registerFilter(dispersionFilter)
        registerFilter(lookupFilter)
        registerTerminalFilter(ghostingBlendFilter)
        setInitialFilter(ghostingCircleFilter)
    }

    // Wires vertical -> dispersion -> lookup -> blend, first undoing whatever chain is active.
    private fun setupVerticleChain() {

        if (currentFilter == defaultFilter) {
            resetFilters()
        } else if (currentFilter == ghostingCircleFilter) {
            removeCircleChain()
        } else if (currentFilter == ghostingVerticalFilter) {
            // Returning here keeps the existing vertical chain, which serves verticle and
            // verticle2 alike since both wire the same filters.
            return
        }

        ghostingVerticalFilter.addTarget(dispersionFilter)
        dispersionFilter.addTarget(lookupFilter)
        lookupFilter.addTarget(ghostingBlendFilter)
        ghostingBlendFilter.addTarget(this)

        registerInitialFilter(ghostingVerticalFilter)
        registerFilter(dispersionFilter)
        registerFilter(lookupFilter)
        registerTerminalFilter(ghostingBlendFilter)
        setInitialFilter(ghostingVerticalFilter)
    }

    /**
     * Removes each link that setupCircleChain added, one edge at a time.
     */
    private fun removeCircleChain() {
        ghostingCircleFilter.removeTarget(dispersionFilter)
        dispersionFilter.removeTarget(lookupFilter)
        lookupFilter.removeTarget(ghostingBlendFilter)
        ghostingBlendFilter.removeTarget(this)

        // After losing their initial and terminal roles, the circle and blend filters are
        // registered again as plain filters. Dispersion and lookup keep their earlier
        // registration.
        removeInitialFilter(ghostingCircleFilter)
        removeTerminalFilter(ghostingBlendFilter)

        registerFilter(ghostingCircleFilter)
        registerFilter(ghostingBlendFilter)
    }

    private fun removeVerticleChain() {
        ghostingVerticalFilter.removeTarget(dispersionFilter)
        dispersionFilter.removeTarget(lookupFilter)
        lookupFilter.removeTarget(ghostingBlendFilter)
        ghostingBlendFilter.removeTarget(this)

        removeInitialFilter(ghostingVerticalFilter)
        removeTerminalFilter(ghostingBlendFilter)

        // Same as the circle teardown, with the RgbShiftFilter taking the circle filter's place.
        registerFilter(ghostingVerticalFilter)
        registerFilter(ghostingBlendFilter)
    }

    /**
     * The superclass call comes first; the empty-path check then reads mOptions, not the options
     * argument.
     */
    override fun setFilterOptions(options: a?) {
        super.setFilterOptions(options)
        if (options == null || TextUtils.isEmpty(mOptions.c())) {
            return
        }

        // The option value selects the style: 0 circle, 1 verticle, 2 verticle2.
        if (options.p() == 0) {
            setStyle(circleStyle)
        } else if (options.p() == 1) {
            setStyle(verticleStyle)
        } else if (options.p() == 2) {
            // Any other p() value leaves the current style as it was.
            setStyle(verticle2Style)
        }

    }

}
