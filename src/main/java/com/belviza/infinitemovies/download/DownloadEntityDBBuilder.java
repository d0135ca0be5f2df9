/*
 * Converts download records between database rows and DownloadEntity objects, and wraps loaded
 * records in DownloadJob instances. build reads the current cursor row through
 * buildDownloadEntity, fills in a default download type and a file path when they are missing,
 * then sets the job's progress and ordering index. deconstruct goes the other way and produces
 * ContentValues keyed by the same column-name constants, so both directions depend on those names
 * matching the table. getIndex derives an episode number from the task name when a stored row has
 * index 0.
 */
package com.belviza.infinitemovies.download;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.application.MoviesApplication;
import com.belviza.infinitemovies.util.LogUtil;
import com.belviza.infinitemovies.util.StringUtils;

/**
 * Holds no state of its own, so one instance can be shared between reads and writes.
 */
public class DownloadEntityDBBuilder {

    /**
     * Column names of the download table; reading and writing both use these constants, so
     * renaming one breaks loading of rows already stored under the old name.
     */
    private static final String HASHID = "hashId";
    private static final String MEDIA_MID = "media_mid";
    private static final String MEDIA_NAME = "media_name";
    private static final String MEDIA_TASKNAME = "media_taskname";
    private static final String MEDIA_CLARITY = "media_clarity";
    private static final String MEDIA_TYPE = "media_type";
    private static final String DOWNLOADED = "downloaded";
    private static final String FILE_LENGTH = "file_length";
    private static final String PATH = "path";
    private static final String DISPLAY_NAME = "display_name";
    private static final String INDEX = "position";
    private static final String DOWNLOAD_TYPE = "download_type";
    /**
     * The constant's spelling differs from its value, but the column it names is "request_site".
     */
    private static final String REQUEST_STIE = "request_site";
    private static final String SITE = "site";
    private static final String PORDER = "porder";
    private static final String LETV_MID = "letvMid";
    private static final String IFWATCH = "ifWatch";
    private static final String ADDTIME = "addTime";
    private static final String FOLDERNAME = "folderName";
    private static final String VT = "vt";
    private static final String MP4API = "mp4api";
    private static final String M3U8API = "m3u8api";
    private static final String SNIFFERURL = "snifferUrl";
    private static final String RULE = "rule";
    private static final String DOWNLOAD_URL = "download_url";
    private static final String REQ_DOWNLOAD_URL = "request_downloadInfo_url";

    private static final String CLOUDID = "cloudId";
    private static final String SRC = "src";
    private static final String GLOBAVID = "globaVid";
    private static final String M3U8RULE = "m3u8Rule";
    private static final String CATEGORY = "category";
    private static final String ISMP4SLICE = "ismp4slice";
    private static final String LANGUAGE = "language";


