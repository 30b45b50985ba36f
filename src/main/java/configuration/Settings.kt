/*
 * Alias so app.core.AnalyticsConfig can be named configuration.Settings.
 */
package configuration

typealias Settings = app.core.AnalyticsConfig
