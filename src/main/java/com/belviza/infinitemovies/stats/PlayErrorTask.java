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
		// Success needs no action. On failure the task reposts itself, up to 10 more times.
		if (result.getDataType() == 262) {
		} else if (record.retryCount < 10) {
			record.retryCount++;
			BigDataStats.post(new PlayErrorTask(record));
		}

		return false;
	}
}
