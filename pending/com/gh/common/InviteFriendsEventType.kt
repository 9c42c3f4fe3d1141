package com.gh.common

import er.a_2

/**
 * Fixes the type argument of a_2 to InviteFriendsEvent; no body.
 */
class InviteFriendsEventType : a_2<DefaultJsApi.InviteFriendsEvent>()
