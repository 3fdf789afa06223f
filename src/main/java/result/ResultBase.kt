package result

/**
 * Common supertype of the error values that results carry (ResultError, DataError).
 */
interface ResultBase
