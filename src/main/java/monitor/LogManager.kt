/*
 * Lets monitor code use the name LogManager for logging.LogManager, which is the same class.
 */
package monitor

typealias LogManager = logging.LogManager
