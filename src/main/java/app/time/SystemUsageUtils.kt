/*
 * Alias under which this package names DeviceUtils as SystemUsageUtils.
 */
package app.time

typealias SystemUsageUtils = DeviceUtils
