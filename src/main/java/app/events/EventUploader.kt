/*
 * Alias under which this package names EventSender as EventUploader.
 */
package app.events

typealias EventUploader = EventSender
