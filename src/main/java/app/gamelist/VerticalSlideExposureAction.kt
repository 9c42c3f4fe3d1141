package app.gamelist

import com.gh.gamecenter.entity.SubjectEntity

/**
 * 垂直滑动条目曝光 trackAction。
 * 读取专题名称后，把位置交给曝光回调。
 */
class VerticalSlideExposureAction(
    private val verticalSlide: SubjectEntity,
    private val exposureClosure: (Int) -> Unit,
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        // 仅读取专题名称，结果未被使用
        verticalSlide.name
        // The position is forwarded unchanged; reading name above has no effect.
        exposureClosure(position)
    }
}
