/*
 * Describes one sign-in record, stored as a Room entity keyed by id and also read from JSON
 * through Gson, where last_time and serial_sign map to lastTime and serialSign. The nested Data
 * object holds a link, text, type, display settings and a linked community. It is kept in a single
 * column through SignDataConverter. Fields are filled through setters, since the class declares no
 * constructor.
 */
package com.gh.gamecenter.entity;

import com.google.gson.annotations.SerializedName;

import com.gh.gamecenter.common.entity.CommunityEntity;
import com.gh.gamecenter.common.entity.Display;

import androidx.annotation.NonNull;

import app.json.SignDataConverter;

import androidx.room.TypeConverters;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class SignEntity {
	private int coefficients;
    /**
     * Room cannot store a nested object in a column directly, so SignDataConverter converts Data
     * to and from a single column value.
     */
    @TypeConverters(SignDataConverter.class)
    private Data data;
    private int experience; // 经验
    /**
     * Room requires a non-null String primary key, so id must be set before the entity is
     * inserted.
     */
    @NonNull
    @PrimaryKey
    private String id;
    /**
     * lastTime is a primitive long, so JSON without last_time leaves it at 0, and serialSign
     * likewise stays 0 when serial_sign is absent.
     */
    @SerializedName("last_time")
    private long lastTime;
    @SerializedName("serial_sign")
    private int serialSign; // 连续签到
    private String title;

    public int getCoefficients() {
        return coefficients;
    }

    public Data getData() {
        return data;
    }

    public int getExperience() {
        return experience;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public long getLastTime() {
        return lastTime;
    }

    public int getSerialSign() {
        return serialSign;
    }

    public String getTitle() {
        return title;
    }

    public void setCoefficients(int coefficients) {
        this.coefficients = coefficients;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public void setSerialSign(int serialSign) {
        this.serialSign = serialSign;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Data is an inner, non-static class, so code that creates one needs an enclosing SignEntity
     * instance, e.g. entity.new Data().
     */
    public class Data {
        /**
         * The JSON key link_community fills community, so a payload that uses the key community
         * does not set it.
         */
        @SerializedName("link_community")
		private CommunityEntity community;
        private Display display;
        private String link;
        private String text;
        private String type;

        public CommunityEntity getCommunity() {
            return community;
        }

        public Display getDisplay() {
            return display;
        }

        public String getLink() {
            return link;
        }

        public String getText() {
            return text;
        }

        public String getType() {
            return type;
        }

        public void setCommunity(CommunityEntity community) {
            this.community = community;
        }

        public void setDisplay(Display display) {
            this.display = display;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
