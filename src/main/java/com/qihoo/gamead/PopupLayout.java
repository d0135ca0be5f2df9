/*
 * Builds the content for a popup activity showing one AppInfo. A 250-unit white square holds the
 * cached logo, a close button at the top right and a dark gradient bar along the bottom. The three
 * listener classes route taps back here: the close button finishes the activity, while the image
 * and bar call performAction. performAction opens the view URL in a browser chooser or starts
 * DownloadService, then finishes the activity. If either constructor argument is null, nothing is
 * built and activity stays null.
 */
package com.qihoo.gamead;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qihoo.gamead.download.DownloadService;
import com.qihoo.gamead.res.DrawableManager;
import com.qihoo.gamead.res.UIConstants;

public class PopupLayout extends LinearLayout {

    private RelativeLayout container = null;
    private ImageView imageView = null;
    
    private AppInfo appInfo = null;
    
    Activity activity = null;
    
    
    public PopupLayout(Activity activityObj, AppInfo appInfo) {
        super(activityObj);
        if (activityObj != null && appInfo != null) {
            activity = activityObj;
            this.appInfo = appInfo;
            LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
            this.setLayoutParams(params);
            this.setGravity(Gravity.CENTER);
            
            if (container == null) {
                container = new RelativeLayout(activity);
                // 250 units with 2-unit padding leaves 246 units inside, which is why the image is
                // 250 - 4 and the bottom bar is 246 wide.
                LayoutParams paramsContainer = new LayoutParams(UIConstants.Params.getDimensions(250), UIConstants.Params.getDimensions(250));
                container.setLayoutParams(paramsContainer);
                container.setBackgroundColor(Color.WHITE);
                int pad1 = UIConstants.Params.getDimensions(2);
                container.setPadding(pad1, pad1, pad1, pad1);

                // 创建背景图
                imageView = new ImageView(activity);
                RelativeLayout.LayoutParams paramsImageView = new RelativeLayout.LayoutParams(UIConstants.Params.getDimensions(250 - 4), UIConstants.Params.getDimensions(250 - 4));
                imageView.setLayoutParams(paramsImageView);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setOnClickListener(new PopupImageClickListener(this));

                // 创建关闭叉
                ImageView closeView = new ImageView(activity);
                RelativeLayout.LayoutParams paramsClose = new RelativeLayout.LayoutParams(UIConstants.Params.getDimensions(32), UIConstants.Params.getDimensions(32));
                paramsClose.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                closeView.setLayoutParams(paramsClose);
                closeView.setPadding(UIConstants.Params.getDimensions(6), UIConstants.Params.getDimensions(4), UIConstants.Params.getDimensions(4), UIConstants.Params.getDimensions(6));
                closeView.setImageBitmap(DrawableManager.getInstance().getImageFromSrcFile("popup_close.dat"));
                closeView.setOnClickListener(new PopupCloseListener(this));

                // 创建底部
                RelativeLayout rlBottom = new RelativeLayout(activity);
                RelativeLayout.LayoutParams paramsBottom = new RelativeLayout.LayoutParams(UIConstants.Params.getDimensions(246), UIConstants.Params.getDimensions(44));
                paramsBottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                rlBottom.setLayoutParams(paramsBottom);
                rlBottom.setBackgroundDrawable(createGradientBackground());
                rlBottom.setOnClickListener(new PopupBarClickListener(this));

                // 创建标题文字
                TextView txtDialogTitle = new TextView(activity);
                RelativeLayout.LayoutParams paramsDialogTitle = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                txtDialogTitle.setTextSize(18);
                txtDialogTitle.setTextColor(Color.WHITE);
                txtDialogTitle.setSingleLine(true);
                txtDialogTitle.setEllipsize(TextUtils.TruncateAt.END);
                rlBottom.addView(txtDialogTitle);

                // 创建【点击下载>>】
                TextView txtDialogBlank = new TextView(activity);
                RelativeLayout.LayoutParams paramsDialogBlank = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                txtDialogBlank.setTextSize(14);
                txtDialogBlank.setTextColor(Color.WHITE);
                // This id lets the title's LEFT_OF rule stop before the download label, so a long
                // app name is ellipsized instead of overlapping it.
                int id = 4097;
                txtDialogBlank.setId(id);
                rlBottom.addView(txtDialogBlank);
                // There are three label cases. With a view URL, only a centered "点击打开" shows. With
                // complete info, the app name sits left and "点击下载>>" sits right. With incomplete
                // info and no view URL, both text views stay empty.
                if (!TextUtils.isEmpty(appInfo.getViewUrl())) {
                    //有查看链接时不显示>>
                    txtDialogBlank.setVisibility(View.GONE);
                    paramsDialogTitle.addRule(RelativeLayout.CENTER_IN_PARENT);
                    txtDialogTitle.setLayoutParams(paramsDialogTitle);
                    txtDialogTitle.setText("点击打开");
                } else if (!appInfo.isIncomplete()) {
                    paramsDialogBlank.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    paramsDialogBlank.addRule(RelativeLayout.CENTER_VERTICAL);
                    paramsDialogBlank.leftMargin = UIConstants.Params.getDimensions(10);
                    paramsDialogBlank.rightMargin = UIConstants.Params.getDimensions(4);
                    txtDialogBlank.setLayoutParams(paramsDialogBlank);
                    txtDialogBlank.setText("点击下载>>");
                    paramsDialogTitle.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    paramsDialogTitle.addRule(RelativeLayout.CENTER_VERTICAL);
                    paramsDialogTitle.addRule(RelativeLayout.LEFT_OF, id);
                    paramsDialogTitle.leftMargin = UIConstants.Params.getDimensions(4);
                    txtDialogTitle.setLayoutParams(paramsDialogTitle);
                    txtDialogTitle.setText(appInfo.getSoftName());
                }

                container.addView(imageView);
                container.addView(closeView);
                container.addView(rlBottom);
            }

            // Shows the logo from the local cache path derived from logoUrl, not from the network.
            imageView.setImageURI(Uri.parse(appInfo.getLocalLogoPath()));
            addView(container);
        }
    }

