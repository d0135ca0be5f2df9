package com.belviza.infinitemovies.stats;

class PlayErrorTask extends BaseStatsRequest {

	final PlayRecord record;

	PlayErrorTask(PlayRecord record) {
		super();
		this.record = record;
	}

	@Override
	public boolean execute() {
		com.letv.http.bean.ResponseHolder<?> result = StatsApi.postError(null,
				record.errorType, AppConstants.ACTION_PATH + record.errorMessage,
				record.deviceId, record.getUuid()
		);
		// Success or the last failure resets the retry count. On failure the task reposts itself,
		// up to 10 more times.
		if (result.getDataType() == com.letv.http.bean.ResponseHolder.DataType.DATA_PARSER_IS_NULL) {
			record.retryCount = 0;
		} else if (record.retryCount < 10) {
			record.retryCount++;
			BigDataStats.post(new PlayErrorTask(record));
		} else {
			record.retryCount = 0;
		}

		return false;
	}
}
