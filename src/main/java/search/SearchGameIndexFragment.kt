package search

/**
 * The game digest shown while a keyword is being typed (SearchActivity's GAME_DIGEST): the result
 * list of the automatic search, kept under its own tag beside the result page of a confirmed search.
 */
class SearchGameIndexFragment : SearchResultFragment()
