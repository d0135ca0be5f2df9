/*
 * Posts a "play" event for a PlayRecord with its current retryCount. On failure it queues a fresh
 * copy of itself on the stats thread that shares the same record.
 */
package com.belviza.infinitemovies.stats;

class BufferEndTask extends BaseStatsRequest {

	final PlayRecord record;

	BufferEndTask(PlayRecord record) {
		super();
		this.record = record;
	}

	@Override
	public boolean execute() {
		boolean posted = false;
		com.letv.http.bean.ResponseHolder<?> result = StatsApi.postPlay(null,
				"play", record.playerType, "",
				record.getUuid(), record.sourceId, record.videoId,
				record.playerId, record.durationSec, record.retryCount,
				record.channelId, record.sdkVersion, record.categoryId, record.episodeId,
				record.source, record.progressPercent, record.pageId, record.userId, record.deviceId,
				"",
				System.currentTimeMillis(), record.networkType, record.extra
		);
		if (result.getDataType() == com.letv.http.bean.ResponseHolder.DataType.DATA_PARSER_IS_NULL) {
			posted = true;
			record.retryCount = 0;
		} else if (record.retryCount < 10) {
			record.retryCount++;
			BigDataStats.post(new BufferEndTask(record));
		} else {
			posted = true;
			record.retryCount = 0;
		}

		return posted;
	}
}
