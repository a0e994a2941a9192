// Stand-in for the Baidu search SDK's SuggestionSearch (a remote service): answers, on the main
// thread, with the places of the place list whose name contains the typed text, limited to the
// given city when one is given (a city text that names the place's city, or the other way round,
// counts as that city).
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceList;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    /** Ends this search: no answer comes after it. */
    public void destroy() {
        listener = null;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        final String keyword = option.keyword;
        final String city = option.city;
        if (keyword == null || keyword.isEmpty()) {
            return false;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<SuggestionResult.SuggestionInfo> suggestions = new ArrayList<>();
                for (PlaceList.Place place : PlaceList.all()) {
                    boolean inCity = city == null || city.isEmpty()
                            || city.contains(place.city) || place.city.contains(city);
                    if (inCity && place.name.contains(keyword)) {
                        SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                        info.key = place.name;
                        info.pt = place.location;
                        suggestions.add(info);
                    }
                }
                if (listener != null) {
                    listener.onGetSuggestionResult(new SuggestionResult(suggestions));
                }
            }
        });
        return true;
    }
}
