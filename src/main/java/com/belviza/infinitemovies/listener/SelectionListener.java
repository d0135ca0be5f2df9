/*
 * Callback that hands over a list of strings and a string-to-boolean map when the selection
 * changes.
 */
package com.belviza.infinitemovies.listener;

import java.util.ArrayList;
import java.util.Map;

public interface SelectionListener {

    void onSelectionChanged(ArrayList<String> arrayList, Map<String, Boolean> map);

}
