/*
 * Builds a CategoryGroup from the first object of the data array, turning each entry of its
 * channels array into a ProgramGroup. A channel's play sources are its url followed by the
 * non-empty strings in its streams array, and a channel with neither is dropped. Each object in
 * the channel's current array becomes a Tag, with playtime as the tag name and title as the tag
 * id. Without a data key, the group is returned with no items set.
 */
package com.belviza.infinitemovies.parser;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.belviza.infinitemovies.model.CategoryGroup;
import com.belviza.infinitemovies.model.ProgramGroup;
import com.belviza.infinitemovies.model.Tag;

public class ChannelGroupParser extends BaseParser<CategoryGroup> {

    @Override
    public CategoryGroup parse(JSONObject json) {
        CategoryGroup categoryGroup = new CategoryGroup();
        if (json.has("data")) {
            JSONArray dataArray = json.optJSONArray("data");
            // Only index 0 is read. When it is missing or not an object, channelArrayLength is 0
            // and setItems receives an empty list.
            JSONObject dataObj = dataArray.optJSONObject(0);
            JSONArray channelArray = dataObj == null ? null : dataObj.optJSONArray("channels");
            int channelArrayLength = channelArray == null ? 0 : channelArray.length();
            ArrayList<ProgramGroup> programGroupList = new ArrayList<ProgramGroup>(
                    channelArrayLength);
            for (int channelIndex = 0; channelIndex < channelArrayLength; channelIndex++) {
                ProgramGroup programGroup = new ProgramGroup();
                JSONObject channelObj = channelArray.optJSONObject(channelIndex);
                JSONArray streamArray = channelObj.optJSONArray("streams");
                String urlStr = channelObj.optString("url");
                // A channel with url "" and streams [] is skipped, so the resulting list can be
                // shorter than channelArrayLength.
                if ((streamArray == null || streamArray.length() <= 0)
                        && TextUtils.isEmpty(urlStr)) {
                    continue;
                }
                int nameLength = 0;
                if (streamArray != null) {
                    nameLength = streamArray.length();
                }
                ArrayList<String> nameArr = new ArrayList<String>(nameLength);
                // url goes first, so url "a" with streams ["b", "", "c"] gives the names [a, b,
                // c].
                if (!TextUtils.isEmpty(urlStr)) {
                    nameArr.add(urlStr);
                }
                //　streams字段
                for (int nameIndex = 0; nameIndex < nameLength; nameIndex++) {
                    String name = streamArray.optString(nameIndex);
                    if (TextUtils.isEmpty(name)) {
                        continue;
                    }
                    nameArr.add(name);
                }
                programGroup.setTagNames(nameArr);
                programGroup.setGroupId(channelObj.optString("id"));
                programGroup.setGroupType(channelObj.optString("icon"));
                programGroup.setGroupName(channelObj.optString("name"));
                JSONArray tagsArray = channelObj.optJSONArray("current");
                // When current is absent, setTags is not called and the group keeps whatever tags
                // it was constructed with.
                if (tagsArray != null) {
                    int tagsLength = tagsArray.length();
                    ArrayList<Tag> tagList = new ArrayList<Tag>(tagsLength);
                    for (int tagsIndex = 0; tagsIndex < tagsLength; tagsIndex++) {
                        Tag tag = new Tag();
                        JSONObject tagsObject = tagsArray.optJSONObject(tagsIndex);
                        tag.setTagName(tagsObject.optString("playtime"));
                        tag.setTagId(tagsObject.optString("title"));
                        tagList.add(tag);
                    }
                    programGroup.setTags(tagList);
                }
                programGroupList.add(programGroup);
            }
            categoryGroup.setItems(programGroupList);
        }
        return categoryGroup;
    }

}
