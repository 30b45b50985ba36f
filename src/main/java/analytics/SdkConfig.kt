/*
 * Alias under which this package names app.core.AnalyticsConfig as SdkConfig.
 */
package analytics

typealias SdkConfig = app.core.AnalyticsConfig
