/*
 * Binds download jobs held in a SparseArray to list rows, one DownloadJobViewHolder per recycled
 * row view. getView picks each row's look from its job: jobs at progress 100 go through
 * bindFinishedEntity, others through bindDownloadingProgress and then a status switch, and both
 * paths end in bindSelectionButton, which swaps the action button for a check toggle while
 * selectionMode is on. onCheckToggled flips a job's check flag, keeps selectedCount in step and
 * tells the activity. resumeJob starts a paused job, but goes through showPathChangeDialog first
 * when the job's saved folder is gone; that dialog's OK handler rewrites the path and calls
 * resumeJob again.
 */
package com.belviza.infinitemovies.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.application.MoviesApplication;
import com.belviza.infinitemovies.config.DownloadStatusHelper;
import com.belviza.infinitemovies.download.ContainSizeManager;
import com.belviza.infinitemovies.download.DownloadEntity;
import com.belviza.infinitemovies.download.DownloadHelper;
import com.belviza.infinitemovies.download.DownloadJob;
import com.belviza.infinitemovies.download.DownloadUtils;
import com.belviza.infinitemovies.ui.activity.DownloadJobActivity;
import com.belviza.infinitemovies.util.AppConstants;
import com.belviza.infinitemovies.util.StringUtils;
import com.belviza.infinitemovies.util.UmengEvents;

import java.util.ArrayList;

public class DownloadJobAdapter extends SparseArrayAdapter<DownloadJob> {
	private LayoutInflater inflater;

	private int listType;
	private SharedPreferences preferences;
	SharedPreferences.Editor preferencesEditor;
	String lastStatus;

	/**
	 * Read on every bind, so rows only switch between toggle and action button when they are bound
	 * again.
	 */
	public boolean selectionMode;

	/**
	 * Changed only by onCheckToggled, one step per tap; nothing in this class resets it or
	 * compares it with the number of checked jobs.
	 */
	public int selectedCount;

	/**
	 * Per-row check state is kept on each DownloadJob through getCheck/setCheck; this list is only
	 * filled in the constructor.
	 */
	public ArrayList<Boolean> checkedStates;

	/**
	 * Static, so each new adapter replaces the instance seen through this class by every caller.
	 */
	public static ContainSizeManager sizeManager;

	DownloadStatusHelper helper;

	DownloadJobActivity jobActivity;

