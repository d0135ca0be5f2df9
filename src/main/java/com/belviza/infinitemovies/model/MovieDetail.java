package com.belviza.infinitemovies.model;

import android.content.Context;

import com.letv.http.bean.LetvResponse;

/**
 * An album of a search or recommend grid. AlbumListParser keeps aid in description, vt in playUrl,
 * isend in releaseDate, nowepisodes in shareUrl, the poster in score, the rating in posterUrl and
 * the name in subtitle. AlbumGridFragment reads the aid as getVideoType and the name as getTitle.
 */
public class MovieDetail extends ItemTextProvider implements LetvResponse {
    private static final long serialVersionUID = 1L;

    private String score;
    private String subtitle;
    private String description;
    private String duration;
    private String playUrl;
    private String posterUrl;
    private String releaseDate;
    private String shareUrl;
    private String title;

    public String getScore() {
        return score;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAlbumId() {
        return description;
    }

    public String getVideoType() {
        return description;
    }

    public String getShowName() {
        return score;
    }

    @Override
    public String getTitle() {
        return subtitle;
    }

    /** A film ("2") shows its rating, not its name. */
    @Override
    public CharSequence buildDefaultSpannableText(Context context) {
        return "2".equals(getType()) ? (posterUrl == null ? "" : posterUrl) : super.buildDefaultSpannableText(context);
    }

    @Override
    public String getSubType() {
        return releaseDate;
    }

    @Override
    public String getType() {
        return playUrl;
    }

    @Override
    public String getNumber() {
        return shareUrl;
    }
}
