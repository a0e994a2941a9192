/*
 * Base for the list row holders. It keeps the shared click listener and an index that the adapter
 * stores with setPosition, and the subclasses' click handlers pass both to the listener.
 * Subclasses fill their views from a JSON item in setViews.
 */
package com.cyvidex.express.itemholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cc.eltanix.Listener.RecyclerItemClickListener;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ViewHolderBase extends RecyclerView.ViewHolder {
    RecyclerItemClickListener listener;
    /**
     * Separate from RecyclerView's own adapter position; it changes only through setPosition.
     */
    public int position;

    /**
     * This constructor leaves listener null, and the subclasses' onClick handlers ignore clicks
     * when the listener is null.
     */
    public ViewHolderBase(View itemView) {
        super(itemView);
    }

    public ViewHolderBase(View itemView, RecyclerItemClickListener listener) {
        super(itemView);
        this.listener = listener;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPositon() {
        return this.position;
    }

    public abstract void setViews(JSONObject item) throws JSONException;
}