	public DownloadJobAdapter(SparseArray<DownloadJob> data, DownloadJobActivity activity, int listType)
	{
		super(data, activity);

		this.jobActivity = activity;
		this.inflater = activity.getLayoutInflater();
		this.checkedStates = new ArrayList<Boolean>();
		this.listType = listType;
		// The count comes from the download manager's full download list, not from data, so this
		// list can differ in length from the adapter's rows.
		for (int i = 0; i < MoviesApplication.getInstance().getDownloadManager()
				.getAllDownloads().size(); i++) {
			this.checkedStates.add(false);
		}
		sizeManager = new ContainSizeManager(activity);
		helper = new DownloadStatusHelper(activity);
		preferences = activity.getSharedPreferences(
				"setting_relative_sharepreference", Context.MODE_PRIVATE);
		preferencesEditor = preferences.edit();
	}
	/**
	 * In selection mode the toggle gets the unchecked drawable first and switches to checked only
	 * when a job exists at this index with its check flag set; the action button is hidden in that
	 * mode and shown again outside it.
	 */
	private void bindSelectionButton(DownloadJobViewHolder viewHolder, int position)
	{
		if (this.selectionMode){
			viewHolder.selectToggle.setBackgroundDrawable(jobActivity.getResources().getDrawable(R.drawable.branch_none));
			viewHolder.selectToggle.setVisibility(View.VISIBLE);
			if (data != null) {
				DownloadJob item = null;
				// position indexes the SparseArray by order through valueAt, not by key; an index
				// past the end leaves item null and keeps the unchecked look.
				if (position < data.size() && (data.valueAt(position) instanceof DownloadJob)) {
					item = data.valueAt(position);
				}
				if (item != null) {
					if (item.getCheck()) {
						viewHolder.selectToggle.setBackgroundDrawable(jobActivity.getResources().getDrawable(R.drawable.branch_checked));
					} else {
						viewHolder.selectToggle.setBackgroundDrawable(jobActivity.getResources().getDrawable(R.drawable.branch_none));
					}
				}

			}
			viewHolder.actionButton.setVisibility(View.GONE);
		} else {
			viewHolder.selectToggle.setVisibility(View.GONE);
			viewHolder.actionButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Rows for completed jobs hide the progress bar and rate text and show the size measured on
	 * disk; a measured size of zero means the row shows the failure tip instead of a size.
	 */
	private void bindFinishedEntity(DownloadJobViewHolder viewHolder, DownloadEntity entity, int position) {
		viewHolder.progressBar.setVisibility(View.GONE);
		viewHolder.infoText.setVisibility(View.GONE);

		if (null != entity) {
			if (DownloadHelper.getDownloadedFileSize(entity, entity.getPath()) == 0L) {
				viewHolder.sizeText.setText("已完成/" + activity.getString(R.string.delete_tip_fail));
			}else {
				if ("m3u8".equals(entity.getDownloadType())) {
					// An m3u8 entity whose stored size is below 1 MiB (1048576 bytes) has it
					// replaced by the measured size, e.g. a stored 500000 becomes what
					// getDownloadedFileSize reports, and the entity keeps that value for later
					// binds.
					if(entity.getFileSize() < 1024 * 1024){
						entity.setFileSize(DownloadHelper.getDownloadedFileSize(entity, entity.getPath()));
					}
					viewHolder.sizeText.setText(DownloadUtils.getTotalSize(entity.getFileSize()) + "MB  " + "完成");
				}else {
					viewHolder.sizeText.setText(DownloadUtils.getTotalSize(DownloadHelper.getDownloadedFileSize(entity, entity.getPath())) + "MB  " + "完成");
				}
			}
		}

		bindSelectionButton(viewHolder, position);
		// Runs after bindSelectionButton so a completed row never shows the action button, even
		// outside selection mode.
		viewHolder.actionButton.setVisibility(View.GONE);
	}

	/**
	 * Overwrites the info text only for exception types 2 to 6; types 2 and 4 share one message,
	 * and any other value leaves the text the caller already set.
	 */
	private void bindExceptionText(DownloadJobViewHolder holder, DownloadJob job) {
		if (job.getExceptionType() == 5) {
			holder.infoText.setText("  " + activity.getString(R.string.download_path_exception));
		}
		if (job.getExceptionType() == 4) {
			holder.infoText.setText("  " + activity.getString(R.string.cannot_connect_http));
		}
		if (job.getExceptionType() == 3) {
			holder.infoText.setText("  " + activity.getString(R.string.cannot_network_exception));
		}
		if (job.getExceptionType() == 2) {
			holder.infoText.setText("  " + activity.getString(R.string.cannot_connect_http));
		}
		if (job.getExceptionType() == 6) {
			holder.infoText.setText("  " + activity.getString(R.string.connect_failed));
		}
	}

	/**
	 * The bar's maximum is 100, so getProgress is read as a percentage; the info text shows the
	 * job's rate until the status switch in getView replaces it.
	 */
	private void bindDownloadingProgress(DownloadJobViewHolder viewHolder, DownloadJob job,
			int position)
	{
		viewHolder.infoText.setVisibility(View.VISIBLE);
		viewHolder.actionButton.setVisibility(View.VISIBLE);
		viewHolder.progressBar.setVisibility(View.VISIBLE);
		viewHolder.progressBar.setMax(100);
		viewHolder.progressBar.setProgress(job.getProgress());
		viewHolder.infoText.setText(job.getRate());

		bindSelectionButton(viewHolder, position);
	}

	/**
	 * v must be a row view built by getView, since the holder is read from its tag. Each call
	 * flips the job's check flag and moves selectedCount by one in the same direction, then
	 * notifies the activity even when no job was found at position.
	 */
	public void onCheckToggled(int position, View v) {
		DownloadJobViewHolder viewHolder = (DownloadJobViewHolder) v.getTag();

		ToggleButton toggleButton = viewHolder.selectToggle;
		if (data != null) {
			DownloadJob item = null;
			if (position < data.size() && (data.valueAt(position) instanceof DownloadJob)) {
				item = data.valueAt(position);
			}
			if (item != null) {
				if (item.getCheck()) {
					toggleButton.setBackgroundDrawable(jobActivity.getResources().getDrawable(R.drawable.branch_none));
					selectedCount--;
					item.setCheck(false);
				} else {
					selectedCount++;
					toggleButton.setBackgroundDrawable(jobActivity.getResources().getDrawable(R.drawable.branch_checked));
					item.setCheck(true);
				}
			}

		}
		jobActivity.onSelectionChanged();
	}

    /**
     * Builds a prompt naming the job's old destination and a proposed folder: the current download
     * path cut just before "/" plus the app dir name, e.g. "/sdcard/X/videos" with dir X becomes
     * "/sdcard". If that equals the job's destination, the alternate download path is cut the same
     * way instead. OK hands off to StartDownloadOnClickListener; Cancel and Back dismiss. A null
     * context shows nothing.
     */
    public void showPathChangeDialog(Context context, final DownloadJob job, final DownloadJobViewHolder holder){
        if (context != null) {
            String path = DownloadHelper.getDownloadPath();
            if (!StringUtils.isBlank(path) && path.contains("/" + AppConstants.getAppDirName())) {
                int index = path.indexOf("/" + AppConstants.getAppDirName());
                path = path.substring(0, index);
            }
            if (path.equals(job.getmDestination())){
                path =  AppConstants.ALTERNATE_DOWNLOAD_PATH;
                int index = path.indexOf("/" + AppConstants.getAppDirName());
                path = path.substring(0,index);
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.tip)
                    .setMessage(context.getString(R.string.current_sd_full_previous)+job.getmDestination()+
                    		context.getString(R.string.current_sd_full_middle) +path+context.getString(R.string.current_sd_full_end))
                    .setPositiveButton(R.string.btn_str_ok, new StartDownloadOnClickListener(this, job, holder))
                    .setNegativeButton(R.string.btn_str_cancel, new DismissOnClickListener(this))
                    .setOnKeyListener(new DismissOnBackKeyListener(this));
            builder.create().show();
        }
    }

	/**
	 * When the saved folder no longer exists the job is not started here; the dialog's OK handler
	 * updates the path and calls back into this method. Otherwise an entity with an empty path
	 * takes the job's destination before start() is called.
	 */
	public void resumeJob(DownloadJob job, DownloadJobViewHolder holder) {
        if (!job.isCurrentPathExist()) {
            showPathChangeDialog(activity,job,holder);
        }else {
            if (null != job && null != job.getEntity()) {
                if (TextUtils.isEmpty(job.getEntity().getPath()) &&
                        !TextUtils.isEmpty(job.getmDestination())) {
                    job.getEntity().setPath(job.getmDestination());
                }
                job.start();
                // holder may be null, leaving the row to the next getView; with a holder the
                // button turns to the pause icon and the rate text resets to zero right away.
                if (holder != null) {
                        holder.actionButton.setBackgroundResource(R.drawable.btn_pause);
                        holder.infoText.setText("0.0KB/s");
                }
            }
        }
	}

	/**
	 * New rows are inflated and their views cached in a holder stored as the view's tag; recycled
	 * rows reuse that holder, so each bind below has to set every view state it depends on.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DownloadJobViewHolder viewHolder;

		if (convertView == null) {
			viewHolder = new DownloadJobViewHolder(this);
			convertView = inflater.inflate(R.layout.download_task_item_layout, null);
			viewHolder.title = (TextView)convertView.findViewById(R.id.download_text_view);
			viewHolder.sizeText = (TextView)convertView.findViewById(R.id.download_text_view_size);
			viewHolder.infoText = (TextView)convertView.findViewById(R.id.download_speed);
			viewHolder.progressBar = (ProgressBar)convertView.findViewById(R.id.download_progressbar);
			viewHolder.container = (RelativeLayout)convertView.findViewById(R.id.download_progress_layout);
			viewHolder.actionButton = (Button)convertView.findViewById(R.id.control_button);
			viewHolder.selectToggle = (ToggleButton)convertView.findViewById(R.id.checkbox);
			viewHolder.checkLayout = (LinearLayout)convertView.findViewById(R.id.checkbox_layout);
			viewHolder.thumbnail = (ImageView) convertView.findViewById(R.id.thumbnail);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (DownloadJobViewHolder) convertView.getTag();
		}

		if (data != null) {
			DownloadJob item = null;
			if (position < data.size() && (data.valueAt(position) instanceof DownloadJob)) {
				item = data.valueAt(position);
			}
			if (item != null) {
				DownloadEntity entity = item.getEntity();
				// Hidden on every bind; selection works through selectToggle instead.
				viewHolder.checkLayout.setVisibility(View.GONE);
				if (null != entity) {
					viewHolder.title.setText(entity.getDisplayName());

					// listType -1 gets its own title and size colours and text sizes, and never
					// shows the thumbnail.
					if (listType == -1) {
						viewHolder.title.setTextColor(activity.getResources().getColor(R.color.dragonfly));
						viewHolder.title.setTextSize(16);
					}
				}

				// Status 1 or 2 shows a size line: mp4 jobs show downloaded/total in MB, other
				// types a fixed m3u8 label; any other status keeps the space but hides the text
				// with INVISIBLE.
				if (item.getStatus() == 2
						|| item.getStatus() == 1) {
					if ("mp4".equals(entity.getDownloadType())) {
						viewHolder.sizeText.setText(
								DownloadUtils.getDownloadedSize(item.getDownloadedSize())
										+ "MB/" + DownloadUtils.getTotalSize(item.getTotalSize())
										+ "MB");
					}else {
						viewHolder.sizeText.setText(activity.getString(R.string.download_m3u8_video));
					}
					viewHolder.sizeText.setVisibility(View.VISIBLE);
				}else {
					viewHolder.sizeText.setVisibility(View.INVISIBLE);
				}
				if (listType == -1) {
					viewHolder.sizeText.setTextColor(activity.getResources().getColor(R.color.corlor_c));
					viewHolder.sizeText.setTextSize(12);
				}
				// The thumbnail shows only outside list type -1 and only when the entity's watch
				// flag is not the string "true".
				if (listType == -1 || "true".equals(entity.getIfWatch())) {
					viewHolder.thumbnail.setVisibility(View.GONE);
				}else {
					viewHolder.thumbnail.setVisibility(View.VISIBLE);
				}
				// Progress 100 counts as finished whatever the status; a statistics event with the
				// media name, ids and "finished" is posted on every bind of such a row, so
				// scrolling repeats it, and the shared lastStatus field is overwritten.
				if (item.getProgress() == 100) {
					bindFinishedEntity(viewHolder, entity, position);
					lastStatus = "finished";
					UmengEvents.postDownloadState(item.getEntity().getMedianame(),item.getEntity().getMid(),
							item.getEntity().getId(), lastStatus);
				} else {
					bindDownloadingProgress(viewHolder, item, position);

					// Runs after bindDownloadingProgress so the status can override the icon and
					// text set there. Status 4 shows the pause icon with the waiting label, status
					// 2 only the pause icon and keeps the rate. Statuses 0 and 3 show the paused
					// label, then let an exception message replace it; exception type 6 also turns
					// the button into retry.
					switch (item.getStatus())
					{
						case 4:
							viewHolder.actionButton.setBackgroundResource(R.drawable.btn_pause);
							viewHolder.infoText.setText("  " + "等待中");

							break;
						case 2:
							viewHolder.actionButton.setBackgroundResource(R.drawable.btn_pause);
							break;
						case 0:
						case 3:
							viewHolder.infoText.setText("  " + "已暂停");
							bindExceptionText(viewHolder, item);
							if (item.getExceptionType() == 6) {
								lastStatus = "failed";
								viewHolder.actionButton.setBackgroundResource(R.drawable.btn_retry);
							}else {
								viewHolder.actionButton.setBackgroundResource(R.drawable.btn_play);
							}
							break;
						default:
							break;
					}

					// A new listener is set on each bind so a recycled row's button acts on the
					// job now shown, not the one it held before.
					viewHolder.actionButton.setOnClickListener(new ToggleJobOnClickListener(
							this, item, viewHolder));

				}
			}
		}

		return convertView;
	}

}
