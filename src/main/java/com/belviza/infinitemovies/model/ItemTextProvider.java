package com.belviza.infinitemovies.model;

import android.content.Context;
import android.text.TextUtils;

/**
 * Base of the list items whose text under the poster is built from four values: title, subType,
 * type and number; each subclass says which of its fields they are.
 */
public abstract class ItemTextProvider {
    public abstract String getTitle();

    public abstract String getSubType();

    public abstract String getType();

    public abstract String getNumber();

    /**
     * The text under an item: the rating for a film (type "2"), "N集全" for a finished album
     * (subType "1"), "更新至N集" while it runs, and empty when there is nothing to show.
     */
    public CharSequence buildDefaultSpannableText(Context context) {
        if ("2".equals(getType())) {
            return TextUtils.isEmpty(getTitle()) ? "" : getTitle();
        }
        String number = getNumber();
        if (TextUtils.isEmpty(number)) {
            return "";
        }
        return "1".equals(getSubType()) ? number + "集全" : "更新至" + number + "集";
    }
}
