package video

import analytics.getLayoutInflater
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.paging.ListAdapter
import app.util2.CountFormatter
import app.util2.SpanBuilder
import com.gh.gamecenter.res.R
import com.gh.gamecenter.common.view.CustomMarkerView
import com.gh.gamecenter.databinding.ItemVideoDataChartBinding
import com.gh.gamecenter.databinding.ItemVideoDataOverviewBinding
import com.gh.gamecenter.entity.VideoDataItem
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.fenrovio.assistant.HaloApp
import dm.c_2
import dm.i_2
import em.n_2
import em.o_2
import hm.l_2
import kotlin.math.ceil

class VideoDataAdapter(context: Context) : ListAdapter<VideoDataItem>(context) {
    companion object {
        const val TYPE_OVERVIEW = 0
        const val TYPE_FOLLOWER_CHART = 1
        const val TYPE_PLAY_CHART = 2
    }

    class OverviewViewHolder(var binding: ItemVideoDataOverviewBinding) : RecyclerView.ViewHolder(binding.root)
    class FollowerChartViewHolder(var binding: ItemVideoDataChartBinding) : RecyclerView.ViewHolder(binding.root)
    class PlayChartViewHolder(var binding: ItemVideoDataChartBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = mData.size

    override fun getItemViewType(position: Int): Int {
        val item = mData[position]
        return when {
            // Overview data comes first in priority. An item with neither overview nor fan data
            // falls through to the play chart, and binding it then requires videoPlay to be
            // non-null.
            item.videoDataOverView != null -> TYPE_OVERVIEW
            item.videoFans != null -> TYPE_FOLLOWER_CHART
            else -> TYPE_PLAY_CHART
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = mData[position]
        if (holder is OverviewViewHolder) {
            bindOverview(item, holder)
        } else if (holder is FollowerChartViewHolder) {
            holder.binding.chartTitleTv.text = "粉丝量"
            // getItemViewType chose this holder only because videoFans was non-null, so this
            // assertion holds for the item at this position.
            val map = item.videoFans!!
            val pair = splitMapToLists(map)
            setupLineChart(holder.binding.lineChart, pair.first, pair.second)
        } else if (holder is PlayChartViewHolder) {
            holder.binding.chartTitleTv.text = "日播放量"
            val map = item.videoPlay!!
            val pair = splitMapToLists(map)
            setupLineChart(holder.binding.lineChart, pair.first, pair.second)
        }
    }

    // Bindings are inflated through their static inflate(LayoutInflater, ViewGroup, boolean) method
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_OVERVIEW -> OverviewViewHolder(
                ItemVideoDataOverviewBinding::class.java
                    .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                    .invoke(null, parent.getLayoutInflater(), parent, false) as ItemVideoDataOverviewBinding
            )
            TYPE_FOLLOWER_CHART -> FollowerChartViewHolder(
                ItemVideoDataChartBinding::class.java
                    .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                    .invoke(null, parent.getLayoutInflater(), parent, false) as ItemVideoDataChartBinding
            )
            else -> PlayChartViewHolder(
                ItemVideoDataChartBinding::class.java
                    .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                    .invoke(null, parent.getLayoutInflater(), parent, false) as ItemVideoDataChartBinding
            )
        }
    }

    override fun setData(list: MutableList<VideoDataItem>?) {
        super.setData(list)
    }

    private fun bindOverview(dataItem: VideoDataItem, holder: OverviewViewHolder) {
        val item = dataItem.videoDataOverView
        if (item != null) {
            val binding = holder.binding
            // The highlight covers characters 3 until 8 of the string, which is the time portion.
            binding.updateTimeTv.text = SpanBuilder("每天 10:00 更新昨日数据").setColorResource(
                HaloApp.getInstance().application, 3, 8, R.color.text_FEDD26).build()
            // Totals go through formatCountW, but the daily increases are shown as raw integers.
            binding.fansCountTv.text = CountFormatter.formatCountWan(item.fan)
            binding.increaseFansCountTv.text = item.yesterdayFan.toString()
            binding.videoPlayCountTv.text = CountFormatter.formatCountWan(item.play)
            binding.increaseVideoPlayCountTv.text = item.yesterdayPlay.toString()
            binding.voteTv.text = CountFormatter.formatCountWan(item.vote)
            binding.increaseVoteTv.text = item.yesterdayVote.toString()
            binding.commentCountTv.text = CountFormatter.formatCountWan(item.comment)
            binding.increaseCommentCountTv.text = item.yesterdayComment.toString()
            binding.shareCountTv.text = CountFormatter.formatCountWan(item.share)
            binding.increaseShareCountTv.text = item.yesterdayShare.toString()
            binding.collectTv.text = CountFormatter.formatCountWan(item.favorite)
            binding.increaseCollectTv.text = item.yesterdayFavorite.toString()
        }
    }

