/*
 * Makes database.AnalyticsEvent available as tracking.AnalyticsEvent; both names refer to the same
 * type.
 */
package tracking

typealias AnalyticsEvent = database.AnalyticsEvent
