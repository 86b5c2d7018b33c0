/*
 * Closed set of three singleton status codes, each carrying its integer.
 */
package tag

sealed class StatusCode(val code: Int) {
			object Code3550 : StatusCode(3550)
			object Code3549 : StatusCode(3549)
			object Code3548 : StatusCode(3548)
		}