    private fun setupLineChart(lineChart: LineChart, dates: ArrayList<String>, values: ArrayList<Int>) {
        lineChart.q()
        val entries = arrayListOf<Entry>()
        for ((idx, value) in values.withIndex()) {
            // X is the position in the series, not a date. The axis formatter maps it back to the
            // date string at that index.
            entries.add(Entry(idx.toFloat(), value.toFloat()))
        }
        val dataSet = o_2(entries, "")
        dataSet.x1(ContextCompat.getColor(mContext, R.color.text_2E96FF))
        dataSet.f2(2f)
        dataSet.w2(true)
        dataSet.v2(true)
        dataSet.r2(1.5f)
        dataSet.s2(4f)
        dataSet.m2(ContextCompat.getColor(mContext, R.color.text_FFB84F))
        dataSet.y2(o_2.a_2.HORIZONTAL_BEZIER)
        dataSet.Y1(false)
        dataSet.V1(20f, 10f, 0f)
        dataSet.S1(ContextCompat.getColor(mContext, R.color.text_FFEACC))
        dataSet.a2(1f)
        dataSet.N0(true)
        dataSet.e2(ContextCompat.getDrawable(mContext, R.drawable.bg_chart_fill))

        val xAxis = lineChart.xAxis
        xAxis.A0(i_2.a_2.BOTTOM)
        xAxis.l0(1f)
        xAxis.q0(dates.size)
        xAxis.h0(false)
        xAxis.h(ContextCompat.getColor(mContext, R.color.text_tertiary))
        xAxis.i(10f)
        xAxis.l(14f)
        xAxis.a0(2f)
        xAxis.Y(ContextCompat.getColor(mContext, R.color.ui_background))
        xAxis.u0(object : l_2() {
            override fun h(value: Float): String {
                // Indexing uses value modulo the label count, so an x value past the last entry
                // wraps back to the first label instead of going out of range.
                val date = dates[(value % dates.size).toInt()]
                // Labels must hold at least two '/'-separated numeric parts. "03/07" shows as
                // "3/7", and input with no '/' throws on strings[1].
                val strings = date.split("/")
                return "${strings[0].toInt()}/${strings[1].toInt()}"
            }
        })

        val yLeftAxis = lineChart.axisLeft
        val yRightAxis = lineChart.axisRight
        yRightAxis.g(false)
        yLeftAxis.g0(false)
        yLeftAxis.h0(true)
        yLeftAxis.n0(ContextCompat.getColor(mContext, R.color.ui_background))
        yLeftAxis.p0(1f)
        // An empty series gives 0 here, which the zero checks below handle.
        val max = (values.maxOrNull() ?: 0)
        val expectedMax = scaleToLeadingDigit(max)
        // The granularity is the rounded maximum, with 1 when that is 0. For a peak of 4,732 this
        // gives a step of 4000, so with the axis top at twice that value three labels land on 0,
        // 4000 and 8000.
        yLeftAxis.l0((if (expectedMax == 0) 1 else expectedMax).toFloat())
        yLeftAxis.r0(3, true)
        // A small negative minimum keeps the zero line and zero-valued points from being clipped
        // at the bottom edge.
        yLeftAxis.e0(-0.01f)
        // The top is twice the rounded maximum, so the real peak always fits: 4,732 rounds to 4000
        // and the top is 8000. When the maximum is 0 the top is 2, so the axis does not collapse.
        yLeftAxis.c0((if (expectedMax == 0) 2f else expectedMax * 2f))
        yLeftAxis.h(ContextCompat.getColor(mContext, R.color.text_tertiary))
        yLeftAxis.i(11f)
        yLeftAxis.k(8f)
        yLeftAxis.u0(object : l_2() {
            override fun h(value: Float): String {
                return ceil(value).toInt().toString()
            }
        })

        val lineData = n_2(dataSet)
        lineData.J(false)
        val legend = lineChart.legend
        legend.g(false)

        val description = c_2()
        description.g(false)
        lineChart.description = description

        val marker = CustomMarkerView(mContext)
        marker.chartView = lineChart
        lineChart.marker = marker
        lineChart.setDrawBorders(false)    // 绘制表格的边框
        lineChart.setScaleEnabled(false)
        lineChart.setNoDataText("暂无数据")
        lineChart.extraBottomOffset = 1f
        lineChart.data = lineData
        lineChart.j(500, 500)  //动画
    }

    /**
     * Keeps the first digit and zeroes the rest, rounding down to one significant digit, so 4,732
     * becomes 4000 and 7 stays 7. For 0 it returns 0. A negative input would keep only the '-' and
     * throw on toInt.
     */
    private fun scaleToLeadingDigit(num: Int): Int {
        var index = 0
        val builder = StringBuffer()
        for (i in num.toString().toCharArray()) {
            if (index == 0) {
                builder.append(i)
            } else {
                builder.append("0")
            }
            index++
        }
        return builder.toString().toInt()
    }

    /**
     * Keys and values are split in the map's insertion order, so the dates and values stay aligned
     * index by index.
     */
    private fun splitMapToLists(map: LinkedHashMap<String, Int>): Pair<ArrayList<String>, ArrayList<Int>> {
        val first = arrayListOf<String>()
        val second = arrayListOf<Int>()
        map.forEach {
            first.add(it.key)
            second.add(it.value)
        }
        return first to second
    }
}
