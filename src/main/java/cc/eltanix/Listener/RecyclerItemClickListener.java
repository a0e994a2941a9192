package cc.eltanix.Listener;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.json.JSONException;

/**
 * Carries a list's item click handler to its adapter and view holders; the holders forward
 * clicks on their views through mListener with the item's position.
 */
public class RecyclerItemClickListener {
    public OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position) throws JSONException;

        void onLongItemClick(View view, int position);
    }

    public RecyclerItemClickListener(Context context, RecyclerView recyclerView, OnItemClickListener listener) {
        mListener = listener;
    }
}
