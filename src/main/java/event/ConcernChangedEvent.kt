package event

/**
 * A follow (关注) of a game was changed: isConcerned is the new state, isSuccess whether the
 * request went through.
 */
class ConcernChangedEvent(val gameId: String, val isConcerned: Boolean, val isSuccess: Boolean)
