/*
 * Shows a creator's video statistics as a RecyclerView list that has one overview card and
 * line-chart cards for follower and play counts. Each item's view type depends on which of its
 * fields is set. The matching holder is inflated from one of two binding classes, and binding
 * fills either the overview's formatted counters or a chart. For a chart, an ordered map of label
 * to count is split into parallel lists, and those lists drive both the plotted points and the
 * axis labels. The y-axis range comes from the largest value rounded down to its leading digit.
 */
package video

import app.analytics.getLayoutInflater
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
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import kotlin.math.ceil

/**
 * Item data is held in the base class's mEntityList, which every count, type and bind call here
 * reads.
 */
class VideoDataAdapter(context: Context) : ListAdapter<VideoDataItem>(context) {
    companion object {
        const val TYPE_OVERVIEW = 0
        const val TYPE_FOLLOWER_CHART = 1
        const val TYPE_PLAY_CHART = 2
    }

    class OverviewViewHolder(var binding: ItemVideoDataOverviewBinding) : RecyclerView.ViewHolder(binding.root)
    class FollowerChartViewHolder(var binding: ItemVideoDataChartBinding) : RecyclerView.ViewHolder(binding.root)
    class PlayChartViewHolder(var binding: ItemVideoDataChartBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = mEntityList.size

    /**
     * Checks fields in order, so an item with both an overview and follower data is shown as the
     * overview. Any item with neither falls through to the play chart and must carry videoPlay.
     */
    override fun getItemViewType(position: Int): Int {
        val item = mEntityList[position]
        return when {
            item.videoDataOverView != null -> TYPE_OVERVIEW
            item.videoFans != null -> TYPE_FOLLOWER_CHART
            else -> TYPE_PLAY_CHART
        }
    }

    /**
     * Both chart types share one binding layout. Only the title text and the source map differ
     * between them.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = mEntityList[position]
        if (holder is OverviewViewHolder) {
            bindOverview(item, holder)
        } else if (holder is FollowerChartViewHolder) {
            holder.binding.chartTitleTv.text = "粉丝量"
            // The !! relies on getItemViewType choosing this type only when videoFans is non-null.
            val map = item.videoFans!!
            val pair = splitMapToLists(map)
            setupLineChart(holder.binding.lineChart, pair.first, pair.second)
        } else if (holder is PlayChartViewHolder) {
            holder.binding.chartTitleTv.text = "日播放量"
            // No check in getItemViewType guarantees that videoPlay is set, so a play-chart item
            // without it throws here.
            val map = item.videoPlay!!
            val pair = splitMapToLists(map)
            setupLineChart(holder.binding.lineChart, pair.first, pair.second)
        }
    }

    // Bindings are inflated through their static inflate(LayoutInflater, ViewGroup, boolean) method
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each branch passes null to invoke because inflate is static, and casts the returned
        // Object to the concrete binding type.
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
            // Colors the character range from offset 3 to 8 of the fixed text, so these offsets
            // must move if the text changes.
            binding.updateTimeTv.text = SpanBuilder("每天 10:00 更新昨日数据").setColorResource(
                HaloApp.getInstance().application, 3, 8, R.color.text_FEDD26).build()
            // Totals go through formatCountWan, while the yesterday increases are shown as raw
            // integers.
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

    /**
     * Takes dates and values as parallel lists with equal length and matching order, as built by
     * splitMapToLists. Point i is plotted at x = i, and the x-axis formatter maps that index back
     * to dates[i].
     */
    private fun setupLineChart(lineChart: LineChart, dates: ArrayList<String>, values: ArrayList<Int>) {
        // Holders are recycled, so the previous item's data and rendering are cleared before new
        // data is set.
        lineChart.clear()
        val entries = arrayListOf<Entry>()
        for ((idx, value) in values.withIndex()) {
            entries.add(Entry(idx.toFloat(), value.toFloat()))
        }
        val dataSet = LineDataSet(entries, "")
        dataSet.setColor(ContextCompat.getColor(mContext, R.color.text_2E96FF))
        dataSet.setLineWidth(2f)
        dataSet.setDrawCircles(true)
        dataSet.setDrawCircleHole(true)
        dataSet.setCircleHoleRadius(1.5f)
        dataSet.setCircleRadius(4f)
        dataSet.setCircleColor(ContextCompat.getColor(mContext, R.color.text_FFB84F))
        dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER)
        dataSet.setDrawHorizontalHighlightIndicator(false)
        dataSet.enableDashedHighlightLine(20f, 10f, 0f)
        dataSet.setHighLightColor(ContextCompat.getColor(mContext, R.color.text_FFEACC))
        dataSet.setHighlightLineWidth(1f)
        dataSet.setHighlightEnabled(true)
        dataSet.setFillDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_chart_fill))

        val xAxis = lineChart.xAxis
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setGranularity(1f)
        // Asks for one label per date, so the label count grows with the number of map entries.
        xAxis.setLabelCount(dates.size)
        xAxis.setDrawGridLines(false)
        xAxis.setTextColor(ContextCompat.getColor(mContext, R.color.text_tertiary))
        xAxis.setTextSize(10f)
        xAxis.setYOffset(14f)
        xAxis.setAxisLineWidth(2f)
        xAxis.setAxisLineColor(ContextCompat.getColor(mContext, R.color.ui_background))
        xAxis.setValueFormatter(object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                // The modulo keeps the index inside dates for any x the axis asks about. Each key
                // must have at least two "/"-separated integer parts, or split/toInt throws.
                // Parsing drops leading zeros, so "07/09" is shown as "7/9".
                val date = dates[(value % dates.size).toInt()]
                val strings = date.split("/")
                return "${strings[0].toInt()}/${strings[1].toInt()}"
            }
        })

        val yLeftAxis = lineChart.axisLeft
        val yRightAxis = lineChart.axisRight
        yRightAxis.setEnabled(false)
        yLeftAxis.setDrawAxisLine(false)
        yLeftAxis.setDrawGridLines(true)
        yLeftAxis.setGridColor(ContextCompat.getColor(mContext, R.color.ui_background))
        yLeftAxis.setGridLineWidth(1f)
        // Example: max 3456 rounds to 3000, giving an axis from 0 to 6000 with a step of 3000 and
        // labels 0, 3000, 6000. Because the leading digit d satisfies max < (d+1)·10^k ≤ 2d·10^k,
        // the doubled maximum always covers the largest point.
        val max = (values.maxOrNull() ?: 0)
        val expectedMax = scaleToLeadingDigit(max)
        // An all-zero or empty series would produce a zero step, so 1 is used instead, and the
        // axis runs from 0 to 2.
        yLeftAxis.setGranularity((if (expectedMax == 0) 1 else expectedMax).toFloat())
        // The true flag forces exactly three labels, evenly spread from minimum to maximum.
        yLeftAxis.setLabelCount(3, true)
        yLeftAxis.setAxisMinimum(-0.01f)
        yLeftAxis.setAxisMaximum((if (expectedMax == 0) 2f else expectedMax * 2f))
        yLeftAxis.setTextColor(ContextCompat.getColor(mContext, R.color.text_tertiary))
        yLeftAxis.setTextSize(11f)
        yLeftAxis.setXOffset(8f)
        yLeftAxis.setValueFormatter(object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                // ceil turns the -0.01 minimum into "0" and rounds fractional label positions up
                // to whole counts.
                return ceil(value).toInt().toString()
            }
        })

        val lineData = LineData(dataSet)
        lineData.setDrawValues(false)
        val legend = lineChart.legend
        legend.setEnabled(false)

        val description = Description()
        description.setEnabled(false)
        lineChart.description = description

        val marker = CustomMarkerView(mContext)
        marker.chartView = lineChart
        lineChart.marker = marker
        lineChart.setDrawBorders(false)    // 绘制表格的边框
        lineChart.setScaleEnabled(false)
        lineChart.setNoDataText("暂无数据")
        lineChart.extraBottomOffset = 1f
        lineChart.data = lineData
        lineChart.animateXY(500, 500)  //动画
    }

    /**
     * Keeps the first character of the decimal string and replaces every following digit with 0,
     * so 3456 becomes 3000 and 7 stays 7.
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
     * LinkedHashMap iterates in insertion order, so the two lists stay index-aligned and in the
     * order the data supplied.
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
