/*
 * Three singleton modes; GameColumnAdapter switches item count, margins, click tracking and
 * download binding on them.
 */
package app.subject.column2

sealed class ColumnMode {

    /**
     * 游戏详情页使用的模式，点击时上报游戏详情相关埋点
     */
    object GridMode : ColumnMode()

    /**
     * 展示专题内全部游戏
     */
    object ListMode : ColumnMode()

    /**
     * 默认模式，游戏数量截取为 4 个或 8 个
     */
    object DefaultMode : ColumnMode()
}
