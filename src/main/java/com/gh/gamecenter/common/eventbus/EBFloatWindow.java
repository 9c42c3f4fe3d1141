package com.gh.gamecenter.common.eventbus;

/**
 * 浮动窗事件
 */
public final class EBFloatWindow {
}
