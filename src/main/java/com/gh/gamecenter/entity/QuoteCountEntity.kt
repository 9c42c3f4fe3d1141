/*
 * Keeps six mutable counters, one for each quoted content kind, each starting at zero.
 */
package com.gh.gamecenter.entity

class QuoteCountEntity(
    var textCount: Int = 0,
    var imageCount: Int = 0,
    var articleCount: Int = 0,
    var answerCount: Int = 0,
    var videoCount: Int = 0,
    var gameCount: Int = 0,
)
