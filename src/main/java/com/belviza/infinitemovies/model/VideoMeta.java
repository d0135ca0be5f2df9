/*
 * Describes a video's metadata: title, subtitle, cover, director, actors, area, year, genre,
 * description, language and score as strings, an int count, and a list of play URLs. Every value
 * is stored and returned unchanged, with no parsing or checks.
 */
package com.belviza.infinitemovies.model;

import java.util.ArrayList;

import com.letv.http.bean.LetvResponse;

public class VideoMeta implements LetvResponse {
    
    private static final long serialVersionUID = 4222303435901727000L;

    private String title;

    private String subtitle;

    private String cover;

    private String director;

    /**
     * actors is one string, not a list; nothing here splits it into names.
     */
    private String actors;

    private String area;

    /**
     * year and score are strings that nothing here parses, so an empty or non-numeric value is
     * kept as given.
     */
    private String year;

    private String genre;

    private String desc;

    private String lang;

    private String score;
    
    /**
     * count defaults to 0 and is set independently of playUrls, so it need not equal the list's
     * size.
     */
    private int count;
    
    /**
     * Null until setPlayUrls runs; the caller's list is stored and returned as the same object.
     */
    private ArrayList<String> playUrls;
    
    public ArrayList<String> getPlayUrls() {
        return playUrls;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPlayUrls(ArrayList<String> playUrls) {
        this.playUrls = playUrls;
    }

    public String getTitle() {
        return title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCover() {
        return cover;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public String getDirector() {
        return director;
    }

    public void setActors(String actors) {
        this.actors = actors;
    }

    public String getActors() {
        return actors;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getArea() {
        return area;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getYear() {
        return year;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getGenre() {
        return genre;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getLang() {
        return lang;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getScore() {
        return score;
    }

    public int getCount() {
        return count;
    }
}
