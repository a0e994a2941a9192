/*
 * Forwards every RecyclerView scroll callback to one Response as a JSON object with status 0. The
 * "type" field tells them apart: 0 is onScrolled with dx and dy, and 1 is onScrollStateChanged
 * with the new state. Each event overwrites the data the Response held before.
 */
package cc.eltanix.Listener;

import android.support.v7.widget.RecyclerView;

import cc.eltanix.utils.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RecycleViewScrollListener extends RecyclerView.OnScrollListener {

    
    public RecycleViewScrollListener(Response response) {
        this.response = response;
    }
    /**
     * Both callbacks use this without a null check, so it must be set before the first scroll
     * event.
     */
    public Response response;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        JSONObject data = new JSONObject();
        try {
            data.put("type", 0);
            data.put("dx", dx);
            data.put("dy", dy);
            data.put("recyclerView", recyclerView);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This sits in its own try so the event is still reported when building data failed part
        // way, carrying whatever fields were already added.
        try {
            response.setStatusCode(0).setResponse(data).success();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        JSONObject data = new JSONObject();
        try {
            data.put("type", 1);
            data.put("state", newState);
            data.put("recyclerView", recyclerView);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            response.setStatusCode(0).setResponse(data).success();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
