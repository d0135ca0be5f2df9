package com.belviza.infinitemovies.model;

import com.letv.http.bean.LetvResponse;

import java.util.HashMap;

/**
 * The streams of a video by stream code (such as "9", "21", "22"), each with its main and backup
 * urls.
 */
public class StreamMap implements LetvResponse {
    private static final long serialVersionUID = 1L;

    private HashMap<String, Stream> streams = new HashMap<String, Stream>();

    public void putStream(String code, Stream stream) {
        streams.put(code, stream);
    }

    /**
     * null when the video has no stream of this code.
     */
    public Stream getStream(String code) {
        return streams.get(code);
    }

    public static class Stream implements LetvResponse {
        private static final long serialVersionUID = 1L;

        private String backupUrl;
        private String mainUrl;
        private String secondBackupUrl;

        public String getBackupUrl() {
            return backupUrl;
        }

        public String getMainUrl() {
            return mainUrl;
        }

        public String getSecondBackupUrl() {
            return secondBackupUrl;
        }

        public void setBackupUrl(String backupUrl) {
            this.backupUrl = backupUrl;
        }

        public void setMainUrl(String mainUrl) {
            this.mainUrl = mainUrl;
        }

        public void setSecondBackupUrl(String secondBackupUrl) {
            this.secondBackupUrl = secondBackupUrl;
        }
    }
}
