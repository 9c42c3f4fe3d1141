/*
 * Serializable record of one download's progress: total and downloaded byte counts, target path,
 * and per-block maps keyed by block index that hold byte ranges, downloaded offsets and completion
 * flags. obtain creates entries with those three maps empty.
 */
package com.lg.ndownload;

import java.io.Serializable;
import java.util.HashMap;

public class DownloadEntry implements Serializable {
    public long contentLength;
    public long currentLength;
    public String filePath;
    public HashMap<Integer, Pair<Long,Long>> blockRanges;
    public HashMap<Integer, Boolean> blockCompletions;
    public String id;
    public String lastDownloadPeriod;
    public String url;
    public long downloadElapsedTime;
    public int blockCount;
    public long blockLength;
    public HashMap<Integer, Long> blockDownloadedRanges;
    public boolean isRangeSupported;
    public int downloadThreadSize;

    private DownloadEntry(String id, String url){
        this.id = id;
        this.url = url;
        this.blockRanges = new HashMap<>();
        this.blockDownloadedRanges = new HashMap<>();
        this.blockCompletions = new HashMap<>();
    }

    public static DownloadEntry obtain(String id, String url){
        DownloadEntry downloadEntry = new DownloadEntry(id, url);

        return downloadEntry;
    }

    /**
     * Compares hash codes, which come from id alone, so entries with the same id are equal
     * whatever their progress.
     */
    @Override
    public boolean equals(Object obj){
        return obj.hashCode() == hashCode();
    }

    @Override
    public int hashCode(){
        return id.hashCode();
    }

    /**
     * Zeroes the downloaded count and sets blockRanges to null; the other two block maps keep
     * their contents.
     */
    public void reset(){
        currentLength = 0;
        blockRanges = null;
    }

    @Override
    public String toString(){
        return id + " is " +currentLength+"/"+contentLength;
    }
}
