/*
 * Stores one search query in table tb_search, keyed by the query text, so repeating a query maps
 * to the same row. OrmLite reads and writes time through getTime and setTime, because useGetSet is
 * set on that column. The one-argument constructor stamps the current time as text, while the
 * two-argument one takes a time string the caller has already formatted.
 */
package com.gh.gamecenter.db.info;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_search")
public class SearchHistoryInfo implements Serializable {
    public SearchHistoryInfo() {
    }

    /**
     * 搜索的item
     */
    @DatabaseField(columnName = "item", id = true)
    private String item;

    /**
     * 搜索的时间
     */
    @DatabaseField(columnName = "time", useGetSet = true)
    private String time;

    public String getItem() {
        return this.item;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "SearchHistoryEntity [item=" + item + ", time=" + time + "]";
    }

    public SearchHistoryInfo(String query) {
        this.item = query;

        // Time is stored as text in yyyy-MM-dd HH:mm:ss form using the default locale, e.g.
        // 2:05:09 PM becomes 14:05:09; the zero-padded fields make equal-length strings sort in
        // time order.
        Date date = new Date();
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        this.time = dateformat.format(date);
    }

    public SearchHistoryInfo(String query, String time) {
        this.item = query;
        this.time = time;
    }

    private static final long serialVersionUID = 1L;
}