    //创建渐变背景
    private GradientDrawable createGradientBackground()
    {
        // Black fading from alpha 0x6A at the top to 0xEA at the bottom, so the white bar text
        // stays readable over the image.
        int[] colors = new int[]{0x6A000000, 0xEA000000};
        GradientDrawable drawableBottom = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        drawableBottom.setGradientRadius((float)(100 * Math.sqrt(2)));
        drawableBottom.setShape(GradientDrawable.RECTANGLE);

        return drawableBottom;
    }

    final void performAction()
    {
        // A view URL takes priority. Only http or https links are opened, and any other scheme is
        // silently ignored. Incomplete records start no download.
        if (appInfo != null) {
            if (UrlConfig.ENABLE_DEBUG) AdLogger.log("PopupLayout", "PopupLayout AppInfo = " + appInfo);

            if (!TextUtils.isEmpty(appInfo.getViewUrl())) {
                Uri viewUri = Uri.parse(appInfo.getViewUrl());
                if (isWebUri(viewUri)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(viewUri);
                    Intent choice = Intent.createChooser(intent, "打开浏览器");
                    activity.startActivity(choice);
                }
            } else if (!appInfo.isIncomplete()) {
                Intent intent = new Intent(activity, DownloadService.class);
                intent.putExtra("appInfo", appInfo);
                // DownloadService receives the whole AppInfo together with op code 11.
                intent.putExtra("op", 11);
                activity.startService(intent);
            }
        }
        // Runs in every case, so any tap on the image or bar also closes the popup.
        activity.finish();
    }

    public void clearContainer()
    {
        // Only drops the field; views already added stay attached to this layout.
        container = null;
    }

    private static boolean isWebUri(Uri uri)
    {
        String scheme = uri.getScheme();
        // getScheme returns null for a URI without a scheme, and equalsIgnoreCase(null) is false,
        // so such URIs are rejected.
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }
}
