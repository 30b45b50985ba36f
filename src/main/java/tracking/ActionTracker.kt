/*
 * Makes monitor's ActionTracker object and TrackAction enum reachable from the tracking package.
 */
package tracking

typealias ActionTracker = monitor.ActionTracker
typealias TrackAction = monitor.TrackAction
