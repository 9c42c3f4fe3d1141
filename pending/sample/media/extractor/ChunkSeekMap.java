/*
 * Maps playback time to byte offsets for a stream of equal-size blocks that lie between a start
 * offset and an end offset. The constructor works out the block count and total duration once.
 * getSeekPoints then turns a time into a block index, bounds it to the existing blocks, and
 * returns that block's start time and offset. It adds the next block as a second point when the
 * target falls after the block start.
 */
package sample.media.extractor;

import common.MediaUtil;
import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.SeekPoint;

/**
 * 根据 chunks size,duration 计算 block 真实占用片段
 */

public final class ChunkSeekMap implements SeekMap {
    public final ChunkFormat track;
    /**
     * Acts as the number of samples per block: getSeekPoints divides elapsed samples by it, and
     * segmentToTimeUs multiplies the index by it before dividing by the track's sampleRate.
     */
    public final int frameRate;
    public final long durationUs;
    public final long startOffset;
    public final long segmentCount;

    public ChunkSeekMap(ChunkFormat track, int volumeFrameRate, long startOffset, long endOffset) {
        this.track = track;
        this.frameRate = volumeFrameRate;
        this.startOffset = startOffset;

        // Integer division drops any trailing partial block, so a 1000-byte span with blockSize
        // 300 gives 3 segments.
        this.segmentCount = (endOffset - startOffset) / track.blockSize;
        this.durationUs = segmentToTimeUs(segmentCount);
    }

    /**
     * 根据 segment index 转换为 media time
     *
     * @param segIndex 声音segment索引
     */
    public final long segmentToTimeUs(long segIndex) {
        long duration = MediaUtil.scaleLargeTimestamp(segIndex * frameRate, 1000000L, track.sampleRate);

        return duration;
    }

    @Override
    public SeekMap.SeekPoints getSeekPoints(long timeUs) {
        long tmpTERM = track.sampleRate * timeUs;
        long tmpMUL = frameRate * 1000000L;
        // Elapsed samples divided by samples per block: with sampleRate 48000, frameRate 1024 and
        // timeUs 50000, 2400000000 / 1024000000 gives index 2.
        long div = tmpTERM / tmpMUL;

        long segIndex = MediaUtil.constrainValue(div, 0L, segmentCount - 1);

        long segFileOffset = startOffset + track.blockSize * segIndex;
        long seekTimeUs = segmentToTimeUs(segIndex);

        SeekPoint secondSeekPoint;
        SeekPoint firstSeekPoint = new SeekPoint(seekTimeUs, segFileOffset);

        // One point is enough when the block starts at or after the target or no later block
        // exists; otherwise the target lies inside this block, and the next block's start brackets
        // it.
        if (seekTimeUs >= timeUs || segIndex == segmentCount - 1) {
            return new SeekMap.SeekPoints(firstSeekPoint);
        } else {
            long nextSegIdx = segIndex + 1;
            segFileOffset = startOffset + track.blockSize * nextSegIdx;
            seekTimeUs = segmentToTimeUs(nextSegIdx);
            secondSeekPoint = new SeekPoint(seekTimeUs, segFileOffset);
        }

        return new SeekMap.SeekPoints(firstSeekPoint, secondSeekPoint);
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }

    @Override
    public boolean isSeekable() {
        return true;
    }
}
