/*
 * Posts the "end" play event for a PlayRecord and reposts a new task after each failure until the
 * record's retryCount reaches 10.
 */
package com.belviza.infinitemovies.stats;

class PlayEndTask extends BaseStatsRequest {

    final PlayRecord record;

    PlayEndTask(PlayRecord record) {
        super();
        this.record = record;
    }

    @Override
    public boolean execute() {
        com.letv.http.bean.ResponseHolder<?> result = StatsApi.postPlay(null, "end", record.playerType, "",
                record.getUuid(), record.sourceId, record.videoId,
                record.playerId, record.durationSec, record.retryCount,
                record.channelId, record.sdkVersion, record.categoryId,
                record.episodeId, record.source, record.progressPercent,
                record.pageId, record.userId, record.deviceId,
                "",
                System.currentTimeMillis(),
                record.networkType, record.extra
        );
        // Success or the final failure clears the record through reset, which zeroes retryCount,
        // progress and duration and empties the error message. execute returns false in every
        // case.
        if (result.getDataType() != com.letv.http.bean.ResponseHolder.DataType.DATA_PARSER_IS_NULL && record.retryCount < 10) {
            record.retryCount++;
            BigDataStats.post(new PlayEndTask(record));
        } else {
            record.reset();
        }
        return false;
    }
}
