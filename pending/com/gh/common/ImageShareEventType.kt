package com.gh.common

import er.a_2

class ImageShareEventType: a_2<DefaultJsApi.ImageShareEvent>()
