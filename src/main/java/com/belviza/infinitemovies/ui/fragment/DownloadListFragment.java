/*
 * Shows downloads grouped by folder, with a select mode for deleting several folders and a summary
 * bar for queued jobs. The fragment registers as a DownloadObserver in onResume, and each change
 * posts RefreshRunnable to the main handler. That runnable refreshes or replaces the adapter and
 * updates the empty, speed and queue views. A delete runs from onDeleteClick through a
 * confirmation dialog to startDelete, which removes the checked folders and then posts 3003 to
 * DeleteHandler for cleanup. Views are looked up in the host activity and cast to
 * DownloadActivity, so it must be the host.
 */
package com.belviza.infinitemovies.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.gesture.GestureOverlayView;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.adapter.DownloadFolderAdapter;
import com.belviza.infinitemovies.application.MoviesApplication;
import com.belviza.infinitemovies.download.DownloadFolderJob;
import com.belviza.infinitemovies.download.DownloadHelper;
import com.belviza.infinitemovies.download.DownloadJob;
import com.belviza.infinitemovies.download.DownloadManager;
import com.belviza.infinitemovies.download.DownloadObserver;
import com.belviza.infinitemovies.ui.activity.DownloadActivity;
import com.belviza.infinitemovies.ui.activity.DownloadJobActivity;
import com.belviza.infinitemovies.util.LogUtil;
import com.belviza.infinitemovies.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;

