/*
 * Lets util code use the name PackageUtils for app.time.PackageUtils.
 */
package util

typealias PackageUtils = app.time.PackageUtils
