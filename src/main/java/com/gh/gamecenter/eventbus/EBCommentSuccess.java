/*
 * An empty event: it has no fields, so receivers can react only to its class.
 */
package com.gh.gamecenter.eventbus;

public class EBCommentSuccess {
}
