/*
 * Marker interface that declares no members for implementers.
 */
package app.filter.base

interface FilterHook {
}
