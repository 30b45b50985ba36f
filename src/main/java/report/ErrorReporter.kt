/*
 * Lets report code use the name ErrorReporter for logging.LogManager itself.
 */
package report

typealias ErrorReporter = logging.LogManager
