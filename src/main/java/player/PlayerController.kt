package player

/**
 * Marks a page that drives a video player (the vertical video feed).
 */
interface PlayerController
