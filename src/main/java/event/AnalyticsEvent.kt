/*
 * Makes database.AnalyticsEvent available as event.AnalyticsEvent; both names refer to the same
 * type.
 */
package event

typealias AnalyticsEvent = database.AnalyticsEvent
