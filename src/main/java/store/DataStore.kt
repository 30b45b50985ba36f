/*
 * Gives database.AnalyticsEvent the name DataStore in the store package.
 */
package store

typealias DataStore = database.AnalyticsEvent