public class DownloadListFragment extends Fragment implements View.OnClickListener,
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, DownloadObserver {
	/**
	 * Shared with the helper classes. refreshList replaces it whenever the folder count changes,
	 * and its checkedStates list is indexed by list position.
	 */
	public DownloadFolderAdapter adapter;
	/**
	 * onDownloadChanged posts this to handler so refreshes run on the main thread. onPause removes
	 * any pending post.
	 */
	private Runnable refreshTask = new RefreshRunnable(this);
	/**
	 * Receives message 3003 from startDelete to run the post-delete cleanup.
	 */
	private Handler uiHandler = new DeleteHandler(this);
	/**
	 * Reads through the ListView's own adapter, so position must be a valid row of it.
	 */
	private DownloadFolderJob getFolderJob(int position) {
		return (DownloadFolderJob) (listView.getAdapter().getItem(position));
	}

	private ViewGroup rootView;
	private ListView listView;
	private LinearLayout summaryLayout;
	private ViewFlipper flipper;
	private LinearLayout bottomBar;
	private TextView countView;
	private TextView speedView;
	private TextView titleView;
	private TextView selectAllView;
	private TextView backView;
	/**
	 * Package-visible so that DeleteHandler, DeleteTask and the dialog listeners can reach it. It
	 * is set in onActivityCreated.
	 */
	DownloadManager downloadManager;
	/**
	 * The host activity's edit label, found in onCreateView. ConfirmDeleteListener resets its text
	 * after a delete is confirmed.
	 */
	TextView editLabel;
	private ImageView arrowImage;
	private GestureOverlayView gestureOverlay;
	private static final String logTag = "DownloadListFragment";
	/**
	 * Created in onActivityCreated on the main thread. onDownloadChanged and onPause use it
	 * without a null check.
	 */
	private Handler handler;
	private Dialog progressDialog;

	private DownloadActivity downloadActivity;

	/**
	 * Each call builds a new dialog and replaces the field, so dismissDialog only reaches the
	 * latest one. cancelable controls both the back key and touches outside the dialog.
	 */
	final void showProgressDialog(Context context, boolean cancelable,
			int messageId) {
		this.progressDialog = new Dialog(context, R.style.progress_dialog);
		this.progressDialog.setContentView(R.layout.progressdialog);
		TextView msg = (TextView) this.progressDialog
				.findViewById(R.id.id_tv_loadingmsg);
		msg.setText(messageId);
		this.progressDialog.setCanceledOnTouchOutside(cancelable);
		this.progressDialog.setCancelable(cancelable);

		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	/**
	 * Sets select mode and refreshes the activity's editing flag from completed downloads. It then
	 * clears the checked count and every checked flag. adapter is used on the first line, so it
	 * must already be set when this is called.
	 */
	void setEditMode(boolean isEditMode) {
		this.adapter.setSelectMode(isEditMode);
		this.updateCompleteState();
		this.adapter.checkedCount = 0;
		if (this.adapter != null) {
			for (int i = 0; i < this.adapter.checkedStates.size(); i++) {
				this.adapter.checkedStates.set(i, false);
			}
		}

	}

	/**
	 * Builds the confirmation text by putting the checked count between two string resources. For
	 * example, a count of 3 gives the first string, then 3, then the second. Any exception while
	 * building or showing the dialog is printed, and no dialog appears.
	 */
	private void showDeleteConfirm(View deleteButton) {
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle(R.string.tip);
			int count = adapter.checkedCount;
			builder.setMessage(getString(R.string.download_delete_000) + count
					+ getString(R.string.download_delete_111));
			builder.setPositiveButton(getString(R.string.confirm),
					new ConfirmDeleteListener(this, deleteButton));
			builder.setNegativeButton(getString(R.string.cancle),
					new CancelDeleteListener(this));
			builder.create().show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Fetches the provider's folder list, keeps or replaces the adapter, and updates the empty
	 * page, speed text and queue bar. It sets the activity's editing flag to whether any folder
	 * exists.
	 */
	final void refreshList() {
		SparseArray<DownloadFolderJob> list = downloadManager.getProvider()
				.getFolderJobs();
		adapter = (DownloadFolderAdapter) listView.getAdapter();
		// The current adapter is reused only when its row count equals the folder count. For
		// example, 4 folders against 5 rows after a delete builds a new adapter.
		if (adapter != null && list != null && list.size() == adapter.getCount()) {
			adapter.notifyDataSetChanged();
		} else {
			adapter = new DownloadFolderAdapter(list,
					(DownloadActivity) getActivity());
			adapter.setJobs(list);
			listView.setAdapter(adapter);
		}
		updateEmptyState();
		updateSpeedText();
		updateQueueView();
		if (list != null && list.size() > 0) {
			downloadActivity.setEditing(true);
		} else {
			downloadActivity.setEditing(false);
		}
	}

	/**
	 * Shows the summary bar and arrow, and switches the flipper to child 0, while any download is
	 * queued. Otherwise it hides both.
	 */
	private void updateQueueView() {
		ArrayList<DownloadJob> jobs = this.downloadManager.getProvider()
				.getQueuedDownloads();
		if (jobs != null && jobs.size() > 0) {
			this.summaryLayout.setVisibility(View.VISIBLE);
			this.arrowImage.setVisibility(View.VISIBLE);
			this.flipper.setDisplayedChild(0);
		} else {
			this.summaryLayout.setVisibility(View.GONE);
			this.arrowImage.setVisibility(View.GONE);
		}
	}

	/**
	 * Adds up each queued job's rate after removing the KB/s suffix; for example, 12.5KB/s and
	 * 30KB/s give 42.5KB/s. The sum is shown only when some job has status 2, otherwise 0KB/s is
	 * shown. A rate that is not a number after stripping makes parseFloat throw.
	 */
	private void updateSpeedText() {
		float speed = 0;
		ArrayList<DownloadJob> list = this.downloadManager.getProvider()
				.getQueuedDownloads();
		boolean allStop = true;
		for (DownloadJob job : list) {
			speed = speed
					+ Float.parseFloat(job.getRate().replace("KB/s", ""));
			if (job.getStatus() == 2) {
				allStop = false;
			}

		}
		if (allStop) {
			this.speedView.setText("0KB/s");
		} else {
			this.speedView.setText(speed + "KB/s");
		}
		// The count includes every queued job, stopped ones too.
		this.countView.setText(list.size()
				+ getResources().getString(R.string.download_doing_task));
	}

	/**
	 * Shows flipper child 0 when the list has rows and child 1 when it is empty.
	 */
	private void updateEmptyState() {
		if (listView.getCount() > 0) {
			flipper.setDisplayedChild(0);
		} else {
			flipper.setDisplayedChild(1);
		}
	}

	/**
	 * Deletes on the calling thread between showing the dialog and sending 3003. Because the
	 * message is queued, DeleteHandler's cleanup runs after the current main-thread work finishes.
	 */
	final void startDelete() {
		showProgressDialog(getActivity(), false, R.string.deleting);
		deleteSelectedJobs();
		uiHandler.sendEmptyMessage(3003);
	}

	/**
	 * Works in two passes so the SparseArray is not changed while positions are still being
	 * mapped. First, each checked position i maps through valueAt(i) to a folder's index. Then
	 * each folder's download jobs are deleted and the folder is removed from data. The fragment
	 * stays deregistered until DeleteHandler or DeleteTask registers it again.
	 */
	final void deleteSelectedJobs() {
		ArrayList<Boolean> flags = adapter.checkedStates;
		this.downloadManager.deregisterDownloadObserver(DownloadListFragment.this);
		SparseArray<DownloadFolderJob> data = adapter.getJobs();
		ArrayList<Integer> rmIds = new ArrayList<Integer>();
		for (int i = 0; i < flags.size(); i++) {
			if (flags.get(i)) {
				// Relies on checkedStates positions following the SparseArray's value order.
				DownloadFolderJob job = data.valueAt(i);
				if (job != null) {
					rmIds.add(job.getIndex());
				}

			}
		}
		for (Integer id : rmIds) {
			// This lookup is by key, so it finds the folder only when getIndex equals its key in
			// data; a missing key yields null.
			DownloadFolderJob job = data.get(id);
			SparseArray<DownloadJob> jobs = job.getDownloadJobs();
			for (int i = 0; i < jobs.size(); i++) {
				this.downloadManager.deleteDownload(jobs.valueAt(i));
			}
			data.delete(id);
		}
		// Called once, after all selected folders are removed, not once per job.
		this.downloadManager.startNextTask();
	}

	/**
	 * cancel also runs any cancel listener set on the dialog before it is dismissed.
	 */
	final void dismissDialog() {
		if (this.progressDialog != null && this.progressDialog.isShowing()) {
			this.progressDialog.cancel();
		}
	}

	/**
	 * Sets the activity's editing flag from the application manager's completed downloads, not
	 * from the folder list that refreshList uses.
	 */
	private void updateCompleteState() {
		ArrayList<DownloadJob> list = MoviesApplication.getInstance()
				.getDownloadManager().getCompletedDownloads();
		if (list.size() > 0) {
			((DownloadActivity) this.getActivity()).setEditing(true);
		} else {
			((DownloadActivity) this.getActivity()).setEditing(false);
		}
	}

	/**
	 * Acts only when select mode is on and the list has rows. Unlike toggleEditMode, it leaves the
	 * activity label and the delete button unchanged.
	 */
	public void exitEditMode() {
		if (adapter.isSelectMode() && adapter.getCount() > 0) {
			adapter.setSelectMode(false);
			this.adapter.checkedCount = 0;
			for (int i = 0; i < this.adapter.checkedStates.size(); i++) {
				this.adapter.checkedStates.set(i, false);
			}
			adapter.notifyDataSetChanged();
		}

	}

	/**
	 * Flips select mode and swaps the activity label and the delete button's visibility; leaving
	 * select mode also clears every check. It does nothing until the list view exists and an
	 * adapter can be found, taking the list's adapter when the field is unset.
	 */
	public void toggleEditMode(View deleteButton) {
		if (listView != null) {
			if (adapter == null) {
				adapter = (DownloadFolderAdapter) listView.getAdapter();
			}
			if (adapter != null) {
				if (adapter.isSelectMode()) {
					((DownloadActivity) getActivity()).editText
							.setText(getResources().getString(
									R.string.downloadmanall));
					deleteButton.setVisibility(View.GONE);
					adapter.setSelectMode(false);
					adapter.checkedCount = 0;
					for (int i = 0; i < adapter.checkedStates.size(); i++) {
						adapter.checkedStates.set(i, false);
					}
				} else {
					((DownloadActivity) getActivity()).editText
							.setText(getResources()
									.getString(R.string.download_done));
					deleteButton.setVisibility(View.VISIBLE);
					adapter.setSelectMode(true);
				}
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Checks all rows when the checked count differs from the manager's remaining count, otherwise
	 * clears all. For example, with 5 remaining and 2 checked, the count becomes 5 and the label
	 * reads the delete string followed by (5). Flags are set for adapter.getCount() rows, so
	 * checkedStates must be at least that long.
	 */
	public void toggleSelectAll() {
		if (adapter != null) {
			ArrayList<Boolean> flags = adapter.checkedStates;
			if (adapter.checkedCount != getRemainCount()) {
				adapter.checkedCount = getRemainCount();
				String str = getActivity().getString(R.string.download_delete_000)
						+ "(" + adapter.checkedCount + ")";
				if (selectAllView != null) {
					selectAllView.setText(str);
				}
				selectAllView.setTextColor(getResources().getColor(
						R.color.main_color));
				for (int i = 0; i < adapter.getCount(); i++) {
					flags.set(i, true);
				}
			} else {
				if (selectAllView != null) {
					selectAllView.setText(R.string.download_delete_000);
				}
				selectAllView.setTextColor(getResources().getColor(
						R.color.default_textcolor));
				adapter.checkedCount = 0;
				for (int i = 0; i < adapter.getCount(); i++) {
					flags.set(i, false);
				}

			}
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Asks for confirmation only in select mode with at least one checked row. Otherwise the click
	 * does nothing.
	 */
	public void onDeleteClick(View deleteButton) {
		if (listView != null) {
			if (adapter == null) {
				adapter = (DownloadFolderAdapter) listView.getAdapter();
			}
			if (adapter != null) {
				if (adapter.isSelectMode() && adapter.checkedCount > 0) {
					showDeleteConfirm(deleteButton);
				}
			}
		}
	}

	public int getAllDownloadCount() {
		return downloadManager.getAllDownloads().size();
	}

	public int getRemainCount() {
		return downloadManager.getRemainNum();
	}

	/**
	 * Binds to the host activity and its views. The list and flipper are looked up in rootView, so
	 * onCreateView must have run first, and without it they stay unset.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		handler = new Handler();
		downloadManager = MoviesApplication.getInstance().getDownloadManager();
		downloadActivity = (DownloadActivity) this.getActivity();
		titleView = (TextView) getActivity().findViewById(R.id.mpp_title);
		backView = (TextView) getActivity().findViewById(R.id.mpp_back);
		selectAllView = (TextView) getActivity().findViewById(
				R.id.downloadmanall);
		summaryLayout = (LinearLayout) getActivity().findViewById(
				R.id.summaryLayout);
		this.arrowImage = (ImageView) getActivity().findViewById(R.id.arrowImg);
		this.arrowImage.setVisibility(View.VISIBLE);
		summaryLayout.setVisibility(View.VISIBLE);
		speedView = (TextView) getActivity().findViewById(R.id.speedText);
		countView = (TextView) getActivity().findViewById(R.id.countText);

		if (rootView != null) {

			flipper = (ViewFlipper) (rootView.findViewById(R.id.idFlipper));
			listView = (ListView) (rootView.findViewById(R.id.jobListView));
			listView.setOnItemClickListener(this);
			listView.setOnItemLongClickListener(this);
		}

		summaryLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.summaryLayout:
			Intent intent;
			intent = new Intent(getActivity(), DownloadJobActivity.class);
			// Sends -1 instead of a list position, unlike onItemClick, which sends the tapped
			// position.
			intent.putExtra("index", -1);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without attaching; the list and flipper inside it are looked up later, in
		// onActivityCreated.
		rootView = (ViewGroup) inflater.inflate(R.layout.download_list,
				container, false);
		gestureOverlay = (GestureOverlayView) rootView
				.findViewById(R.id.id_download_ges_overlay);
		editLabel = (TextView) getActivity().findViewById(R.id.edit);
		bottomBar = (LinearLayout) getActivity()
				.findViewById(R.id.downloadbanner);
		return rootView;
	}

	/**
	 * Posts to handler, which was created on the main thread, so refreshList touches the views on
	 * that thread.
	 */
	@Override
	public void onDownloadChanged(DownloadManager mgr) {
		handler.post(refreshTask);
	}

	@Override
	public void onDownloadEnd(DownloadManager mgr) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// In select mode a tap toggles the row's check. Otherwise a folder with one job tries to
		// play it, and a folder with more jobs opens its job list.
		if (adapter.isSelectMode()) {
			// edit mode
			adapter.toggleChecked(position, view);
		} else {
			DownloadFolderJob job = getFolderJob(position);
			if (job.getDownloadJobs().size() == 1) {
				DownloadJob subJob = job.getDownloadJobs().valueAt(0);
				// Playback needs a progress of at least 10 and a path with a nonzero downloaded
				// size. For example, progress 9 shows the download_play_title toast instead.
				if (subJob.getProgress() >= 10) {

					if (DownloadHelper.getAbsolutePath(subJob.getEntity(),
							subJob.getEntity().getPath()) != null
							&& DownloadHelper.getDownloadedFileSize(subJob
									.getEntity(), subJob.getEntity().getPath()) != 0) {

						String mediaPath = DownloadHelper.getAbsolutePath(
								subJob.getEntity(), subJob.getEntity()
										.getPath());
						// Even with a path present, the file must exist on disk before playVideo
						// is called.
						if (!TextUtils.isEmpty(mediaPath)) {
							File f = new File(mediaPath);
							if (f.exists()) {
								downloadManager.playVideo(subJob);
								downloadManager.notifyObservers();
							} else {
								ToastUtil.showShortToast(getActivity(),
										R.string.no_found_local_file);
							}
						} else {
							ToastUtil.showShortToast(getActivity(),
									R.string.no_found_local_file);
						}

					} else {
						Toast.makeText(getActivity(), R.string.play_none,
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(getActivity(), R.string.download_play_title,
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Intent intent = new Intent(this.getActivity(),
						DownloadJobActivity.class);
				// Passes the tapped position along with the folder's media name and id.
				intent.putExtra("index", position);
				intent.putExtra("mediaName", job.getMediaName());
				intent.putExtra("mediaId", job.getMediaId());
				startActivity(intent);
			}

		}

	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Returning false leaves long presses unconsumed.
		return false;
	}

	@Override
	public void onPause() {
		// Stops pending refreshes and observer callbacks while paused. onResume registers again
		// and calls notifyObservers to catch up on missed changes.
		handler.removeCallbacks(refreshTask);
		this.downloadManager.deregisterDownloadObserver(this);
		super.onPause();
		LogUtil.info(logTag, "--onPause()---");
	}

	@Override
	public void onResume() {
		this.downloadManager.registerDownloadObserver(this);
		downloadManager.notifyObservers();
		// The gesture overlay is disabled again on every resume.
		gestureOverlay.setEnabled(false);
		super.onResume();
		LogUtil.info(logTag, "--onResume()---");
	}
}
