package com.gh.common

import com.google.gson.reflect.TypeToken

/**
 * Fixes the type argument of TypeToken to InviteFriendsEvent; no body.
 */
class InviteFriendsEventType : TypeToken<DefaultJsApi.InviteFriendsEvent>()
