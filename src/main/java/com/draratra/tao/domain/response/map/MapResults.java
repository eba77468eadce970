/*
 * Wraps the list of LocationItem entries found under the JSON key results; the list is null when
 * that key is absent.
 */
package com.draratra.tao.domain.response.map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MapResults {

    @Expose
    @SerializedName("results")
    private List<LocationItem> results;

    public List<LocationItem> getResults() {
        return results;
    }

    public void setResults(List<LocationItem> results) {
        this.results = results;
    }

}
