/*
 * Carries one mutable flag per instance, which starts as true.
 */
package app.hook

/**
 * Filters an app's windows until it has tagged the first decor view.
 */
class ViewFilter {
    var enabled = true
}
