package com.gh.common

import er.a_2

class TextShareEventType : a_2<DefaultJsApi.TextShareEvent>()
