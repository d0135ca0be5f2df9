/*
 * Posts a play event named by the record's eventName with a retry count of 0; a failed post is not
 * retried.
 */
package com.belviza.infinitemovies.stats;

class PlayProcessTask extends BaseStatsRequest {

	final PlayRecord record;

	PlayProcessTask(PlayRecord record) {
		super();
		this.record = record;
	}

	@Override
	public boolean execute() {
		boolean posted = false;
		com.letv.http.bean.ResponseHolder<?> result = StatsApi.postPlay(null, record.eventName, record.playerType, "",
				record.getUuid(), record.sourceId, record.videoId,
				record.playerId, record.durationSec, 0,
				record.channelId, record.sdkVersion, record.categoryId,
				record.episodeId, record.source, record.progressPercent,
				record.pageId, record.userId, record.deviceId,
				"",
				System.currentTimeMillis(),
				record.networkType, record.extra
		);
		// Only success clears retryCount; a failed post leaves it as other tasks set it and
		// returns false.
		if (result.getDataType() == com.letv.http.bean.ResponseHolder.DataType.DATA_PARSER_IS_NULL) {
			posted = true;
			record.retryCount = 0;
		}
		return posted;
	}
}
