// A stand-in for the ad wall SDK's DrawableManager. The SDK's images ("*.dat" files) are not part of this
// build: an image is decoded from the app's assets when a file of that name is there, else a plain grey
// square stands in for it.
package com.qihoo.gamead.res;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.qihoo.gamead.AdLogger;

import java.io.IOException;
import java.io.InputStream;

public class DrawableManager {

    private static DrawableManager instance;
    private Context context;

    private DrawableManager() {
    }

    public static synchronized DrawableManager getInstance() {
        if (instance == null) {
            instance = new DrawableManager();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Bitmap getImageFromSrcFile(String name) {
        Bitmap bmp = null;
        if (context != null) {
            InputStream in = null;
            try {
                in = context.getAssets().open(name);
                bmp = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                AdLogger.log("DrawableManager", name + " not in assets");
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
        if (bmp == null) {
            int side = UIConstants.Params.getDimensions(24);
            bmp = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
            bmp.eraseColor(0xFF9E9E9E);
        }
        return bmp;
    }
}
