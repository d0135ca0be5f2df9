/*
 * Posts one "init" play event for a PlayRecord, with a retry count of 0 and
 * AppConstants.SCREEN_WIDTH_CODE.
 */
package com.belviza.infinitemovies.stats;

class InitTask extends BaseStatsRequest {

	final PlayRecord record;

	InitTask(PlayRecord record) {
		super();
		this.record = record;
	}

	@Override
	public boolean execute() {
		boolean posted = false;
		com.letv.http.bean.ResponseHolder<?> result = StatsApi.postPlay(
				null, "init", record.playerType, "",
				record.getUuid(), record.sourceId, record.videoId,
				record.playerId, record.durationSec, 0,
				record.channelId, record.sdkVersion, record.categoryId,
				record.episodeId, record.source, record.progressPercent,
				record.pageId, record.userId, record.deviceId,
				AppConstants.SCREEN_WIDTH_CODE, System.currentTimeMillis(), record.networkType,
				record.extra
		);
		// Makes no retry: a failed post returns false and leaves retryCount unchanged.
		if (result.getDataType() == com.letv.http.bean.ResponseHolder.DataType.DATA_PARSER_IS_NULL) {
			record.retryCount = 0;
			posted = true;
		}
		return posted;
	}
}
