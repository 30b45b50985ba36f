/*
 * Alias under which this package names database.AnalyticsEvent as AnalyticsEvent.
 */
package app.model

typealias AnalyticsEvent = database.AnalyticsEvent
