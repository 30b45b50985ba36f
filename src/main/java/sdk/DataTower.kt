/*
 * Lets sdk code use the name DataTower for app.core.AnalyticsConfig, which is the same type.
 */
package sdk

typealias DataTower = app.core.AnalyticsConfig
