/*
 * Lets util code use the name Logger for app.time.Logger.
 */
package util

typealias Logger = app.time.Logger