    /**
     * Reads whichever row the cursor is positioned on, so the caller must move the cursor first.
     * Any exception is caught and printed. A failure while columns are looked up leaves the result
     * null, and a failure part-way through the setters returns an entity with only the earlier
     * fields filled.
     */
    private DownloadEntity buildDownloadEntity(Cursor c) {
        DownloadEntity downloadEntity = null;
        try {
            int indexHashId = c.getColumnIndex(HASHID);
            int indexMediaMid = c.getColumnIndex(MEDIA_MID);
            int indexDisplayName = c.getColumnIndex(DISPLAY_NAME);
            int indexMediaName = c.getColumnIndex(MEDIA_NAME);
            int indexFileLength = c.getColumnIndex(FILE_LENGTH);
            int indexDownloadUrl = c.getColumnIndex(DOWNLOAD_URL);
            int indexMediaTaskName = c.getColumnIndex(MEDIA_TASKNAME);
            c.getColumnIndex(REQ_DOWNLOAD_URL);
            int indexMediaClarity = c.getColumnIndex(MEDIA_CLARITY);
            int indexMediaType = c.getColumnIndex(MEDIA_TYPE);
            int indexDownloaded = c.getColumnIndex(DOWNLOADED);
            int indexIndex = c.getColumnIndex(INDEX);
            int indexPath = c.getColumnIndex(PATH);
            c.getColumnIndex(LANGUAGE);
            int indexDownloadType = c.getColumnIndex(DOWNLOAD_TYPE);
            int indexSite = c.getColumnIndex(SITE);
            int indexPorder = c.getColumnIndex(PORDER);
            int indexRequsitSite = c.getColumnIndex(REQUEST_STIE);
            int indexLetvMid = c.getColumnIndex(LETV_MID);
            int indexIfWatch = c.getColumnIndex(IFWATCH);
            int indexAddtime = c.getColumnIndex(ADDTIME);
            int indexFolderName = c.getColumnIndex(FOLDERNAME);
            int indexVt = c.getColumnIndex(VT);
            int indexMp4api = c.getColumnIndex(MP4API);
            int indexM3u8api = c.getColumnIndex(M3U8API);
            int indexSniffer = c.getColumnIndex(SNIFFERURL);
            int indexRule = c.getColumnIndex(RULE);
            int indexCloudId = c.getColumnIndex(CLOUDID);
            int indexGlobaVid = c.getColumnIndex(GLOBAVID);
            int indexSrc = c.getColumnIndex(SRC);
            int indexM3u8rule = c.getColumnIndex(M3U8RULE);
            int indexCategory = c.getColumnIndex(CATEGORY);
            int indexMp4Slice = c.getColumnIndex(ISMP4SLICE);

            // Column indexes are looked up once above and then read in this block; getColumnIndex
            // gives -1 for a column the cursor lacks.
            downloadEntity = new DownloadEntity();
            downloadEntity.setId(c.getString(indexHashId));
            downloadEntity.setMid(c.getString(indexMediaMid));
            // The display name loses the four labels wherever they appear without parentheses.
            downloadEntity.setDisplayName(delClarity(c.getString(indexDisplayName)));
            downloadEntity.setMedianame(c.getString(indexMediaName));
            downloadEntity.setFileSize(c.getInt(indexFileLength));
            downloadEntity.setDownloadUrl(c.getString(indexDownloadUrl));
            // The task name loses only the parenthesized forms of the labels, so a bare label
            // inside a task name is kept.
            downloadEntity.setTaskname(delClarityOfTaskName(c.getString(indexMediaTaskName)));
            downloadEntity.setMediatype(c.getString(indexMediaType));
            downloadEntity.setCurrClarity(c.getString(indexMediaClarity));
            // The same "downloaded" column is read again in build, where the value 1 marks a
            // finished download.
            downloadEntity.setStatus(c.getInt(indexDownloaded));
            // A stored 0 is treated by build as "no index yet" and recomputed.
            downloadEntity.setIndex(c.getInt(indexIndex));
            LogUtil.error("downLocal", "DownloadEntityDBBuilder database setindex");
            downloadEntity.setPath(c.getString(indexPath));
            downloadEntity.setDownloadType(c.getString(indexDownloadType));
            downloadEntity.setSite(c.getString(indexSite));
            downloadEntity.setPorder(c.getString(indexPorder));
            downloadEntity.setRequest_site(c.getString(indexRequsitSite));
            downloadEntity.setLetvMid(c.getString(indexLetvMid));
            downloadEntity.setIfWatch(c.getString(indexIfWatch));
            downloadEntity.setAddTime(c.getInt(indexAddtime));
            downloadEntity.setFolderName(c.getString(indexFolderName));
            downloadEntity.setVt(c.getString(indexVt));
            downloadEntity.setMp4api(c.getString(indexMp4api));
            downloadEntity.setM3u8api(c.getString(indexM3u8api));
            downloadEntity.setSnifferUrl(c.getString(indexSniffer));
            downloadEntity.setRule(c.getString(indexRule));
            downloadEntity.setCloudId(c.getString(indexCloudId));
            downloadEntity.setGlobaVid(c.getString(indexGlobaVid));
            downloadEntity.setSrc(c.getString(indexSrc));
            downloadEntity.setM3u8Rule(c.getString(indexM3u8rule));
            downloadEntity.setCategory(c.getString(indexCategory));
            downloadEntity.setMp4Slice(c.getString(indexMp4Slice));

        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return downloadEntity;
    }


    /**
     * Null passes straight through. String.replace removes every occurrence of each label at any
     * position, not just a trailing one.
     */
    private String delClarity(String str) {
        if (str != null) {
            str = str.replace("流畅", "");
            str = str.replace("标清", "");
            str = str.replace("高清", "");
            str = str.replace("超清", "");

            return str;
        } else {
            return str;
        }
    }

    /**
     * Same null handling as delClarity, but each pattern includes its parentheses, so "Title(标清)"
     * becomes "Title" while a bare label is left alone.
     */
    private String delClarityOfTaskName(String str) {
        if (str != null) {
            str = str.replace("(流畅)", "");
            str = str.replace("(标清)", "");
            str = str.replace("(高清)", "");
            str = str.replace("(超清)", "");

            return str;
        } else {
            return str;
        }
    }

    /**
     * Relies on buildDownloadEntity returning an entity, because its result is dereferenced right
     * away. allJobSize is only used to order entries whose stored index is 0.
     */
    public DownloadJob build(Cursor cursor, int allJobSize) {
        DownloadEntity downloadEntity = buildDownloadEntity(cursor);
        String downLoadType = downloadEntity.getDownloadType();
        // Rows stored without a download type are treated as "mp4".
        if (null == downLoadType) {
            downloadEntity.setDownloadType("mp4");
        }
        String path = downloadEntity.getPath();
        // The path is handed to DownloadHelper only when the row has none, and the job below is
        // built with whatever path the entity holds after that call.
        if (null == path) {
            DownloadHelper.getDownloadedFile(downloadEntity);
        }
        DownloadJob job = new DownloadJob(downloadEntity, downloadEntity.getPath());

        // Only the value 1 sets full progress; any other status leaves the job's progress
        // unchanged.
        int downloaded = cursor.getInt(cursor.getColumnIndex(DOWNLOADED));
        if (downloaded == 1) {
            job.setProgress(100);
        }
        // The parsed episode number goes into the entity, but the job gets allJobSize + 500
        // instead. For example, 12 jobs gives 512, which sorts it after jobs with small stored
        // indexes. The new entity index is saved only if deconstruct is later called.
        if (downloadEntity.getIndex() == 0) {
            int index = getIndex(downloadEntity);
            downloadEntity.setIndex(index);
            LogUtil.error("downLocal", "DownloadEntityDBBuilder setindex");
            job.setIndex(allJobSize + 500);
        } else {
            job.setIndex(downloadEntity.getIndex());
        }

        return job;
    }

    // Parses the episode number from the task name; for a range only the part before "~" counts.
    public int getIndex(DownloadEntity downloadEntity) {
        int index = 0;
        try {
            String taskname = downloadEntity.getTaskname();
            // Both resource strings must occur in the task name. Otherwise the result stays 0, and
            // so does any name that is null or empty.
            if (!TextUtils.isEmpty(taskname) && taskname.contains(MoviesApplication
                    .getInstance().getString(R.string.download_home_programme)) && taskname.contains
                    (MoviesApplication.getInstance().getString(R.string.collection_video_episode)) &&
                    !StringUtils.isBlank(taskname)) {
                try {
                    if (taskname.contains("~")) {
                        // For "12~14" the prefix is "12", so only the first number of a range is
                        // used.
                        String prefix = taskname.substring(0, taskname.indexOf("~"));
                        // Every non-digit is removed, so all digits in the prefix join together:
                        // any other number before the "~" is glued onto the episode number.
                        String digits = prefix.replaceAll("[^0-9]", "");
                        // An empty digit string or a value beyond int range makes parseInt throw
                        // NumberFormatException. That is caught below and index stays 0.
                        index = Integer.parseInt(digits);
                    } else {
                        // Without "~" the digits of the whole task name are joined, so "5" and "2"
                        // anywhere in the name would give 52.
                        String digits = taskname.replaceAll("[^0-9]", "");
                        index = Integer.parseInt(digits);
                    }

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return index;
    }


    /**
     * Writes the fields back under the same column names that buildDownloadEntity reads. Display
     * name and task name are stored as the entity holds them, so names loaded through build are
     * saved without the labels that were stripped. The request-download-URL and language columns
     * are not written here.
     */
    public ContentValues deconstruct(DownloadEntity downloadEntity) {
        ContentValues values = new ContentValues();
        values.put(HASHID, downloadEntity.getId());
        values.put(MEDIA_MID, downloadEntity.getMid());
        values.put(DISPLAY_NAME, downloadEntity.getDisplayName());
        values.put(MEDIA_NAME, downloadEntity.getMedianame());
        values.put(FILE_LENGTH, downloadEntity.getFileSize());
        values.put(DOWNLOAD_URL, downloadEntity.getDownloadUrl());
        values.put(MEDIA_TASKNAME, downloadEntity.getTaskname());
        values.put(MEDIA_TYPE, downloadEntity.getMediatype());
        values.put(MEDIA_CLARITY, downloadEntity.getCurrClarity());
        // Status goes into the "downloaded" column, which build reads back as finished when it
        // equals 1.
        values.put(DOWNLOADED, downloadEntity.getStatus());
        values.put(PATH, downloadEntity.getPath());
        // Saving the index that build parsed from the task name avoids parsing it again on the
        // next load, since only a stored 0 triggers getIndex.
        values.put(INDEX, downloadEntity.getIndex());
        values.put(DOWNLOAD_TYPE, downloadEntity.getDownloadType());
        values.put(SITE, downloadEntity.getSite());
        values.put(PORDER, downloadEntity.getPorder());
        values.put(REQUEST_STIE, downloadEntity.getRequest_site());
        values.put(LETV_MID, downloadEntity.getLetvMid());
        values.put(IFWATCH, downloadEntity.getIfWatch());
        values.put(ADDTIME, downloadEntity.getAddTime());
        values.put(FOLDERNAME, downloadEntity.getFolderName());
        values.put(VT,downloadEntity.getVt());
        values.put(MP4API,downloadEntity.getMp4api());
        values.put(M3U8API,downloadEntity.getM3u8api());
        values.put(SNIFFERURL,downloadEntity.getSnifferUrl());
        values.put(RULE,downloadEntity.getRule());

        // These six columns sit in their own group but are read back by buildDownloadEntity in the
        // same way as the ones above.
        values.put(CLOUDID,downloadEntity.getCloudId());
        values.put(GLOBAVID,downloadEntity.getGlobaVid());
        values.put(SRC,downloadEntity.getSrc());
        values.put(M3U8RULE,downloadEntity.getM3u8Rule());
        values.put(CATEGORY,downloadEntity.getCategory());
        values.put(ISMP4SLICE,downloadEntity.getMp4Slice());

        return values;
    }
}
