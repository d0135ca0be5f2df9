/*
 * Describes one stream setting: a name, its StreamTypeInfo, and int code, rank and level values,
 * with FLAG_OFF and FLAG_ON defined as 0 and 1.
 */
package com.belviza.infinitemovies.model;

import com.letv.http.bean.LetvResponse;

public class StreamConfig implements LetvResponse {
    public static final int FLAG_OFF = 0;

    public static final int FLAG_ON = 1;

    private static final long serialVersionUID = -5244492254413129265L;

    private String name;

    private StreamTypeInfo streamType;

    /**
     * code, rank and level are plain ints that default to 0; nothing here limits code to FLAG_OFF
     * or FLAG_ON.
     */
    private int code;

    private int rank;

    private int level;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setStreamType(StreamTypeInfo streamType) {
        this.streamType = streamType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getName() {
        return name;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public StreamTypeInfo getStreamType() {
        return streamType;
    }

    public int getCode() {
        return code;
    }
}
