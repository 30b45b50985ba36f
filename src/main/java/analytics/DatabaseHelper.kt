/*
 * Alias under which this package names database.AnalyticsEvent as DatabaseHelper.
 */
package analytics

typealias DatabaseHelper = database.AnalyticsEvent
