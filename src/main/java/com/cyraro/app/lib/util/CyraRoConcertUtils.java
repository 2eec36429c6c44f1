/*
 * Turns concert city options grouped under letters into a flat list with one row per city name,
 * and works out where each letter's group starts in that flat list.
 */
package com.cyraro.app.lib.util;

import android.support.annotation.NonNull;

import com.cyraro.app.lib.model.concertoption.CyraRoConcertCityOptionItem;
import com.cyraro.app.lib.model.concertoption.CyraRoConcertCityOptionOptimizeItem;

import java.util.ArrayList;
import java.util.HashMap;

public class CyraRoConcertUtils {

    /**
     * Returns null for null or empty input. Each name gets a row carrying its group's letter,
     * flagged true only for the first name of the group. Null items and groups without names add
     * no rows.
     */
    public static ArrayList<CyraRoConcertCityOptionOptimizeItem> optimizeCityOptions(ArrayList<CyraRoConcertCityOptionItem> items) {
        if (items == null || items.size() == 0) return null;

        ArrayList<CyraRoConcertCityOptionOptimizeItem> result = new ArrayList<>();

        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) == null || items.get(i).getNames() == null || items.get(i).getNames().size() <= 0) continue;
            for (int j = 0; j < items.get(i).getNames().size(); j++) {
                if (j == 0)
                    result.add(new CyraRoConcertCityOptionOptimizeItem(items.get(i).getLetter(), items.get(i).getNames().get(j), true));
                else
                    result.add(new CyraRoConcertCityOptionOptimizeItem(items.get(i).getLetter(), items.get(i).getNames().get(j), false));
            }
        }
        return result;
    }


    /**
     * Fills result with each letter's start position in the flattened list, and customLetters with
     * the letters in first-seen order. For group A with 3 names and group B with 2, A maps to 0
     * and B maps to 3. A repeated letter keeps its first position, and an empty letter is skipped
     * while its names still advance the index.
     */
    public static void getQuickSearchIndexMap(ArrayList<CyraRoConcertCityOptionItem> items, @NonNull HashMap<String, Integer> result, @NonNull ArrayList<String> customLetters) {
        if (items == null || items.size() == 0 || result == null || customLetters == null) return;

        int index = 0;
        for (int i = 0; i < items.size(); i++) {
            if (!result.containsKey(items.get(i).getLetter()) && !StringUtil.isEmpty(items.get(i).getLetter())) {

                result.put(items.get(i).getLetter(), index);
                customLetters.add(items.get(i).getLetter());
            }

            if (items.get(i).getNames() != null) index = index + items.get(i).getNames().size();

        }

    }
}
